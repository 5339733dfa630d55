/*
 * Places a ListScreen's header bar, features list and buttons bar from top to bottom, using
 * ListScreen's static accessors. The footer is measured before the list, so the list's height
 * excludes the footer's height and padding. The list is centred horizontally under the header. The
 * footer goes to the lower of the list's end and a bottom position based on the screen height.
 */
package unnamed;

final class ListLayout extends Container {
    private ListScreen owner;

    public ListLayout(ListScreen listScreen) {
        super("Inner Manager");
        this.owner = listScreen;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;

        ListScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = ListScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        ListScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = ListScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        footerSpace = footerRect.height + this.padding;
        ListScreen.getList(this.owner).resetPadding(5);
        ListScreen.getList(this.owner).layout(width, height - y - footerSpace);
        Rect listRect = ListScreen.getList(this.owner).getBounds();
        listRect.x = (width - listRect.width) / 2;
        if (listRect.x < 0) {
            listRect.x = 0;
        }
        listRect.y = y;
        y = listRect.y + listRect.height + this.padding;
        // Works out to the screen height minus the title bar, soft-key bar and footer heights,
        // plus scrollX.
        int bottomY = MainCanvas.getScreenHeight() - (ListScreen.getInsetTop(this.owner) + ListScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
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
