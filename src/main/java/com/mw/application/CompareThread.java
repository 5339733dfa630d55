package com.mw.application;

import unnamed.CompareScreen;
import unnamed.ScreenFrame;

/**
 * The <code>CompareThread</code> compares the products selected on the
 * compare screen.
 */
final class CompareThread extends Thread {
	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * The compare screen holding the selection.
	 */
	private final ScreenFrame screen;

	/**
	 * Creates a new instance of <code>CompareThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 */
	CompareThread(AppController controller, final ScreenFrame screen) {
		this.controller = controller;
		this.screen = screen;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// Only started by onCommand for a CompareScreen, so the cast holds; any other screen
		// would throw ClassCastException here.
		AppController.compareProducts(controller, (CompareScreen) screen);
	}
}
