/*
 * A popup that shows a centred question above a YesNoLayout row of Yes and No buttons. The layout
 * creates the buttons and stores them in this dialog through the static setters, then reads them
 * back through the getters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class YesNoDialog extends PopupDialog {
    private TextBlock message;
    private TextButton yesButton;
    private TextButton noButton;

    public YesNoDialog(String msg) {
        title = "Acme";
        message = new TextBlock(msg);
        message.setAlignment(Graphics.HCENTER);
        addWidget(message);
        addWidget(new YesNoLayout(this));
        dismiss(1);
    }

    static void setYesButton(YesNoDialog dialog, TextButton button) {
        dialog.yesButton = button;
    }

    static void setNoButton(YesNoDialog dialog, TextButton button) {
        dialog.noButton = button;
    }

    static TextButton getYesButton(YesNoDialog dialog) {
        return dialog.yesButton;
    }

    static TextButton getNoButton(YesNoDialog dialog) {
        return dialog.noButton;
    }

}
