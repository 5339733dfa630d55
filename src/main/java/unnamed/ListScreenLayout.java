/*
 * Places ParsedListScreen's title, subcategory list and button bar from top to bottom within width
 * w and height h, and returns the size used. The bar is measured before the list so the list is
 * offered only the space between header and footer. The bar's vertical position is chosen last.
 */
package unnamed;

final class ListScreenLayout extends Container {
	
	private ParsedListScreen owner;
	
	public ListScreenLayout(ParsedListScreen owner) {
		super("Inner Manager");
		this.owner = owner;
		this.alignment = 1;
	}
	
	final protected int[] layoutChildren(int w, int h) {
		int hShift = 0, vShift = 0;
	
		// Header
		ParsedListScreen.getTitleLabel(owner).layout(w, h);
		Rect rr = ParsedListScreen.getTitleLabel(owner).getBounds();
		rr.x = hShift + 0;
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		//Footer
		ParsedListScreen.getButtonBar(owner).layout(w, h - vShift);
		Rect footer = ParsedListScreen.getButtonBar(owner).getBounds();
		footer.x = hShift + 0;
		if (footer.x < 0) {
		    footer.x = 0;
		}
		// Reserves the footer's height and padding before the list is sized.
		int footerSpace = footer.height + this.padding;
		
		// List
		ParsedListScreen.getItemList(owner).resetPadding(5);

		ParsedListScreen.getItemList(owner).layout(w, h - vShift - footerSpace);
		rr = ParsedListScreen.getItemList(owner).getBounds();
		// Centers the list horizontally; a list wider than w starts at x 0.
		rr.x = hShift + (w - rr.width) / 2;
		if (rr.x < 0) {
		    rr.x = 0;
	    }
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
				
		// Footer sits at the screen bottom unless the content reaches below it
		int bottomY = MainCanvas.getScreenHeight() - ParsedListScreen.getInsetTop(owner) - ParsedListScreen.getInsetBottom(owner) - footer.height + scrollX;
		// Example: screen 300, insets 25 and 25, footer 35 and scrollX 0 give bottomY 215. A list
		// ending at vShift 120 leaves the footer at 215, and one ending at 260 pushes it to 260.
		if (bottomY < vShift) {
		    footer.y = vShift;
	    }
		else {
		    footer.y = bottomY;
	    }

		vShift += footerSpace;
		
		// Never returns less than the given height; taller content returns its own height.
		h = vShift < h ? h : vShift;
		return new int[] {w , h};
	}
	
}
