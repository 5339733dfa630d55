package unnamed;

final class BrandLayout extends Container {
    private BrandScreen owner;

    public BrandLayout(BrandScreen brandScreen) {
        super("Inner Manager");
        this.owner = brandScreen;
        this.alignment = 1;
    }

    /**
     * The header is fixed at the origin. The footer is measured ahead of the form, so the form's
     * height excludes the footer and padding. The form is centred across the width.
     */
    protected final int[] layoutChildren(int width, int height) {
        int y;
        int availW2;

        BrandScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = BrandScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        BrandScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = BrandScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        availW2 = footerRect.height + this.padding;
        BrandScreen.getList(this.owner).resetPadding(5);
        BrandScreen.getList(this.owner).layout(width, height - y - availW2);
        Rect listRect = BrandScreen.getList(this.owner).getBounds();
        listRect.x = (width - listRect.width) / 2;
        if (listRect.x < 0) {
            listRect.x = 0;
        }
        listRect.y = y;
        y = listRect.y + listRect.height + this.padding;
        // The footer stays at w, the bottom of the visible area, unless the form ends past w. In
        // that case it follows the form.
        int w = MainCanvas.getScreenHeight() - (BrandScreen.getTop(this.owner) + BrandScreen.getLeft(this.owner) + footerRect.height - this.scrollX);
        if (w < y) {
            footerRect.y = y;
        } else {
            footerRect.y = w;
        }
        y += availW2;
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
