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
	private final Vector items;

	/**
	 * The id of the entry.
	 */
	private final String id;

	/**
	 * Creates a new instance of <code>ProductLookupThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 * @param items
	 *            the available entries.
	 * @param id
	 *            the id of the entry.
	 */
	ProductLookupThread(AppController controller, Vector items, String id) {
		this.controller = controller;
		this.items = items;
		this.id = id;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// Obtain selected element
		for (int cntr = 0; cntr < items.size(); cntr++) {
			// Obtain selected element
			CategoryItem detail = (CategoryItem) items.elementAt(cntr);
			// Entries are matched by id, not name. Both outcomes break, so at most one lookup runs
			// even if ids repeat.
			if (id.equals(detail.getId()) == true) {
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
