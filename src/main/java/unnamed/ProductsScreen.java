/*
 * Shows a "Products" header, a CategoriesScreen filled from CatalogStorage.getRootCategories() and
 * a Call/Compare buttons bar, all in a ProductsLayout. Its right text is Exit. Key code -507 calls
 * AppController.exitApp rather than goBack. getItems returns the category list's categories.
 */
package unnamed;

import java.util.Vector;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class ProductsScreen extends ScreenFrame {
    private HeaderBar header;
    private CategoriesScreen list;
    private ProductsLayout layout;
    private ButtonsBar footer;

    public ProductsScreen() {
        this.header = new HeaderBar("Products", (byte) 0);
        this.layout = new ProductsLayout(this);
        this.title = "";
        this.leftText = "";
        this.rightText = "Exit";
        this.list = new CategoriesScreen(CatalogStorage.getRootCategories());
        this.footer = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
        this.layout.addChild(this.header);
        this.layout.addChild(this.list);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        // The children were added in the order header, list, footer, so index 1 counted from zero
        // is the category list.
        this.layout.setFocusIndex(1);
    }

    /**
     * Key code -506 becomes -505. After exitApp runs for -507, the key is still passed to the
     * superclass and its result is returned.
     */
    public final boolean handleKey(int keyCode) {
        if (keyCode == -506) {
            keyCode = -505;
        }
        if (keyCode == -507) {
            AppController.exitApp();
        }
        return super.handleKey(keyCode);
    }

    public final Vector getItems() {
        return this.list.getCategories();
    }

    static HeaderBar getHeader(ProductsScreen productsScreen) {
        return productsScreen.header;
    }

    static ButtonsBar getFooter(ProductsScreen productsScreen) {
        return productsScreen.footer;
    }

    static CategoriesScreen getList(ProductsScreen productsScreen) {
        return productsScreen.list;
    }

    /**
     * getInsetTop and getInsetBottom expose the bar heights that ProductsLayout subtracts from the
     * screen height.
     */
    static int getInsetTop(ProductsScreen productsScreen) {
        return productsScreen.titleBarHeight;
    }

    static int getInsetBottom(ProductsScreen productsScreen) {
        return productsScreen.softKeyBarHeight;
    }
}
