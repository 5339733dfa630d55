package com.mw.application;

import java.util.Hashtable;

import unnamed.ApiClient;
import unnamed.ClickToCallScreen;
import unnamed.DetailScreen;
import unnamed.Dialogs;
import unnamed.DisplayManager;
import unnamed.Product;
import unnamed.ProductList;
import unnamed.CatalogStorage;
import unnamed.WaitScreen;

/**
 * The <code>LoginThread</code> logs the user in and updates the call screen.
 */
final class LoginThread extends Thread {
	/**
	 * The smart reference of the controller.
	 */
	private AppController controller;

	/**
	 * The entered username.
	 */
	private final String username;

	/**
	 * The entered password.
	 */
	private final String password;

	/**
	 * Creates a new instance of <code>LoginThread</code>.
	 * 
	 * @param controller
	 *            the controller.
	 * @param username
	 *            the entered username.
	 * @param password
	 *            the entered password.
	 */
	LoginThread(AppController controller, String username, String password) {
		this.controller = controller;
		this.username = username;
		this.password = password;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		try {
			// show wait dialog
			AppController.navigateTo(new WaitScreen((byte) 0));

			// perform login
			Hashtable response = ApiClient.getInstance().login(username, password);

			// A null reply is treated as a failure and ends in the generic message.
			if (response == null)
				throw new Exception("Network error.");

			Object result = response.get("result");
			System.out.println(result.getClass().getName());
			// The reply must carry a Boolean under "result"; a missing or other value throws and
			// shows the generic message.
			Boolean value = (Boolean) result;
			// Only an accepted login replaces the session; a refused one leaves the login screen up.
			if (value.booleanValue()) {
				AppController.sessionId = (String) response.get("sessionId");
				CatalogStorage
						.saveAppProp("LoginSesson", AppController.sessionId);
				// go back; the wait dialog never entered the history
				controller.goBack();

				// Leaving the login screen makes the call screen the top of the history for the
				// cast below.
				// show calling screen
				ClickToCallScreen callScreen = (ClickToCallScreen) AppState
						.peek();
				callScreen.setSelectionEnabled(true);
				callScreen.invalidate();
				DisplayManager.getInstance().post(callScreen);

				// check if new products to be shown or not
				if (AppController.getNewCount(controller) > 0
						&& AppController.newProducts.size() > 0) {
					int confirmValue = Dialogs.confirm(
							"New product(s) has been added to catalog. Do you want to view them.");
					if (confirmValue == Dialogs.RESULT_YES) {
						ProductList list = new ProductList();
						for (int cntr = 0; cntr < AppController.newProducts
								.size(); cntr++) {
							Product product = (Product) AppController.newProducts
									.elementAt(cntr);
							if (product.seen == false) {
								list.add(product);
							}
						}

						DetailScreen screen = new DetailScreen(list,
								"Latest Products");
						AppController.navigateTo(screen);
					}
				}
			} else {
				// Invalid credentials land in the same catch, so the user sees the generic
				// message, not this text.
				throw new Exception("Invalid Credentials.");
			}

		} catch (Exception e) {
			e.printStackTrace();
			controller.showMessage("Unable to get information.");
		}
	}
}
