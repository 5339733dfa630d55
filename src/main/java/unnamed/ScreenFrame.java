/*
 * Lays out and paints a full-screen frame: an optional title bar on top, an optional soft key bar
 * at the bottom and a main container filling the space between. paint lays out lazily when
 * needsLayout is set, draws the container, then paints the bars over it. Each key press is handed
 * to its own KeyDispatchThread, and pointer drags and taps are turned into the same key codes the
 * container handles, so scrolling, focus and soft keys share one path.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import com.mw.application.AppState;

/**
 * Screen frame object that stores its title string and softkey label strings.
 * 
 */
public class ScreenFrame {
	protected int			originX;
	protected int			originY;
	protected int			width;
	protected int			height;

	protected Container		mainContainer		= null;
	protected String		title				= null;
	protected String		leftText			= null;
	protected String		rightText			= null;
	protected int			titleBarHeight;
	protected int			softKeyBarHeight;

	/**
	 * Pointer position at the start of the current drag step, reset by setPointerOrigin and
	 * advanced after each step that counts as a drag.
	 */
	private int[]			lastPointer			= new int[2];
	private int				defaultThreshold	= 10;
	private int				dragThreshold		= defaultThreshold;
	boolean					dragged				= false;
	/**
	 * Set by invalidate and cleared by layout; paint checks it so layout runs only after a change.
	 */
	protected boolean		needsLayout			= true;
	protected Font			font				= AppState.boldFont;

	public ScreenFrame() {
		new GradientRect();
		mainContainer = new Container("Main manager");
		mainContainer.setFrame(this);
		// Focusing the main container here makes its first child focused when the first layout
		// runs.
		mainContainer.setFocused(true);
	}

	public final void addWidget(Widget widget) {
		mainContainer.addChild(widget);
		widget.setFrame(this);
		invalidate();
	}

	public final void invalidate() {
		needsLayout = true;
		mainContainer.onActivate(true);
	}

	public void layout() {
		originX = 0;
		originY = 0;
		height = MainCanvas.getScreenHeight();
		width = MainCanvas.getScreenWidth();

		if (TextWrapper.isNotBlank(title)) {
			if (AppState.headerImage != null) {
				titleBarHeight = AppState.headerImage.getHeight();
			}
			else {
				titleBarHeight = font.getHeight() + 4;
			}
		}
		if (TextWrapper.isNotBlank(leftText)
				|| TextWrapper.isNotBlank(rightText)) {
			if (AppState.backgroundImage != null) {
				softKeyBarHeight = AppState.backgroundImage.getHeight();
			}
			else {
				softKeyBarHeight = font.getHeight() + 4;
			}
		}
		// The container gets whatever height the two bars leave; for example, 320 minus a 20-pixel
		// title bar and a 24-pixel soft key bar leaves 276.
		int maxh = height - (titleBarHeight + softKeyBarHeight);
		int maxw = width;

		mainContainer.setFrame(this);
		mainContainer.layout(maxw, maxh);
		Rect b = mainContainer.getBounds();
		b.x = 0;
		b.y = titleBarHeight;

		needsLayout = false;
	}

