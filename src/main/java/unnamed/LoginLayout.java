/*
 * Lays out a LoginScreen's header, login form and buttons footer from top to bottom. The form is
 * laid out before the footer and is given all the height below the header, with nothing reserved
 * for the footer. The footer is sized afterwards from whatever height the form leaves. Its height
 * plus padding is added to the content height only at the end.
 */
package unnamed;

final class LoginLayout extends Container {
    private LoginScreen owner;

    public LoginLayout(LoginScreen loginScreen) {
        super("Inner Manager");
        this.owner = loginScreen;
        this.alignment = 1;
    }

    protected final int[] layoutChildren(int width, int height) {
        int y;
        int footerSpace;
        LoginScreen.getHeader(this.owner).layout(width, height);
        Rect headerRect = LoginScreen.getHeader(this.owner).getBounds();
        headerRect.x = 0;
        headerRect.y = 0;
        y = headerRect.y + headerRect.height + this.padding;
        LoginScreen.getForm(this.owner).resetPadding(5);
        LoginScreen.getForm(this.owner).layout(width, height - y);
        Rect formRect = LoginScreen.getForm(this.owner).getBounds();
        formRect.x = (width - formRect.width) / 2;
        if (formRect.x < 0) {
            formRect.x = 0;
        }
        formRect.y = y;
        y = formRect.y + formRect.height + this.padding;
        // If the form fills the height, height - y is zero or negative when the footer is laid
        // out.
        LoginScreen.getFooter(this.owner).layout(width, height - y);
        Rect footerRect = LoginScreen.getFooter(this.owner).getBounds();
        footerRect.x = 0;
        if (footerRect.x < 0) {
            footerRect.x = 0;
        }
        int bottomY = MainCanvas.getScreenHeight() - (LoginScreen.getInsetTop(this.owner) + LoginScreen.getInsetBottom(this.owner) + footerRect.height - this.scrollX);
        if (bottomY < y) {
            footerRect.y = y;
        } else {
            footerRect.y = bottomY;
        }
        footerSpace = footerRect.height + this.padding;
        y += footerSpace;
        if (y < height) {
            y = height;
        }
        return new int[]{width, y};
    }
}
