/*
 * Full screen game canvas that routes input to the screen AppState reports as current. The single
 * instance is created by the static initializer, and the Graphics it captures there is kept in a
 * static field. Each key press starts a KeyPressThread. Repeats of up and down are handled
 * directly on the calling thread. Pointer press, drag and release go to the current screen.
 * getScreenHeight gives the layouts the full canvas height.
 */
package unnamed;

import com.mw.application.AppState;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class MainCanvas extends GameCanvas {
    
    public static MainCanvas instance;

    public static Graphics graphics;

    private MainCanvas() {
        super(false);
        this.setFullScreenMode(true);
        graphics = this.getGraphics();
    }

    protected final void keyPressed(int keyCode) {
        new KeyPressThread(this, keyCode).start();

    }
    
    protected final void keyRepeated(int keyCode)
    {
    	int cmd;
    	// Only up (-503) and down (-504) repeat; all other repeated keys are dropped.
    	if (((cmd = KeyMapper.mapKeyCode(keyCode)) == -503) || (cmd == -504))
    	{
    		ScreenFrame current = AppState.getCurrent();
    		if (current != null)
    			try	{
    	        	current.handleKey(cmd);
    			}
    			catch (Exception e)	{
    				e.printStackTrace();
    			}
    	}
    }
    
    protected final void pointerPressed(int x, int y) {
        ScreenFrame current;
        if ((current = AppState.getCurrent()) != null) {
            current.setPointerOrigin(x, y);
        }
    }
    
    protected final void pointerDragged(int x, int y) {
        ScreenFrame current;
        if ((current = AppState.getCurrent()) != null) {
            current.handleDrag(x, y);
        }
    }
    
    protected final void pointerReleased(int x, int y) {
        ScreenFrame current;
        if ((current = AppState.getCurrent()) != null) {
            // A release counts as a press only when the screen recorded no drag since the pointer
            // went down.
            if (!current.dragged) {
                current.handlePress(x, y);
            }
        }
    }
    
    public static int getScreenHeight() {
        return instance.getHeight();
    }
    
    public static int getScreenWidth() {
        return instance.getWidth();
    }
    
    static {
        instance = new MainCanvas();
    }

}
