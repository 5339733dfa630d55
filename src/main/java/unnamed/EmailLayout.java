/*
 * Positions an EmailScreen's header bar, e-mail form and buttons bar, which it reaches through
 * EmailScreen's static accessors. The header is pinned at (0, 0). The footer is sized before the
 * form so that its height plus padding is kept out of the form's available height, and the form is
 * centred across the width below the header.
 */
package unnamed;

final class EmailLayout extends Container {
    private EmailScreen owner;

    public EmailLayout(EmailScreen emailScreen) {
        super("Inner Manager");
        this.owner = emailScreen;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;

        EmailScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = EmailScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        EmailScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = EmailScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        footerSpace = footerRect.height + this.padding;
        EmailScreen.getList(this.owner).resetPadding(5);
        EmailScreen.getList(this.owner).layout(width, height - y - footerSpace);
        Rect listRect = EmailScreen.getList(this.owner).getBounds();
        listRect.x = (width - listRect.width) / 2;
        if (listRect.x < 0) {
            listRect.x = 0;
        }
        listRect.y = y;
        y = listRect.y + listRect.height + this.padding;
        // The footer stays at bottomY, the bottom of the visible area, unless the form ends past
        // bottomY. In that case it follows the form.
        int bottomY = MainCanvas.getScreenHeight() - (EmailScreen.getInsetTop(this.owner) + EmailScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
        if (bottomY < y) {
            footerRect.y = y;
        } else {
            footerRect.y = bottomY;
        }
        // The content height adds footerSpace after the form's end even when the footer sits lower
        // at bottomY. The clamp that follows keeps the result at least the given height.
        y += footerSpace;
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
