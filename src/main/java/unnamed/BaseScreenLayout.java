package unnamed;

/**
 * Stacks SelectScreen's header, list and footer from top to bottom. The footer stays at the
 * visible bottom of the screen when the list is short.
 */
final class BaseScreenLayout extends Container {
	
	private SelectScreen owner;
	
	public BaseScreenLayout(SelectScreen owner) {
		super("Inner Manager");
		this.owner = owner;
		this.alignment = 1;
	}
	
	/**
	 * The footer is laid out before the list so that its height plus padding can be held back from
	 * the height the list is offered.
	 */
	final protected int[] layoutChildren(int w, int h) {
		int hShift = 0, vShift = 0;
	
		// Header
		SelectScreen.getHeader(owner).layout(w, h);
		Rect rr = SelectScreen.getHeader(owner).getBounds();
		rr.x = hShift + 0;
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		//Footer
		SelectScreen.getFooter(owner).layout(w, h - vShift);
		Rect footer = SelectScreen.getFooter(owner).getBounds();
		footer.x = hShift + 0;
		if (footer.x < 0) {
		    footer.x = 0;
		}
		int footerSpace = footer.height + this.padding;
		
		// List
		SelectScreen.getList(owner).resetPadding(5);

		SelectScreen.getList(owner).layout(w, h - vShift - footerSpace);
		rr = SelectScreen.getList(owner).getBounds();
		rr.x = hShift + (w - rr.width) / 2;
		if (rr.x < 0) {
		    rr.x = 0;
		}
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		// Footer sits at the screen bottom unless the content reaches below it
		int bottomY = MainCanvas.getScreenHeight() - SelectScreen.getInsetTop(owner) - SelectScreen.getInsetBottom(owner) - footer.height + this.scrollX;

		// Example: screen height 320, insets 30 and 30, footer 40 and scrollX 0 give bottomY
		// 220. If the content ends at 250, the footer goes to 250 instead.
		if (bottomY < vShift) {
		    footer.y = vShift;
	    }
		else {
		    footer.y = bottomY;
	    }
	    
		vShift += footerSpace;
		
		// The reported height is never less than the height offered.
		h = vShift < h ? h : vShift;
		return new int[] {w , h};
	}
	
}
