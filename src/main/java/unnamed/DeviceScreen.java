/*
 * Shows the given text line in an InfoScreen between a title bar and a Call/Compare button bar,
 * placed by DeviceScreenLayout. The static getters pass the private children and the title and
 * soft key bar heights to that layout. Soft key codes are rewritten in handleKey before the
 * inherited handling runs.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class DeviceScreen extends ScreenFrame {
	
	private HeaderBar titleLabel;

	private InfoScreen deviceInfo;
	
	private DeviceScreenLayout layout = new DeviceScreenLayout(this);
	
	private ButtonsBar buttonBar;
	
	public DeviceScreen(String line) {
		title = "";
		leftText = "";
		rightText = "Back";
		
		titleLabel = new HeaderBar("Acme", (byte) 0);
		
		deviceInfo = new InfoScreen(line);
		
		buttonBar = new ButtonsBar("Call", AppState.callOffImage,
        	AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
		
		this.layout.addChild(titleLabel);
		this.layout.addChild(deviceInfo);
		this.layout.addChild(buttonBar);
		this.addWidget(layout);
		
		// Index 1 refers to the order in which the children were added above, so this must follow
		// them.
		this.layout.setFocusIndex(1);
	}

	public final boolean handleKey(int key) {
	    // The left soft key code -506 is handled as fire, -505.
	    if (key == -506) {
	        key = -505;
	    }
	    // The right soft key goes back, and -507 is still passed on to the inherited handler.
	    if (key == -507) {
	        AppController.getInstance().goBack();
	    }
		return super.handleKey(key);
	}
	
	
	static HeaderBar getTitleLabel(DeviceScreen instance) {
		return instance.titleLabel;
	}

	static ButtonsBar getButtonBar(DeviceScreen instance) {
		return instance.buttonBar;
	}

	static InfoScreen getDeviceInfo(DeviceScreen instance) {
		return instance.deviceInfo;
	}

	static int getInsetTop(DeviceScreen instance) {
		return instance.titleBarHeight;
	}

	static int getInsetBottom(DeviceScreen instance) {
		return instance.softKeyBarHeight;
	}
	
}
