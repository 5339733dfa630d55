/*
 * Phone-keypad text entry. Repeated presses of one digit within the multi-tap timeout cycle a
 * single character through that key's letters, while a different key or a late press appends a new
 * character. Typing a letter switches the shared KeyMapper into qwerty mode and saves that choice;
 * after that, letters and space append directly. A 200 ms Timer running MultiTapTimerTask notifies
 * the listener of a character still being cycled, and stops once a full timeout passes with no
 * key. handleKey, cycleKey and the task share this state under the field's lock.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.mw.application.AppState;

public final class MultiTapTextField extends Widget {
	/**
	 * Each array lists a key's characters in press order and ends with the digit itself; the
	 * cycling index wraps back to the start.
	 */
	private char[] punctuationKeys = { '.', '?', '!', '1'};
	private char[] abcKeys = { 'a', 'b', 'c', '2' };
	private char[] defKeys = { 'd', 'e', 'f', '3' };
	private char[] ghiKeys = { 'g', 'h', 'i', '4' };
	private char[] jklKeys = { 'j', 'k', 'l', '5' };
	private char[] mnoKeys = { 'm', 'n', 'o', '6' };
	private char[] pqrsKeys = { 'p', 'q', 'r', 's', '7' };
	private char[] tuvKeys = { 't', 'u', 'v', '8' };
	private char[] wxyzKeys = { 'w', 'x', 'y', 'z', '9' };
	private char[] zeroKeys = { '0', ' ' };
	
	private StringBuffer buffer = new StringBuffer("");
	/**
	 * charIndex is the slot the next repeat press writes. bufferLength follows buffer.length() and
	 * points one past the character being cycled.
	 */
	private int charIndex = 0;
	private int bufferLength = 0;
	/**
	 * Starting at MIN_VALUE means the first digit never matches lastKey, so it always appends.
	 */
	private int lastKey = Integer.MIN_VALUE;
	private long lastKeyTime = Long.MIN_VALUE;
	private long multiTapTimeout = 1000;
	private String lines[];
	private Font font = AppState.plainFont;
	private String label;
	private int normalColor = 0x2c2c2c;
	private int focusColor = 0x14B2B2;
	private int offsetX = 0;
	private int offsetY = 0;
	private int padding = 4;
	private Timer timer;
	private boolean pendingCommit = false;
	private boolean committed = false;
	private boolean enabled = true;
	
	public MultiTapTextField(String label,String text) {
		this.label = label;
		if (this.buffer != null) {
			// The text is stored with surrounding spaces trimmed, and bufferLength starts at its
			// length.
			this.buffer = new StringBuffer(text.trim());
			this.bufferLength = this.buffer.length();
		}
	}

	public final void layout(int parentWidth,int parentHeight) {

		this.lines = TextWrapper.wrapText(label, font, (parentWidth/2) - (padding << 1));
		
		int labelHeight = font.getHeight()*lines.length;		
		int height = font.getHeight() + padding;
		if (labelHeight > 0)
			height = labelHeight + padding;
		// Unlike LabeledTextField, the width is the full parent width.
		bounds = new Rect(0, 0, parentWidth, height);
	}

	protected final void paint(Graphics g, int _x, int _y) {
		int widgetWidth = this.bounds.width;
		int inputX = _x + widgetWidth / 2;
		int tempY = _y;

		if (focused) {
			g.setColor(focusColor);
		} else {			
			g.setColor(normalColor);
		}
		g.drawRoundRect(inputX, _y, widgetWidth / 2 - padding, font.getHeight(), 7, 7);

		// Draw label
		g.setColor(0x000000);
		g.setFont(font);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], _x + padding, tempY, Graphics.TOP|
					Graphics.LEFT);
			tempY += font.getHeight();
		}

		// Draw text input
		g.setColor(0x000000);
		g.drawString(buffer.toString(), inputX+padding, _y, Graphics.TOP| Graphics.LEFT);
		
		// Draw down arrow image
		try {
			// The arrow image is loaded on every paint; a missing resource only prints a stack
			// trace.
			Image arrow = Image.createImage("/images/down.png");
			g.drawImage(arrow, _x+bounds.width-arrow.getWidth()-(padding<<1), 
					_y+bounds.height/2, Graphics.VCENTER|Graphics.LEFT);
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}

	public final boolean handleKey(int keycode) {
		boolean repaint = false;
		if(enabled == false)
			return false;
		// Clear removes the last character and notifies the listener at once, so any pending
		// commit is dropped.
		if (keycode == -8) { // clear
			if (buffer.length() > 0) {
				buffer.deleteCharAt(buffer.length() - 1);
				bufferLength--;
				this.requestRepaint();
				this.notifyListener();
				pendingCommit = false;
				repaint = true;
			}
		}
		else if(KeyMapper.qwertyMode == true) {
			if((keycode >= 'a' && keycode <= 'z') || 
					(keycode >= 'A' && keycode <= 'Z') || (keycode == ' ')){
				appendChar(keycode);
				repaint = true;
			}
		}
		else if ((keycode >= '0') && (keycode <= '9')) {
			// Trace for key 2 with presses under 1000 ms apart: the first press appends 'a', then
			// the display becomes 'b', 'c', '2', and a fifth press wraps back to 'a', all in one
			// slot.
			if(lastKey != keycode) {
				cycleKey(keycode, true);
			}
			else if(lastKeyTime + multiTapTimeout < System.currentTimeMillis()) {
				cycleKey(keycode, true);
			}
			else {
				cycleKey(keycode, false);
			}
			repaint = true;
		}
		else if((keycode >= 'a' && keycode <= 'z') || (keycode >= 'A' && keycode <= 'Z')) {
			// A letter arriving outside qwerty mode switches the global mode on and saves it, and
			// a failed save is only printed. The method returns false here, but appendChar has
			// already requested a repaint.
			KeyMapper.qwertyMode = true;
			try {
				RecordStorage.saveEntry("isQwerty", "true");
			} catch (Exception e) {
				e.printStackTrace();
			}
			appendChar(keycode);
			
		}
		// Every key that passes the enabled check refreshes lastKey and lastKeyTime, and restarts
		// the timer if the task has stopped it.
		synchronized (this) {
			if (timer == null) {
				timer = new Timer();
				timer.schedule(new MultiTapTimerTask(this),0, 200);
			}
		
			lastKey = keycode;
			lastKeyTime = System.currentTimeMillis();
		}
		return repaint;
	}

	private void cycleKey(int digit, boolean isRestarted) {
		synchronized (this) {
			char[] keys = null;
			// keys stays null for a non-digit; the only caller passes '0' through '9'.
			switch (digit) {
			case '0':
				keys = zeroKeys;
				break;
			case '1':
				keys = punctuationKeys;
				break;
			case '2':
				keys = abcKeys;
				break;
			case '3':
				keys = defKeys;
				break;
			case '4':
				keys = ghiKeys;
				break;
			case '5':
				keys = jklKeys;
				break;
			case '6':
				keys = mnoKeys;			
				break;
			case '7':
				keys = pqrsKeys;
				break;
			case '8':
				keys = tuvKeys;
				break;
			case '9':
				keys = wxyzKeys;
				break;
			}
			if (isRestarted) {
				buffer.append(keys[0]);
				bufferLength++;
				charIndex = 0;
			} else {
				// Overwriting at bufferLength - 1 relies on the cycled character being the last
				// one. No listener call is made here; pendingCommit leaves that to the timer task.
				buffer.setCharAt(bufferLength - 1, keys[charIndex]);
			}
			charIndex++;
			if (charIndex >= keys.length)
				charIndex = 0;
			this.pendingCommit = true;
			this.requestRepaint();
		}
	}

	/**
	 * A directly typed character is final at once, so the listener is told immediately and no
	 * commit stays pending.
	 */
	private void appendChar(int keycode) {
		synchronized (this) {
			buffer.append((char) keycode);
			bufferLength++;
			charIndex = 0;
			this.requestRepaint();
			this.notifyListener();
			this.pendingCommit = false;
		}
	}

	/*
	 * Helper functions
	 */
	public final String getText() {
		if(this.buffer != null) {
			return this.buffer.toString();
		}
		return "";
	}

	public final void setText(final String str) {
		this.buffer = new StringBuffer(str);
		this.bufferLength = this.buffer.length();
		this.charIndex = 0;	
	}
	
	public final void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Package-level hooks used by MultiTapTimerTask under the field's lock.
	 */
	static boolean hasPendingCommit(MultiTapTextField field) {
		return field.pendingCommit;
	}

	static void notifyOwner(MultiTapTextField field) {
		field.notifyListener();
	}

	/**
	 * Always sets the flag to false, whatever value is passed.
	 */
	static void clearPendingCommit(MultiTapTextField field, boolean value) {
		field.pendingCommit = false;
	}

	static long lastKeyTimeOf(MultiTapTextField field) {
		return field.lastKeyTime;
	}

	static long timeoutOf(MultiTapTextField field) {
		return field.multiTapTimeout;
	}

	/**
	 * Cancelling leaves timer null, so the next key in handleKey schedules a new task.
	 */
	static void stopTimer(MultiTapTextField field) {
		if (field.timer != null) {
			field.timer.cancel();
			field.timer = null;
		}
	}
	
}
