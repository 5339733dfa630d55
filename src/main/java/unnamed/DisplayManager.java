package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Screen;
import javax.microedition.midlet.MIDlet;

import com.mw.application.AppState;

/**
 * DisplayManager is a Singleton class acts a manager for the displaying of the
 * application frames.
 * 
 */
public final class DisplayManager {
	/**
	 * Created when the class loads. start must run before frames are shown, because it starts the
	 * event loop.
	 */
	private static DisplayManager	instance			= new DisplayManager();

	Object							lock				= new Object();
	Vector							pending				= new Vector();
	boolean							running				= true;
	private EventLoopThread			eventThread;
	private MIDlet					midlet;
	private Display					display;
	ScreenFrame						currentFrame;

	private DisplayManager() {
	}

	/**
	 * A stored isQwerty value of "true", ignoring surrounding spaces, sets KeyMapper.qwertyMode.
	 * The event loop thread is started only once.
	 */
	public final void start(MIDlet midlet) {
		this.midlet = midlet;
		this.display = Display.getDisplay(midlet);
		this.display.setCurrent(MainCanvas.instance);
		Hashtable settings = RecordStorage.readAll();
		String qwerty = (String) settings.get("isQwerty"); //$NON-NLS-1$
		if (qwerty != null) {
			if (qwerty.trim().equals("true")) { //$NON-NLS-1$
				KeyMapper.qwertyMode = true;
			}
		}
		if (this.eventThread == null) {
			this.eventThread = new EventLoopThread(this);
			this.eventThread.start();
		}
	}

	/**
	 * Queues w for the event loop. A null w is ignored.
	 */
	public final void post(Object w) {
		if (w != null) {
			synchronized (lock) {
				if (w instanceof Screen) {
					// A Screen replaces everything still pending.
					pending.removeAllElements();
				}
				pending.addElement(w);
				lock.notifyAll();
			}
		}
	}

	/**
	 * Drops pending repaints, queues the frame and makes it current. Popups are not pushed onto
	 * the AppState stack.
	 */
	public final void showFrame(ScreenFrame frame) {
		if (frame != null) {
			synchronized (lock) {
				if (currentFrame != null) {
					currentFrame.hide();
				}
				pending.removeAllElements();
				pending.addElement(frame);
				currentFrame = frame;
				AppState.setCurrent(frame);
				if (!(frame instanceof PopupDialog))
					AppState.push(frame);
				lock.notifyAll();
			}
			System.gc();
		}
	}

	/**
	 * The address in the application property of that name, or the given one when the
	 * descriptor names none.
	 */
	public static String getAddress(String property, String address) {
		String value = instance.midlet.getAppProperty(property);
		return value == null ? address : value;
	}

	public static DisplayManager getInstance() {
		return instance;
	}

	public final MIDlet getMidlet() {
		return midlet;
	}

	public final Display getDisplay() {
		return display;
	}

}
