/*
 * Translates raw device key codes into the command codes -501 to -507 used by the screens. Class
 * initialization reads the direction and fire codes from MainCanvas, then probes the platform
 * property and vendor classes for the soft key codes, with a scan of key names as the last
 * fallback. mapKeyCode compares each key against these cached codes first. For an unknown key it
 * asks the canvas for a game action or key name and stores the code it learns, so later presses of
 * that key match directly.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

// Maps device specific key codes to the application's key commands
public final class KeyMapper {
		
	public static boolean qwertyMode = false;
	
	/**
	 * Reading MainCanvas.instance here initializes MainCanvas, whose static block creates the
	 * canvas these codes come from.
	 */
	private static short upKeyCode = (short) MainCanvas.instance.getKeyCode(Canvas.UP);

	private static short downKeyCode = (short) MainCanvas.instance.getKeyCode(Canvas.DOWN);
	
	private static short leftKeyCode = (short) MainCanvas.instance.getKeyCode(Canvas.LEFT);
	
	private static short rightKeyCode = (short) MainCanvas.instance.getKeyCode(Canvas.RIGHT);
	
	private static short fireKeyCode = (short) MainCanvas.instance.getKeyCode(Canvas.FIRE);
	
	/**
	 * The defaults -6 and -7 stay unless a probe below finds other codes.
	 */
	private static short softKeyLeft = -6;
	
	private static short softKeyRight = -7;
	
	static {
		// A missing platform property becomes an empty string, so the name checks below cannot
		// throw.
		String platform = System.getProperty("microedition.platform");
		if (platform == null) {
		    platform = "";
		}
		boolean NOKIA = false, MOTOROLA = false, MOTOROLA_ALT, SONYERICSSON = false, SAMSUNG = false;
		String[] devList;
		
		int keyCode = -125;
		String keyName;
		
		
		// Nokia is recognised by the platform name or, failing that, by the presence of its
		// FullCanvas class.
		if (platform.toUpperCase().indexOf("NOKIA") != -1) {
		    NOKIA = true;
		}
		else 
		{
		    boolean isClass;
		    try {
		        isClass = isClassAvailable("com.nokia.mid.ui.FullCanvas");
		    }
		    catch (Exception e) {
		        isClass = false;
		    }
		    if (isClass) {
		        NOKIA = true;
		    }
		}
		
		if (platform.toUpperCase().indexOf("SONYERICSSON") != -1) {
		    SONYERICSSON = true;
		}
		
		try {
	        Class.forName("com.samsung.util.Vibration");
	        SAMSUNG = true;
	    }
		catch (ClassNotFoundException e) {
	        SAMSUNG = false;
	    }
		
		// Each branch runs only if the one before did not confirm both soft keys. The empty bodies
		// keep the codes that matchSoftKeys stored. Because && short-circuits, candidate codes are
		// probed only after a vendor test passes.
		if ((NOKIA || SAMSUNG || SONYERICSSON) && matchSoftKeys(new int[] {-6}, new int[] {-7}))
		{
		} else
		if (((MOTOROLA =
		    (isAnyClassAvailable(devList = new String[] {
		        "com.motorola.phonebook.PhoneBookRecord", 
		        "com.motorola.multimedia.Vibrator", 
		        "com.motorola.graphics.j3d.Effect3D", 
		        "com.motorola.multimedia.Lighting",
		        "com.motorola.multimedia.FunLight"
		        }))) && (MOTOROLA_ALT = (matchSoftKeys(new int[] {-21, 21, -11}, new int[] {-22, 22}))))
		|| 
		(MOTOROLA = (
		    isAnyClassAvailable(devList = new String[] {
		        "mmpp.media.MediaPlayer", 
		        "mmpp.phone.Phone", 
		        "mmpp.lang.MathFP",
		        "mmpp.media.BackLight",
		        "com.motorola.multimedia.FunLight"
		        })) && (MOTOROLA_ALT = matchSoftKeys(new int[] {-6, -3, -202}, new int[] {-7, -4, 42, -203}))
		)
		)
		{
		}
		else 	
		{
		    boolean legacy = false;
		    // Throwable is caught, so any failure while loading the class or probing the keys
		    // counts as no match.
		    try {
		        Class.forName("com.siemens.mp.io.File");
		        legacy = matchSoftKeys(new int[] {-1, 105}, new int[] {-4, 106});
		    }
		    catch (Throwable e) {
		        legacy = false;
		    }
		    if (legacy){
		    }
		    else {
			    // Takes the lowest code in the range whose name marks the left soft key. If none
			    // matches, the previous value stays. Codes that getKeyName rejects leave keyName as
			    // "XX", which never matches.
			    while (keyCode < 125) {
			    	keyName = "XX";
			    	try
			    	{
			    		keyName = MainCanvas.instance.getKeyName(keyCode);
			    	} catch (Exception e) {}
			    	if (keyName.toUpperCase().equals("SOFT1") || keyName.toUpperCase().equals("LEFT SELECTION KEY")) {
			    	    softKeyLeft = (short) keyCode;
			    		break;
			    	}
			    	keyCode++;
			    }
			    keyCode = -125;
			    while (keyCode < 125) {
			    	keyName = "XX";
			    	try
			    	{
			    		keyName = MainCanvas.instance.getKeyName(keyCode);
			    	} catch (Exception e) {}
			    	if (keyName.toUpperCase().equals("SOFT2") || keyName.toUpperCase().equals("RIGHT SELECTION KEY")) {
			    	    softKeyRight = (short) keyCode;
			    		break;
			    	}
			    	keyCode++;
			    }
		    }
		}
	}
	
	/**
	 * In each list, the first code whose key name marks the left (SOFT1, LEFT SELECTION KEY) or
	 * right (SOFT2, RIGHT SELECTION KEY) soft key is stored. Codes that getKeyName rejects keep an
	 * empty name and are skipped. The result is true only when both sides matched, but a side that
	 * matched keeps its code even when the call returns false, so later fallbacks start from it.
	 */
	private static boolean matchSoftKeys(int[] leftCodes, int[] rightCodes) {
	    boolean leftFound = false, rightFound = false;
	    for (int i = 0; i < leftCodes.length; i++) {
	    	String keyName = "";
	    	try
	    	{
	    		keyName = MainCanvas.instance.getKeyName(leftCodes[i]);
	    	} catch (Exception e) {}
	    	if (keyName.toUpperCase().equals("SOFT1") || keyName.toUpperCase().equals("LEFT SELECTION KEY")) {
	    	    softKeyLeft = (short) leftCodes[i];
	    		leftFound = true;
	    		break;
	    	}
	    }
	    for (int i = 0; i < rightCodes.length; i++) {
	    	String keyName = "";
	    	try
	    	{
	    		keyName = MainCanvas.instance.getKeyName(rightCodes[i]);
	    	} catch (Exception e) {}
	    	if (keyName.toUpperCase().equals("SOFT2") || keyName.toUpperCase().equals("RIGHT SELECTION KEY")) {
	    	    softKeyRight = (short) rightCodes[i];
	    		rightFound = true;
	    		break;
	    	}
	    }
	    if (leftFound && rightFound) {
	        return true;
	    }
	    else {
	        return false;
	    }
	}
	
	/**
	 * Only ClassNotFoundException is caught; any other error from Class.forName reaches the
	 * caller.
	 */
	private static boolean isClassAvailable(String name) {
	    try {
	        Class.forName(name);
	        return true;
	    }
	    catch (ClassNotFoundException e) {
	        return false;
	    }
	}
	
	/**
	 * Returns true at the first name that loads; an empty array gives false.
	 */
	private static boolean isAnyClassAvailable(String[] names) {
	    for (int i = 0; i < names.length; i++) {
	        if (isClassAvailable(names[i])) {
	            return true;
	        }
	    }
	    return false;
	}
	
	public static int mapKeyCode(int key) {
		// Digits and letters pass through unchanged before any cached code or game action is
		// checked, so such keys are never turned into directions.
		if (
				(key >= '0' && key <= '9') || 
				(key >= 'a' && key <= 'z') || 
				(key >= 'A' && key <= 'Z')
			) {
			return key;
		}
		if (key == upKeyCode) {
			return -503;
		}
		if (key == downKeyCode) {
			return -504;
		}
		if (key == leftKeyCode) {
			return -501;
		}
		if (key == rightKeyCode) {
			return -502;
		}
		if (key == softKeyLeft) {
			return -506;
		}
		if (key == softKeyRight) {
			return -507;
		}
		if (key == fireKeyCode) {
			return -505;
		}

		// Unmatched keys fall back to the canvas game action. A direction stores its key, so the
		// next press of that key matches above without this call. FIRE maps to -505 without being
		// stored.
		int code = 0;
		try {
			code = MainCanvas.instance.getGameAction(key);
		} catch (Exception e) {}
		// A code of 0 means no game action, or that getGameAction threw; the key then goes to the
		// name checks.
		if (code != 0) {
			switch (code) {
				case Canvas.LEFT:
					leftKeyCode = (short) key;
					return -501;
				case Canvas.RIGHT:
					rightKeyCode = (short) key;
					return -502;
				case Canvas.UP:
					upKeyCode = (short) key;
					return -503;
				case Canvas.DOWN:
					downKeyCode = (short) key;
					return -504;
				case Canvas.FIRE:
					return -505;
			}
		}
		// Soft key names store the code, and a name starting with "SELE" is stored as fire. Any
		// other key is returned unchanged, so callers receive the raw code.
		String keyName = "XX";
		try
		{
			keyName = MainCanvas.instance.getKeyName(key);
		} catch (Exception e) {}
		if (keyName.toUpperCase().equals("SOFT1") || keyName.toUpperCase().equals("LEFT SELECTION KEY")) {
			softKeyLeft = (short) key;
			return -506;
		}
		if (keyName.toUpperCase().equals("SOFT2") || keyName.toUpperCase().equals("RIGHT SELECTION KEY")) {
			softKeyRight = (short) key;
			return -507;
		}
		if (keyName.toUpperCase().startsWith("SELE")) {
			fireKeyCode = (short) key;
			return -505;
		}

		return key;
	}

}
