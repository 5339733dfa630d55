package com.mw.application;

import java.util.Vector;

import unnamed.Category;
import unnamed.ParsedListScreen;

/**
 * The <code>SubCategoryThread</code> opens the list of the selected category.
 */
final class SubCategoryThread extends Thread {
	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * The available entries.
	 */
	private final Vector categories;

	/**
	 * The name of the entry.
	 */
	private final String name;

	/**
	 * Creates a new instance of <code>SubCategoryThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 * @param categories
	 *            the available entries.
	 * @param name
	 *            the name of the entry.
	 */
	SubCategoryThread(AppController controller, Vector categories, String name) {
		this.controller = controller;
		this.categories = categories;
		this.name = name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// Obtain selected element
		for (int cntr = 0; cntr < categories.size(); cntr++) {
			// Obtain selected element
			Category category = (Category) categories.elementAt(cntr);
			// Opens a list for the first Category whose name equals the command id; no match does
			// nothing. Every entry must be a Category or the cast throws.
			if (name.equals(category.getName()) == true) {
				// Prepare the screen and set it as active screen
				ParsedListScreen screen = new ParsedListScreen(category
						.getName());
				AppController.navigateTo(screen);
				break;
			}
		}
	}
}
