package com.mw.application;

import unnamed.DisplayManager;

/**
 * The <code>UrlOpenThread</code> opens the given address on the device.
 */
final class UrlOpenThread extends Thread {

	/**
	 * The address to open.
	 */
	private final String url;

	/**
	 * Creates a new instance of <code>UrlOpenThread</code>.
	 * 
	 * @param url
	 *            the address to open.
	 */
	UrlOpenThread(TabActionThread t, String url) {
		this.url = url;
	}

	public final void run() {
		try {
			// Failures are swallowed, so an address the device cannot open gives the user no
			// message.
			DisplayManager.getInstance().getMidlet().platformRequest(url);
		} catch (Exception e) {
		}
	}
}
