package com.mw.application;

import java.io.IOException;
import java.util.NoSuchElementException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import unnamed.ImageScaler;
import unnamed.MainCanvas;

/**
 * A tokenizer class for J2ME programs.
 */
public class DelimitedTokenizer
{
    private String input;
    private int position;
    private boolean returnDelimiters;
    private int length;
    private String delimiters;
    private char maxDelimiter;
    private int peekPos = -1;
    private boolean peeked = false;
    
    private DelimitedTokenizer() {}
            
    /**
     * Load the images Background, Logo and cursor images globally according
     * to the screen width.
     */
    public static void loadScreenImages() {
		// MainCanvas.instance must already be set when this runs, because every size below follows
		// its width and height at call time.
		Displayable displayinfo = MainCanvas.instance;
		int screenWidth = displayinfo.getWidth();
		int screenHeight = displayinfo.getHeight();
		System.out.println(">>> ScreenWidth: " + screenWidth);
		System.out.println(">>> ScreenHeight: " + screenHeight);
		// One scaler serves every resize below, so the fit flags set before each call are part of
		// that call's result; keep the setter order when moving lines.
		ImageScaler scaler = new ImageScaler();
		scaler.setFitWidth(true);
		Image bgImage = loadImage("/images/header_for_other_screens.png");
		AppState.backgroundImage = scaler.resize(bgImage, screenWidth, 0);
		
		scaler.setFitHeight(true);
		Image headerLogo = loadImage("/images/application_Logo.png");
		AppState.headerImage = scaler.resize(headerLogo, 35, 0);
		
		scaler.setFitHeight(false);
		Image onFocusLogo = null;
		Image onNoFocusLogo = null;
		// The width picks an asset folder: below 320 uses 240, 320 to 359 uses 320, 360 to 479
		// uses 360, and 480 or more uses 480. Each image is then resized to half the screen width,
		// so a 360 pixel screen gives 180.
		if (screenWidth < 320) {
			onFocusLogo = loadImage("/images/240/clicktocall-onfocus.png");
			onNoFocusLogo = loadImage("/images/240/clicktocall.png");
		} else if (screenWidth < 360) {
			onFocusLogo = loadImage("/images/320/clicktocall-onfocus.png");
			onNoFocusLogo = loadImage("/images/320/clicktocall.png");
		} else if (screenWidth < 480) {
			onFocusLogo = loadImage("/images/360/clicktocall-onfocus.png");
			onNoFocusLogo = loadImage("/images/360/clicktocall.png");
		} else {
			onFocusLogo = loadImage("/images/480/clicktocall-onfocus.png");
			onNoFocusLogo = loadImage("/images/480/clicktocall.png");
		}
		AppState.callOnImage = scaler.resize(onFocusLogo, screenWidth/2, 0);
		AppState.callOffImage = scaler.resize(onNoFocusLogo, screenWidth/2, 0);	
		
		Image onFocusCompLogo = null;
		Image onNoFocusCompLogo = null;
		if (screenWidth < 320) {
			onFocusCompLogo = loadImage("/images/240/compare-onfocus.png");
			onNoFocusCompLogo = loadImage("/images/240/compare.png");
		} else if (screenWidth < 360) {
			onFocusCompLogo = loadImage("/images/320/compare-onfocus.png");
			onNoFocusCompLogo = loadImage("/images/320/compare.png");
		} else if (screenWidth < 480) {
			onFocusCompLogo = loadImage("/images/360/compare-onfocus.png");
			onNoFocusCompLogo = loadImage("/images/360/compare.png");
		} else {
			onFocusCompLogo = loadImage("/images/480/compare-onfocus.png");
			onNoFocusCompLogo = loadImage("/images/480/compare.png");
		}
		
		AppState.compareOnImage = scaler.resize(onFocusCompLogo, screenWidth/2, 0);
		AppState.compareOffImage = scaler.resize(onNoFocusCompLogo, screenWidth/2, 0);
	}
    
