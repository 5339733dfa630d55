package com.mw.application;

import unnamed.DisplayManager;

/**
 * The <code>DialThread</code> dials the given number.
 */
final class DialThread extends Thread {

	/**
	 * The number to dial.
	 */
	private final String number;

	/**
	 * Creates a new instance of <code>DialThread</code>.
	 * 
	 * @param number
	 *            the number to dial.
	 */
	DialThread(AppController controller, String number) {
		this.number = number;
	}

	/**
	 * A failure from platformRequest shows the generic message.
	 */
	public final void run() {

		try {
			String mobileNumber;
			// A number already containing "+" is dialed as given; otherwise one is prepended, e.g.
			// "15551234" becomes "tel:+15551234".
			int index = number.indexOf("+");

			if (index != -1) {
				mobileNumber = (new StringBuffer()).append("tel:").append(
						number).toString();

				DisplayManager.getInstance().getMidlet().platformRequest(
						mobileNumber);

			} else {
				mobileNumber = (new StringBuffer()).append("tel:").append("+")
						.append(number).toString();

				DisplayManager.getInstance().getMidlet().platformRequest(
						mobileNumber);
			}
		} catch (Exception e) {
			AppController.getInstance().showMessage("Unable to get information.");
		}
	}
}
