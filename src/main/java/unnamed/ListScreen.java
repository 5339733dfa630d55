/*
 * Shows a FeaturesScreen built from a vector of items, under a header titled with the given
 * selection text and above a Call/Compare buttons bar. The three are held in a ListLayout. The
 * layout reads them, and the title-bar and soft-key-bar heights, through the static accessors
 * here.
 */
package unnamed;

import java.util.Vector;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class ListScreen extends ScreenFrame {
    private HeaderBar header;
    private FeaturesScreen list;
    private ListLayout layout;
    private ButtonsBar footer;

    public ListScreen(Vector itemsVector, String selectionItem) {
        this.layout = new ListLayout(this);
        this.title = "";
        this.leftText = "";
        this.rightText = "Back";
        this.header = new HeaderBar(selectionItem, (byte) 0);
        this.list = new FeaturesScreen(itemsVector);
        this.footer = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
        this.layout.addChild(this.header);
        this.layout.addChild(this.list);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        // The children were added in the order header, list, footer, so index 1 counted from zero
        // is the list.
        this.layout.setFocusIndex(1);
    }

    /**
     * Key code -506 reaches the superclass as -505. Key code -507 triggers goBack and is still
     * passed on, so the superclass's return value is used for every key.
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

    static HeaderBar getHeader(ListScreen listScreen) {
        return listScreen.header;
    }

    static ButtonsBar getFooter(ListScreen listScreen) {
        return listScreen.footer;
    }

    static FeaturesScreen getList(ListScreen listScreen) {
        return listScreen.list;
    }

    static int getInsetTop(ListScreen listScreen) {
        return listScreen.titleBarHeight;
    }

    static int getInsetBottom(ListScreen listScreen) {
        return listScreen.softKeyBarHeight;
    }
}
