/*
 * Shows a vector of specifications in a SpecificationForm between a fixed "Specifications" title
 * bar and a Call/Compare button bar, placed by SpecificationsScreenLayout. The static getters give
 * that layout the private children and the title and soft key bar heights. handleKey rewrites the
 * soft key codes before the inherited handling.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;
import java.util.Vector;

public final class SpecificationsScreen extends ScreenFrame {
	
	/**
	 * Field initializers run before the constructor body, so the title bar already exists when it
	 * is added below.
	 */
	private HeaderBar titleLabel = new HeaderBar("Specifications", (byte) 0);

	private SpecificationForm specificationList;
	
	private SpecificationsScreenLayout layout = new SpecificationsScreenLayout(this);
	
	private ButtonsBar buttonBar;
	
	public SpecificationsScreen(Vector specifications) {
		title = "";
		leftText = "Select";
		rightText = "Back";
		
		specificationList = new SpecificationForm(specifications);
		
		buttonBar = new ButtonsBar("Call", AppState.callOffImage,
        	AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
		
		this.layout.addChild(titleLabel);
		this.layout.addChild(specificationList);
		this.layout.addChild(buttonBar);
		this.addWidget(layout);
		
		// Index 1 refers to the order in which the children were added above, so this call must
		// follow them.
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
	
	static HeaderBar getTitleLabel(SpecificationsScreen instance) {
		return instance.titleLabel;
	}

	static ButtonsBar getButtonBar(SpecificationsScreen instance) {
		return instance.buttonBar;
	}

	static SpecificationForm getSpecificationList(SpecificationsScreen instance) {
		return instance.specificationList;
	}

	static int getInsetTop(SpecificationsScreen instance) {
		return instance.titleBarHeight;
	}

	static int getInsetBottom(SpecificationsScreen instance) {
		return instance.softKeyBarHeight;
	}
	
}
