/*
 * Shows one image from a vector of images between a "Gallery" header and a Call/Compare buttons
 * bar. The constructor works out the index of the next image, wrapping around at the end. It
 * enables the Next text only when the vector holds more than one image. On key -506 the screen
 * shows a WaitScreen, waits, calls AppState.pop and asks AppController to show the image at that
 * next index.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class GalleryScreen extends ScreenFrame {
    private HeaderBar header;
    private InfoScreen picture;
    private GalleryLayout layout;
    private ButtonsBar footer;
    private Vector images;
    /**
     * The index of the image that Next shows.
     */
    private int currentIndex = 0;
    /**
     * True only when the vector had more than one image at construction. handleKey checks it
     * before moving to the next image.
     */
    private boolean hasNext = false;

    public GalleryScreen(Vector imagesVector, Image imageObj, int index) {
        this.layout = new GalleryLayout(this);
        this.title = "";
        // A null vector throws NullPointerException here.
        if (imagesVector.size() > 1) {
            this.leftText = "Next";
            this.hasNext = true;
        } else {
            this.leftText = "";
        }
        this.rightText = "Back";
        this.images = imagesVector;
        // The image after the shown one, wrapping: with 3 images, 0 gives 1, 1 gives 2 and 2 gives
        // 0. With 0 or 1 image it stays 0.
        if ((currentIndex = index + 1) >= imagesVector.size()) {
            currentIndex = 0;
        }
        this.header = new HeaderBar("Gallery", (byte) 0);
        this.picture = new InfoScreen(imageObj);
        this.footer = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
        this.layout.addChild(this.header);
        this.layout.addChild(this.picture);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        this.layout.setFocusIndex(1);
    }

    public final boolean handleKey(int keyCode) {
        if (keyCode == -506) {
            if (this.hasNext) {
                // The steps run in order: show the wait screen, block this thread for 500 ms, pop,
                // then request the next image. An exception at any step skips the rest and is
                // ignored.
                try {
                    AppController.navigateTo(new WaitScreen());
                    Thread.sleep(500L);
                    AppState.pop();
                    AppController.getInstance().showImage(this.images, currentIndex);
                } catch (Exception e) {
                }
            }
        } else if (keyCode == -507) {
            AppController.getInstance().goBack();
        }
        // Key code -506 reaches the superclass unchanged here, after any image switch above.
        return super.handleKey(keyCode);
    }

    static HeaderBar getHeader(GalleryScreen galleryScreen) {
        return galleryScreen.header;
    }

    static ButtonsBar getFooter(GalleryScreen galleryScreen) {
        return galleryScreen.footer;
    }

    static InfoScreen getPicture(GalleryScreen galleryScreen) {
        return galleryScreen.picture;
    }

    static int getInsetTop(GalleryScreen galleryScreen) {
        return galleryScreen.titleBarHeight;
    }

    static int getInsetBottom(GalleryScreen galleryScreen) {
        return galleryScreen.softKeyBarHeight;
    }
}
