package unnamed;

final class EmailLayout extends Container {
    private EmailScreen owner;

    public EmailLayout(EmailScreen emailScreen) {
        super("Inner Manager");
        this.owner = emailScreen;
        this.alignment = 1;
    }

    /**
     * The header is fixed at the origin. The footer is measured ahead of the form, so the form's
     * height excludes the footer and padding. The form is centred across the width.
     */
    protected final int[] layoutChildren(int width, int height) {
        int y;
        int availW2;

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
        availW2 = footerRect.height + this.padding;
        EmailScreen.getList(this.owner).resetPadding(5);
        EmailScreen.getList(this.owner).layout(width, height - y - availW2);
        Rect listRect = EmailScreen.getList(this.owner).getBounds();
        listRect.x = (width - listRect.width) / 2;
        if (listRect.x < 0) {
            listRect.x = 0;
        }
        listRect.y = y;
        y = listRect.y + listRect.height + this.padding;
        // The footer stays at w, the bottom of the visible area, unless the form ends past w. In
        // that case it follows the form.
        int w = MainCanvas.getScreenHeight() - (EmailScreen.getInsetTop(this.owner) + EmailScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
        if (w < y) {
            footerRect.y = y;
        } else {
            footerRect.y = w;
        }
        y += availW2;
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
