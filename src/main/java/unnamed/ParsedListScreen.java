/*
 * Lists the subcategories of a parent category, loaded from CatalogStorage when the screen is
 * built, between a title bar and a Call/Compare button bar placed by ListScreenLayout. getItems
 * reads the list back from the SubCategoryForm. The static getters give the layout the private
 * children and the title and soft key bar heights.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;
import java.util.Vector;

public final class ParsedListScreen extends ScreenFrame {
	
	private HeaderBar titleLabel;

	private SubCategoryForm itemList;
	
	private ListScreenLayout layout = new ListScreenLayout(this);
	
	private ButtonsBar buttonBar;
	
	public ParsedListScreen(String parent) {
		title = "";
		leftText = "Select";
		rightText = "Back";
		
		Vector subCategories = CatalogStorage.getSubcategories(parent);

		// Parent names over 20 characters keep their first 20 plus "..", so a 26 character name
		// becomes 22 characters.
		if (parent.length() > 20) {
		    titleLabel = new HeaderBar(parent.substring(0, 20) + "..", (byte) 0);
		}
		else {
		    titleLabel = new HeaderBar(parent, (byte) 0);
		}
		
		itemList = new SubCategoryForm(subCategories);
		
		buttonBar = new ButtonsBar("Call", AppState.callOffImage,
        	AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
		
		this.layout.addChild(titleLabel);
		this.layout.addChild(this.itemList);
		this.layout.addChild(buttonBar);
		this.addWidget(layout);
		
		// Index 1 refers to the order in which the children were added above, so this call must
		// follow them.
		this.layout.setFocusIndex(1);
	}

	public final boolean handleKey(int key) {
	    // The left soft key code -506 is treated as fire, -505.
	    if (key == -506) {
	        key = -505;
	    }
	    // The right soft key goes back, and -507 is still passed on to the inherited handler.
	    if (key == -507) {
	        AppController.getInstance().goBack();
	    }
		return super.handleKey(key);
	}
	
	public final Vector getItems() {
		return itemList.getSubCategories();
	}
	
	static HeaderBar getTitleLabel(ParsedListScreen instance) {
		return instance.titleLabel;
	}

	static ButtonsBar getButtonBar(ParsedListScreen instance) {
		return instance.buttonBar;
	}

	static SubCategoryForm getItemList(ParsedListScreen instance) {
		return instance.itemList;
	}

	static int getInsetTop(ParsedListScreen instance) {
		return instance.titleBarHeight;
	}

	static int getInsetBottom(ParsedListScreen instance) {
		return instance.softKeyBarHeight;
	}
	
}
