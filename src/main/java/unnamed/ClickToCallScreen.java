/*
 * Screen frame that stacks a header, a CallScreen list and a Call/Compare button bar in a
 * ContentLayout, with focus starting on the list. handleKey treats one key code as another and
 * sends back navigation to the controller. Static accessors give package code the widgets and the
 * heights of the frame's bars.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;
import java.util.Vector;

public final class ClickToCallScreen extends ScreenFrame {
    private ContentLayout layout;

    private HeaderBar clickToCallItem;
    private CallScreen selectionList;
    private ButtonsBar callButton;
    private Vector items;
    
    public ClickToCallScreen(Vector items) {
        layout = new ContentLayout(this);
        clickToCallItem = new HeaderBar("Click To Call", (byte) 0);
     
        title = "";
        
        leftText = "Select";
        rightText = "Back";
        
        this.items = items;
        
        // The list must exist before setSelectionEnabled runs, because that method forwards to it.
        selectionList = new CallScreen(items);
        // A stored session shows the link as Logout.
        setSelectionEnabled(AppController.sessionId != null);
        
        callButton = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage,
            "Compare", AppState.compareOffImage, AppState.compareOnImage);
        
        // The add order sets the child indices: header 0, list 1, button bar 2.
        layout.addChild(clickToCallItem);
        layout.addChild(selectionList);
        layout.addChild(callButton);
        
        addWidget(layout);
        
        // Index 1 is the CallScreen list.
        layout.setFocusIndex(1);
    }
    
    public final boolean handleKey(int key) {
        // key -506 is treated as key -505
        if (key == -506) {
            key = -505;
        }
        
        // Going back does not consume the key; after goBack the key still reaches the parent
        // handler.
        if(key == -507) {
            AppController.getInstance().goBack();
        }
        
        return super.handleKey(key);
    }
    
    /**
     * Returns whatever city the CallScreen list reports as selected.
     */
    public final String getSelection() {
        return selectionList.getSelectedCity();
    }
    
    public final Vector getItems() {
        return items;
    }
    
    public final void setSelectionEnabled(boolean status) {
        selectionList.setLoggedIn(status);
    }

    static HeaderBar getClickToCallItem(ClickToCallScreen owner) {
        return owner.clickToCallItem;
    }

    static ButtonsBar getCallButton(ClickToCallScreen owner) {
        return owner.callButton;
    }

    static CallScreen getSelectionList(ClickToCallScreen owner) {
        return owner.selectionList;
    }

    static int getInsetTop(ClickToCallScreen owner) {
        return owner.titleBarHeight;
    }

    static int getInsetBottom(ClickToCallScreen owner) {
        return owner.softKeyBarHeight;
    }
}
