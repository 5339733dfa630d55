/*
 * Arranges a ClickToCallScreen's click-to-call item, selection list and call button from top to
 * bottom. The item is laid out first and pinned at (0, 0). The button is laid out next so that its
 * height plus padding can be held back from the list's height. The list is then centred
 * horizontally beneath the item, and the button ends at the lower of the list's end and a resting
 * y computed from the screen height, both bar heights and scrollX.
 */
package unnamed;

final class ContentLayout extends Container {
    private ClickToCallScreen owner;

    public ContentLayout(ClickToCallScreen owner) {
        super("Inner Manager");
        this.owner = owner;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;

        ClickToCallScreen.getClickToCallItem(this.owner).layout(width, height);
        Rect clickToCallRect = ClickToCallScreen.getClickToCallItem(this.owner).getBounds();
        clickToCallRect.x = 0;
        clickToCallRect.y = 0;
        y = clickToCallRect.y + clickToCallRect.height + this.padding;
        ClickToCallScreen.getCallButton(this.owner).layout(width, height - y);
        Rect callButtonRect = ClickToCallScreen.getCallButton(this.owner).getBounds();
        callButtonRect.x = 0;
        if (callButtonRect.x < 0) {
            callButtonRect.x = 0;
        }
        footerSpace = callButtonRect.height + this.padding;
        ClickToCallScreen.getSelectionList(this.owner).resetPadding(5);
        ClickToCallScreen.getSelectionList(this.owner).layout(width, height - y - footerSpace);
        Rect selectionListRect = ClickToCallScreen.getSelectionList(this.owner).getBounds();
        selectionListRect.x = (width - selectionListRect.width) / 2;
        if (selectionListRect.x < 0) {
            selectionListRect.x = 0;
        }
        selectionListRect.y = y;
        y = selectionListRect.y + selectionListRect.height + this.padding;
        // With screen height 320, bars of 20 and 20, a 30-pixel button and scrollX 0, bottomY is
        // 320 - 70 = 250.
        int bottomY = MainCanvas.getScreenHeight() - (ClickToCallScreen.getInsetTop(this.owner) + ClickToCallScreen.getInsetBottom(this.owner) + callButtonRect.height - this.scrollX);
        // The button follows the list when the list ends below bottomY. Otherwise it stays at
        // bottomY.
        if (bottomY < y) {
            callButtonRect.y = y;
        } else {
            callButtonRect.y = bottomY;
        }
        y += footerSpace;
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
