/*
 * Arranges a ProductsScreen's header, category list and buttons footer vertically, reaching them
 * through ProductsScreen's static accessors. The header is fixed at (0, 0). The footer is sized
 * before the list so that its height and padding come out of the list's available height. The list
 * is centred across the width below the header.
 */
package unnamed;

final class ProductsLayout extends Container {
    private ProductsScreen owner;

    public ProductsLayout(ProductsScreen productsScreen) {
        super("Inner Manager");
        this.owner = productsScreen;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;

        ProductsScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = ProductsScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        ProductsScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = ProductsScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        footerSpace = footerRect.height + this.padding;
        ProductsScreen.getList(this.owner).resetPadding(5);
        ProductsScreen.getList(this.owner).layout(width, height - y - footerSpace);
        Rect listRect = ProductsScreen.getList(this.owner).getBounds();
        listRect.x = (width - listRect.width) / 2;
        if (listRect.x < 0) {
            listRect.x = 0;
        }
        listRect.y = y;
        y = listRect.y + listRect.height + this.padding;
        // With screen height 320, bars of 20 and 20, footer 30 and scrollX 10, this is 320 - (20 +
        // 20 + 30 - 10) = 260.
        int bottomY = MainCanvas.getScreenHeight() - (ProductsScreen.getInsetTop(this.owner) + ProductsScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
        // The footer follows the list when the list ends below bottomY, and otherwise stays at
        // bottomY. For example, bottomY 150 and y 124 put the footer at 150.
        if (bottomY < y) {
            footerRect.y = y;
        } else {
            footerRect.y = bottomY;
        }
        y += footerSpace;
        if (y < height) {
            y = height;
        }
        // The first value is the width passed in, and the second is never below height.
        return new int[]{width, y};
    }
}
