package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

public final class HttpStreamOpener {
	private HttpConnection hc = null;
	private InputStream inStream = null;
	
	//@return InputStream - Returns the inputstream from the connection that was
	// opened.
	public final InputStream open(final String url) throws IOException {		
		// The third argument enables timeout exceptions. A second call replaces the stored
		// connection and stream.
		this.hc = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
		this.inStream = ((InputConnection) this.hc).openInputStream();
		return this.inStream;
	}
}
