/*
 * Wraps the WifiManager taken from the context. It offers three lookups: the first non-loopback
 * IPv4 address across all network interfaces, the Wi-Fi MAC address without colons with a
 * twelve-zero fallback, and the MAC address exactly as WifiInfo reports it.
 */
package util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 网络管理辅助类
 */
public class WifiHelper {

	/**
	 * getSystemService may return null, and getMacAddress2 checks for that.
	 */
	public WifiManager wifiManager;

	public WifiHelper(Context paramContext) {
		this.wifiManager = ((WifiManager) paramContext
				.getSystemService(Context.WIFI_SERVICE));
	}

	/**
	 * 获取本机IP地址
	 * 
	 * @return
	 */
	public String getLocalIpAddress() {
		try {
			// The first match in the order the interfaces are enumerated is returned. An empty
			// string means no address was found or the lookup failed.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiHelper", "");
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取设备MAC地址
	 * 
	 * @return
	 */
	public String getMacAddress2() {
		String mac = "000000000000";
		try {
			WifiInfo info = ((this.wifiManager == null) ? null
					: this.wifiManager.getConnectionInfo());
			if ((info != null) && (!TextUtils.isEmpty(info.getMacAddress()))) {
				// The colons are removed, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff. A missing
				// manager, connection info or address, or any exception, leaves the twelve-zero
				// default.
				mac = info.getMacAddress().replace(":", "");
			}
			return mac;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac;
	}

	/**
	 * 获取真实的MAC地址
	 * 
	 * @return
	 */
	public String getRawMacAddress() {
		// Unlike getMacAddress2, this checks nothing, so a null manager or null connection info
		// raises NullPointerException to the caller.
		WifiInfo info = wifiManager.getConnectionInfo();
		String mac = info.getMacAddress();
		return mac;
	}

}
