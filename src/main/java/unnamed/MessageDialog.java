/*
 * A popup that shows a centred message with one button, labelled Ok or Exit according to its kind.
 * Fire, key -506 or a tap on the button either exits the application (kind 1) or returns to the
 * screen from AppState.peek (any other kind).
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

import javax.microedition.lcdui.Graphics;

public final class MessageDialog extends PopupDialog {
    private TextBlock message;
    private TextButton button;
    private byte kind = 0;//0: normal message. 1: exit the application on dismiss.

    public MessageDialog(String msg, byte messageKind) {
        message = new TextBlock(msg);
        message.setAlignment(Graphics.HCENTER);
        this.kind = messageKind;
        if (kind == 0) {
            button = new TextButton("Ok");
        } else {
            button = new TextButton("Exit");
        }

        title = "Acme";
        addWidget(message);
        addWidget(button);
    }

    public final boolean handleKey(int key) {
        if ((key == -505) || (key == -506)) {
            if (kind == 1) {
                AppController.exitApp();
            } else {
                AppController.navigateTo(AppState.peek());
            }
        }
        // Returns false even after acting on a key.
        return false;
    }

    public final void handlePress(int x, int y) {
        Rect b = button.getBounds();
        // A tap counts only inside the button's bounds, with the left and top edges inclusive and
        // the right and bottom exclusive.
        if ((y >= b.y) && (y < (b.y + b.height)) &&
                (x >= b.x) && (x < (b.x + b.width))) {
            handleKey(-505);
        }
    }


}
