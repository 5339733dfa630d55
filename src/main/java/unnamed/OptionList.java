/*
 * Scrollable single-choice list with an optional wrapped title bar. allItems holds the full list;
 * items is the window currently drawn, which the down key trims from the front when the selection
 * passes the widget bottom and the up key grows back. selectedIndex indexes items, not allItems.
 * When the list is not inside a PopupDialog, paint also shifts the grand-parent container's scroll
 * value to keep the selected row within the frame. Fire goes to the frame, and a tap selects the
 * row under it and then fires.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.mw.application.AppState;

public final class OptionList extends Widget {
	/**
	 * Three quarters of the screen height, fixed when the class loads; for example, a 320-pixel
	 * screen gives 240.
	 */
	private static final int maxHeight = MainCanvas.getScreenHeight() - (MainCanvas.getScreenHeight()/4);
	private int scrollOffset = 0;
	private String title;
	private String titleLines[];
	private String items[];
	private String allItems[];
	/**
	 * -1 marks nothing selected, as after construction with null items or setItems with an empty
	 * array.
	 */
	private int selectedIndex = -1;
	private int padding = 3;
	private int itemHeight;
	private int titleHeight;
	private static final Font font = AppState.plainFont;
	/**
	 * The bottom edge of the selected row as last painted, which the down key compares with the
	 * widget bottom.
	 */
	private int selectedBottom = 0;
	private GradientRect painter;

	public OptionList(String title, String[] items) {
		// Non-null items select the first entry, and both the window and the full list start as
		// the same array.
		if (items != null) {
			this.items = items;
			this.allItems = items;
			this.selectedIndex = 0;
		}
		this.title = title;
	}

	public final void layout(int parentWidth, int parentHeight) {
		// Each row is one font line with padding above and below; for example, a 16-pixel font
		// with padding 3 gives 22.
		this.itemHeight = font.getHeight() + 2 * padding;	
		// This is the total height of all rows, e.g. 10 items * 22 = 220.
		int rowsHeight = this.allItems.length * this.itemHeight;

		titleLines = TextWrapper.wrapText(title, font, parentWidth - (padding << 1));
		if (titleLines.length > 0)
			titleHeight = font.getHeight()*titleLines.length + 2 * padding;
		else titleHeight = 0;

		int totalHeight;
		// Over the cap, the rows take the largest multiple of itemHeight within maxHeight; for
		// example, 240 with 22-pixel rows gives 220, plus title and padding. The total can
		// therefore exceed maxHeight.
		if ((totalHeight = rowsHeight + titleHeight + padding) > maxHeight)
			totalHeight = titleHeight + padding + (maxHeight - (maxHeight % itemHeight));
		this.setBounds(new Rect(0, 0, parentWidth, totalHeight));
	}

	public final void paint(Graphics g, int _x, int _y) {
		if (this.visible == true) {

			// Nothing is drawn when there is neither a non-blank title nor any item.
			if ((this.title != null && !this.title.trim().equals(""))
					|| (this.items != null && this.items.length != 0)) {
				g.setColor(0xe9e7e7);
				g.fillRect(_x, _y, this.bounds.width, this.bounds.height);

				int yy = _y + padding;
				int xx = _x + padding;

				g.setFont(font);
				g.setColor(0x2c2c2c);

				painter = new GradientRect();
				if (titleHeight > 0) {

					// Draw 3d style gradient
					g.setColor(2894892);
					g.fillRect(_x, _y + 2, this.bounds.width - 1, titleHeight - 2);
					painter.drawGradient(g, _x, _y + 1, _x + this.bounds.width - 2,
							_y + titleHeight / 5 + 1, 0x3c3c3c, 0x2c2c2c, true);
					painter.drawGradient(g, _x + 1, _y + (titleHeight - titleHeight / 5),
							_x + this.bounds.width - 2, _y + titleHeight, 0x2c2c2c, 0, true);
					// Draw title
					g.setColor(0xaaaaaa);
					g.fillRect(_x + 1, _y + titleHeight + 1, this.bounds.width - 2, padding - 1);
					g.setColor(0xe9e7e7);
					for(int i = 0; i < titleLines.length; i++) {
						int lineX = _x + (this.bounds.width - font.stringWidth(titleLines[i]))/2; 
						g.drawString(titleLines[i], lineX, yy, Graphics.TOP|Graphics.LEFT);
						yy += font.getHeight();
					}
				}

				g.setColor(0xe9e7e7);
				int offset = titleHeight;
				g.fillRect(_x, _y + offset + 2, this.bounds.width, this.bounds.height - offset - 2);
				painter.drawGradient(g, _x, _y + offset + 2, _x + this.bounds.width - 1,
						_y + offset + 2 + (this.bounds.height - offset)/3, 0xe9e7e7, 0xe9e7e7, true);
				painter.drawGradient(g, _x, _y + this.bounds.height - (this.bounds.height - offset)/3 - 2,
						_x + this.bounds.width - 1, _y + this.bounds.height - 2, 0xe9e7e7, 0xe9e7e7, true);

				yy = _y + titleHeight + padding;
				g.setFont(font);

				for (int i = 0; i < this.items.length; i++) {
					g.setColor(0xe9e7e7);
					// When the focused selected row is within two rows of the frame bottom, or
					// above the frame top, the grand-parent scroll moves by one row. Painting then
					// stops, and the requested repaint draws again at the new offset. Any
					// exception here is printed, and the highlight is drawn anyway.
					if (i == selectedIndex && focused==true) {
						try {
							if(!(frame instanceof PopupDialog)) {				
								if((yy + (itemHeight<<1)) > frame.getOriginY() + frame.getHeight()) {
										parent.getParent().setScrollX(parent.getParent().getScrollX() - itemHeight);
										requestRepaint();
										return;
								}
								else if(yy < frame.getOriginY()) {
										parent.getParent().setScrollX(parent.getParent().getScrollX() + itemHeight);
										requestRepaint();
										return;
								}
							}	
						}
						catch(Exception e) {
							e.printStackTrace();
						}
						// Draw 3d style gradient
						g.setColor(0x2c2c2c);
						g.fillRect(_x, yy, this.bounds.width, itemHeight);
						painter.drawGradient(g, _x + 1, yy, _x + this.bounds.width - 2,
								yy + itemHeight / 5, 0x3c3c3c, 0x2c2c2c, true);
						painter.drawGradient(g, _x + 1, yy + (itemHeight << 1) / 3,
								_x + this.bounds.width - 2, yy + itemHeight - 1, 0x2c2c2c, 0x3c3c3c, true);
						selectedBottom = yy + itemHeight;
					}

					// Text
					int textPadding = (this.itemHeight - font.getHeight()) / 2;
					if (i == selectedIndex && this.focused) {
						g.setColor(0xe9e7e7);
					} else {
						g.setColor(0x2c2c2c);
					}
					// An overlong item is cut to the shortest prefix at least the width less six
					// paddings, and " .." is appended.
					if (font.stringWidth(items[i]) > this.bounds.width) {
						int maxWidth = this.bounds.width - padding * 6;  //Allow padding
						int l=1;
						while (font.stringWidth(items[i].substring(0,l)) < maxWidth) {
							l++;
						}
						g.drawString(items[i].substring(0,l) + " ..", xx, yy + textPadding, Graphics.TOP|Graphics.LEFT);
					}
					else
						g.drawString(items[i], xx, yy + textPadding, Graphics.TOP|Graphics.LEFT);
					yy += this.itemHeight;
					// In a popup, the down arrow sits at the widget bottom once rows overflow;
					// elsewhere it sits about two rows above the overflow point.
					if(frame instanceof PopupDialog) {
						if(yy > _y + this.bounds.height) {
							drawDownArrow(g, _y + this.bounds.height - (padding*3));
							break;
						}
					}
					else if (yy > _y + this.bounds.height) {
						drawDownArrow(g, yy - (itemHeight<<1) + padding);
						break;
					}
				}

				// If all items not visible in item list
				if (this.allItems.length != this.items.length) {
					if (_y + titleHeight < this.getParent().getScrollX()) {
						drawUpArrow(g, this.getParent().getScrollX() + (padding));
					} else {
						if(this.allItems.length !=0)
							drawUpArrow(g, _y + titleHeight + (padding));
					}
				}
				// Widget border
				g.setColor(0xaaaaaaa);
				g.drawRect(this.bounds.x, this.bounds.y, this.bounds.width - 1, this.bounds.height - 1);
			}
		}
	}

	// y is the top of the arrow
	private void drawUpArrow(Graphics g, int y) {
		int arrowHeight = padding * 3;
		int x = this.bounds.width - arrowHeight;
		g.setColor(0x2c2c2c);
		g.fillTriangle(x, y+arrowHeight, x+arrowHeight/2, y, 
				x+arrowHeight, y+arrowHeight);
		g.setColor(0xe9e7e7);
		g.fillTriangle(x+1, y+arrowHeight, x+arrowHeight/2, y+2, 
				x+arrowHeight-2, y+arrowHeight);

	}

	private void drawDownArrow(Graphics g, int y) {
		int arrowHeight = padding * 3;
		int x = this.bounds.width - arrowHeight;
		g.setColor(0x2c2c2c);
		g.fillTriangle(x, y, x+arrowHeight, y, 
				x+arrowHeight/2, y+arrowHeight);
		g.setColor(0xe9e7e7);
		g.fillTriangle(x+1, y, x+arrowHeight-2, y, 
				x+arrowHeight/2, y+arrowHeight-2);

	}

	public final boolean handleKey(int keycode) {

		if (keycode == -504) { // down
			// The limit is the widget bottom less two paddings, compared with selectedBottom from
			// the last paint.
			int max = this.bounds.y + this.bounds.height - (padding << 1);
			if (allItems.length == 0)
				return super.handleKey(keycode);
			// The test compares strings, so down does nothing on the last item, and also on any
			// earlier item with the same text.
			if(items[selectedIndex].equals(allItems[allItems.length - 1])) {
				System.out.println(">>> Restricted down key.");
			}
			else if (this.selectedBottom > max) {
				// This drops the rows below the limit plus one from the front. For example, 30
				// pixels past with 22-pixel rows gives (int)(30/22)+1 = 2. The selection index
				// moves back 2 and then forward 1, which selects the next item.
				int offset = (int) (((float) (this.selectedBottom - max)) / (float) this.itemHeight) + 1;
				String[] temp = new String[this.items.length - offset];
				for (int i = 0; i < temp.length; i++)
					temp[i] = this.items[i + offset];
				this.items = temp;
				this.selectedIndex = this.selectedIndex - offset + 1;
				requestRepaint();
			} else {
				// Inside the visible area, down only moves the selection, bounded by the full list
				// length.
				if ( this.selectedIndex < ((allItems == null) ? 0 : allItems.length) - 1) {
					this.selectedIndex++;
					requestRepaint();
				}
			}

			return true;
		} else if (keycode == -503) { // up

			if (allItems.length == 0)
				return super.handleKey(keycode);
			if (this.selectedIndex > 0) {
				this.selectedIndex--;
				requestRepaint();
			} else {
				// At the top of a trimmed window, one earlier item is restored in front while the
				// selection stays at 0, so it lands on that item. For example, with 10 items
				// showing 7, it copies allItems[2] through allItems[9].
				if (allItems.length > this.items.length) {
					int tempTopIndex =  allItems.length - this.items.length;
					int itemSize = this.items.length;
					String[] temp = new String[itemSize + 1];
					for (int i = 0; i < temp.length; i++)
						temp[i] = this.allItems[tempTopIndex + (i-1)];
					this.items = temp;
					requestRepaint();
				}
				else {
					System.out.println(">>> Restricted up key.");
				}
			}

			return true;
		} else if (keycode == -505) { // fire
			// Fire is forwarded to the frame and always reported as consumed.
			ScreenFrame screen = getFrame();
			if (screen != null) {
				screen.handleKey(keycode);
			}
			return true;
		}

		return super.handleKey(keycode);
	}

	public final void handlePress(int _x,int _y) {
		// The tap y is made relative to the widget, and rows count from below the title plus two
		// paddings; taps above that are ignored. For example, with title 22, padding 3 and rows
		// 22, y 60 gives (60-28)/22 = 1, the second row.
		int y = -this.bounds.y + _y, y1;
		int top = this.titleHeight + 2*padding;
		if (y > top) {
			y1 = y - top;
			selectedIndex = y1/this.itemHeight;
			this.requestRepaint();
			handleKey(-505);
		}
	}
	
	/*
	 * Helper routines
	 */
	public final String[] getItems() {
		return this.allItems;
	}

	/**
	 * The full list and the window both reset to the new array, and the selection goes to the
	 * first item, or -1 when the array is empty.
	 */
	public final void setItems(String[] items) {
		if (items.length > 0) {
			this.selectedIndex = 0;
		} else
			this.selectedIndex = -1;
		this.allItems = items;
		this.items = items;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	/**
	 * Returns null when nothing is selected, or when the index lies past the current window.
	 */
	public final String getSelectedItem() {
		if (this.selectedIndex == -1)
			return null;
		else if (this.selectedIndex >= this.items.length)
			return null;
		else
			return this.items[this.selectedIndex];
	}
}
