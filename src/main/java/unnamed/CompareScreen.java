/*
 * Screen frame that stacks a header, a CompareForm and a button bar in a CompareLayout, then reads
 * the user's compare choices back out of that form. Key -506 is handled as -505, and key -507 asks
 * the controller to go back. The static accessors give package code the header, the form, the
 * footer and the bar heights.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import com.mw.application.AppController;
import com.mw.application.AppState;

/**
 * Compare screen. All six constructor arguments go straight to the CompareForm list.
 */
public final class CompareScreen extends ScreenFrame {
    private HeaderBar header;
    private CompareForm list;
    private CompareLayout layout;
    private ButtonsBar footer;

    public CompareScreen(Vector categories, Vector subCategories, String[] compareItems, String[] compareItems2, String[] optionalItems, Hashtable selections) {
        this.layout = new CompareLayout(this);
        this.title = "";
        this.leftText = "Select";
        this.rightText = "Back";
        this.header = new HeaderBar("Compare", (byte) 0);
        this.list = new CompareForm(categories, subCategories, compareItems, compareItems2, optionalItems, selections);
        // The footer reuses the call and compare images but gives the second button an empty
        // label.
        this.footer = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage, "", AppState.compareOffImage, AppState.compareOnImage);
        // Children are indexed in add order, so the form is index 1 and receives the initial focus
        // below.
        this.layout.addChild(this.header);
        this.layout.addChild(this.list);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        this.layout.setFocusIndex(1);
    }

    public final boolean handleKey(int keyCode) {
        if (keyCode == -506) {
            keyCode = -505;
        }
        // goBack runs first, and then the key goes on to ScreenFrame unchanged.
        if (keyCode == -507) {
            AppController.getInstance().goBack();
        }
        return super.handleKey(keyCode);
    }

    /**
     * The getters below forward to the list: its two compare selections, its optional selection,
     * its category and its sub-category.
     */
    public final String getFirstProduct() {
        return this.list.getCompareSelection();
    }

    public final String getSecondProduct() {
        return this.list.getCompareSelection2();
    }

    public final String getThirdProduct() {
        return this.list.getOptionalSelection();
    }

    public final String getCategory() {
        return this.list.getCategory();
    }

    public final String getSubCategory() {
        return this.list.getSubCategory();
    }

    static HeaderBar getHeader(CompareScreen compareScreen) {
        return compareScreen.header;
    }

    static ButtonsBar getFooter(CompareScreen compareScreen) {
        return compareScreen.footer;
    }

    static CompareForm getList(CompareScreen compareScreen) {
        return compareScreen.list;
    }

    /**
     * Returns the frame's title bar height; getInsetBottom returns the soft-key bar height.
     */
    static int getInsetTop(CompareScreen compareScreen) {
        return compareScreen.titleBarHeight;
    }

    static int getInsetBottom(CompareScreen compareScreen) {
        return compareScreen.softKeyBarHeight;
    }
}