	public void paint() {
		if (needsLayout) {
			layout();
			needsLayout = false;
		}

		if (height > 0 && width > 0) {
			GameCanvas gc = MainCanvas.instance;
			Graphics g = MainCanvas.graphics;
			g.setColor(0xe9e7e7);
			g.fillRect(originX, originY, width, height);
			// Contents are drawn before the bars, so scrolled content running under them is
			// painted over.
			mainContainer.draw();

			if (titleBarHeight > 0 && g.getClipY() < this.titleBarHeight) {
				g.setColor(0xffffff);
				g
						.fillRect(originX, originY, width,
								this.titleBarHeight);
				if (AppState.headerImage != null)
					g.drawImage(AppState.headerImage, originX, originY,
							Graphics.TOP | Graphics.LEFT);
				g.setColor(0x0);
				g.setFont(AppState.plainFont);
				int offset = (titleBarHeight - g.getFont().getHeight()) / 2;
				if (TextWrapper.isNotBlank(title)) {
					g.drawString(title, originX + (width / 2), originY + offset,
							Graphics.HCENTER | Graphics.TOP);
				}
			}

			// The soft key bar is repainted only when the clip reaches into the bottom
			// softKeyBarHeight pixels of the screen.
			if (softKeyBarHeight > 0
					&& g.getClipY() + g.getClipHeight() > MainCanvas
							.getScreenHeight()
							- softKeyBarHeight) {
				int yoff = MainCanvas.getScreenHeight() - softKeyBarHeight;
				g.setColor(0x2c2c2c);
				g.fillRect(originX, yoff, width, softKeyBarHeight);
				if (AppState.backgroundImage != null)
					g.drawImage(AppState.backgroundImage, originX, yoff,
							Graphics.TOP | Graphics.LEFT);
				g.setColor(0xe9e7e7);
				g.setFont(AppState.plainFont);
				if (TextWrapper.isNotBlank(leftText)) {
					g.drawString(leftText, originX, yoff + 2,
							Graphics.TOP | Graphics.LEFT);
				}
				if (TextWrapper.isNotBlank(rightText)) {
					g.drawString(rightText, originX + width, yoff + 2,
							Graphics.TOP | Graphics.RIGHT);
				}
			}

			gc.flushGraphics();
		}
		else {
			throw new IllegalArgumentException(
					"Screen width or height can not be 0 or less");
		}
	}

	public final void hide() {
		mainContainer.hide();
	}

	public final void show() {
		mainContainer.show();
	}

	public final int getOriginY() {
		return originY;
	}

	public final int getHeight() {
		return height;
	}

	public boolean handleKey(int code) {
		// The key runs on a new thread so the caller returns at once, and the method reports every
		// key as handled.
		KeyDispatchThread k = new KeyDispatchThread(this, code);
		k.start();
		return true;
	}

	public final void setPointerOrigin(int x, int y) {
		lastPointer[0] = x;
		lastPointer[1] = y;
		dragged = false;
	}

	public final void handleDrag(int x, int y) {
		int distanceY = Math.abs(lastPointer[1] - y);
		int distanceX = Math.abs(lastPointer[0] - x);
		// Example: a drag from y 100 to y 112 passes the 10-pixel threshold and sends -503, the up
		// code, so the container scrolls toward its top.
		if (distanceY >= dragThreshold) {
			dragged = true;
			if (y > lastPointer[1]) {
				// Dragging top to bottom.
				handleKey(-503);
			}
			else {
				handleKey(-504);
			}
		}
		if (distanceX >= dragThreshold) {
			dragged = true;
			if (x > lastPointer[0]) {
				handleKey(-501);
			}
			else {
				handleKey(-502);
			}
		}
		// The origin moves only after a step counted, so small movements accumulate until they
		// reach the threshold.
		if (dragged) {
			lastPointer[0] = x;
			lastPointer[1] = y;
		}
	}

	public void handlePress(int x, int y) {
		Rect r = mainContainer.getBounds();
		if (r != null) {
			if (y >= r.y && y < r.y + r.height) {
				if (x >= r.x && x < r.x + r.width) {
					this.mainContainer.handlePress(x, y);
					return;
				}
			}
			// A tap outside the container in the soft key bar becomes the left or right soft key,
			// depending on which half of the width it lands in.
			if (softKeyBarHeight > 0 && y > originY + height - softKeyBarHeight) {
				if (x < originX + (width / 2)) {
					handleKey(-506); // left softkey
					return;
				}
				handleKey(-507); // right softkey
			}
		}
	}

	public final void dismiss(int flag) {
		// Sets the main container's focus to its second child and posts the frame for the event
		// loop to repaint.
		mainContainer.setFocusIndex(1);
		DisplayManager.getInstance().post(this);
	}
}
