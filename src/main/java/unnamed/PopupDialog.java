/*
 * Lays out and paints a dialog centred on the screen, at most 20 pixels narrower and shorter than
 * the screen, with an optional title bar and a bordered background. layout sizes the main
 * container within that limit and centres both the dialog and the container; paint lays out first
 * when needed, then draws the background, title and contents and flushes the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import com.mw.application.AppState;

/**
 * The PopupDialog class is a variant of the ScreenFrame class, and is meant to
 * display widgets and messages in a centred rectangle with a border.
 * 
 */
public class PopupDialog extends ScreenFrame {
	protected boolean		showBackground	= true;
	private GradientRect	gradientPainter;

	public PopupDialog() {
		// Gives the dialog centred children and 5 pixels of padding on every side of its content.
		mainContainer.alignCenter(1);
		mainContainer.padding = 5;
	}

	public final void layout() {
		int preferredWidth = 0;
		if (TextWrapper.isNotBlank(title)) {
			titleBarHeight = font.getHeight() + 4;
			// The title gets 10 pixels of margin on each side, so a 100-pixel title asks for a
			// width of 120.
			preferredWidth = font.stringWidth(title) + 20;
		}

		int maxh = MainCanvas.getScreenHeight() - 20;
		int maxw = MainCanvas.getScreenWidth() - 20;
		if (preferredWidth > maxw) {
			preferredWidth = maxw;
		}

		mainContainer.setFrame(this);
		mainContainer.layout(maxw, maxh - titleBarHeight);
		Rect b = mainContainer.getBounds();
		height = titleBarHeight + b.height;
		width = b.width;
		if (width < preferredWidth) {
			width = preferredWidth;
		}
		// Example: a 240 by 320 screen and a dialog 120 wide and 100 tall give an origin of 60,
		// 110.
		originY = (MainCanvas.getScreenHeight() - height) / 2;
		originX = (MainCanvas.getScreenWidth() - width) / 2;

		// Centres the container inside the dialog when the title made the dialog wider than the
		// content.
		b.x = originX + (width - b.width) / 2;
		b.y = originY + titleBarHeight;

		needsLayout = false;
	}

	public final void paint() {
		if (needsLayout) {
			layout();
			needsLayout = false;
		}

		if (height > 0 && width > 0) {
			GameCanvas gc = MainCanvas.instance;
			Graphics g = MainCanvas.graphics;

			if (showBackground) {
				g.setColor(0xe9e7e7);
				g.fillRect(originX, originY, width, height);
				gradientPainter = new GradientRect();
				gradientPainter.drawGradient(g, originX, originY + titleBarHeight, originX + width,
										originY + titleBarHeight + (height / 5), 0xe9e7e7,
										0xe9e7e7, true);
				gradientPainter.drawGradient(g, originX, originY + height - (height / 3), originX + width,
						originY + height, 0xe9e7e7, 0xe9e7e7, true);
				gradientPainter = null;
				g.setColor(0xffffff);
				g.drawRect(originX + 1, originY + titleBarHeight,
						width - 2, height - (titleBarHeight + 1));
				g.setColor(0x2c2c2c);
				g.drawRect(originX, originY, width, height);
			}

			// The title bar is redrawn only when the clip reaches above its bottom edge.
			if (titleBarHeight > 0 && g.getClipY() < originY + titleBarHeight) {
				g.setColor(0xffffff);
				g.fillRect(originX + 1, originY + 1, width - 2,
						titleBarHeight - 2);

				g.setColor(0x0);
				g.setFont(AppState.plainFont);
				int offset = (titleBarHeight - g.getFont().getHeight()) / 2;
				if (TextWrapper.isNotBlank(title)) {
					g.drawString(title, originX + (width / 2), originY + offset,
							Graphics.HCENTER | Graphics.TOP);
				}
			}
			mainContainer.draw();
			gc.flushGraphics();
		}
		else {
			throw new IllegalArgumentException(
					"Screen width or height can not be 0 or less");
		}
	}
}
