/*
 * Places SpecificationsScreen's title, specification list and button bar from top to bottom within
 * width w and height h, and returns the size used. The bar is measured first so the list gets only
 * the room between header and footer. The bar is placed after the list's height is known.
 */
package unnamed;

final class SpecificationsScreenLayout extends Container {
	
	private SpecificationsScreen owner;
	
	public SpecificationsScreenLayout(SpecificationsScreen owner) {
		super("Inner Manager");
		this.owner = owner;
		this.alignment = 1;
	}
	
	final protected int[] layoutChildren(int w, int h) {
		int hShift = 0, vShift = 0;
	
		// Header
		SpecificationsScreen.getTitleLabel(owner).layout(w, h);
		Rect rr = SpecificationsScreen.getTitleLabel(owner).getBounds();
		rr.x = hShift + 0;
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		//Footer
		SpecificationsScreen.getButtonBar(owner).layout(w, h - vShift);
		Rect footer = SpecificationsScreen.getButtonBar(owner).getBounds();
		footer.x = hShift + 0;
		if (footer.x < 0) {
		    footer.x = 0;
		}
		// The footer's height plus padding is kept out of the list's height budget.
		int footerSpace = footer.height + this.padding;
		
		// List
		SpecificationsScreen.getSpecificationList(owner).resetPadding(5);

		SpecificationsScreen.getSpecificationList(owner).layout(w, h - vShift - footerSpace);
		rr = SpecificationsScreen.getSpecificationList(owner).getBounds();
		// Centers the list: w 176 and width 170 give x 3. Wider lists are pinned at 0.
		rr.x = hShift + (w - rr.width) / 2;
		if (rr.x < 0) {
		    rr.x = 0;
	    }
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		// Footer sits at the screen bottom unless the content reaches below it
		int bottomY = MainCanvas.getScreenHeight() - SpecificationsScreen.getInsetTop(owner) - SpecificationsScreen.getInsetBottom(owner) - footer.height + scrollX;
		// Example: screen 208, insets 20 and 18, footer 30 and scrollX 0 give bottomY 140. If the
		// list ends at vShift 150, the footer goes to 150 instead.
		if (bottomY < vShift) {
		    footer.y = vShift;
	    }
		else {
		    footer.y = bottomY;
	    }
	    
		vShift += footerSpace;
		
		// Returns the larger of the given height and the stacked height.
		h = vShift < h ? h : vShift;
		return new int[] {w , h};
	}
	
}
