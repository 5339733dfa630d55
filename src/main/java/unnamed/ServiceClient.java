/*
 * Performs a GET, parses the reply as JSON, and keeps each successful reply text in a static table
 * keyed by the converted URL. On an IOException the cached text for the same URL is parsed
 * instead, so the last known data can still be shown offline. Any other failure, or an IOException
 * with nothing cached, gives null, so callers must handle a null return. The cache is shared by
 * every caller and gains an entry for each distinct URL.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class ServiceClient 
{
	// Last successful response per URL, used when the network fails
	private static Hashtable responseCache = new Hashtable(); 
	
	public static JsonObject requestService(String URL) 
	{	
		System.out.println(">>> Service requested: " + URL);						
		
		// Trims, then replaces spaces with %20 one at a time; the cache key is this converted URL,
		// so "a b" and "a%20b" share an entry.
		URL = URL.trim();
		
		while(true)
		{
			int i = URL.indexOf(" ");
			
			if(i == -1)
				break;
				
			URL = URL.substring(0, i) + "%20" + URL.substring(i + 1, URL.length());
		}
		
		JsonObject json = null;
		
		String response = null;
		
		HttpConnection conn = null;
		InputStream input = null;			
				
		try
		{	
			conn = (HttpConnection) Connector.open(URL, Connector.READ_WRITE, true);
			
			conn.setRequestMethod(HttpConnection.GET);		
			conn.setRequestProperty("Content-Type", "//text plain");
			conn.setRequestProperty("Connection", "close");			
			
			// No status code is checked here, so whatever body the connection yields is parsed.
			input = conn.openInputStream();	
			
			byte buff[] = new byte[512]; 			
			
			ByteArrayOutputStream byteArrayoutputStream = new ByteArrayOutputStream();	
			
			int bytesRead = 0;
			
			while((bytesRead = input.read(buff)) != -1)
			{
				byteArrayoutputStream.write(buff, 0, bytesRead);
			}						
						
			response = byteArrayoutputStream.toString();
			
			System.out.println(">>> Response from URL: " + URL + " >> " + response);
			
			json = new JsonObject(response);	

			// The text is stored only after parsing succeeds, so a body that fails to parse as
			// JSON never enters the cache.
			responseCache.put(URL, response);
		}	
		catch(IOException ioe)
		{
			Object value = responseCache.get(URL);
			
			if(value != null)
			{
				response = value.toString();
				json = new JsonObject(response);
				System.out.println("### Internet I/O fail, History search found for: " + URL);
			}
			else
				System.out.println(ioe.getMessage());
		}
		catch(Exception io)
		{
			System.out.println(io.getMessage());
		}
		finally
		{						
			try
			{										
				if(conn != null)					
				{
					conn.close();
					input.close();
				}
			}
			catch(Exception io)
			{					
			}
			System.gc();
		}
		
		return json;
	}
}
