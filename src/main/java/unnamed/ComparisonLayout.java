/*
 * Stacks a ComparisonScreen's header, list and footer vertically, using the screen's static
 * accessors to reach them. The header sits at (0, 0). The footer's height plus padding is reserved
 * before the list is laid out in what remains. The footer then rests at the lower of the list's
 * end and a bottom position derived from the screen height.
 */
package unnamed;

final class ComparisonLayout extends Container {
    private ComparisonScreen owner;

    public ComparisonLayout(ComparisonScreen comparisonScreen) {
        super("Inner Manager");
        this.owner = comparisonScreen;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;

        ComparisonScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = ComparisonScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        ComparisonScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = ComparisonScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        footerSpace = footerRect.height + this.padding;
        ComparisonScreen.getList(this.owner).resetPadding(5);
        // height - y - footerSpace can be zero or negative when the header and footer fill the
        // height. No clamp is applied here.
        ComparisonScreen.getList(this.owner).layout(width, height - y - footerSpace);
        Rect listRect = ComparisonScreen.getList(this.owner).getBounds();
        // Centres the list: width 240 and list width 200 give x 20. A list wider than width gives
        // a negative value, which is clamped to 0.
        listRect.x = (width - listRect.width) / 2;
        if (listRect.x < 0) {
            listRect.x = 0;
        }
        listRect.y = y;
        y = listRect.y + listRect.height + this.padding;
        int bottomY = MainCanvas.getScreenHeight() - (ComparisonScreen.getInsetTop(this.owner) + ComparisonScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
        if (bottomY < y) {
            footerRect.y = y;
        } else {
            footerRect.y = bottomY;
        }
        y += footerSpace;
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
