/*
 * Stacks child widgets in a vertical column with padding, optionally centred or right-aligned, and
 * tracks which child has focus. layout must run before paint: layout records each child's offsets
 * in childYs and childXs, and paint rebuilds each child's absolute bounds from them plus the
 * scroll offsets, then clips to its bounds and paints the children. handleKey and findChildAt
 * compare child bounds against offsetY and the screen coordinates left by the last paint, so focus
 * moves, scrolling and taps follow what was last drawn. Key codes -501, -502, -503 and -504 are
 * left, right, up and down.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.mw.application.AppController;

/**
 * Generic class to enclose other widgets with automatic sizing.
 */
public class Container extends Widget {
	// 1 = centre, 4 = left, 8 = right
	protected int				alignment			= 4;
	protected int				offsetX;
	/**
	 * Absolute top of the container from the last paint; handleKey treats offsetY to offsetY +
	 * bounds.height as the visible band.
	 */
	private int					offsetY;
	private int					contentWidth;
	private int					contentHeight;
	/**
	 * Added to each child's y in paint, so it is the vertical scroll offset; it moves in steps of
	 * 20 from 0 down to -(contentHeight - bounds.height).
	 */
	protected int				scrollX				= 0;
	/**
	 * Added to each child's x in paint, so it is the horizontal scroll offset, moved in steps of
	 * 20 between 0 and -(contentWidth - bounds.width).
	 */
	private int					scrollY				= 0;
	private Vector				children			= new Vector();
	/**
	 * -1 means no child has focus yet; layout and setFocused move it to 0 once there are children.
	 */
	protected int				focusIndex			= -1;
	protected int				padding				= 0;
	/**
	 * Positions relative to the container as set by layoutChildren, with one extra slot holding
	 * the bottom edge of the last child.
	 */
	private int[]				childYs;
	private int[]				childXs;

	public Container(String name) {
	}

	public final void addChild(Widget child) {
		children.addElement(child);
	}

	public final void clear() {
		children.removeAllElements();
	}

	public final void setFrame(ScreenFrame frame) {
		this.frame = frame;
		for (int i = 0; i < children.size(); i++) {
			Widget c = childAt(i);
			c.setFrame(frame);
		}
	}

	/**
	 * Lays out the children inside the padding and clamps this container's own bounds to maxw by
	 * maxh. For example, maxw 240 with padding 5 gives the children 230. The bounds always start
	 * at 0,0; the frame moves them afterwards.
	 */
	public final void layout(int maxw, int maxh) {
		int[] sizes = layoutChildren(maxw - (2 * padding), maxh - (2 * padding));
		contentWidth = sizes[0];
		contentHeight = sizes[1];

		// Only the visible bounds are clamped, the content size is kept for scrolling.
		int width = contentWidth;
		int height = contentHeight;
		if (width > maxw) {
			width = maxw;
		}
		if (height > maxh) {
			height = maxh;
		}

		// Rebuilt on every layout because paint overwrites the children's bounds with absolute
		// coordinates and needs these relative ones to start from.
		childYs = new int[children.size() + 1];
		childXs = new int[children.size() + 1];

		if (isFocused() && focusIndex == -1 && children.size() > 0) {
			focusIndex = 0;
		}

		for (int i = 0; i < children.size(); i++) {
			Widget c = childAt(i);
			c.setFrame(frame);
			c.setParent(this);
			// Only the child at focusIndex keeps focus, and only while this container is focused;
			// every other child is cleared.
			if (i == focusIndex && isFocused()) {
				c.setFocused(true);
			}
			else {
				c.setFocused(false);
			}
			Rect r = c.getBounds();
			childYs[i] = r.y;
			childXs[i] = r.x;
			if (i == children.size() - 1) {
				childYs[i + 1] = r.y + r.height;
				childXs[i + 1] = r.x;
			}
		}
		setBounds(new Rect(0, 0, width, height));
	}

	public void setFocused(boolean focused) {
		super.setFocused(focused);
		if (focusIndex == -1 && children.size() > 0) {
			focusIndex = 0;
		}
		if (focused) {
			Widget c = childAt(focusIndex);
			if (c != null) {
				c.setFocused(true);
			}
		}
	}

