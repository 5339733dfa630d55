/*
 * Shows a 50-pixel image slot on the left and wrapped text on the right as a selectable row, which
 * sends its text as a command to AppController. The constructor first tries the image as a local
 * resource. If that yields nothing, it starts an ImageLoader whose onDownloadResult callback later
 * installs a downloaded or placeholder image and requests a repaint. Layout fixes the row height,
 * while paint rewraps the text on every call: in the bold font when focused and the plain font
 * otherwise.
 */
package unnamed;

import java.io.IOException;

import com.mw.application.AppController;
import com.mw.application.AppState;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextImageItem extends Widget implements DownloadListener {
    /**
     * Side length of the square image slot; wider images are scaled to fit it.
     */
    private int imageSize = 50;
    private Font plainFont;
    private Font hoverFont;
    private String text;
    private Image image;
    private String lines[];
    private int padding;
    private int textColor;
    private int borderColor;
    private GradientRect gradient;

    public TextImageItem(String txt, String imgUrl) {
        plainFont = AppState.plainFont;
        hoverFont = AppState.boldFont;
        padding = 5;
        textColor = 0x14B2B2;
        borderColor = 0x14B2B2;
        text = txt;
        // A null URL takes the bundled placeholder image and never starts a download.
        if (imgUrl == null) {
            try {
				image = Image.createImage("/images/notLoaded.png");
			} catch (IOException ex) {
			}        	
        } else {
            try {
                image = Image.createImage(imgUrl);
                System.out.println(">>> LabelCombo Image found locally at: " + imgUrl);
                // Only the width is checked, and scaling always targets 50x50 whatever the aspect
                // ratio. A 100x40 image becomes 50x50, while a 40x100 image is left as it is.
                if (image.getWidth() > imageSize) {
                    ImageScaler scaler = new ImageScaler();
                    image = scaler.resize(image, imageSize, imageSize);
                }
            } catch (IOException ex) {
            }        	
        }
        // This branch runs when the local load threw an IOException, or when the placeholder
        // itself failed to load. In the latter case the loader receives a null URL.
        if (image == null) {
            ImageLoader loader = new ImageLoader(imgUrl);
            loader.setListener(this);
            loader.start();
        }
    }

    public final void layout(int maxWidth, int maxHeight) {
        // Wrapping uses the bold font so the height covers the focused look. With maxWidth 240 the
        // text column wraps at 240 - 50 - 20 = 170.
        lines = TextWrapper.wrapText(text, hoverFont, (maxWidth - imageSize) - 4 * padding);
        int minHeight = hoverFont.getHeight() * lines.length + 2 * padding;
        // A row never gets shorter than the image. A single 16-pixel line gives 26, which is
        // raised to 52: the image height plus one pixel above and one below.
        if (minHeight < imageSize) {
            minHeight = imageSize + 2;
        }
        setBounds(new Rect(0,0,maxWidth, minHeight));
    }

    public final void paint(Graphics g, int x, int y) {
        // x moves to the text column and y moves down one pixel. Every background shape subtracts
        // these offsets again to reach the row's top-left corner.
        y++;
        x += padding + imageSize;
        int width = bounds.width;
        int height = bounds.height;
		g.setColor(0xffffff);
		g.fillRect(x-(padding + imageSize), y-1, width, height); 
		g.setColor(0xe9e7e7);
		// A one-pixel light grey line on the bottom row separates this row from the next.
		g.fillRect(x-(padding + imageSize), y-1 + height-1, width, 1);

        g.setColor(textColor);
        g.setFont(hoverFont);
        if (focused) {            
            Image bg;
            lines = TextWrapper.wrapText(text, hoverFont, getBounds().width - imageSize - 4 * padding);
            try {
				// The hover image is loaded and scaled to the row size on every focused paint. If
				// it cannot be loaded, a rounded light grey box with a teal border and two
				// gradient bands is drawn instead, and the text is then drawn in dark grey rather
				// than teal.
				bg = Image.createImage("/images/hover_image.png");
	            ImageScaler scaler = new ImageScaler();
	            g.drawImage(scaler.resize(bg, width, height), x-(padding + imageSize), y-1, Graphics.TOP | Graphics.LEFT);

            } catch (IOException ex) {
				ex.printStackTrace();
				g.setColor(0xe9e7e7);
				g.fillRoundRect(x-(padding + imageSize), y-1, width-1, height, 5, 5); 
				g.setColor(borderColor);
				g.drawRoundRect(x-(padding + imageSize), y-1, width-1, height, 5, 5); 
				gradient = new GradientRect();
				gradient.drawGradient(g, x-(padding + imageSize)+1, y, x-(padding + imageSize)+width-2, y-1+height/3, 0xD1D0D2, 0xE9E7E7, true);
				gradient.drawGradient(g, x-(padding + imageSize)+1, y-1+height-height/2, x-(padding + imageSize)+width-2, y-1+height, 0xE9E7E7, 0xD1D0D2, true);
				gradient = null;
				g.setColor(0x2C2C2C);
			}
        } else {
            lines = TextWrapper.wrapText(text, plainFont, getBounds().width - imageSize - 4 * padding);
            g.setFont(plainFont);
        }
        if (image != null){            
        	g.drawImage(image, x-(padding + imageSize)+1, y, Graphics.TOP | Graphics.LEFT);
        }

        // h uses the font just set, so the text block is centred against the image. One 16-pixel
        // line gives h = 26 and shifts the text down (50 - 26) / 2 = 12 pixels.
        int h = g.getFont().getHeight() * lines.length + 2 * padding;
        if (imageSize > h) {
            y += (imageSize - h) / 2;        	
        }
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], x, y, Graphics.TOP | Graphics.LEFT);
            y += g.getFont().getHeight();
        }
    }

    public final boolean handleKey(int key) {
        if (key == -505) {
            AppController.getInstance().onCommand(text,getFrame());
            return true;
        }
        return false;
    }

    public final void handlePress(int x, int y) {
        handleKey(-505);
    }

	public void onDownloadResult(int status, Object data){
		// Status 1 carries the downloaded image in data and status 0 marks a failure. Any other
		// status changes nothing.
		if (status == 1) {
			System.out.println("DOWNLOAD_COMPLETED" + data);
			image = (Image)data;
			// the download may complete without an image
			if(image == null){
	            try {
					image = Image.createImage("/images/notLoaded.png");
					requestRepaint();
					return;
				} catch (IOException ex) {
					return;
				}
			}			
			// Uses the same width-only 50x50 scaling rule as the constructor.
			if (image.getWidth() > imageSize) {
				ImageScaler scaler = new ImageScaler();
				image = scaler.resize(image, imageSize, imageSize);
			}
			requestRepaint();
		} else if (status == 0) {
			System.out.println("DOWNLOAD_FAILED " + data);
            try {
				image = Image.createImage("/images/notLoaded.png");
				if(image != null){
					if (image.getWidth() > imageSize) {
						ImageScaler scaler = new ImageScaler();
						image = scaler.resize(image, imageSize, imageSize);
					}
				}

				requestRepaint();
			} catch (IOException ex) {
			}
		}		
	}
}
