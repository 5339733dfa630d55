/*
 * Loads one image on its own thread and reports the outcome to one listener: status 1 with the
 * image, or status 0. Loaded images are kept in a class-wide table keyed by the relative URL, so a
 * later loader for the same URL answers from the table with no download. On a miss it first asks
 * AppController.loadImage, and when that gives null it downloads from the Catalog-Server base
 * address with the URL appended.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import com.mw.application.AppController;

public final class ImageLoader extends Thread {	
	private DownloadListener listener;
	private String url;
	private static Hashtable cache = new Hashtable();

	public ImageLoader(String source) {
		this.url = source;		
	}

	public final void run() {
		Object image;
		if((image = cache.get(this.url)) != null) {
			notifyListener(1, image);
			return;
		}
		try {
			image = AppController.loadImage(url);
			if(image == null) {
				HttpStreamOpener opener = new HttpStreamOpener();
				try {
					InputStream is;
					// The base address is looked up in DisplayManager under "Catalog-Server",
					// falling back to the built-in default, and the loader's URL is appended to
					// it.
					StringBuffer urlSb = new StringBuffer(DisplayManager.getAddress("Catalog-Server", "http://203.0.113.10:8080"));				
					urlSb.append(url);
					is = opener.open(urlSb.toString());
					if(is != null)
						image = Image.createImage(is);
				}
				catch(Exception e) {
					// download failed; reported below as a missing image
				}
				finally {
					opener.close();
				}
			}
			if(image != null) {				
				cache.put(url, image);
				notifyListener(1, image);
			}
			else {
				notifyListener(0, image);
			}
		} catch (Exception e) {
			System.out.println("### Image not found at: " + url);
			notifyListener(0,null);
		}
	}

	private void notifyListener(int status,Object data) {
		System.out.println(">>> Notify Image status: "+url+" >>: "+status+" >>: "+data);
		if(listener !=null)
			listener.onDownloadResult(status, data);
	}
	/*
	 * Helper routines
	 */
	public final void setListener(DownloadListener listener) {
		// The listener is read only when a result is reported, so it must be set before start();
		// when none is set, the result is only printed.
		this.listener = listener;
	}
}
