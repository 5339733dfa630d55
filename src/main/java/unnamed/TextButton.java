/*
 * A rounded button that draws its label centred over a vertical gradient. On the fire key it sends
 * the label to AppController as a command, together with its frame. layout sizes the button to the
 * label plus padding, but never below 80% of the available width; while focused, paint uses a
 * gradient ending in the highlight colour and adds a highlight outline.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextButton extends Widget {
    private String label; // label text
    private Font font = AppState.boldFont;
    private int padding = 5;
    private int fillColor = 0xFFFFFF;
    private int borderColor = 0x2C2C2C;
    private int highlightColor = 0x14B2B2;
    private int shadowOffset = 0;
    private GradientRect gradient = new GradientRect();

    public TextButton(String text) {
        this.label = text;
    }

    public final void layout(int availableWidth, int availableHeight) {
        if (label == null) {
            label = "";
        }
        int h, w;
        w = font.stringWidth(label) + (2 * padding);
        // For example, availableWidth 120 gives a 96-pixel minimum, so a label 40 wide plus 10 of
        // padding is widened to 96.
        int minwidth = (availableWidth * 8) / 10;
        w = (w < minwidth) ? minwidth : w;
        h = font.getHeight() + (2 * padding);
        setBounds(new Rect(0, 0, w, h));
    }

    protected final void paint(Graphics g, int x, int y) {

        Rect b = bounds;
        g.setColor(fillColor);
        g.fillRoundRect(x, y, b.width, b.height, 7, 7);
        if (focused) {
            // The gradient is inset 2 pixels so the border drawn after it stays visible.
            gradient.drawGradient(g, x + 2, y + 2, x + b.width - 2, y + b.height - 2, 0xE9E7E7, highlightColor, true);
            g.setColor(borderColor);
            g.drawRoundRect(x, y, b.width, b.height, 7, 7);
            g.setColor(highlightColor);
            g.drawRoundRect(x + 1, y, b.width - 1, b.height - 1, 7, 7);
        } else {
            gradient.drawGradient(g, x + 2, y + 2, x + b.width - 2, y + b.height - 2, 0xFFFFFF, 0xE9E7E7, true);
            g.setColor(borderColor);
            g.drawRoundRect(x, y, b.width, b.height, 7, 7);
            g.drawRoundRect(x + 1, y, b.width - 1, b.height - 1, 7, 7);
        }

        g.setColor(0x000000);
        g.setFont(font);
        if (focused) {
            g.setColor(0x000000);
        }
        // The label is centred horizontally, one padding below the top.
        g.drawString(label, x + (b.width / 2), y + padding, Graphics.TOP | Graphics.HCENTER);

    }

    public final boolean handleKey(int key) {
        if (key == -505) {

            // The label is the command name, so changing a button's text changes the command it
            // sends.
            AppController.getInstance().onCommand(label, getFrame());
            return true;
        }
        return false;
    }


}
