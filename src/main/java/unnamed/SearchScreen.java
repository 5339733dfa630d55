/*
 * Presents a CategoryBrowserScreen built from an array of CheckboxGroup objects, between a
 * "Search" header and a Call/Compare buttons bar, inside a SearchLayout. getQuery returns the
 * string the browser gives for its selected items. The static accessors give the layout the three
 * children and the bar heights.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class SearchScreen extends ScreenFrame {
    private HeaderBar header;
    private CategoryBrowserScreen list;
    private SearchLayout layout;
    private ButtonsBar footer;

    public SearchScreen(CheckboxGroup[] checkboxGroups) {
        this.layout = new SearchLayout(this);
        this.title = "";
        this.leftText = "";
        this.rightText = "Back";
        this.header = new HeaderBar("Search");
        this.list = new CategoryBrowserScreen(checkboxGroups);
        this.footer = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
        this.layout.addChild(this.header);
        this.layout.addChild(this.list);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        // The children were added in the order header, browser, footer, so index 1 counted from
        // zero is the browser.
        this.layout.setFocusIndex(1);
    }

    /**
     * Key code -506 reaches the superclass as -505. Key code -507 calls goBack first and is then
     * still handled by the superclass, whose result is returned.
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

    public final String getQuery() {
        return this.list.getSelectedItems();
    }

    static HeaderBar getHeader(SearchScreen searchScreen) {
        return searchScreen.header;
    }

    static ButtonsBar getFooter(SearchScreen searchScreen) {
        return searchScreen.footer;
    }

    static CategoryBrowserScreen getList(SearchScreen searchScreen) {
        return searchScreen.list;
    }

    static int getInsetTop(SearchScreen searchScreen) {
        return searchScreen.titleBarHeight;
    }

    static int getInsetBottom(SearchScreen searchScreen) {
        return searchScreen.softKeyBarHeight;
    }
}
