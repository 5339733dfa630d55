/*
 * Shows a single image as a widget with no key handling. The image is either passed in already
 * built or loaded from a URL through AppController when the widget is constructed, and layout
 * sizes the widget to it.
 */
package unnamed;

import com.mw.application.AppController;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageView extends Widget {
    private Image image;
    private boolean active;
    private int padX;
    private int padY;

    public ImageView(String url) {
        active = false;
        padX = 0;
        padY = 0;
        // Any exception from loading is swallowed and leaves image null. Layout then reserves a
        // 5x5 box and paint draws nothing.
        try {
            image = AppController.loadImage(url);
        } catch (Exception ex) {
        }
    }

    public ImageView(Image img) {
        active = false;
        padX = 0;
        padY = 0;
        image = img;
    }

    public final void layout(int maxWidth, int maxHeight) {
        if (image != null) {
            setBounds(new Rect(0,0,image.getWidth(),image.getHeight()));
        } else {
            setBounds(new Rect(0,0,5,5));
        }
    }

    protected final void paint(Graphics g, int x, int y) {
        if (image != null)
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
