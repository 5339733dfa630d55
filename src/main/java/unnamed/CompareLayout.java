/*
 * Places a CompareScreen's three children, which it reads through the screen's static accessors.
 * The header goes at the top and the list goes below it, centred across the width. The footer goes
 * at the bottom of the visible screen or just under the list, whichever is lower. The footer is
 * laid out before the list so that its height plus padding can be taken out of the list's
 * available height.
 */
package unnamed;

final class CompareLayout extends Container {
    private CompareScreen owner;

    public CompareLayout(CompareScreen compareScreen) {
        super("Inner Manager");
        this.owner = compareScreen;
        this.alignment = 1;
    }

    /**
     * The returned height is the list's bottom plus the footer's reserved space, raised to at
     * least height. With header 20, padding 2, list 100, footer 30 and height 280, y goes 22, then
     * 124, then 156, and the method returns 280.
     */
    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;

        CompareScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = CompareScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        CompareScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = CompareScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        footerSpace = footerRect.height + this.padding;
        CompareScreen.getList(this.owner).resetPadding(5);
        CompareScreen.getList(this.owner).layout(width, height - y - footerSpace);
        Rect listRect = CompareScreen.getList(this.owner).getBounds();
        listRect.x = (width - listRect.width) / 2;
        if (listRect.x < 0) {
            listRect.x = 0;
        }
        listRect.y = y;
        y = listRect.y + listRect.height + this.padding;
        // scrollX is subtracted inside the brackets, so bottomY grows by the scroll offset. A
        // larger scrollX moves the footer's resting place down.
        int bottomY = MainCanvas.getScreenHeight() - (CompareScreen.getInsetTop(this.owner) + CompareScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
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
