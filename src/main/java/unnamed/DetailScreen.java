/*
 * Builds a product detail screen with a title bar, a ProductListForm for the given ProductList and
 * a Call/Compare button bar, placed by DetailScreenLayout. The static getters give that layout the
 * private children and the title and soft key bar heights it needs. Key codes are rewritten before
 * the inherited handling runs.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class DetailScreen extends ScreenFrame {
	
	private HeaderBar titleLabel;

	private ProductListForm menuList;
	
	private DetailScreenLayout layout = new DetailScreenLayout(this);
	
	private ButtonsBar buttonBar;
	
	public DetailScreen(ProductList item, String heading) {
		title = "";
		leftText = "Select";
		rightText = "Back";
		
		// Headings over 20 characters keep their first 20 plus "..", so a 25 character heading
		// shows as 22 characters.
		if (heading.length() > 20) {
		    titleLabel = new HeaderBar(heading.substring(0, 20) + "..", (byte) 0);
		}
		else {
		    titleLabel = new HeaderBar(heading, (byte) 0);
		}
		
		menuList = new ProductListForm(item);
		
		buttonBar = new ButtonsBar("Call", AppState.callOffImage, 
        	AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
		
		this.layout.addChild(titleLabel);
		this.layout.addChild(this.menuList);
		this.layout.addChild(buttonBar);
		this.addWidget(layout);
		
		// Index 1 refers to the order in which the children were added above, so this call must
		// come after them.
		this.layout.setFocusIndex(1);
	}

	public final boolean handleKey(int key) {
	    // -506, which KeyMapper returns for the left soft key, becomes -505, its fire code, so
	    // "Select" acts as the select key.
	    if (key == -506) {
	        key = -505;
	    }
	    // -507, the right soft key, goes back and is still passed on to the inherited handler.
	    if (key == -507) {
	        AppController.getInstance().goBack();
	    }
		return super.handleKey(key);
	}
	
	public final ProductList getSelection() {
		return menuList.getProductInfo();
	}
	
	static HeaderBar getTitleLabel(DetailScreen instance) {
		return instance.titleLabel;
	}

	static ButtonsBar getButtonBar(DetailScreen instance) {
		return instance.buttonBar;
	}

	static ProductListForm getMenuList(DetailScreen instance) {
		return instance.menuList;
	}

	static int getInsetTop(DetailScreen instance) {
		return instance.titleBarHeight;
	}

	static int getInsetBottom(DetailScreen instance) {
		return instance.softKeyBarHeight;
	}
	
}
