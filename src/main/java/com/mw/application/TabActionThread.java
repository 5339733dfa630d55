package com.mw.application;

import java.util.Vector;

import unnamed.DeviceScreen;
import unnamed.FeatureParser;
import unnamed.JsonObject;
import unnamed.ListScreen;
import unnamed.EmailScreen;
import unnamed.Product;
import unnamed.CatalogStorage;
import unnamed.SpecificationParser;
import unnamed.SpecificationsScreen;
import unnamed.WhyUsParser;
import unnamed.ApiClient;

/**
 * The <code>TabActionThread</code> handles the selected tab of a product.
 */
final class TabActionThread extends Thread {
	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * The name of the tab.
	 */
	private final String tabName;

	/**
	 * The selected product.
	 */
	private final Product product;

	/**
	 * Creates a new instance of <code>TabActionThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 * @param tabName
	 *            the name of the tab.
	 * @param product
	 *            the selected product to be displayed.
	 */
	TabActionThread(AppController controller, String tabName, Product product) {
		this.controller = controller;
		this.tabName = tabName;
		this.product = product;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// The first four tabs are matched through AppState.tabNames by index, the last two by
		// literal, so relabelling needs both places changed.
		if (tabName.equals(AppState.tabNames[0])) {
			try {
				// Features Support
				String data = CatalogStorage.loadFeatures(product.getId());
				System.out.println(data);
				// With no stored features the thread ends silently and the select screen stays.
				if (data == null)
					return;
				System.out.println(data);
				JsonObject featuresObj = new JsonObject(data);
				Vector features = FeatureParser.parseFeatures(featuresObj);

				// show feature screen
				ListScreen listScreen = new ListScreen(features, "Features");
				AppController.navigateTo(listScreen);
			} catch (Exception e) {
				e.printStackTrace();
				controller.showMessage("Unable to get information.");
			}
		} else if (tabName.equals(AppState.tabNames[1])) {
			// Image Gallery support
			try {
				// showImage opens the first image; an empty gallery makes it fail there and show
				// its own generic message.
				Vector gallery = CatalogStorage.getImageGallery(product.getId());

				// Read the first image to display
				controller.showImage(gallery, 0);

			} catch (Exception e) {
				e.printStackTrace();
				controller.showMessage("Unable to get information.");
			}
		} else if (tabName.equals(AppState.tabNames[2])) {
			// Specifications
			try {
				// Product support
				String data = CatalogStorage.loadSpecification(product.getId());

				JsonObject obj = new JsonObject(data);
				Vector specifications = SpecificationParser.parseSpecifications(obj);
				SpecificationsScreen specScreen = new SpecificationsScreen(
						specifications);
				AppController.navigateTo(specScreen);
			} catch (Exception e) {
				e.printStackTrace();
				controller.showMessage("Unable to get information.");
			}

		} else if (tabName.equals(AppState.tabNames[3])) {
			// Video link
			try {
				String url = ApiClient.getProductVideoLink(product.getId());
				// A missing address is turned into an exception so the one catch shows the
				// no-video message.
				if (url == null) {
					throw new Exception("Video not found.");
				}

				// Start a separate thread for calling url
				// this may prevent the ui to freeze
				UrlOpenThread thread = new UrlOpenThread(this, url);
				// Opening runs on its own thread; failures there are not reported back.
				thread.start();

			} catch (Exception e) {
				controller
						.showMessage("No video streaming url found for this product.");
			}
		} else if (tabName.equals("Why Logitech") == true) {
			// Why logitech ?

			String data;
			try {
				data = CatalogStorage.loadWhyUs(product.getId());
				// Missing data and parse failures get different messages; the outer catch covers
				// storage errors.
				if (data == null) {
					controller.showMessage("Data unavailable.");
					return;
				}
				try {
					JsonObject obj = new JsonObject(data);
					String whyUsText = WhyUsParser.parseWhyUs(obj);
					DeviceScreen screen = new DeviceScreen(whyUsText);
					AppController.navigateTo(screen);
				} catch (Exception exception) {
					controller.showMessage("Error occured while parsing response.");
				}
			} catch (Exception e) {
				e.printStackTrace();
				controller.showMessage("Unable to get information.");
			}
		} else if (tabName.equals("Email as pdf") == true) {
			// Email as PDF
			EmailScreen screen = new EmailScreen(product.getId());
			// Only opens the email screen; the request itself is sent from onCommand when "Email"
			// is chosen there.
			AppController.navigateTo(screen);
		}
	}

}
