package com.mw.application;

import java.util.Vector;

import unnamed.CategoryItem;
import unnamed.DetailScreen;
import unnamed.ProductList;
import unnamed.CatalogStorage;
import unnamed.WaitScreen;

/**
 * The <code>ProductLookupThread</code> loads the products of the selected
 * entry and shows them.
 */
final class ProductLookupThread extends Thread {
	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * The available entries.
	 */
	private final Vector products;

	/**
	 * The name of the entry.
	 */
	private final String name;

	/**
	 * Creates a new instance of <code>ProductLookupThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 * @param products
	 *            the available entries.
	 * @param name
	 *            the name of the entry.
	 */
	ProductLookupThread(AppController controller, Vector products, String name) {
		this.controller = controller;
		this.products = products;
		this.name = name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// Obtain selected element
		for (int cntr = 0; cntr < products.size(); cntr++) {
			// Obtain selected element
			CategoryItem detail = (CategoryItem) products.elementAt(cntr);
			// Entries are matched by id, not name. Both outcomes break, so at most one lookup runs
			// even if ids repeat.
			if (name.equals(detail.getId()) == true) {
				try {
					// show wait screen
					AppController.navigateTo(new WaitScreen());

					// put delay so that screen gets time to load properly
					Thread.sleep(500);

					// Generate input
					ProductList list = CatalogStorage.getProductDetail(detail
							.getId());
					// Reads from local storage only, so no connection message is needed; every
					// failure shows the generic one.
					DetailScreen screen = new DetailScreen(list, detail.getId());
					AppController.navigateTo(screen);
					break;
				} catch (Exception e) {
					e.printStackTrace();
					controller.showMessage("Unable to get information.");
					break;
				}
			}
		}
	}
}
