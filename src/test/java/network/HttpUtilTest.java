/*
 * Runs HttpUtil's POST and GET helpers against a local JDK HttpServer whose /echo handler answers
 * with the method, raw query and body joined by spaces, so the whole request compares as one
 * string. The parameters hold a Chinese value, a blank and a null, showing how values are encoded
 * and which pairs are dropped. A port closed right after binding gives an address nothing listens
 * on, for the error markers.
 */
package network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
	private HttpServer server;
	private String base;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// echoes the method, the query and the form body
		server.createContext("/echo", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " " + body)
					.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo?";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static HashMap<String, String> params() {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("Name", "牛");
		p.put("Blank", " ");
		p.put("Empty", null);
		return p;
	}

	@Test
	public void postSendsFormAndDropsBlankPairs() {
		// POST leaves the query empty, hence two spaces; the body holds only Name, UTF-8
		// percent-encoded, followed by a newline, with the blank and null pairs left out.
		assertEquals("POST  Name=%E7%89%9B\n", HttpUtil.postRequest(base, params()));
	}

	@Test
	public void getAppendsEncodedPairs() {
		// GET carries the same single pair in the query and sends an empty body, hence the
		// trailing space.
		assertEquals("GET Name=%E7%89%9B ", HttpUtil.getRequest(base, params()));
	}

	@Test
	public void unreachableServerGivesMarkers() throws Exception {
		int port;
		// Binding to port 0 and closing at once leaves a port with no listener.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/x.ashx?";
		// POST and GET report the unreachable server with different markers.
		assertEquals("NETWORKERR2", HttpUtil.postRequest(url, params()));
		assertEquals("NETWORKERR", HttpUtil.getRequest(url, params()));
	}
}
