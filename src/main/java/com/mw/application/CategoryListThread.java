package com.mw.application;

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.CheckboxGroup;
import unnamed.SearchScreen;
import unnamed.WaitScreen;

/**
 * The <code>CategoryListThread</code> loads the filter options for a category
 * and shows the search screen.
 */
final class CategoryListThread extends Thread {

	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * The category to load the options for.
	 */
	private final String category;

	/**
	 * Creates a new instance of <code>CategoryListThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 * @param category
	 *            the category to load the options for.
	 */
	CategoryListThread(AppController controller, String category) {
		this.controller = controller;
		this.category = category;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// The wait screen is posted and given 500 ms to paint before the blocking request. I/O
		// failures get the connection message, anything else the generic one.
		try {
			// show wait screen
			AppController.navigateTo(new WaitScreen());

			// put delay so that screen gets time to load properly
			Thread.sleep(500);

			// start loading the categories
			CheckboxGroup[] filterGroups = ApiClient.getInstance()
					.getFilterOptions(category);

			// Built from whatever filter groups the client returns for the category.
			SearchScreen searchScreen = new SearchScreen(filterGroups);
			AppController.navigateTo(searchScreen);

		} catch (IOException ioe) {
			ioe.printStackTrace();
			controller.showMessage("Unable to connect to internet.");
		} catch (Exception e) {
			e.printStackTrace();
			controller.showMessage("Unable to get information.");
		}
	}
}
