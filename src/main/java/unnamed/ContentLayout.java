package unnamed;

/**
 * Stacks the owner's click-to-call item, selection list and call button from top to bottom.
 */
final class ContentLayout extends Container {
    private ClickToCallScreen owner;

    public ContentLayout(ClickToCallScreen owner) {
        super("Inner Manager");
        this.owner = owner;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int availW2;

        ClickToCallScreen.getClickToCallItem(this.owner).layout(width, height);
        Rect clickToCallRect = ClickToCallScreen.getClickToCallItem(this.owner).getBounds();
        clickToCallRect.x = 0;
        clickToCallRect.y = 0;
        y = clickToCallRect.y + clickToCallRect.height + this.padding;
        // The button is measured before the list, so its height plus padding can be held back from
        // the height offered to the list.
        ClickToCallScreen.getCallButton(this.owner).layout(width, height - y);
        Rect callButtonRect = ClickToCallScreen.getCallButton(this.owner).getBounds();
        callButtonRect.x = 0;
        if (callButtonRect.x < 0) {
            callButtonRect.x = 0;
        }
        availW2 = callButtonRect.height + this.padding;
        ClickToCallScreen.getSelectionList(this.owner).resetPadding(5);
        ClickToCallScreen.getSelectionList(this.owner).layout(width, height - y - availW2);
        Rect selectionListRect = ClickToCallScreen.getSelectionList(this.owner).getBounds();
        selectionListRect.x = (width - selectionListRect.width) / 2;
        if (selectionListRect.x < 0) {
            selectionListRect.x = 0;
        }
        selectionListRect.y = y;
        y = selectionListRect.y + selectionListRect.height + this.padding;
        int w = MainCanvas.getScreenHeight() - (ClickToCallScreen.getInsetTop(this.owner) + ClickToCallScreen.getInsetBottom(this.owner) + callButtonRect.height - this.scrollX);
        // The button follows the list when the list ends below w. Otherwise it stays at w.
        if (w < y) {
            callButtonRect.y = y;
        } else {
            callButtonRect.y = w;
        }
        y += availW2;
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
