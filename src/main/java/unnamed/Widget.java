package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Abstract class representing a visual display object. Widget objects that are
 * meant to perform some action or have an interactive state (like text edit
 * box) should communicate with the frame or parent that owns them using
 * WidgetListener objects.
 * 
 */
public abstract class Widget {
	/**
	 * Null until set, and draw reads it, so layout must run before drawing.
	 */
	protected Rect				bounds;
	protected boolean			visible				= true;
	protected boolean			focused				= false;
	protected ScreenFrame		frame;
	protected Container			parent;

	private WidgetListener		listener;

	/**
	 * A widget should calculate its width and height dimensions within the
	 * given limits.
	 */
	public abstract void layout(int maxWidth, int maxHeight);

	/**
	 * When a widget is painted, the coordinates indicate the top left corner
	 * of the widget.
	 */
	protected abstract void paint(Graphics g, int x, int y);

	/**
	 * Paints at the widget's own bounds origin onto the shared canvas graphics.
	 */
	public final void draw() {
		paint(MainCanvas.graphics, bounds.x, bounds.y);
	}

	/**
	 * Marks the widget as visible.
	 */
	public void show() {
		visible = true;
	}

	/**
	 * Marks the widget as hidden.
	 */
	public void hide() {
		visible = false;
	}

	/**
	 * Returns the bounds of this widget on screen.
	 */
	public final Rect getBounds() {
		return this.bounds;
	}

	/**
	 * Sets the bounds of this widget on screen.
	 */
	public final void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	/**
	 * Does nothing until a frame is set. Otherwise it queues this widget, and the event loop
	 * repaints its whole frame.
	 */
	public final void requestRepaint() {
		if (this.frame != null) {
			DisplayManager.getInstance().post(this);
		}
	}

	public boolean handleKey(int code) {
		return false;
	}

	/**
	 * A press focuses this widget in its parent, queues a repaint and sends the select key -505. A
	 * widget with no parent ignores the press.
	 */
	public void handlePress(int x, int y) {
		if (parent != null) {
			parent.focusChild(this);
			requestRepaint();
			handleKey(-505); // select
		}
	}

	/**
	 * Returns true if this widget is focused.
	 */
	public final boolean isFocused() {
		return this.focused;
	}

	/**
	 * Sets the focus state for this widget.
	 */
	public void setFocused(boolean status) {
		this.focused = status;
	}

	/**
	 * Gets the parent Container for this widget, or null if none.
	 */
	public final Container getParent() {
		return parent;
	}

	/**
	 * Sets the parent container for this widget.
	 */
	public final void setParent(Container parent) {
		this.parent = parent;
	}

	/**
	 * Returns the ScreenFrame for this widget.
	 */
	public final ScreenFrame getFrame() {
		return this.frame;
	}

	/**
	 * Sets the ScreenFrame for this widget.
	 */
	public void setFrame(ScreenFrame frame) {
		this.frame = frame;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public void onActivate(boolean showImage) {

	}

	public final void setListener(WidgetListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing when no listener has been set.
	 */
	protected final void notifyListener() {
		if (listener != null) {
			listener.onWidgetChanged(this);
		}
	}
}
