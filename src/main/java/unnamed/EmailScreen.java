/*
 * Builds an e-mail entry screen from a header bar, an EmailForm and a Call/Compare buttons bar,
 * all held in an EmailLayout. The layout reads these children back through the package-level
 * static accessors below. Key code -507 goes back through AppController before the superclass sees
 * the key. getSelection reads the form's current e-mail value.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

/**
 * Screen holding an EmailForm. The constructor's title text is kept in titleText because the
 * inherited title is blanked.
 */
public final class EmailScreen extends ScreenFrame {
    private HeaderBar header;
    private EmailForm form;
    private EmailLayout layout;
    private ButtonsBar footer;
    private String titleText;

    public EmailScreen(String titleText) {
        this.layout = new EmailLayout(this);
        this.title = "";
        this.leftText = "Select";
        this.rightText = "Back";
        this.titleText = titleText;
        this.header = new HeaderBar("Acme", (byte) 0);
        this.form = new EmailForm();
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
     * Key code -506 is passed to the superclass as -505. Key code -507 also calls goBack first.
     * The superclass's result is returned in every case.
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

    public final String getSelection() {
        return this.form.getEmail();
    }

    public final String getTitle() {
        return this.titleText;
    }

    static HeaderBar getHeader(EmailScreen emailScreen) {
        return emailScreen.header;
    }

    static ButtonsBar getFooter(EmailScreen emailScreen) {
        return emailScreen.footer;
    }

    static EmailForm getList(EmailScreen emailScreen) {
        return emailScreen.form;
    }

    static int getInsetTop(EmailScreen emailScreen) {
        return emailScreen.titleBarHeight;
    }

    static int getInsetBottom(EmailScreen emailScreen) {
        return emailScreen.softKeyBarHeight;
    }
}
