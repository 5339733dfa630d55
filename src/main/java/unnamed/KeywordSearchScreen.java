/*
 * The keyword is read back through getQuery from the KeywordSearchForm. The static getters give
 * KeywordSearchLayout the private children and the title and soft key bar heights. handleKey
 * rewrites the soft key codes before the inherited handling.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

/**
 * Keyword search screen made of a "Search" title, the keyword form and a button bar, placed by
 * KeywordSearchLayout.
 */
public final class KeywordSearchScreen extends ScreenFrame {
	
	private HeaderBar titleLabel;

	private KeywordSearchForm searchField;
	
	private KeywordSearchLayout layout = new KeywordSearchLayout(this);
	
	private ButtonsBar buttonBar;
	
	public KeywordSearchScreen() {
		title = "";
		leftText = "Select";
		rightText = "Back";
		
		titleLabel = new HeaderBar("Search");
		
		searchField = new KeywordSearchForm();
		
		buttonBar = new ButtonsBar("Call", AppState.callOffImage,
        	AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
		
		this.layout.addChild(titleLabel);
		this.layout.addChild(searchField);
		this.layout.addChild(buttonBar);
		this.addWidget(layout);
		
		// Index 1 refers to the order in which the children were added above, so this call must
		// follow them.
		this.layout.setFocusIndex(1);
	}

	public final boolean handleKey(int key) {
	    // The left soft key code -506 is handled as fire, -505, so "Select" acts as the select
	    // key.
	    if (key == -506) {
	        key = -505;
	    }
	    // The right soft key goes back, and -507 is still passed on to the inherited handler.
	    if (key == -507) {
	        AppController.getInstance().goBack();
	    }
		return super.handleKey(key);
	}
	
	public final String getQuery() {
		return searchField.getKeyword();
	}

    static HeaderBar getTitleLabel(KeywordSearchScreen instance) {
		return instance.titleLabel;
	}

	static ButtonsBar getButtonBar(KeywordSearchScreen instance) {
		return instance.buttonBar;
	}

	static KeywordSearchForm getSearchField(KeywordSearchScreen instance) {
		return instance.searchField;
	}

	static int getInsetTop(KeywordSearchScreen instance) {
		return instance.titleBarHeight;
	}

	static int getInsetBottom(KeywordSearchScreen instance) {
		return instance.softKeyBarHeight;
	}
	
}
