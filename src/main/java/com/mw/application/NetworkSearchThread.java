package com.mw.application;

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.DetailScreen;
import unnamed.ProductList;
import unnamed.WaitScreen;

/**
 * The <code>NetworkSearchThread</code> searches the products on the server.
 */
final class NetworkSearchThread extends Thread {

	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * The search query.
	 */
	private final String keyword;

	/**
	 * Creates a new instance of <code>NetworkSearchThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 * @param keyword
	 *            the search query.
	 */
	NetworkSearchThread(AppController controller, String keyword) {
		this.controller = controller;
		this.keyword = keyword;
	}

	public final void run() {
		try {
			// show wait screen
			AppController.navigateTo(new WaitScreen());

			// put delay so that screen gets time to load properly
			Thread.sleep(500);

			// The query is sent as typed; unlike the local search, an empty one is not rejected
			// first. I/O failures show the connection message.
			ProductList output = ApiClient.getFilteredProducts(keyword);
			DetailScreen screen = new DetailScreen(output, "Search result");
			AppController.navigateTo(screen);

		} catch (IOException ioe) {
			ioe.printStackTrace();
			controller.showMessage("Unable to connect to internet.");
		} catch (Exception e) {
			e.printStackTrace();
			controller.showMessage("Unable to get information.");
		}

	}

}
