/*
 * A white header strip with a home image button on the left, a centred title and a search image
 * button on the right. Each constructor loads the button images and adds the children in home,
 * title, search order. An exception during loading ends the constructor early and leaves the later
 * children null, and layoutChildren skips any null child. Layout places the buttons 5 pixels from
 * the edges and centres the title in the width between them; the bar's height is the tallest child
 * plus 5 pixels above and below.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HeaderBar extends Container {
    private ImageButton searchButton;
    private ImageButton homeButton;
    private TextBlock titleLabel;

    public HeaderBar(String title, byte rightButton /* unused */) {
        super("Header Manager");
        this.padding = 0;

        // Load required resources
        try {
            // Images here come from AppController.loadImage with bare file names, while the other
            // constructor reads the /images/ resources directly.
            Image homeHoverImage = AppController.loadImage("application_Logo_j2me_hover.png");
            Image homeImage = AppController.loadImage("application_Logo.png");
            Image searchImage = AppController.loadImage("search_navbar.png");
            Image hoverImage = AppController.loadImage("search_navbar_hover.png");

            // Add home button
            homeButton = new ImageButton(homeImage, homeHoverImage, "Home");
            addChild(homeButton);

            // Add title label
            titleLabel = new TextBlock(title);
            // Only this constructor sets the title font; the other keeps TextBlock's default.
            titleLabel.setFont(AppState.mediumBoldFont);
            addChild(titleLabel);

            // Add search button
            searchButton = new ImageButton(searchImage, hoverImage, "search");
            addChild(searchButton);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public HeaderBar(String title) {
        super("Header Manager");
        this.padding = 0;

        // Load required resources
        try {
            Image homeImg, homeFocusImg;
            homeImg = Image.createImage("/images/application_Logo.png");
            homeFocusImg = Image.createImage("/images/Logitech-Header_logo_BB_onfocus.png");

            // Add home button
            homeButton = new ImageButton(homeImg, homeFocusImg, "");
            addChild(homeButton);

            // Add title label
            titleLabel = new TextBlock(title);
            addChild(titleLabel);

            // Add search button
            Image searchImg, searchFocusImg;
            searchImg = Image.createImage("/images/search_navbar.png");
            searchFocusImg = Image.createImage("/images/search_navbar_hover.png");

            searchButton = new ImageButton(searchImg, searchFocusImg, "");
            addChild(searchButton);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected final int[] layoutChildren(int availableWidth, int availableHeight) {
        Rect b;

        int requiredHeight = 0;
        int requiredWidth = 0;

        int searchRequiredHeight = 0;
        int searchRequiredWidth = 0;

        int homeRequiredHeight = 0;
        int homeRequiredWidth = 0;

        int titleRequiredHeight = 0;
        int titleRequiredWidth = 0;

        // Required space for title
        titleRequiredWidth = availableWidth;

        // Layout home button
        if (homeButton != null) {
            homeButton.layout(availableWidth, availableHeight);
            b = homeButton.getBounds();
            b.x = 5;
            b.y = 5;

            homeRequiredWidth = b.width;
            homeRequiredHeight = b.height;
        }

        // Layout search button
        if (searchButton != null) {
            searchButton.layout(availableWidth, availableHeight);
            b = searchButton.getBounds();
            // The search button is right-aligned against the screen width from MainCanvas, not
            // against availableWidth.
            b.x = MainCanvas.getScreenWidth() - b.width - 5;
            b.y = 5;

            searchRequiredWidth = b.width;
            searchRequiredHeight = b.height;
        }

        // Layout title, centred in the space between the buttons
        if (titleLabel != null) {
            // The title wraps within the width left after both buttons, with no padding
            // subtracted.
            titleLabel.layout(titleRequiredWidth - searchRequiredWidth - homeRequiredWidth, availableHeight);
            b = titleLabel.getBounds();
            // For example, width 240 with a 40-pixel home button, a 30-pixel search button and a
            // 100-pixel title gives x = 40 + 5 + (240 - 30 - 40 - 100) / 2 = 80.
            b.x = homeRequiredWidth + 5
                    + ((titleRequiredWidth - searchRequiredWidth - homeRequiredWidth - b.width) / 2);
            b.y = 5;

            titleRequiredHeight = b.height;
        }

        // Final
        requiredWidth = availableWidth;
        // The height is the tallest of the three children, plus the 5-pixel margin above and
        // below.
        requiredHeight = homeRequiredHeight > searchRequiredHeight ? homeRequiredHeight : searchRequiredHeight;
        requiredHeight = requiredHeight > titleRequiredHeight ? requiredHeight : titleRequiredHeight;

        requiredHeight += (5 * 2); // Paddings
        return new int[]{requiredWidth, requiredHeight};
    }

    protected final void paintChildren(Graphics g) {
        Rect b = getBounds();
        // The white fill is drawn before the children paint, so it sits beneath them.
        g.setColor(0xFFFFFF);
        g.fillRect(b.x, b.y, b.width, b.height);
        super.paintChildren(g);
    }

}
