package unnamed;

/**
 * Places KeywordSearchScreen's title, keyword form and button bar from top to bottom. The button bar is
 * pinned to the screen bottom when the form is short.
 */
final class KeywordSearchLayout extends Container {
	
	private KeywordSearchScreen owner;
	
	public KeywordSearchLayout(KeywordSearchScreen owner) {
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
		KeywordSearchScreen.getTitleLabel(owner).layout(w, h);
		Rect rr = KeywordSearchScreen.getTitleLabel(owner).getBounds();
		rr.x = hShift + 0;
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		//Footer
		KeywordSearchScreen.getButtonBar(owner).layout(w, h - vShift);
		Rect footer = KeywordSearchScreen.getButtonBar(owner).getBounds();
		footer.x = hShift + 0;
		if (footer.x < 0) {
		    footer.x = 0;
		}
		int footerSpace = footer.height + this.padding;
		
		// List
		KeywordSearchScreen.getSearchField(owner).resetPadding(5);

		KeywordSearchScreen.getSearchField(owner).layout(w, h - vShift - footerSpace);
		rr = KeywordSearchScreen.getSearchField(owner).getBounds();
		rr.x = hShift + (w - rr.width) / 2;
		if (rr.x < 0) {
		    rr.x = 0;
	    }
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		// Footer sits at the screen bottom unless the content reaches below it
		int bottomY = MainCanvas.getScreenHeight() - KeywordSearchScreen.getInsetTop(owner) - KeywordSearchScreen.getInsetBottom(owner) - footer.height + scrollX;
		// Example: a screen of 300 with insets 20 and 20, a 40-high bar and scrollX 0 puts the bar
		// at 220, or lower if the form ends below that.
		if (bottomY < vShift) {
		    footer.y = vShift;
	    }
		else {
		    footer.y = bottomY;
	    }
	    
		vShift += footerSpace;
		
		// The result is never shorter than the height offered.
		h = vShift < h ? h : vShift;
		return new int[] {w , h};
	}
	
}
