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

	public static WifiConnectionManager getInstance(Context context) {
		if (instance == null) {
			instance = new WifiConnectionManager(context);
		}
		return instance;
	}

	private String replaceWithLowerCase(String str, String toChange) {
		String strRet = str.replaceAll(toChange, toChange.toLowerCase());
		return strRet;
	}

	private void sleep(long paramInt) {
		try {
			Thread.sleep(paramInt);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void configureNetwork(WifiConfiguration configuration,
			String ssid, int securityData, String password) {
		String str = normalizeSsid(ssid);
		configuration.SSID = quoteSsid(str);
		configuration.hiddenSSID = true;
		switch (securityData) {
		case 0:
			configuration.allowedKeyManagement.set(0);
			break;

		case 1:
			configuration.allowedKeyManagement.set(0);
			configuration.allowedAuthAlgorithms.set(0);
			configuration.allowedAuthAlgorithms.set(1);
			if (password.length() != 0) {
				int keyLength = password.length();
				if ((keyLength == 10 || keyLength == 26 || keyLength == 58)
						&& password.matches("[0-9A-Fa-f]*"))
					configuration.wepKeys[0] = password;
				else
					configuration.wepKeys[0] = "\"" + password + "\"";
			}
			break;

		case 2:
			configuration.allowedKeyManagement.set(1);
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
	public static boolean isApplianceSsid(String paramString) {
		return (paramString != null)
				&& ((paramString.contains("TE-M001-"))
						|| (paramString.contains("AIH-W401-"))
						|| (paramString.contains("AIH-W411-"))
						|| (paramString.contains("AIH-W413-"))
						|| (paramString.contains("AIH-W417-"))
						|| (paramString.contains("AEH-W4A1-"))
						|| (paramString.contains("AIK-W411-"))
						|| (paramString.contains("AIK-W413-"))
						|| (paramString.contains("te-id="))
						|| (paramString.contains("CMD-W01-"))
						|| (paramString.contains("FT-JACGD-"))
						|| (paramString.contains("FTT-R010-"))
						|| (paramString.contains("XLF-D401-"))
						|| (paramString.contains("CST-"))
						|| (paramString.contains("Yibaker_"))
						|| (paramString.contains("ZCT-"))
						|| (paramString.contains("DCT-")));
	}

	// security type
	private int getSecurityType(ScanResult paramScanResult) {
		if (paramScanResult.capabilities.contains("WEP"))
			return 1;
		if (paramScanResult.capabilities.contains("PSK"))
			return 2;
		if (paramScanResult.capabilities.contains("EAP"))
			return 3;
		return 0;
	}

	private String replaceWithUpperCase(String str, String toChange) {
		return str.replaceAll(toChange, toChange.toUpperCase());
	}

	private void addAndEnableNetwork(WifiConfiguration paramWifiConfiguration) {
		if (wifiManager != null) {
			Log.d("DorvaDexWifiManager", "begin to add network");
			int networkId = -1;
			if (Build.VERSION.SDK_INT > 22) {
				WifiConfiguration localWifiConfiguration = findSavedNetworkExact(paramWifiConfiguration.SSID);
				if (localWifiConfiguration != null)
					networkId = localWifiConfiguration.networkId;
				if (networkId == -1)
					networkId = wifiManager.addNetwork(paramWifiConfiguration);
			} else {
				removeNetwork(stripQuotes(paramWifiConfiguration.SSID));
				networkId = wifiManager.addNetwork(paramWifiConfiguration);
			}
			Log.d("DorvaDexWifiManager", "end to add network");
			if (networkId != -1) {
				Log.d("DorvaDexWifiManager", "begin to enable network");
				if (!wifiManager.enableNetwork(networkId, true))
					Log.e("DorvaDexWifiManager", "enable network failed");
				Log.d("DorvaDexWifiManager", "end to enable network");
			} else {
				Log.e("DorvaDexWifiManager", "add network failed");
			}
		}
	}

	public static String derivePassword(String ssid) {
		String str = null;
		if (ssid != null) {
			if ((ssid.contains("CMD-W01-")) || (ssid.contains("AEH-W4A1")))
				str = "12345678";
			else if ((ssid.contains("Yibaker_")) || (ssid.contains("DCT-R007")))
				str = "";// 此类设备的WIFI密码直接为空
			else if (ssid.length() < 8)
				str = "";
			else {
				str = ssid.substring(-8 + ssid.length());
				String rawMacStr = str != null ? str.toUpperCase(Locale.ENGLISH)
						: str;// SSID后8位
				char[] arrayOfChar = rawMacStr.toCharArray();
				for (int j = 0;; j++) {
					if (j >= 8) {
						str = new String(arrayOfChar);
						break;
					}
					if ((arrayOfChar[j] < 65) || (arrayOfChar[j] > 70)) {
						arrayOfChar[j] = (char) ~(~arrayOfChar[j] << 1);
					} else {
						arrayOfChar[j] = (char) (~arrayOfChar[j] << 1 & 0xbf);
						if (arrayOfChar[j] == '<')
							arrayOfChar[j] = '1';
						else if (arrayOfChar[j] == ':')
							arrayOfChar[j] = '0';
					}
				}
			}
		}
		return str;
	}

	private WifiConfiguration findSavedNetwork(String paramString) {
		if (wifiManager != null) {
			List<WifiConfiguration> localList = wifiManager
					.getConfiguredNetworks();
			if (localList == null)
				return null;
			for (WifiConfiguration localWifiConfiguration : localList)
				if (localWifiConfiguration.SSID
						.equals("\"" + normalizeSsid(paramString) + "\""))
					return localWifiConfiguration;
		}
		return null;
	}

	private WifiConfiguration createEmptyConfiguration() {
		WifiConfiguration localWifiConfiguration = new WifiConfiguration();
		localWifiConfiguration.allowedAuthAlgorithms.clear();
		localWifiConfiguration.allowedGroupCiphers.clear();
		localWifiConfiguration.allowedKeyManagement.clear();
		localWifiConfiguration.allowedPairwiseCiphers.clear();
		localWifiConfiguration.allowedProtocols.clear();
		return localWifiConfiguration;
	}

	// 把SSID的最后12位变成小写
	private String normalizeSsid(String paramString) {
		if (TextUtils.isEmpty(paramString))
			return null;
		String str = paramString.toUpperCase();
		if ((!str.startsWith("CMD-W01-")) && (!paramString.startsWith("CST-"))
				&& (!paramString.startsWith("Yibaker_"))
				&& (isApplianceSsid(paramString))) {
			int index = paramString.length() - 12;
			String strLast12 = paramString.substring(index);
			return replaceWithLowerCase(paramString, strLast12);
		}
		return paramString;
	}

	// 把SSID的最后12位变成大写
	private String denormalizeSsid(String paramString) {
		if (TextUtils.isEmpty(paramString))
			return null;
		String str = paramString.toUpperCase();
		if ((!str.startsWith("CMD-W01-")) && (!paramString.startsWith("CST-"))
				&& (!paramString.startsWith("Yibaker_"))
				&& (isApplianceSsid(paramString))) {
			int index = paramString.length() - 12;
			String strLast12 = paramString.substring(index);
			return replaceWithUpperCase(paramString, strLast12);
		}
		return paramString;
	}

	private String quoteSsid(String paramString) {
		return "\"" + paramString + "\"";
	}

	private WifiConfiguration findSavedNetworkExact(String paramString) {
		List<WifiConfiguration> localList = wifiManager
				.getConfiguredNetworks();
		if (localList == null)
			return null;
		for (WifiConfiguration localWifiConfiguration : localList)
			if (localWifiConfiguration.SSID.equals(paramString))
				return localWifiConfiguration;
		return null;
	}

	public int getConnectionState() {
		NetworkInfo localNetworkInfo = ((ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(1);
		Log.v("DorvaDexWifiManager", "isConnectedOrConnecting = "
				+ localNetworkInfo.isConnectedOrConnecting());
		if ((localNetworkInfo.getDetailedState() != NetworkInfo.DetailedState.OBTAINING_IPADDR)
				&& (localNetworkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTING))
			return localNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED ? 1
					: 2;
		return 3;
	}

	public synchronized void connectToScanResult(ScanResult paramScanResult) {
		if (paramScanResult == null)
			return;
		WifiConfiguration configuration = createEmptyConfiguration();
		int j = getSecurityType(paramScanResult);
		String str = derivePassword(paramScanResult.SSID);
		configureNetwork(configuration, paramScanResult.SSID, j, str);
	}

	public void reconnect(WifiConfiguration paramWifiConfiguration) {
		int networkId = getNetworkId(stripQuotes(paramWifiConfiguration.SSID));
		if ((networkId == -1)
				|| (findScanResult(stripQuotes(paramWifiConfiguration.SSID)) == null)) {
			addAndEnableNetwork(paramWifiConfiguration);
			return;
		}
		wifiManager.enableNetwork(networkId, true);
	}

	public int getNetworkId(String paramString) {
		if (!TextUtils.isEmpty(paramString)) {
			WifiConfiguration localWifiConfiguration = findNetworkConfig(paramString);
			if (localWifiConfiguration != null)
				return localWifiConfiguration.networkId;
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

	public WifiConfiguration findNetworkConfig(String paramString) {
		if (wifiManager != null) {
			List<WifiConfiguration> localList = wifiManager
					.getConfiguredNetworks();
			if ((localList != null) && (localList.size() > 0))
				for (WifiConfiguration localWifiConfiguration : localList)
					if (localWifiConfiguration.SSID.equals("\""
							+ normalizeSsid(paramString) + "\""))
						return localWifiConfiguration;
		}
		return null;
	}

	// 扫描
	public void scan() {
		if (wifiManager != null) {
			wifiManager.startScan();
			sleep(2000L);
			scanResults = wifiManager.getScanResults();
			configuredNetworks = wifiManager.getConfiguredNetworks();
		}
	}

	// 查找可用的AP
	public ScanResult findAvailableScanResult(String paramString) {
		if (paramString == null)
			return null;
		if (!isWifiConnected())
			return null;
		if (isApplianceWifiConnected())
			return null;
		if (wifiManager == null)
			return null;
		if (paramString.contains("te-id="))
			paramString = paramString
					.substring(paramString.indexOf("=") + 1);
		scan();
		for (ScanResult localScanResult : scanResults)
			if (paramString.equalsIgnoreCase(localScanResult.SSID))
				return localScanResult;
		return null;
	}

	// 获取scanresults
	public List<ScanResult> getScanResults() {
		scan();
		return scanResults;
	}

	// 查找当前的ap结果
	public ScanResult findScanResult(String paramString) {
		if (paramString == null)
			return null;
		if (wifiManager == null)
			return null;
		if (paramString.contains("te-id="))
			paramString = paramString
					.substring(paramString.indexOf("=") + 1);
		scan();
		for (ScanResult localScanResult : scanResults)
			if (paramString.equalsIgnoreCase(localScanResult.SSID))
				return localScanResult;
		return null;
	}

	// 网络是否连接上
	public boolean isWifiConnected() {
		return (wifiManager != null) && (wifiManager.isWifiEnabled())
				&& (getConnectionState() == 1);
	}

	// 去掉SSID前后的" 只获取SSID的名称
	public String stripQuotes(String paramString) {
		if (TextUtils.isEmpty(paramString))
			return null;
		int i = paramString.length();
		if ((String.valueOf(paramString.charAt(0)).equals("\""))
				&& (String.valueOf(paramString.charAt(i - 1)).equals("\"")))
			paramString = paramString.substring(1, i - 1);
		return paramString;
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
			gatewayIp = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
			Log.d("DorvaDexWifiManager", "Get gateway Ip : " + gatewayIp);
		}
		return gatewayIp;

	}
}
