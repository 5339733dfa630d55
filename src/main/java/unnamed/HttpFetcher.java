package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class HttpFetcher 
{
	// Why the last fetch gave null
	public Exception lastError;
	
	// Returns the body of the answer, or null after any failure
	public final byte[] fetch(String URL) 
	{
		HttpStreamOpener opener = new HttpStreamOpener();
		
		try
		{
			InputStream input = opener.open(URL);
			
			byte buff[] = new byte[1024];
			
			ByteArrayOutputStream byteArrayoutputStream = new ByteArrayOutputStream();
			
			int bytesRead = 0;
			
			while((bytesRead = input.read(buff)) != -1)
				byteArrayoutputStream.write(buff, 0, bytesRead);
			
			return byteArrayoutputStream.toByteArray();
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
			lastError = e;
			return null;
		}
		finally
		{
			opener.close();
		}
	}
}
