/*
 * Shows a 50-pixel image on the left with a bold teal title and a plain black subtitle stacked on
 * the right, as a selectable row that sends the title as a command to AppController. The image
 * comes from a local resource when possible. Otherwise an ImageLoader is started, and
 * onDownloadResult later installs the downloaded image or a placeholder and requests a repaint.
 * Wrapping happens only in layout, so paint relies on line arrays from an earlier layout call.
 */
package unnamed;

import java.io.IOException;

import com.mw.application.AppController;
import com.mw.application.AppState;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TwoTextImageItem extends Widget implements DownloadListener {
    /**
     * Side length of the square image slot; wider images are scaled to fit it.
     */
    private int imageSize = 50;
    private Font detailFont;
    private Font titleFont;
    private String title;
    private String subtitle;
    private Image image;
    private String titleLines[];
    private String subtitleLines[];
    private int padding;
    private int textColor;
    private int extraGap = 0;
    private int borderColor;
    private GradientRect gradient;

    public TwoTextImageItem(String title, String subtitle, String imageUrl) {
    	detailFont = AppState.plainFont;
    	titleFont = AppState.boldFont;
        padding = 5;
        textColor = 0x14B2B2;
        borderColor = 0x14B2B2;
        this.title = title;
        this.subtitle = subtitle;
        if (imageUrl == null) {
            try {
				image = Image.createImage("/images/notLoaded.png");
			} catch (IOException ex) {
			}        	
        } else {
            try {
                image = Image.createImage(imageUrl);
                System.out.println(">>> LabelCombo Image found locally at: " + imageUrl);
                // Only the width is checked, and scaling targets 50x50 whatever the aspect ratio.
                // A 100x40 image becomes 50x50.
                if (image.getWidth() > imageSize) {
                    ImageScaler scaler = new ImageScaler();
                    image = scaler.resize(image, imageSize, imageSize);
                }
            } catch (IOException ex) {
            }        	
        }
        // This branch runs when the local load threw an IOException, or when the placeholder
        // failed to load. In the latter case the loader receives a null URL.
        if (image == null) {
            ImageLoader loader = new ImageLoader(imageUrl);
            loader.setListener(this);
            loader.start();
        }
    }

    public final void layout(int maxWidth, int maxHeight) {
        titleLines = TextWrapper.wrapText(title, titleFont, (maxWidth - imageSize) - 4 * padding);
        // Both texts wrap to the same column width, maxWidth - 50 - 20, which is 170 for maxWidth
        // 240.
        subtitleLines = TextWrapper.wrapText(subtitle, detailFont, (maxWidth - imageSize) - 4 * padding);
        // One bold 16-pixel title line plus two 14-pixel subtitle lines give 16 + 28 + 10 = 54,
        // which is kept. Any total under 50 is raised to 52 so the image fits with a pixel above
        // and below.
        int minHeight = titleFont.getHeight() * titleLines.length + detailFont.getHeight() * subtitleLines.length + 2 * padding;
        if (minHeight < imageSize) {
            minHeight = imageSize + 2;
        }
        setBounds(new Rect(0,0,maxWidth, minHeight));
    }

    public final void paint(Graphics g, int x, int y) {
        y++;
        x += padding + imageSize;
        int width = bounds.width;
        int height = bounds.height;


		g.setColor(0xffffff);
		// Subtracting the offsets added above puts the white fill at the row's original top-left
		// corner.
		g.fillRect(x-(padding + imageSize), y-1, width, height); 
		g.setColor(0xe9e7e7);
		g.fillRect(x-(padding + imageSize), y-1 + height-1, width, 1); 
		
        if (focused) {            
            Image bg;
            try {
				// The hover image is loaded and scaled to the row size on every focused paint. If
				// it is missing, a rounded box with a teal border and two gradient bands is drawn
				// instead.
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
        }
        if (image != null){            
        	g.drawImage(image, x-(padding + imageSize)+1, y, Graphics.TOP | Graphics.LEFT);
        }
		g.setColor(textColor);
		g.setFont(titleFont);
        // This uses one more padding than layout, for the gap inserted between title and subtitle.
        // With one 16-pixel title line and one 14-pixel subtitle line, h is 45 and the text moves
        // down (50 - 45) / 2 = 2 pixels.
        int h = titleFont.getHeight() * titleLines.length + detailFont.getHeight() * subtitleLines.length + 3 * padding;
        if (imageSize > h) {
            y += (imageSize - h) / 2;        	
        }
        for (int i = 0; i < titleLines.length; i++) {
            g.drawString(titleLines[i], x, y, Graphics.TOP | Graphics.LEFT);
            y += titleFont.getHeight();
        }

        // Inserts the gap between title and subtitle, then switches to black plain text for the
        // subtitle lines.
        y += padding;
        g.setColor(0x0);
        g.setFont(detailFont);
        for (int i = 0; i < subtitleLines.length; i++) {
            g.drawString(subtitleLines[i], x, y, Graphics.TOP | Graphics.LEFT);
            y += detailFont.getHeight();
        }
    }

    public final boolean handleKey(int key) {
        if (key == -505) {
            AppController.getInstance().onCommand(title,getFrame());
            return true;
        }
        return false;
    }

    public final void handlePress(int x, int y) {
        handleKey(-505);
    }
    
	// status 1: download completed, status 0: download failed
	public void onDownloadResult(int status, Object data){
		if (status == 1) {
			// A null image here gets the placeholder unscaled, and the method returns early.
			Image downloadedImage = (Image)data;
			// the download may complete without an image
			if(downloadedImage == null){
	            try {
					image = Image.createImage("/images/notLoaded.png");
					requestRepaint();
					return;
				} catch (IOException ex) {
					ex.printStackTrace();
					return;
				}
			}			
			// The downloaded image is kept as it is unless it is wider than 50 pixels, in which
			// case a 50x50 scaled copy replaces it.
			image = downloadedImage;
			if (downloadedImage.getWidth() > imageSize) {
				ImageScaler scaler = new ImageScaler();
				image = scaler.resize(downloadedImage, imageSize, imageSize);
			}
			requestRepaint();
		} else if (status == 0) {
            try {
				// On failure the placeholder is loaded and scaled by the same width rule. If it
				// cannot be loaded, the current image stays and no repaint is requested.
				image = Image.createImage("/images/notLoaded.png");
				if (image.getWidth() > imageSize) {
					ImageScaler scaler = new ImageScaler();
					image = scaler.resize(image, imageSize, imageSize);
				}
				requestRepaint();
			} catch (IOException ex) {
				ex.printStackTrace();
			}

		}		
	}
}