	protected final void paint(Graphics g, int absX, int absY) {
		offsetX = absX;
		offsetY = absY;

		for (int i = 0; i < children.size(); i++) {
			Widget c = childAt(i);
			Rect b = c.getBounds();
			// Recomputed from the stored offsets rather than from the current bounds, so repeated
			// paints do not add the origin and scroll offsets twice.
			b.y = absY + childYs[i] + scrollX;
			b.x = absX + childXs[i] + scrollY;
		}

		int ox = g.getClipX();
		int oy = g.getClipY();
		int ow = g.getClipWidth();
		int oh = g.getClipHeight();
		// Clips to the part of the caller's clip inside the bounds. The caller's clip is restored
		// after the children paint.
		g.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);
		paintChildren(g);
		g.setClip(ox, oy, ow, oh);
	}

	/**
	 * Lays out children and returns an int array with 2 values: final
	 * width and final height.
	 */
	protected int[] layoutChildren(int maxw, int maxh) {
		// For example, padding 5 and children of 100 by 20 and 80 by 30 place them at y 5 and 30
		// and return width 110 and height 65; y already includes the bottom padding.
		int y = padding;
		int contentw = 0;
		for (int i = 0; i < children.size(); i++) {
			Widget c = childAt(i);
			c.layout(maxw, maxh);
			Rect r = c.getBounds();
			r.x = padding;
			r.y = y;
			contentw = contentw < r.width ? r.width : contentw;
			y += r.height + padding;
		}
		contentw += 2 * padding;
		// A second pass is needed because centred and right positions depend on the widest child.
		// Centring the 80-wide child in 110 gives x 15.
		if (alignment != 4) {
			for (int i = 0; i < children.size(); i++) {
				Widget c = childAt(i);
				Rect r = c.getBounds();
				switch (alignment) {
					case 1: {
						r.x = (contentw - r.width) / 2;
						break;
					}
					case 8: {
						r.x = contentw - r.width;
						break;
					}
					default: {
						r.x = 0;
					}
				}
			}
		}

		return new int[] { contentw, y };
	}

	protected void paintChildren(Graphics g) {
		for (int i = 0; i < children.size(); i++) {
			Widget c = childAt(i);
			Rect r = c.getBounds();
			c.paint(g, r.x, r.y);
		}
	}

	/**
	 * Returns null for any index out of range, including -1, so callers can pass focusIndex before
	 * anything has focus.
	 */
	private Widget childAt(int i) {
		try {
			return (Widget) children.elementAt(i);
		}
		catch (Exception e) {
			return null;
		}
	}

	public final void setFocusIndex(int focusIndex) {
		Widget c;
		// Focus is cleared from the old child and, for a nested container, from all of its
		// children before the new child is focused.
		if ((c = childAt(this.focusIndex)) != null) {
			c.setFocused(false);
			if (c instanceof Container) {
				Container c1 = (Container) c;
				for (int i = 0; i < c1.children.size(); i++) {
					c1.childAt(i).setFocused(false);
				}
			}
		}
		if ((c = childAt(focusIndex)) != null) {
			c.setFocused(true);
			if (c instanceof Container) {
				Container c1 = (Container) c;
				if (c1.focusIndex > 0) {
					c1.childAt(c1.focusIndex).setFocused(true);
				}
			}
		}
		// Stored even when no child exists at that index, in which case nothing gains focus.
		this.focusIndex = focusIndex;
	}

	public final void onActivate(boolean both) {
		for (int i = 0; i < children.size(); i++) {
			Widget w = childAt(i);
			w.onActivate(true);
		}
	}

	public final int getScrollX() {
		return scrollX;
	}

	public final void setScrollX(int scrollX) {
		this.scrollX = scrollX;
	}

	public final void show() {
		visible = true;
		for (int i = 0; i < children.size(); i++) {
			Widget w = this.childAt(i);
			w.show();
		}
	}

	public final void hide() {
		visible = false;
		for (int i = 0; i < children.size(); i++) {
			Widget w = this.childAt(i);
			w.hide();
		}
	}

	public final void resetPadding(int padding) {
		this.padding = 5;
	}

	private int indexOfChild(Widget w) {
		return children.indexOf(w);
	}

	public boolean handleKey(int code) {
		try {
			// The focused child gets the key first; only keys it leaves unhandled move focus or
			// scroll.
			Widget w = childAt(focusIndex);
			boolean handled = false;
			if (w != null) {
				handled = w.handleKey(code);
				if (handled) {
					return true;
				}
			}
			if (code == -504) { // down
				if (this.focusIndex < children.size() - 1) {
					int nextIndex = this.focusIndex + 1;
					Widget child = childAt(nextIndex);
					Rect r = child.getBounds();
					// Focus moves down only if the next child's bottom lies inside the visible
					// band from the last paint; otherwise the view scrolls by 20. Example:
					// contentHeight 400 and bounds.height 300 let scrollX go down to -100, five
					// presses.
					if (r.y + r.height <= offsetY + bounds.height) {
						setFocusIndex(nextIndex);
						requestRepaint();
						return true;
					}
					else {
						if (contentHeight > bounds.height
								&& scrollX > -(contentHeight - bounds.height)) {
							scroll(code);
							return true;
						}
						return false;
					}
				}
				if (contentHeight > bounds.height
						&& scrollX > -((contentHeight - bounds.height))) {
					scroll(code);
					return true;
				}
				return false;
			}
			else if (code == -503) { // up
				if (this.focusIndex > 0) {
					int previousIndex = this.focusIndex - 1;
					Widget child = childAt(previousIndex);
					Rect r = child.getBounds();
					// Mirrors the down case: the previous child must start at or below the visible
					// top, and scrolling up stops once scrollX is back at 0.
					if (r.y >= offsetY) {
						setFocusIndex(previousIndex);
						requestRepaint();
						return true;
					}
					else {
						if (contentHeight > bounds.height && scrollX < 0) {
							scroll(code);
							return true;
						}
						return false;
					}
				}
				if (contentHeight > bounds.height && scrollX < 0) {
					scroll(code);
					return true;
				}
			}
			else if (code == -501) { // left
				// Left and right report the key as handled whenever the content is wider than the
				// bounds, even at the scroll limit, so an enclosing container does not act on it.
				if (contentWidth > bounds.width) {
					if (scrollY < 0) {
						// Shows content further to the left by raising scrollY toward 0.
						scroll(-502);
					}
					return true;
				}
				return false;
			}
			else if (code == -502) { // right
				if (contentWidth > bounds.width) {
					if (scrollY > -(contentWidth - bounds.width)) {
						scroll(-501);
					}
					return true;
				}
				return false;
			}
			return false;
		}
		catch (Exception e) {
			System.out.println("### Key Stroke Exception");
			// Any exception while handling a key is reported through a message dialog, and the key
			// then counts as handled.
			AppController.navigateTo(new MessageDialog("Error: Multiple/Uncompileable keystroke $3147", (byte) 0));
		}
		return true;
	}

	private void scroll(int code) {
		switch (code) {
			case -503: { // up
				scrollX += 20;
				break;
			}
			case -504: { // down
				scrollX -= 20;
				break;
			}
			case -501: { // left
				scrollY -= 20;
				break;
			}
			case -502: { // right
				scrollY += 20;
				break;
			}
		}
		// Each scroll step posts this container so the event loop repaints its frame.
		requestRepaint();
	}

	public final void alignCenter(int i) {
		alignment = 1;
	}

	public final void focusChild(Widget child) {
		int index;
		if ((index = indexOfChild(child)) >= 0) {
			setFocusIndex(index);
		}
	}

	public void handlePress(int x, int y) {
		Widget c;
		if ((c = findChildAt(x, y)) != null) {
			setFocusIndex(indexOfChild(c));
			c.handlePress(x, y);
		}
	}

	public final Widget findChildAt(int x, int y) {
		for (int i = 0; i < children.size(); i++) {
			Widget child = childAt(i);
			Rect r = child.getBounds();
			// Returns the first child in order whose bounds contain the point; those bounds are
			// the absolute ones written by the last paint.
			if (y >= r.y && y < r.y + r.height) {
				if (x >= r.x && x < r.x + r.width) {
					return child;
				}
			}
		}
		return null;
	}

}
