/*
 * Stacks DeviceScreen's title, info view and button bar inside width w and height h, and returns
 * the height used. The bar is measured first so the info view is offered only the room left
 * between header and footer. The bar is placed after that room is filled.
 */
package unnamed;

final class DeviceScreenLayout extends Container {
	
	private DeviceScreen owner;
	
	public DeviceScreenLayout(DeviceScreen owner) {
		super("Inner Manager");
		this.owner = owner;
		this.alignment = 1;
	}
	
	final protected int[] layoutChildren(int w, int h) {
		int hShift = 0, vShift = 0;
	
		// Header
		DeviceScreen.getTitleLabel(owner).layout(w, h);
		Rect rr = DeviceScreen.getTitleLabel(owner).getBounds();
		rr.x = hShift + 0;
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		//Footer
		DeviceScreen.getButtonBar(owner).layout(w, h - vShift);
		Rect footer = DeviceScreen.getButtonBar(owner).getBounds();
		footer.x = hShift + 0;
		if (footer.x < 0) {
		    footer.x = 0;
		}
		// The footer's height plus padding is subtracted from the info view's height budget.
		int footerSpace = footer.height + this.padding;
		
		// List
		DeviceScreen.getDeviceInfo(owner).resetPadding(5);

		DeviceScreen.getDeviceInfo(owner).layout(w, h - vShift - footerSpace);
		rr = DeviceScreen.getDeviceInfo(owner).getBounds();
		rr.x = hShift + (w - rr.width) / 2;
		if (rr.x < 0) {
		    rr.x = 0;
	    }
		rr.y = vShift + 0;
		vShift += rr.height + this.padding;
		
		// Footer sits at the screen bottom unless the content reaches below it
		int bottomY = MainCanvas.getScreenHeight() - DeviceScreen.getInsetTop(owner) - DeviceScreen.getInsetBottom(owner) - footer.height + scrollX;
		// Example: screen 240, title bar 20, soft key bar 20, footer 30 and scrollX 0 give bottomY
		// 170. If the info ends at vShift 190, the footer moves down to 190.
		if (bottomY < vShift) {
		    footer.y = vShift;
	    }
		else {
		    footer.y = bottomY;
	    }
	    
		vShift += footerSpace;
		
		// Returns at least the given height, and more when the stacked content is taller.
		h = vShift < h ? h : vShift;
		return new int[] {w , h};
	}
	
}
