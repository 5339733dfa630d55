/*
 * Builds a comparison view from a header, a ComparisonTable made from the viewports vector and a
 * button bar, stacked in a ComparisonLayout with the table focused first. handleKey sends back
 * navigation through the controller before the key reaches the frame.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import com.mw.application.AppController;
import com.mw.application.AppState;

/**
 * Comparison screen with a ComparisonTable list between header and footer. The left soft key and
 * the footer's second label are empty.
 */
public final class ComparisonScreen extends ScreenFrame {
    private HeaderBar header;
    private ComparisonTable list;
    private ComparisonLayout layout;
    private ButtonsBar footer;

    public ComparisonScreen(Vector viewPorts, Image[] images) {
        this.layout = new ComparisonLayout(this);
        this.title = "";
        this.leftText = "";
        this.rightText = "Back";
        this.header = new HeaderBar("Comparison", (byte) 0);
        // Only the viewports reach the table, and the table decides how they are shown.
        this.list = new ComparisonTable(viewPorts);
        this.footer = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage, "", AppState.compareOffImage, AppState.compareOnImage);
        // The add order gives the header index 0, the table 1 and the footer 2, which
        // setFocusIndex(1) relies on.
        this.layout.addChild(this.header);
        this.layout.addChild(this.list);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        this.layout.setFocusIndex(1);
    }

    public final boolean handleKey(int keyCode) {
        // Key -506 is remapped to -505 so both keys take the same path in the parent handler.
        if (keyCode == -506) {
            keyCode = -505;
        }
        if (keyCode == -507) {
            AppController.getInstance().goBack();
        }
        return super.handleKey(keyCode);
    }

    /**
     * These static accessors take the screen as an argument so package code can reach its private
     * widgets.
     */
    static HeaderBar getHeader(ComparisonScreen comparisonScreen) {
        return comparisonScreen.header;
    }

    static ButtonsBar getFooter(ComparisonScreen comparisonScreen) {
        return comparisonScreen.footer;
    }

    static ComparisonTable getList(ComparisonScreen comparisonScreen) {
        return comparisonScreen.list;
    }

    /**
     * getInsetTop and getInsetBottom give ComparisonLayout the title bar and soft-key bar heights.
     */
    static int getInsetTop(ComparisonScreen comparisonScreen) {
        return comparisonScreen.titleBarHeight;
    }

    static int getInsetBottom(ComparisonScreen comparisonScreen) {
        return comparisonScreen.softKeyBarHeight;
    }
}
