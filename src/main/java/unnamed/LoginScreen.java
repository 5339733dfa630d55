/*
 * Collects a user ID and a password through a LoginForm shown between a "Login" header and a
 * Call/Compare buttons bar, all inside a LoginLayout. The header and form are created before the
 * layout. The layout reads them, the footer and the bar heights through the static accessors here.
 * getUserName and getPassword read the form's current values.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

public final class LoginScreen extends ScreenFrame {
    private HeaderBar header;
    private LoginForm form;
    private LoginLayout layout;
    private ButtonsBar footer;

    public LoginScreen() {
        this.header = new HeaderBar("Login", (byte) 0);
        this.form = new LoginForm();
        this.layout = new LoginLayout(this);
        this.title = "";
        this.leftText = "Select";
        this.rightText = "Back";
        this.footer = new ButtonsBar("Call", AppState.callOffImage, AppState.callOnImage, "Compare", AppState.compareOffImage, AppState.compareOnImage);
        this.layout.addChild(this.header);
        this.layout.addChild(this.form);
        this.layout.addChild(this.footer);
        addWidget(this.layout);
        // The children were added in the order header, form, footer, so index 1 counted from zero
        // is the form.
        this.layout.setFocusIndex(1);
    }

    /**
     * Key code -506 is handed on as -505. Key code -507 calls goBack and still falls through to
     * the superclass.
     */
    public final boolean handleKey(int keyCode) {
        if (keyCode == -506) {
            keyCode = -505;
        }
        if (keyCode == -507) {
            AppController.getInstance().goBack();
        }
        return super.handleKey(keyCode);
    }

    public final String getUserName() {
        return this.form.getId();
    }

    public final String getPassword() {
        return this.form.getPassword();
    }

    static HeaderBar getHeader(LoginScreen loginScreen) {
        return loginScreen.header;
    }

    static LoginForm getForm(LoginScreen loginScreen) {
        return loginScreen.form;
    }

    static ButtonsBar getFooter(LoginScreen loginScreen) {
        return loginScreen.footer;
    }

    static int getInsetTop(LoginScreen loginScreen) {
        return loginScreen.titleBarHeight;
    }

    static int getInsetBottom(LoginScreen loginScreen) {
        return loginScreen.softKeyBarHeight;
    }
}
