/*
 * Opens an HTTP GET that asks for bytes from a start offset onward and keeps the response stream.
 * open returns an instance only after connect has accepted a response; DownloadTask then uses
 * getInputStream and getContentLength and calls close.
 */
package meldalix.download.app;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public final class HttpRangeConnection {
	private HttpURLConnection con;
	private String url;
	private int startOffset;
	private InputStream is;

	private HttpRangeConnection(String url,int startOffset) {
		this.url = url;
		this.startOffset = startOffset;
	}

	public static HttpRangeConnection open(String url,int startOffset) {
		HttpRangeConnection ret = new HttpRangeConnection(url,startOffset);
		return (!ret.connect())?null:ret;
	}

	boolean connected = false;
	// Up to three attempts; a redirect counts as an attempt only when it leads back to an address already requested
	private boolean connect() {
		boolean ret = true;
		int tries = 0;
		int code;
		Set<String> visited = new HashSet<String>();
		visited.add(this.url);
		try {
			while (tries < 3) {
				try {
					con = (HttpURLConnection) (new URL(this.url)).openConnection();
					con.setRequestProperty("Range", "bytes=" + startOffset + "-");
					code = con.getResponseCode();
					// A 200 is accepted only from offset 0, since it carries the whole body and
					// would not line up with a resumed file.
					if (code == HttpURLConnection.HTTP_PARTIAL || (code == HttpURLConnection.HTTP_OK && startOffset <= 0)) {
						// A response without a usable length counts as a failed attempt.
						if (con.getContentLength() <= 0) {
							con.disconnect();
							tries++;
							continue;
						}
						is = con.getInputStream();
						break;
					} else if (code == HttpURLConnection.HTTP_MOVED_PERM
						|| code == HttpURLConnection.HTTP_MOVED_TEMP) {
						con.disconnect();
						// The next loop pass requests the Location target.
						url = con.getHeaderField("Location");
						if (!visited.add(url)) tries++;
						continue;
					} else {
						con.disconnect();
						tries++;
						continue;
					}
				} catch (Exception e1) {
					if (con != null) con.disconnect();
					tries++;
					e1.printStackTrace();
				}
			}
			// Reaching three tries means failure; leaving the loop early through the break marks
			// the connection usable.
			if (tries >=3) {
				if (con != null) con.disconnect();
				ret = false;
			} else {
				connected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (con != null) con.disconnect();
			ret = false;
		}
		return ret;
	}

	public final InputStream getInputStream() {
		// Reconnects when not connected; is stays null if that fails.
		if (!connected) connect();
		return is;
	}

	public final void close() {
		try {
			is.close();
		} catch (Exception e) {
			// ignored
		}
		con.disconnect();
	}

	public final int getContentLength() {
		// Returns 0 before a successful connect; for a 206 this is the length of the requested
		// remainder.
		return (!this.connected) ? 0 : con.getContentLength();
	}
}
