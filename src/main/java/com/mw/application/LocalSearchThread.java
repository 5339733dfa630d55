package com.mw.application;

import unnamed.DetailScreen;
import unnamed.ProductList;
import unnamed.CatalogStorage;

/**
 * The <code>LocalSearchThread</code> searches the stored products.
 */
final class LocalSearchThread extends Thread {

	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * The search query.
	 */
	private final String keyword;

	/**
	 * Creates a new instance of <code>LocalSearchThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 * @param keyword
	 *            the search query.
	 */
	LocalSearchThread(AppController controller, String keyword) {
		this.controller = controller;
		this.keyword = keyword;
	}

	public final void run() {
		try {
			// Searches stored products only, so no wait screen or pause precedes it and every
			// failure shows the generic message.
			ProductList output = CatalogStorage.searchProducts(keyword);
			DetailScreen screen = new DetailScreen(output, "Search result");
			AppController.navigateTo(screen);

		} catch (Exception e) {
			e.printStackTrace();
			controller.showMessage("Unable to get information.");
		}

	}

}
