package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

/**
 * Modal dialog boxes
 */
public final class Dialogs {
    public static int RESULT_YES = 0;
    public static int RESULT_NO = 1;
    public static int result = 1;
    public static Object lock = new Object();

    public static String textResult = null;

    /**
     * Blocks the calling thread until a pick on the SelectionScreen wakes it, then goes back to
     * the screen that was current.
     */
    public static String selectFromList(String title, String[] items) {
        ScreenFrame parent = AppState.getCurrent();
        // The lock is held while the screen is shown, so the notifying thread cannot get the lock
        // until wait releases it.
        synchronized (Dialogs.lock) {
            AppController.navigateTo(new SelectionScreen(title, items));
            try {
                lock.wait();
            } catch (InterruptedException e) {
            }
        }
        AppController.navigateTo(parent);
        // textResult is shared and holds the most recent pick of any list.
        return textResult;
    }

    /**
     * Show a modal popup asking a yes/no question.
     * Activity stops until user presses a button.
     *
     * @param question The text of the question
     * @return RESULT_YES or RESULT_NO
     */
    public static int confirm(String question) {
        // Works the same way, and returns the value YesNoLayout stored in result.
        ScreenFrame parent = AppState.getCurrent();
        synchronized (Dialogs.lock) {
            AppController.navigateTo(new YesNoDialog(question));
            try {
                lock.wait();
            } catch (InterruptedException e) {
            }
        }
        AppController.navigateTo(parent);
        return result;
    }

}
