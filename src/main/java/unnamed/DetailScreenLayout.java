/*
 * Stacks DetailScreen's title, product list and button bar inside width w and height h, and
 * reports the height used. The button bar is measured before the list so that the list is offered
 * only the space between header and footer. The bar is positioned last, once the list's height is
 * known.
 */
package unnamed;

final class DetailScreenLayout extends Container {
	
	private DetailScreen owner;
	
	public DetailScreenLayout(DetailScreen owner) {
		super("Inner Manager");
		this.owner = owner;
		this.alignment = 1;
	}
	
	final protected int[] layoutChildren(int w, int h) {
		int hShift = 0, vShift = 0;
	
		// Header
		DetailScreen.getTitleLabel(owner).layout(w, h);
		Rect rr = DetailScreen.getTitleLabel(owner).getBounds();
		rr.x = hShift + 0;
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		//Footer
		DetailScreen.getButtonBar(owner).layout(w, h - vShift);
		Rect footer = DetailScreen.getButtonBar(owner).getBounds();
		footer.x = hShift + 0;
		if (footer.x < 0) {
		    footer.x = 0;
		}
		// The footer's height plus padding is held back from the height offered to the list.
		int footerSpace = footer.height + this.padding;
		
		// List
		DetailScreen.getMenuList(owner).resetPadding(5);

		DetailScreen.getMenuList(owner).layout(w, h - vShift - footerSpace);
		rr = DetailScreen.getMenuList(owner).getBounds();
		// Centers the list: w 240 and width 230 give x 5. A list wider than w is pinned at x 0.
		rr.x = hShift + (w - rr.width) / 2;
		if (rr.x < 0) {
		    rr.x = 0;
	    }
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		// Footer sits at the screen bottom unless the content reaches below it
		int bottomY = MainCanvas.getScreenHeight() - DetailScreen.getInsetTop(owner) - DetailScreen.getInsetBottom(owner) - footer.height + scrollX;
		if (bottomY < vShift) {
		    footer.y = vShift;
	    }
		else {
		    footer.y = bottomY;
	    }
	    
		vShift += footerSpace;
		
		// The larger of the given height and the stacked height is returned, so tall content
		// yields a tall result.
		h = vShift < h ? h : vShift;
		return new int[] {w , h};
	}
	
}
