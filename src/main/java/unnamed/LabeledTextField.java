/*
 * Labelled text entry painted on the canvas: the left half holds the wrapped label and the right
 * half a rounded box showing the text. The shown text is masked with asterisks when the PASSWORD
 * constraint is set. Editing happens in a separate EditTextBox, which uses the package-level
 * static accessors to read the label, text and constraints and to store the result back. layout
 * must run before paint, because paint reads the lines and bounds that layout sets.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import com.mw.application.AppState;

public final class LabeledTextField extends Widget {
	public int maxSize;
	private String label;
	private String text;
	private int normalColor = 0x2c2c2c;
	private int focusColor = 0x14B2B2;
	private int leftOffset = 0;
	private int topOffset = 0;
	private int padding = 4;
	private Font font = AppState.plainFont;
	private String lines[];
	private int constraints;

	public LabeledTextField(String label,String text,int maxSize, int constraints) {
		GradientRect painter = new GradientRect();
		this.label = label;
		this.text = text;
		this.constraints = constraints;
		this.maxSize = maxSize;
	}

	public final void layout(int parentWidth,int parentHeight) {		
		// The label wraps to half the parent width less padding on both sides; for example, a
		// parent width of 240 gives 112.
		lines = TextWrapper.wrapText(label, font, (parentWidth/2) - (padding << 1));		
		int labelHeight = font.getHeight()*lines.length;
		int width;
		// With no label lines, the row is still one font line plus padding tall, so the input box
		// still fits.
		int height = font.getHeight() + padding;
		if (labelHeight > 0)
			height = labelHeight + padding;
		// The width is the screen width less both paddings, capped at the parent width.
		if (parentWidth < (width =( MainCanvas.getScreenWidth() - (padding << 1))))
			width = parentWidth;
		bounds = new Rect(0, 0, width, height);
	}

	public final void paint(Graphics g,int _x,int _y) {

		int widgetWidth = this.bounds.width;
		int tempX = _x + widgetWidth / 2;

		//Draw input area
		if (focused) {
			g.setColor(focusColor);
		} else {
			g.setColor(normalColor);
		}
		g.drawRoundRect(tempX, _y, widgetWidth / 2 - padding, font.getHeight(), 7, 7);
		
		// Draw label
		g.setColor(0x000000);
		g.setFont(font);
		int tempY = _y;
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], _x + padding, tempY, Graphics.TOP| Graphics.LEFT);
			tempY += font.getHeight();
		}

		// Draw text input
		String tempText = text;
		// Masking keeps the length, so "abc" is drawn as "***".
		if((constraints & TextField.PASSWORD) == TextField.PASSWORD) {
			StringBuffer buff = new StringBuffer();
			for(int i = 0; i < tempText.length(); i++) {
				buff.append("*");
			}
			tempText = buff.toString();
		}
		g.setColor(0x000000);
		g.drawString(tempText, tempX + padding, _y, Graphics.TOP| Graphics.LEFT);
	}

	public final boolean handleKey(int keycode) {
		// Both bounds of the digit test are strict, so only the keys '1' through '8' qualify
		// besides fire. Each accepted press builds and shows a new EditTextBox.
		if (keycode == -505 // fire
				|| (keycode > '0' && keycode < '9')) {
			Display display = DisplayManager.getInstance().getDisplay();
			display.setCurrent(new EditTextBox(this));
			return true;
		}

		return false;
	}

	public final String getText() {
		return this.text;
	}

	public final void setText(final String text) {
		this.text = text;
	}

	static String labelOf(LabeledTextField field) {
		return field.label;
	}

	static String textOf(LabeledTextField field) {
		return field.text;
	}

	static int constraintsOf(LabeledTextField field) {
		return field.constraints;
	}

	static void storeText(LabeledTextField field, String text) {
		field.text = text;
	}
}
