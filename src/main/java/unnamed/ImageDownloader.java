/*
 * Downloads an image only once: when CatalogStorage.loadImage already returns a file name for the
 * URL it stops, otherwise it fetches the server base plus the relative imageURL. The bytes are
 * saved under a millisecond-timestamp name, and that name is recorded with
 * CatalogStorage.saveImage. Failures are swallowed.
 */
package unnamed;

public final class ImageDownloader 
{
	public final synchronized void downloadImage(String imageURL)
	{				
		if(imageURL == null || imageURL.trim().equals(""))
			return;
		
		try
		{
			// Already downloaded and stored
			String fileName = CatalogStorage.loadImage(imageURL);
			if(fileName != null)
				return;
		}
		catch(Exception e)
		{
		}
		
		String serviceURL = DisplayManager.getAddress("Catalog-Server", "http://203.0.113.10:8080") + imageURL;
		HttpFetcher httpFetcher = new HttpFetcher();
		byte[] buff = httpFetcher.fetch(serviceURL);
		if(buff == null)			
			return;
		try
		{
			String fileName = System.currentTimeMillis() + ".png";
			FileStorage fs = new FileStorage();
			fs.save(fileName, buff);			
			CatalogStorage.saveImage(imageURL, fileName);
			return;		
		}
		catch(Exception e)
		{
		}
	}
}
