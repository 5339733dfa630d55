/*
 * Lays out a GalleryScreen's header, picture and buttons footer in one column. The header is fixed
 * at (0, 0). The footer is laid out first so that its height plus padding is subtracted from what
 * the picture may use. The picture is centred across the width under the header, and the footer is
 * placed under it or lower down.
 */
package unnamed;

final class GalleryLayout extends Container {
    private GalleryScreen owner;

    public GalleryLayout(GalleryScreen galleryScreen) {
        super("Inner Manager");
        this.owner = galleryScreen;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;

        GalleryScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = GalleryScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        GalleryScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = GalleryScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        footerSpace = footerRect.height + this.padding;
        GalleryScreen.getPicture(this.owner).resetPadding(5);
        GalleryScreen.getPicture(this.owner).layout(width, height - y - footerSpace);
        Rect pictureRect = GalleryScreen.getPicture(this.owner).getBounds();
        pictureRect.x = (width - pictureRect.width) / 2;
        if (pictureRect.x < 0) {
            pictureRect.x = 0;
        }
        pictureRect.y = y;
        y = pictureRect.y + pictureRect.height + this.padding;
        // bottomY is the screen height minus both bars and the footer, plus scrollX. The footer
        // takes the larger of bottomY and the y below the picture.
        int bottomY = MainCanvas.getScreenHeight() - (GalleryScreen.getInsetTop(this.owner) + GalleryScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
        if (bottomY < y) {
            footerRect.y = y;
        } else {
            footerRect.y = bottomY;
        }
        // With header 20, padding 2, picture 150 and footer 30, y reaches 174 before this line and
        // 206 after it. A height of 280 then raises the result to 280.
        y += footerSpace;
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
