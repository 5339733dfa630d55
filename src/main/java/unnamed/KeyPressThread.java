/*
 * Handles one key press on its own thread: it maps the code through KeyMapper and passes the
 * command to the screen that is current when the thread runs, printing any exception.
 */
package unnamed;

import com.mw.application.AppState;

final class KeyPressThread extends Thread {

    private final int keyCode;

    KeyPressThread(MainCanvas owner, int keyCode) {
        this.keyCode = keyCode;
    }


    public final void run() {
        ScreenFrame current;

        if ((current = AppState.getCurrent()) != null) {
	        int cmd = KeyMapper.mapKeyCode(keyCode);
	        	try	{
	            	current.handleKey(cmd);
	        	}
	        	catch (Exception e) {
	        	    e.printStackTrace();
	        	}
        }
    }

}
