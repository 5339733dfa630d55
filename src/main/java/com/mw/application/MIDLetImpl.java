/*
 * Startup calls DisplayManager.start with this MIDlet, then DelimitedTokenizer.loadScreenImages,
 * then starts CatalogSyncThread; pause and destroy do nothing.
 */
package com.mw.application;

import javax.microedition.midlet.MIDlet;

import unnamed.DisplayManager;

public class MIDLetImpl extends MIDlet {

	public void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		DisplayManager.getInstance().start(this);
		DelimitedTokenizer.loadScreenImages();

		// Start the catalog download thread
		new CatalogSyncThread().start();
	}
}
