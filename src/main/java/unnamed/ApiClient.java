/*
 * Builds request URLs for a catalog server's ".action" services and turns the replies into app
 * objects through parser classes. Three transport paths are used: the instance method fetch, which
 * throws IOException on a non-200 status or any other failure; ServiceClient.requestService, which
 * returns null on failure or the parsed cached reply for the same URL; and HttpFetcher, whose null
 * result most methods pass on as null, while getCategoryList throws its lastError instead. Every
 * URL starts with host(), which is called again for each request. The single instance is created
 * in a static initializer, so getInstance always returns that same object.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import com.mw.application.AppController;

public final class ApiClient 
{
	private static ApiClient instance;
	
	public static ApiClient getInstance()
	{
		return instance;
	}
	
	static
	{
		instance = new ApiClient();	
	}
	
	private ApiClient()
	{
	}
	
	/**
	 * Returns the base URL that every service path is appended to, obtained from
	 * DisplayManager.getAddress under the key "Catalog-Server" with a literal URL as the second
	 * argument.
	 */
	private static String host()
	{
		return DisplayManager.getAddress("Catalog-Server", "http://203.0.113.10:8080");
	}
	
	// Drops the query part so that parameters such as passwords are not logged
	private static String stripQuery(String url)
	{
		int q = url.indexOf('?');
		// For "host/login.action?userName=a&password=b" this yields "host/login.action"; a URL
		// with no '?' is returned unchanged.
		return q == -1 ? url : url.substring(0, q);
	}
	
	// Percent-encodes a query value byte by byte in UTF-8, so that '&', '+' or '#' reach the server as typed
	private static String encode(String value)
	{
		StringBuffer sb = new StringBuffer();
		try
		{
			byte[] bytes = value.getBytes("UTF-8");
			for(int i = 0; i < bytes.length; i++)
			{
				int b = bytes[i] & 0xff;
				if((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~".indexOf(b) != -1)
					sb.append((char) b);
				else
					sb.append('%').append(Integer.toHexString(0x100 | b).substring(1).toUpperCase());
			}
		}
		catch(UnsupportedEncodingException e)
		{
		}
		return sb.toString();
	}
	
	/**
	 * Sends a GET and parses the whole body as one JsonObject. Any failure, whether a status other
	 * than 200, a connection error or a parse error, is rethrown as an IOException carrying only
	 * the original message, so callers handle a single exception type.
	 */
	private JsonObject fetch(String URL) throws IOException
	{			
		System.out.println(stripQuery(URL));
		
		JsonObject json = null;
		
		HttpConnection conn = null;
		InputStream input = null;
				
		try
		{		
			String temp = URL;
			StringBuffer sb = new StringBuffer();
			
			while(true)
			{
				// Replaces each space with %20 by cutting at successive spaces, e.g. "a b c"
				// becomes "a%20b%20c"; no other character is changed, so login and emailPdf run
				// their values through encode before this point.
				int i = temp.indexOf(" ");
								
				if(i == -1)
				{
					sb.append(temp);
					break;
				}
				
				sb.append(temp.substring(0, i));
				sb.append("%20");
				
				temp = temp.substring(i + 1);
			}				
			
			URL = sb.toString();
			
			// The third argument tells Connector that the caller wants timeout exceptions.
			conn = (HttpConnection) Connector.open(URL, Connector.READ_WRITE, true);			
			conn.setRequestMethod(HttpConnection.GET);
			
			int responseCode = conn.getResponseCode();
			
			if(responseCode != 200)
				throw new Exception("Invalid response code: " + responseCode);
			
			input = conn.openInputStream();	
			
			byte buff[] = new byte[1024]; 			
			
			ByteArrayOutputStream byteArrayoutputStream = new ByteArrayOutputStream();	
			
			int bytesRead = 0;
			
			// Reads in 1024-byte blocks until end of stream, so a body of any length is gathered
			// in memory before decoding.
			while((bytesRead = input.read(buff)) != -1)
			{
				byteArrayoutputStream.write(buff, 0, bytesRead);
			}						
						
			// ByteArrayOutputStream.toString decodes with the platform default charset.
			String response = byteArrayoutputStream.toString();
			
			System.out.println(">>> Response from URL: " + stripQuery(URL) + " >> " + response);
			
			json = new JsonObject(response);
		}		
		catch(Exception io)
		{
			System.out.println(io.getMessage());
			throw new IOException(io.getMessage());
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
	
	/**
	 * categoryId is appended as given, so it must already be URL-safe apart from spaces, which
	 * fetch converts.
	 */
	public final Vector getSubCategories(String categoryId) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		sb.append(host() + "/Catalog/services/subCategoryList.action?categoryId=");
		sb.append(categoryId);		
		
		JsonObject json = fetch(sb.toString());
		
		return SubCategoryParser.parseSubCategories(json);
	}
	
	/**
	 * The sub-category id is sent under the parameter name categoryId.
	 */
	public final ProductList getProductList(String subCatId) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		sb.append(host() + "/Catalog/services/productList.action?categoryId=");
		sb.append(subCatId);		
		
		JsonObject json = fetch(sb.toString());
		
		return ProductParser.parseProducts(json);
	}
	
	/**
	 * Both values go through encode, so an '&' in the password stays part of it instead of
	 * starting a new parameter; stripQuery keeps them out of fetch's log lines.
	 */
	public final Hashtable login(String username, String password) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		sb.append(host() + "/Catalog/services/login.action?userName=");
		sb.append(encode(username));
		sb.append("&password=");
		sb.append(encode(password));		
		
		JsonObject json = fetch(sb.toString());
		
		return LoginParser.parseLogin(json);
	}
	
	public final CheckboxGroup[] getFilterOptions(String featureType) throws IOException
	{
		JsonObject json = fetch(host() + "/Catalog/services/filterOptions.action?featureType=" + featureType);
		
		return FilterOptionParser.parseFilterOptions(json);
	}
	
	/**
	 * Goes through ServiceClient, so after a network failure the parser receives either the cached
	 * reply for this exact URL or null.
	 */
	public static ProductList getFilteredProducts(String appliedFilters) throws IOException
	{
		JsonObject json = new ServiceClient().requestService(host() + "/Catalog/services/filterResults.action?appliedFilters=" + appliedFilters);
		
		return FilterSearchParser.parseFilterSearchProducts(json);
	}
	
	/**
	 * productId is appended as given, while email and sender are encoded.
	 */
	public static String emailPdf(String productId, String email, String sender) throws IOException
	{		
		JsonObject json = new ServiceClient().requestService(host() + "/Catalog/services/emailAsPdf.action?productId=" + productId + "&email=" + encode(email) + "&sender=" + encode(sender));				
		return EmailMessageParser.parseEmailMessage(json);
	}
		
	/**
	 * Returns the raw body decoded with the default charset, or null when HttpFetcher returns
	 * null.
	 */
	public static String getProductSpecification(String productId)
	{
		String serviceURL = host() + "/Catalog/services/productSpecification.action?productId=" + productId;
		HttpFetcher httpFetcher = new HttpFetcher();
		byte[] buff = httpFetcher.fetch(serviceURL);		
		return buff == null ? null : new String(buff);
	}
	
	public static String getProductFeature(String productId)
	{
		String serviceURL = host() + "/Catalog/services/productFeature.action?productId=" + productId;
		HttpFetcher httpFetcher = new HttpFetcher();
		byte[] buff = httpFetcher.fetch(serviceURL);		
		return buff == null ? null : new String(buff);
	}
	
	public static String getWhyBrand(String productId)
	{
		String serviceURL = host() + "/Catalog/services/whyBrand.action?productId=" + productId;
		HttpFetcher httpFetcher = new HttpFetcher();
		byte[] buff = httpFetcher.fetch(serviceURL);		
		return buff == null ? null : new String(buff);
	}
	
	public static String getProductImages(String productId)
	{
		String serviceURL = host() + "/Catalog/services/productImages.action?productId=" + productId;
		HttpFetcher httpFetcher = new HttpFetcher();
		byte[] buff = httpFetcher.fetch(serviceURL);		
		return buff == null ? null : new String(buff);
	}	
	
	/**
	 * Unlike the other HttpFetcher callers, a null body is turned into an exception by throwing
	 * the fetcher's lastError; the full URL is printed first.
	 */
	public static String getCategoryList(String lastOnlineDate, String deviceVersion) throws Exception
	{
		String serviceURL = host() + "/Catalog/services/categoryList.action?" + "lastOnlineDate=" + lastOnlineDate + "&deviceVersion=" + deviceVersion;
		System.out.println(serviceURL);
		HttpFetcher httpFetcher = new HttpFetcher();		
		byte[] buff = httpFetcher.fetch(serviceURL);
		if(buff == null)			
			throw httpFetcher.lastError;
		return new String(buff);
	}
	
	/**
	 * lastReadTime is sent under the name lastOnlineDate; the body is parsed as JSON for
	 * AlertParser, and null is returned when nothing was fetched.
	 */
	public static Vector getAlertService(String lastReadTime)
	{		
		String serviceURL = host() + "/Catalog/services/alertService.action?" + "lastOnlineDate=" + lastReadTime;
		byte[] buff = null;
		HttpFetcher httpFetcher = new HttpFetcher();
		buff = httpFetcher.fetch(serviceURL);
		
		if(buff != null)
		{
			String response = new String(buff);			
			JsonObject json = new JsonObject(response);	
			return AlertParser.parseAlert(json);
		}
		return null;
	}

	/**
	 * Converts the "productVideoLink" JsonArray to a Vector and keeps only its first element; an
	 * empty array or a failed fetch leaves videoLink null.
	 */
	public static String getProductVideoLink(String productId)
	{
		String serviceURL = host() + "/Catalog/services/productVideoLinks.action?" + "productId=" + productId;		
		byte[] buff = null;
		String videoLink = null;
		HttpFetcher httpFetcher = new HttpFetcher();
		buff = httpFetcher.fetch(serviceURL);
		if(buff != null)
		{			
			String response = new String(buff);
			JsonObject json = new JsonObject(response);
			Object videoLinks = AppController.getValue(json, "productVideoLink");
			System.out.println(videoLinks.getClass().getName());
			Vector v = AppController.toVector((JsonArray) videoLinks);
			
			if(v != null && v.size() > 0)
				videoLink = (String) v.elementAt(0);
		}
		return videoLink;
	}
	
	/**
	 * Whatever requestService returns, including null, is handed to AboutUsParser.
	 */
	public static String getAboutUs()
	{
		JsonObject json = new ServiceClient().requestService(host() + "/Catalog/services/aboutUs.action");
		return AboutUsParser.parseAboutUs(json);
	}
	
	public static String getCityList()
	{
		String serviceURL = host() + "/Catalog/services/cityList.action";
		HttpFetcher httpFetcher = new HttpFetcher();
		byte[] buff = httpFetcher.fetch(serviceURL);		
		return buff == null ? null : new String(buff);
	}
}
