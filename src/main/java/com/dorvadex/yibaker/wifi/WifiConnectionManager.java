/*
 * Connects an Android device to home-appliance Wi-Fi access points, which it recognises by SSID
 * substrings, and reports on the current Wi-Fi connection. A connect request runs from
 * connectToScanResult through getSecurityType and derivePassword into configureNetwork, which
 * fills an empty WifiConfiguration and passes it to addAndEnableNetwork to save and enable it.
 * SSIDs are stored with their last 12 characters lowercased by normalizeSsid for appliance names
 * other than the CMD-W01-, CST- and Yibaker_ ones, so lookups by name normalize and quote before
 * comparing, and getConnectedSsid reverses this. Scan-based lookups call scan, which blocks for
 * two seconds and refreshes the shared scanResults and configuredNetworks fields.
 */
package com.dorvadex.yibaker.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WifiConnectionManager {
	private WifiManager wifiManager = null;
	private WifiManager.WifiLock wifiLock = null;
	private int connectionState = -1;
	private List<ScanResult> scanResults;// 扫描结果列表
	private HashMap<String, List<ScanResult>> scanResultsBySsid = null;
	private List<WifiConfiguration> configuredNetworks;
	private static WifiConfiguration cachedConfiguration = null;
	private Context context = null;
	private WifiInfo wifiInfo = null;// WifiInfo 保存当前WIFI的连接信息
	private static WifiConnectionManager instance = null;

	public WifiConnectionManager(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		scanResultsBySsid = new HashMap<String, List<ScanResult>>();
	}

	/**
	 * Lazily created singleton: the Context passed on the first call is kept, and later callers
	 * get that instance whatever context they pass.
	 */
	public static WifiConnectionManager getInstance(Context context) {
		if (instance == null) {
			instance = new WifiConnectionManager(context);
		}
		return instance;
	}

	private String replaceWithLowerCase(String str, String toChange) {
		// toChange is used as a regular expression, so every match anywhere in str is lowercased,
		// not only the trailing occurrence.
		return str.replaceAll(toChange, toChange.toLowerCase());
	}

	private void sleep(long millis) {
		try {
			Thread.sleep(millis);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * securityData follows getSecurityType: 0 open, 1 WEP, 2 WPA-PSK, 3 EAP. Case 3 sets no key
	 * management, and an empty password leaves the key fields unset; the configuration is saved
	 * and enabled in every case.
	 */
	private void configureNetwork(WifiConfiguration configuration,
			String ssid, int securityData, String password) {
		String normalizedSsid = normalizeSsid(ssid);
		configuration.SSID = quoteSsid(normalizedSsid);
		configuration.hiddenSSID = true;
		switch (securityData) {
		case 0:
			configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			break;

		case 1:
			configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			if (password.length() != 0) {
				int keyLength = password.length();
				// WEP keys of 10, 26 or 58 hex digits are passed raw as hex; any other key is
				// quoted so the platform treats it as ASCII text.
				if ((keyLength == 10 || keyLength == 26 || keyLength == 58)
						&& password.matches("[0-9A-Fa-f]*"))
					configuration.wepKeys[0] = password;
				else
					configuration.wepKeys[0] = "\"" + password + "\"";
			}
			break;

		case 2:
			configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			if (password.length() != 0)
				if (password.matches("[0-9A-Fa-f]{64}"))
					configuration.preSharedKey = password;
				else
					configuration.preSharedKey = "\"" + password + "\"";
			break;

		case 3:
			break;
		}
		addAndEnableNetwork(configuration);
	}

	// 判断是不是家电设备的SSID
	public static boolean isApplianceSsid(String ssid) {
		return (ssid != null)
				&& ((ssid.contains("TE-M001-"))
						|| (ssid.contains("AIH-W401-"))
						|| (ssid.contains("AIH-W411-"))
						|| (ssid.contains("AIH-W413-"))
						|| (ssid.contains("AIH-W417-"))
						|| (ssid.contains("AEH-W4A1-"))
						|| (ssid.contains("AIK-W411-"))
						|| (ssid.contains("AIK-W413-"))
						|| (ssid.contains("te-id="))
						|| (ssid.contains("CMD-W01-"))
						|| (ssid.contains("FT-JACGD-"))
						|| (ssid.contains("FTT-R010-"))
						|| (ssid.contains("XLF-D401-"))
						|| (ssid.contains("CST-"))
						|| (ssid.contains("Yibaker_"))
						|| (ssid.contains("ZCT-"))
						|| (ssid.contains("DCT-")));
	}

	// security type
	private int getSecurityType(ScanResult scanResult) {
		// Order matters: a capabilities string containing both PSK and EAP yields 2, and one
		// containing WEP yields 1 whatever else it lists.
		if (scanResult.capabilities.contains("WEP"))
			return 1;
		if (scanResult.capabilities.contains("PSK"))
			return 2;
		if (scanResult.capabilities.contains("EAP"))
			return 3;
		return 0;
	}

	private String replaceWithUpperCase(String str, String toChange) {
		return str.replaceAll(toChange, toChange.toUpperCase());
	}

	private void addAndEnableNetwork(WifiConfiguration configuration) {
		if (wifiManager != null) {
			Log.d("DorvaDexWifiManager", "begin to add network");
			int networkId = -1;
			// Above API 22 an existing saved network whose quoted SSID matches exactly is reused
			// by id. On older versions any saved entry with that name is removed first and the
			// configuration is added again.
			if (Build.VERSION.SDK_INT > 22) {
				WifiConfiguration savedConfiguration = findSavedNetworkExact(configuration.SSID);
				if (savedConfiguration != null)
					networkId = savedConfiguration.networkId;
				if (networkId == -1)
					networkId = wifiManager.addNetwork(configuration);
			} else {
				removeNetwork(stripQuotes(configuration.SSID));
				networkId = wifiManager.addNetwork(configuration);
			}
			Log.d("DorvaDexWifiManager", "end to add network");
			if (networkId != -1) {
				Log.d("DorvaDexWifiManager", "begin to enable network");
				// enableNetwork with true asks the platform to disable other networks so this one
				// is the connection attempt.
				if (!wifiManager.enableNetwork(networkId, true))
					Log.e("DorvaDexWifiManager", "enable network failed");
				Log.d("DorvaDexWifiManager", "end to enable network");
			} else {
				Log.e("DorvaDexWifiManager", "add network failed");
			}
		}
	}

	/**
	 * Returns null only for a null ssid. Otherwise the CMD-W01-/AEH-W4A1 checks come before the
	 * Yibaker_/DCT-R007 check, and SSIDs under 8 characters get an empty password.
	 */
	public static String derivePassword(String ssid) {
		String password = null;
		if (ssid != null) {
			if ((ssid.contains("CMD-W01-")) || (ssid.contains("AEH-W4A1")))
				password = "12345678";
			else if ((ssid.contains("Yibaker_")) || (ssid.contains("DCT-R007")))
				password = "";// 此类设备的WIFI密码直接为空
			else if (ssid.length() < 8)
				password = "";
			else {
				// Takes the last 8 characters, uppercased, and transforms each one independently
				// into the password.
				password = ssid.substring(-8 + ssid.length());
				String rawMacStr = password != null ? password.toUpperCase(Locale.ENGLISH)
						: password;// SSID后8位
				char[] chars = rawMacStr.toCharArray();
				for (int i = 0;; i++) {
					if (i >= 8) {
						password = new String(chars);
						break;
					}
					// Characters outside 'A'..'F' become 2c+1, since ~(~c<<1) equals 2c+1; for
					// example '0' (48) becomes 97, 'a'.
					if ((chars[i] < 65) || (chars[i] > 70)) {
						chars[i] = (char) ~(~chars[i] << 1);
					} else {
						// For 'A'..'F' the doubled complement is masked with 0xbf: 'A' (65) gives
						// -132, whose low byte 0x7C masked is 0x3C '<', which is then replaced by
						// '1'.
						chars[i] = (char) (~chars[i] << 1 & 0xbf);
						if (chars[i] == '<')
							chars[i] = '1';
						else if (chars[i] == ':')
							chars[i] = '0';
					}
				}
			}
		}
		return password;
	}

	/**
	 * Normalizes and quotes ssid before comparing, so callers pass the bare name; the saved entry
	 * itself must already be stored normalized to match.
	 */
	private WifiConfiguration findSavedNetwork(String ssid) {
		if (wifiManager != null) {
			List<WifiConfiguration> configurations = wifiManager
					.getConfiguredNetworks();
			if (configurations == null)
				return null;
			for (WifiConfiguration configuration : configurations)
				if (configuration.SSID
						.equals("\"" + normalizeSsid(ssid) + "\""))
					return configuration;
		}
		return null;
	}

	private WifiConfiguration createEmptyConfiguration() {
		WifiConfiguration configuration = new WifiConfiguration();
		configuration.allowedAuthAlgorithms.clear();
		configuration.allowedGroupCiphers.clear();
		configuration.allowedKeyManagement.clear();
		configuration.allowedPairwiseCiphers.clear();
		configuration.allowedProtocols.clear();
		return configuration;
	}

	// 把SSID的最后12位变成小写
	private String normalizeSsid(String ssid) {
		// Assumes matching appliance SSIDs are at least 12 characters long; a shorter one makes
		// substring throw.
		if (TextUtils.isEmpty(ssid))
			return null;
		String upperSsid = ssid.toUpperCase();
		// The CMD-W01- prefix is checked case-insensitively, but CST- and Yibaker_ only in their
		// exact case.
		if ((!upperSsid.startsWith("CMD-W01-")) && (!ssid.startsWith("CST-"))
				&& (!ssid.startsWith("Yibaker_"))
				&& (isApplianceSsid(ssid))) {
			int index = ssid.length() - 12;
			String strLast12 = ssid.substring(index);
			return replaceWithLowerCase(ssid, strLast12);
		}
		return ssid;
	}

	// 把SSID的最后12位变成大写
	private String denormalizeSsid(String ssid) {
		if (TextUtils.isEmpty(ssid))
			return null;
		String upperSsid = ssid.toUpperCase();
		if ((!upperSsid.startsWith("CMD-W01-")) && (!ssid.startsWith("CST-"))
				&& (!ssid.startsWith("Yibaker_"))
				&& (isApplianceSsid(ssid))) {
			int index = ssid.length() - 12;
			String strLast12 = ssid.substring(index);
			return replaceWithUpperCase(ssid, strLast12);
		}
		return ssid;
	}

	private String quoteSsid(String ssid) {
		return "\"" + ssid + "\"";
	}

	/**
	 * Compares against the stored SSID verbatim, so the argument must already carry the
	 * surrounding quotes.
	 */
	private WifiConfiguration findSavedNetworkExact(String ssid) {
		List<WifiConfiguration> configurations = wifiManager
				.getConfiguredNetworks();
		if (configurations == null)
			return null;
		for (WifiConfiguration configuration : configurations)
			if (configuration.SSID.equals(ssid))
				return configuration;
		return null;
	}

	public int getConnectionState() {
		NetworkInfo networkInfo = ((ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		Log.v("DorvaDexWifiManager", "isConnectedOrConnecting = "
				+ networkInfo.isConnectedOrConnecting());
		// Returns 3 while connecting or obtaining an IP address, 1 once connected and 2 for any
		// other detailed state.
		if ((networkInfo.getDetailedState() != NetworkInfo.DetailedState.OBTAINING_IPADDR)
				&& (networkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTING))
			return networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED ? 1
					: 2;
		return 3;
	}

	/**
	 * Synchronized so concurrent requests do not interleave their add and enable steps on the
	 * shared WifiManager.
	 */
	public synchronized void connectToScanResult(ScanResult scanResult) {
		if (scanResult == null)
			return;
		WifiConfiguration configuration = createEmptyConfiguration();
		int securityType = getSecurityType(scanResult);
		String password = derivePassword(scanResult.SSID);
		configureNetwork(configuration, scanResult.SSID, securityType, password);
	}

	public void reconnect(WifiConfiguration configuration) {
		int networkId = getNetworkId(stripQuotes(configuration.SSID));
		// A saved network that no longer shows up in a fresh scan is re-added through
		// addAndEnableNetwork; otherwise the saved id is enabled directly. Both checks run scan,
		// so this blocks about two seconds.
		if ((networkId == -1)
				|| (findScanResult(stripQuotes(configuration.SSID)) == null)) {
			addAndEnableNetwork(configuration);
			return;
		}
		wifiManager.enableNetwork(networkId, true);
	}

	public int getNetworkId(String ssid) {
		if (!TextUtils.isEmpty(ssid)) {
			WifiConfiguration configuration = findNetworkConfig(ssid);
			if (configuration != null)
				return configuration.networkId;
		}
		return -1;
	}

	public WifiInfo fetchWifiInfo() {
		if ((wifiManager != null) && (wifiManager.isWifiEnabled())) {
			wifiInfo = wifiManager.getConnectionInfo();
			return wifiInfo;
		}
		return null;
	}

	public WifiConfiguration findNetworkConfig(String ssid) {
		if (wifiManager != null) {
			List<WifiConfiguration> configurations = wifiManager
					.getConfiguredNetworks();
			if ((configurations != null) && (configurations.size() > 0))
				for (WifiConfiguration configuration : configurations)
					if (configuration.SSID.equals("\""
							+ normalizeSsid(ssid) + "\""))
						return configuration;
		}
		return null;
	}

	// 扫描
	public void scan() {
		if (wifiManager != null) {
			wifiManager.startScan();
			// Fixed wait so getScanResults can see results from the scan just started; it blocks
			// the calling thread, so it should not run on the UI thread.
			sleep(2000L);
			scanResults = wifiManager.getScanResults();
			configuredNetworks = wifiManager.getConfiguredNetworks();
		}
	}

	// 查找可用的AP
	public ScanResult findAvailableScanResult(String ssid) {
		if (ssid == null)
			return null;
		// Searches only when Wi-Fi is connected to a network whose SSID is not an appliance one;
		// otherwise it returns null without scanning.
		if (!isWifiConnected())
			return null;
		if (isApplianceWifiConnected())
			return null;
		if (wifiManager == null)
			return null;
		// For a "te-id=" name, everything up to the first '=' is dropped, so "te-id=ABC" searches
		// for "ABC"; matching ignores case.
		if (ssid.contains("te-id="))
			ssid = ssid
					.substring(ssid.indexOf("=") + 1);
		scan();
		for (ScanResult scanResult : scanResults)
			if (ssid.equalsIgnoreCase(scanResult.SSID))
				return scanResult;
		return null;
	}

	// 获取scanresults
	public List<ScanResult> getScanResults() {
		scan();
		return scanResults;
	}

	// 查找当前的ap结果
	public ScanResult findScanResult(String ssid) {
		if (ssid == null)
			return null;
		if (wifiManager == null)
			return null;
		if (ssid.contains("te-id="))
			ssid = ssid
					.substring(ssid.indexOf("=") + 1);
		scan();
		for (ScanResult scanResult : scanResults)
			if (ssid.equalsIgnoreCase(scanResult.SSID))
				return scanResult;
		return null;
	}

	// 网络是否连接上
	public boolean isWifiConnected() {
		return (wifiManager != null) && (wifiManager.isWifiEnabled())
				&& (getConnectionState() == 1);
	}

	// 去掉SSID前后的" 只获取SSID的名称
	public String stripQuotes(String ssid) {
		if (TextUtils.isEmpty(ssid))
			return null;
		int length = ssid.length();
		// Removes one pair of quotes only when both ends carry one; an unquoted name is returned
		// unchanged.
		if ((String.valueOf(ssid.charAt(0)).equals("\""))
				&& (String.valueOf(ssid.charAt(length - 1)).equals("\"")))
			ssid = ssid.substring(1, length - 1);
		return ssid;
	}

	// 获取连接的是否是家电设备的AP
	public boolean isApplianceWifiConnected() {
		boolean isApplianceWifi = false;
		if ((this.wifiManager != null) && (isWifiConnected())) {
			Log.d("DorvaDexWifiManager", "isNetworkWifiConnected = true");

			this.wifiInfo = fetchWifiInfo();
			if (this.wifiInfo == null)
				Log.d("DorvaDexWifiManager", "mWifiInfo = null");
			else {
				Log.d("DorvaDexWifiManager", "getSSID = "
						+ this.wifiInfo.getSSID());
				if (isApplianceSsid(this.wifiInfo.getSSID())) {
					Log.d("DorvaDexWifiManager", "isApplianceWifi = true");
					isApplianceWifi = true;
				} else {
					Log.d("DorvaDexWifiManager", "isApplianceWifi = false");
				}
			}
		}
		return isApplianceWifi;
	}

	public String getConnectedSsid() {
		String ssid = null;
		if ((this.wifiManager != null) && (this.wifiManager.isWifiEnabled())) {
			this.wifiInfo = fetchWifiInfo();
			if (this.wifiInfo != null) {
				// Strips the platform's quotes, then uppercases the trailing 12 characters of
				// matching appliance SSIDs, undoing normalizeSsid.
				ssid = stripQuotes(this.wifiInfo.getSSID());
				ssid = denormalizeSsid(ssid);
			}
		}
		return ssid;
	}

	public WifiInfo getActiveConnectionInfo() {
		if ((this.wifiManager != null) && (this.wifiManager.isWifiEnabled())) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				return wifiInfo;
			}
		}
		return null;
	}

	public void removeNetwork(String ssid) {
		if (this.wifiManager != null) {
			WifiConfiguration wifiConfig = findSavedNetwork(ssid);
			if (wifiConfig != null) {
				this.wifiManager.removeNetwork(wifiConfig.networkId);
			}
		}
	}

	public String getGatewayIp() {
		String gatewayIp = null;
		if (Build.VERSION.SDK_INT >= 14 && wifiManager != null) {
			// DhcpInfo.gateway is a packed int; Formatter.formatIpAddress turns it into
			// dotted-quad text.
			gatewayIp = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
			Log.d("DorvaDexWifiManager", "Get gateway Ip : " + gatewayIp);
		}
		return gatewayIp;

	}
}
