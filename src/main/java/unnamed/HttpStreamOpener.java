package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpStreamOpener {
	private HttpConnection hc = null;
	private InputStream inStream = null;
	
	//@return InputStream - Returns the inputstream from the connection that was
	// opened.
	public final InputStream open(final String url) throws IOException {		
		// The third argument enables timeout exceptions. A second call closes the stored
		// connection and stream before replacing them.
		close();
		this.hc = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
		this.inStream = this.hc.openInputStream();
		return this.inStream;
	}
	
	// Closes the stream and the connection that open left; a failure to close is ignored
	public final void close() {
		try {
			if (this.inStream != null)
				this.inStream.close();
			if (this.hc != null)
				this.hc.close();
		} catch (IOException e) {
		}
	}
}
