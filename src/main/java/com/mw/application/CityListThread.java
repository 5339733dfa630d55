package com.mw.application;

/**
 * The <code>CityListThread</code> loads the city list and shows the
 * click-to-call screen.
 */
final class CityListThread extends Thread {
	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * Creates a new instance of <code>CityListThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 */
	CityListThread(AppController controller) {
		this.controller = controller;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// Kept off the calling thread because loadCities pauses 500 ms and reads storage before
		// showing any screen.
		AppController.loadCities(controller);
	}
}
