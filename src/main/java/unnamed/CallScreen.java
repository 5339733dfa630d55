/*
 * Builds a screen that stacks, in order, an about button, a filterable city list, a call button
 * and a login link, and reports the chosen city and the login label.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class CallScreen extends Container {
    private FilterableList cityChoice;
    private LinkTextBlock loginButton;
    
    /**
     * Every element of cityList must be a CityDetails. Their city names fill the list in the same
     * order.
     */
    public CallScreen(Vector cityList) {
        super("Call Manager");
        padding = 5;
        alignment = 1;

        LabelButton about = new LabelButton("About Logitech");
        addChild(about);

        // City names are copied in list order, so position i in the choice matches element i of
        // cityList; an element that is not a CityDetails throws ClassCastException.
        String[] cityNames = new String[cityList.size()];
        

        for(int i = 0; i < cityNames.length; i++) {
            cityNames[i] = ((CityDetails) cityList.elementAt(i)).getCity();
        }

        cityChoice = new FilterableList("Select City", cityNames);
        cityChoice.enableLazyLoad(false);
        addChild(cityChoice);
        


        // If the image fails to load, the exception is caught before the call button is added, so
        // the screen has no call button but still gets the login link.
        try {
            ImageScaler scaler = new ImageScaler();
            scaler.setFitWidth(true);

            // The shift doubles the screen width, so thirdWidth is two thirds of it: a 240-pixel
            // screen gives 480 and then 160.
            int width = MainCanvas.getScreenWidth() << 1;
            int thirdWidth = (width / 3);

            scaler.resize(Image.createImage("/images/call_bt.png"), thirdWidth, 0);

            scaler.resize(Image.createImage("/images/call_bt.png"), thirdWidth, 0);
            LabelButton call = new LabelButton("call number");

            addChild(call);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        loginButton = new LinkTextBlock("Login");

        addChild(loginButton);
    }
    
    public final String getSelectedCity() {
    	return cityChoice.getSelected();
    }
    
    /**
     * Only the link's text changes; nothing here remembers the state, so callers must pass the
     * current state each time.
     */
    public final void setLoggedIn(boolean loggedIn) {
    	if(loggedIn) {
    		loginButton.setText("Logout");
    	} else {
    		loginButton.setText("Login");
    	}
    }
}
