package unnamed;

/**
 * Places SearchScreen2's title, keyword form and button bar from top to bottom. The button bar is
 * pinned to the screen bottom when the form is short.
 */
final class SearchScreenLayout extends Container {
	
	private SearchScreen2 owner;
	
	public SearchScreenLayout(SearchScreen2 owner) {
		super("Inner Manager");
		this.owner = owner;
		this.alignment = 1;
	}
	
	/**
	 * The button bar is laid out before the form because the form's available height subtracts the
	 * bar's height plus padding.
	 */
	final protected int[] layoutChildren(int w, int h) {
		int hShift = 0, vShift = 0;
	
		// Header
		SearchScreen2.getTitleLabel(owner).layout(w, h);
		Rect rr = SearchScreen2.getTitleLabel(owner).getBounds();
		rr.x = hShift + 0;
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		//Footer
		SearchScreen2.getButtonBar(owner).layout(w, h - vShift);
		Rect footer = SearchScreen2.getButtonBar(owner).getBounds();
		footer.x = hShift + 0;
		if (footer.x < 0) {
		    footer.x = 0;
		}
		int diff = footer.height + this.padding;
		
		// List
		SearchScreen2.getSearchField(owner).resetPadding(5);

		SearchScreen2.getSearchField(owner).layout(w, h - vShift - diff);
		rr = SearchScreen2.getSearchField(owner).getBounds();
		rr.x = hShift + (w - rr.width) / 2;
		if (rr.x < 0) {
		    rr.x = 0;
	    }
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		// Footer sits at the screen bottom unless the content reaches below it
		int bottomY = MainCanvas.getScreenHeight() - SearchScreen2.getInsetTop(owner) - SearchScreen2.getInsetBottom(owner) - footer.height + scrollX;
		// Example: a screen of 300 with insets 20 and 20, a 40-high bar and scrollX 0 puts the bar
		// at 220, or lower if the form ends below that.
		if (bottomY < vShift) {
		    footer.y = vShift;
	    }
		else {
		    footer.y = bottomY;
	    }
	    
		vShift += diff;
		
		// The result is never shorter than the height offered.
		h = vShift < h ? h : vShift;
		return new int[] {w , h};
	}
	
}
