/*
 * Blocking HTTP helpers that return the response body as a String and report failures as marker
 * strings rather than exceptions. Each call builds its own DefaultHttpClient and shuts its
 * connection manager down on each return path. postRequest sends a UTF-8 form body and returns
 * "NETWORKERR1", "NETWORKERR2" or "NETWORKERR3" on failure; getRequest appends URL-encoded pairs
 * to the URL and returns "NETWORKERR" on any exception during the request.
 */
package network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import util.LogUtil2;

public class HttpUtil {
	
	private static HttpParams params = null;
	static{
		// Connect timeout is 5000 ms and read timeout is 10000 ms; only the client in getRequest
		// is built with these params.
		params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 10000);
	}

	// post方法请求http网络
	public static String postRequest(String url, HashMap<String, String> data) {

		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Follows the JVM's proxy settings (http.proxyHost/http.proxyPort), as the other clients do.
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		HttpPost httpPost = new HttpPost(url);
		HttpResponse response;
		InputStream inputstream = null;
		String result = "";
		
		LogUtil2.logVerbose("request :" + url);
		// Entries whose key or value is null, empty or whitespace only are dropped, so {"a":" "}
		// sends no field a; kept values are sent untrimmed.
		if (data != null) {
			String value = null;
			for (String key : data.keySet()) {
				value = data.get(key);
				if ((key != null && key.trim().length() != 0)
						&& (value != null && value.trim().length() != 0)) {
					LogUtil2.logVerbose(key + " : " + value);
					pairs.add(new BasicNameValuePair(key, value));//键值对
				}
			}
		}
		// Post 请求添加参数
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
			response = httpClient.execute(httpPost);
			response.getStatusLine().getStatusCode();
			inputstream = response.getEntity().getContent();
			// readStream already closes the stream and ends each line with "\n", so a non-empty
			// body comes back with a trailing newline.
			result = readStream(inputstream);
		} catch (ConnectTimeoutException e) {
			Log.i("hello", "1");
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
			return "NETWORKERR1";
		} catch (Exception e) {
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
			return "NETWORKERR2";
		}
		if (inputstream != null)
			try {
				inputstream.close();
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("hello", "3");
				httpClient.getConnectionManager().shutdown();
				return "NETWORKERR3";
			}
		// 关闭http请求
		httpClient.getConnectionManager().shutdown();

		LogUtil2.logVerbose(result);
		return result;

	}

	// get方法请求http网络
	public static String getRequest(String url, HashMap<String, String> data) {
		
		DefaultHttpClient httpClient = new DefaultHttpClient(params);
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
		StringBuffer sb = new StringBuffer(url);
		// Pairs are appended straight after url with no '?' added, so the caller's url must
		// already end in '?' or '&'.
		if (data != null) {
			String value = null;
			for (String key : data.keySet()) {
				value = data.get(key);
				if ((key == null || key.trim().length() == 0)
						|| (value == null || value.trim().length() == 0)) {
					// 参数为空继续循环
					continue;
				}
				sb.append(encodeParam(key) + "=" + encodeParam(value) + "&");
				LogUtil2.logVerbose(key + " : " + value);
			}
			// When at least one pair was added, this drops the trailing '&': url "h?" with {k:"a
			// b"} gives "h?k=a+b".
			if (sb.toString() != null && !"".equals(sb.toString())) {
				sb.deleteCharAt(sb.length() - 1);
			}
		}

		LogUtil2.logVerbose("request :" + sb.toString());
		HttpGet httpGet = new HttpGet(sb.toString());
		HttpResponse response;
		InputStream inputstream = null;
		String result = "";
		try {
			response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			// EntityUtils uses the charset the response declares and falls back to UTF-8 only when
			// none is given.
			result = EntityUtils.toString(entity, "UTF-8");
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			return "NETWORKERR";
		} catch (Exception e) {
			e.printStackTrace();
			return "NETWORKERR";
		} finally {
			// 关闭http请求
			httpClient.getConnectionManager().shutdown();
			if (inputstream != null)
				try {
					inputstream.close();
				} catch (IOException e) {
					e.printStackTrace();
					return "NETWORKERR";
				} catch (Exception e) {
					e.printStackTrace();
					return "NETWORKERR";
				}
		}

		LogUtil2.logVerbose(result);
		return result;
	}

	private static String encodeParam(String s) {
		try {
			// URLEncoder encodes spaces as '+'; UTF-8 support is required on every JVM, so the
			// wrapping exception is not expected.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	// http请求返回流
	public static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine strips \n, \r or \r\n, so CRLF bodies come back with plain \n endings.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// On a read error the text read so far is returned, not a marker string.
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}
}
