/*
 * Draws a white text label centred over a background image that switches between an on-focus and
 * an off-focus version, and sends the label text as a command to AppController on key code -505.
 * The two background images are static and shared by every instance. Each constructor rescales
 * them to fit its own label, so every button's size follows the most recently constructed one.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LabelButton extends Widget {
    private String label;
    
    private static Image onFocusImage;
    private static Image offFocusImage;
    private static final Font font;

    static {
        font = AppState.boldFont;
        try {
        	onFocusImage = Image.createImage("/images/ButtonOnFocus.png");
        	offFocusImage = Image.createImage("/images/ButtonOffFocus.png");
        } catch (Exception exception) {}
    }

    public LabelButton(String lbl) {
        this.label = lbl;
        // Width is half the screen width or the label width plus 20 pixels, whichever is larger.
        // On a 240-pixel screen a 90-pixel label gives 120, while a 150-pixel label gives 170.
        // Height adds 10 pixels to the font height, leaving 5 above and 5 below the text.
        int width = (MainCanvas.getScreenWidth()/2 > (font.stringWidth(label)+20))? MainCanvas.getScreenWidth()/2 : (font.stringWidth(label) + 20);
        int height = font.getHeight()+ 10;
        ImageScaler scaler = new ImageScaler();
        scaler.setAllowEnlarge(true);
        // Each call resizes the shared images again, starting from whatever size the previous
        // button left them.
        onFocusImage = scaler.resize(onFocusImage, width, height);
        offFocusImage = scaler.resize(offFocusImage, width, height);
    }

    public final void layout(int maxWidth, int maxHeight) {
        int w2 = onFocusImage.getWidth();
        int w1 = offFocusImage.getWidth();
        int h2 = onFocusImage.getHeight();
        int h1 = offFocusImage.getHeight();
        int preferredWidth = w2;
        if (w2 < w1) {
            preferredWidth = w1;
        }
        int preferredHeight = h2;
        if (h2 < h1) {
            preferredHeight = h1;
        }
        setBounds(new Rect(0,0, preferredWidth, preferredHeight));
    }

    protected final void paint(Graphics g, int x, int y) {
        if (focused) {
            g.drawImage(onFocusImage, x, y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(offFocusImage, x, y, Graphics.TOP | Graphics.LEFT);
        }

        g.setColor(0xffffff);
        // Centres the label within the laid-out width: with bounds 120 wide and a 60-pixel label,
        // the text starts 30 pixels in. The 5-pixel drop on the next line matches the top half of
        // the 10 extra pixels added to the height.
        int lPos = (bounds.width / 2) - (font.stringWidth(label) / 2);
        g.drawString(label, x + lPos, y + 5, Graphics.TOP | Graphics.LEFT);
    }

    public final boolean handleKey(int key) {
        if (key == -505) {
            AppController.getInstance().onCommand(label, getFrame());
            return true;
        }
        return false;
    }
}
