/*
 * Animated busy indicator drawn from a 12-frame horizontal strip image that SpinnerTask steps
 * every 100 ms while the spinner is shown. show starts a timer only when none is running, and hide
 * cancels it and clears visibility, so the two may alternate repeatedly. The frame width is one
 * twelfth of the strip, or 25 when the image fails to load; in that case the widget has zero
 * height and paints nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpinnerWidget extends Widget {
	private static Image spinnerImage;
	private Timer timer;
	private int frameIndex = 0;
	private static int frameWidth;

	static {
		try {
			spinnerImage = Image.createImage("/images/spinner.png");
			frameWidth = spinnerImage.getWidth()/12;
		} catch (IOException e) {
			frameWidth = 25;
		}
	}

	public final void layout(int maxWidth,int maxHeight) {
		setBounds(new Rect(0,0, frameWidth, spinnerImage == null ? 0 : spinnerImage.getHeight()));
	}

	protected final void paint(Graphics g,int x,int y) {
		if (spinnerImage != null) {
			// The source x is frameWidth * frameIndex; for example, frame 3 of a 300-pixel strip
			// starts at 75.
			g.drawRegion(spinnerImage, frameWidth * frameIndex, 0, frameWidth, spinnerImage.getHeight(), 0, x, y, Graphics.TOP|Graphics.LEFT);
		}
	}

	public final void show() {
		super.show();
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new SpinnerTask(this), 0, 100);
		}
	}

	public final void hide() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		visible = false;
	}

	static int frameIndexOf(SpinnerWidget spinner) {
		return spinner.frameIndex;
	}

	static void setFrameIndex(SpinnerWidget spinner, int frameIndex) {
		spinner.frameIndex = frameIndex;
	}
}
