/*
 * Screen frame showing a header, an InfoScreen and a Call/Compare button bar. Its own layout class
 * arranges them and calls back into this screen for the widgets and the bar heights. Focus starts
 * on the InfoScreen.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class LogitechScreen extends ScreenFrame {
    private LogitechLayout layout;

    private HeaderBar brandItem;
    private InfoScreen listItem;
    private ButtonsBar callButton;
    
    public LogitechScreen() {
        // The layout keeps only the screen reference here and reads the widgets when it lays out,
        // after the constructor has set them.
        layout = new LogitechLayout(this);
        
        title = "";
        
        leftText = "";
        rightText = "Back";
        
        brandItem = new HeaderBar("Northwind", (byte) 0);
        listItem = new InfoScreen();
        callButton = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage,
                "Compare", AppState.compareOffImage, AppState.compareOnImage);
        
        layout.addChild(brandItem);
        layout.addChild(listItem);
        layout.addChild(callButton);
        
        addWidget(layout);
        
        // Index 1 is the InfoScreen, second in add order.
        layout.setFocusIndex(1);
    }
    
    public final boolean handleKey(int key) {
        // key -506 is treated as key -505
        if (key == -506) {
            key = -505;
        }
        
        // goBack is called, and the key still goes on to the parent handler.
        if(key == -507) {
            AppController.getInstance().goBack();
        }
        
        return super.handleKey(key);
    }

    /**
     * Package-private so LogitechLayout can place these widgets and read the frame heights.
     */
    HeaderBar getBrandItem() {
        return brandItem;
    }

    ButtonsBar getCallButton() {
        return callButton;
    }

    InfoScreen getListItem() {
        return listItem;
    }

    int getHeaderHeight() {
        return titleBarHeight;
    }

    int getFooterHeight() {
        return softKeyBarHeight;
    }
}
