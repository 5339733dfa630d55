/*
 * Shows one product's details: a header with the product's name, a ProductDetailForm for the
 * product and a Call/Compare buttons bar, inside a BaseScreenLayout. getSelected returns the
 * product that the form reports. The static accessors expose the three children and the bar
 * heights.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class SelectScreen extends ScreenFrame {
    private HeaderBar header;
    private ProductDetailForm list;
    private BaseScreenLayout layout;
    private ButtonsBar footer;

    public SelectScreen(Product productObj) {
        this.layout = new BaseScreenLayout(this);
        this.title = "";
        this.leftText = "Select";
        this.rightText = "Back";
        // A null productObj throws NullPointerException here, before any child is added.
        this.header = new HeaderBar(productObj.getName(), (byte) 0);
        this.list = new ProductDetailForm(productObj);
        this.footer = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
        this.layout.addChild(this.header);
        this.layout.addChild(this.list);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        // The children were added in the order header, form, footer, so index 1 counted from zero
        // is the detail form.
        this.layout.setFocusIndex(1);
    }

    /**
     * Key code -506 is passed on as -505. Key code -507 calls goBack and then still reaches the
     * superclass, whose result is returned.
     */
    public final boolean handleKey(int keyCode) {
        if (keyCode == -506) {
            keyCode = -505;
        }
        if (keyCode == -507) {
            AppController.getInstance().goBack();
        }
        return super.handleKey(keyCode);
    }

    public final Product getSelected() {
        return this.list.getProduct();
    }

    static HeaderBar getHeader(SelectScreen selectScreen) {
        return selectScreen.header;
    }

    static ButtonsBar getFooter(SelectScreen selectScreen) {
        return selectScreen.footer;
    }

    static ProductDetailForm getList(SelectScreen selectScreen) {
        return selectScreen.list;
    }

    static int getInsetTop(SelectScreen selectScreen) {
        return selectScreen.titleBarHeight;
    }

    static int getInsetBottom(SelectScreen selectScreen) {
        return selectScreen.softKeyBarHeight;
    }
}
