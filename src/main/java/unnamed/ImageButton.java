/*
 * Draws one of two images as a focusable button: the on image while focused and the off image
 * otherwise. On key code -505 it sends its action string and the enclosing frame to the
 * AppController instance. Layout sizes the button to the larger of the two images in each
 * dimension.
 */
package unnamed;

import com.mw.application.AppController;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageButton extends Widget {
    private String action;
    private Image offImage;
    private Image onImage;

    public ImageButton(Image offImage, Image onImage, String action) {
        this.action = action;
        this.offImage = offImage;
        this.onImage = onImage;
    }

    /**
     * The size ignores maxWidth and maxHeight and takes the larger image in each dimension
     * separately. For a 40x20 off image and a 50x18 on image the bounds become 50x20.
     */
    public final void layout(int maxWidth, int maxHeight) {
        int w2 = onImage.getWidth();
        int w1 = offImage.getWidth();
        int h2 = onImage.getHeight();
        int h1 = offImage.getHeight();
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
            // (x, y) is the image's top-left corner.
            g.drawImage(onImage, x, y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(offImage, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final boolean handleKey(int key) {
        // Returning true tells the caller that the key was consumed. Any other key code returns
        // false, so it can be handled elsewhere.
        if (key == -505) {
            AppController.getInstance().onCommand(action, getFrame());
            return true;
        }
        return false;
    }
}
