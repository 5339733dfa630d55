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

    public CompareScreen(Vector itemsVector, Vector vector2, String[] compareChoice, String[] compareChoice2, String[] optionalChoice, Hashtable table) {
        this.layout = new CompareLayout(this);
        this.title = "";
        this.leftText = "Select";
        this.rightText = "Back";
        this.header = new HeaderBar("Compare", (byte) 0);
        this.list = new CompareForm(itemsVector, vector2, compareChoice, compareChoice2, optionalChoice, table);
        // The footer's second label is empty here.
        this.footer = new ButtonsBar("Call", AppState.iconImage, AppState.footerImage, "", AppState.cursorImage, AppState.buttonImage);
        this.layout.addChild(this.header);
        this.layout.addChild(this.list);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        this.layout.setFocusIndex(1);
    }

    /**
     * -506 becomes -505. -507 triggers goBack and is still passed to the base handler.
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

    /**
     * The getters below forward to the list. First and second name map to its two compare
     * selections. First value maps to its optional selection, second value to its category, and
     * selection to its sub-category.
     */
    public final String getFirstName() {
        return this.list.getCompareSelection();
    }

    public final String getSecondName() {
        return this.list.getCompareSelection2();
    }

    public final String getFirstValue() {
        return this.list.getOptionalSelection();
    }

    public final String getSecondValue() {
        return this.list.getCategory();
    }

    public final String getSelection() {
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

    static int getTop(CompareScreen compareScreen) {
        return compareScreen.titleBarHeight;
    }

    static int getLeft(CompareScreen compareScreen) {
        return compareScreen.softKeyBarHeight;
    }
}
