/*
 * Shared application state held in static fields: small system fonts, the product tab names,
 * cached city and category lists, screen images, the current screen and the navigation history.
 * AppController.navigateTo hides the current screen, sets the new one and pushes it unless it is a
 * popup; goBack pops once, then peeks to redisplay the previous entry.
 */
package com.mw.application;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import unnamed.ScreenFrame;
import unnamed.UniqueStack;

public final class AppState {
	public final static Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public final static Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL);

	static {
		// Plain medium font is requested but not kept.
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	}

	public final static Font mediumBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);

	/**
	 * TabActionThread matches the first four names by index, so reordering this array changes
	 * which action each tab runs.
	 */
	public final static String[] tabNames = { "Features", "Image Gallery",
			"Specifications", "Video link", "Why Logitech", "Email as pdf" };
	public static Vector cities = null;
	public static Vector rootCategories = null;

	public static Image backgroundImage;
	public static Image headerImage;
	public static Image callOnImage;
	public static Image callOffImage;
	public static Image compareOnImage;
	public static Image compareOffImage;

	/**
	 * Set for every screen passed to navigateTo, popups included, so it can differ from the top of
	 * screenStack.
	 */
	private static ScreenFrame currentScreen;
	private static UniqueStack screenStack = new UniqueStack();

	public static ScreenFrame getCurrent() {
		return currentScreen;
	}

	public static void setCurrent(ScreenFrame current) {
		currentScreen = current;
	}

	public static void push(final ScreenFrame screen) {
		screenStack.push(screen);
	}

	public static ScreenFrame pop() {
		return (ScreenFrame) screenStack.pop();
	}

	public static ScreenFrame peek() {
		return (ScreenFrame) screenStack.peek();
	}
}