    /**
     * Returns null when the resource cannot be read, after printing the trace. Callers pass the
     * result straight to the scaler.
     */
    private static Image loadImage(String imageName) {
		Image img = null;
		try {
			img = Image.createImage(imageName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return img;
	}
    
    /**
     * Constructs a string tokenizer for the specified string, with
     * the default delimiter set which is space, tab, newline, return, 
     * and formfeed.
     *
     * @param str the string to be parsed.
     */
    public DelimitedTokenizer(String str) 
    {
        this(str, " \t\n\r\f", false);
    }
    
    /**
     * Constructs a string tokenizer for the specified string. The
     * tokenizer uses the specified delimiter string.
     * 
     * @param str the string to be parsed.
     * @param delim the delimiter set.
     */
    public DelimitedTokenizer(String str, String delim) 
    {
        this(str, delim, false);
    }
    
    /**
     * Constructs a string tokenizer for the specified string. The
     * tokenizer uses the specified delimiter string. The
     * <code>returnDelims</code> argument is ignored; delimiter characters
     * are never returned as tokens.
     * 
     * @param str the string to be parsed.
     * @param delim the delimiter set.
     * @param returnDelims ignored.
     */
    public DelimitedTokenizer(String str, String delim, boolean returnDelims) 
    {
        input = str;
        // A null string fails here with NullPointerException.
        length = input.length();
        delimiters = delim;
        returnDelimiters = false;
        // Both scans compare against maxDelimiter, so it must be set before any token is read. An
        // empty delimiter set gives 0, so the whole rest of the input comes back as one token.
        findMaxDelimiter();
    }
    
    /**
     * Returns the same value as the <code>hasMoreTokens()</code> 
     * method. 
     * 
     * @return the same value as the <code>hasMoreTokens()</code> 
     * method. 
     */
    public boolean hasMoreElements() 
    {
        return hasMoreTokens();
    }
    
    /**
     * Tests if there are more tokens between the current position 
     * in the string and the end of string. 
     *
     * @return <code>true</code> if another token exists;
     * <code>false</code> otherwise.
     */
    public boolean hasMoreTokens() 
    {
        // Stores the start of the next token so nextToken can reuse it without skipping again. The
        // position itself does not move.
        peekPos = skipDelimiters(position);
        if (peekPos < length) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the same value as the <code>nextToken()</code> method.
     *
     * @return the same value as the <code>nextToken()</code> method.
     */
    public Object nextElement() 
    {
        return nextToken();
    }
    
    /**
     * Returns the next token.
     *
     * @return the next token.
     */
    public String nextToken() 
    {
        // The stored start is used once and then cleared to -1, so a later call scans from
        // position again. Runs of delimiters are skipped, so "a,,b" with "," gives "a" and then
        // "b", never an empty token. Input that is empty or holds only delimiters throws
        // NoSuchElementException.
        position = (peekPos >= 0) ? peekPos : skipDelimiters(position);
        peeked = false;
        peekPos = -1;
        if (position >= length) 
        {
            throw new NoSuchElementException();
        }
        int start = position;
        position = findTokenEnd(position);
        return input.substring(start, position);
    }

    /**
     * Find the token end position.
     * @param i the position the token starts at.
     *
     * @return position.
     */
    private int findTokenEnd(int i) 
    {
        int p = i;
        while (p < length) 
        {
            char ch = input.charAt(p);
            // The cheap range check comes first, so indexOf runs only for characters no higher
            // than the highest delimiter.
            if (ch <= maxDelimiter && delimiters.indexOf(ch) >= 0) 
            {
                break;
            }
            p++;
        }
        if (returnDelimiters && i == p) 
        {
            char ch = input.charAt(p);
            if (ch <= maxDelimiter && delimiters.indexOf(ch) >= 0) 
            {
                p++;
            }
        }
        return p;
    }
        
    /**
     * Find the max delimiter.
     */
    private void findMaxDelimiter() 
    {
        // Null delimiters are accepted here, but skipDelimiters then throws NullPointerException
        // on the first hasMoreTokens or nextToken.
        if (delimiters == null) 
        {
            maxDelimiter = (char) 0;
            return;
        }
        char max = 0;
        for (int i = 0; i < delimiters.length(); i++) 
        {
            char ch = delimiters.charAt(i);
            if (max < ch) 
            {
                max = ch;
            }
        }
        maxDelimiter = max;
    }

    /**
     * Skip dlimiters.
     * @param startPos the position to start skipping from.
     *
     * @return position.
     */
    private int skipDelimiters(int startPos) 
    {
        if (delimiters == null) 
        {
            throw new NullPointerException();
        }
        int position = startPos;
        while (!returnDelimiters && position < length) 
        {
            char ch = input.charAt(position);
            if (ch > maxDelimiter) 
            {
                break;
            }
            if (delimiters.indexOf(ch) < 0) 
            {
                break;
            }
            position++;
        }
        return position;
    }
}
