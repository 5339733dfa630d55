/*
 * Lays out a SearchScreen's header, category browser and buttons footer in a column, using
 * SearchScreen's static accessors. The footer's height plus padding is reserved before the browser
 * is laid out in the remaining height and centred across the width. The footer then takes the
 * lower of the browser's end and a bottom position based on the screen height.
 */
package unnamed;

final class SearchLayout extends Container {
    private SearchScreen owner;

    public SearchLayout(SearchScreen searchScreen) {
        super("Inner Manager");
        this.owner = searchScreen;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;
        SearchScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = SearchScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        SearchScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = SearchScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        footerSpace = footerRect.height + this.padding;
        SearchScreen.getList(this.owner).resetPadding(5);
        SearchScreen.getList(this.owner).layout(width, height - y - footerSpace);
        Rect listRect = SearchScreen.getList(this.owner).getBounds();
        listRect.x = (width - listRect.width) / 2;
        if (listRect.x < 0) {
            listRect.x = 0;
        }
        listRect.y = y;
        y = listRect.y + listRect.height + this.padding;
        int bottomY = MainCanvas.getScreenHeight() - (SearchScreen.getInsetTop(this.owner) + SearchScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
        if (bottomY < y) {
            footerRect.y = y;
        } else {
            footerRect.y = bottomY;
        }
        y += footerSpace;
        // Keeps the returned height no smaller than the height passed in, even when the content is
        // shorter.
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
