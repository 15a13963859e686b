package com.dorvadex.android.livehome.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.dorvadex.android.livehome.util.Util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps WifiManager for switching the phone between a home router and appliance access points.
 * Many methods sleep for seconds, so calls belong off the UI thread.
 */
public class DorvaDexWifiManager {

    private static final String TAG = "DorvaDexWifiManager";
    //Saved router WifiConfiguration
    private static WifiConfiguration routeInfo = null;
    //Wifi Manager Instance
    private static DorvaDexWifiManager Appliancewifimanager = null;
    /**
     * WiFi Manager Instance
     **/
    private WifiManager mWifiManager = null;
    /**
     * Reference to Context
     **/
    private Context mContext = null;
    /**
     * HashMap WifiList. for Appliance AP
     **/
    private HashMap<String, List<ScanResult>> mApplianceScanResult = null;
    /**
     * Current connection info
     **/
    private WifiInfo mWifiInfo = null;
    /**
     * WifiLock Instance
     **/
    private WifiManager.WifiLock mWifiLock = null;
    /**
     * List of available WiFi access points.
     **/
    private List<ScanResult> mWifiDevicesList;

    /**
     * List of stored WiFi access points.
     **/
    private List<WifiConfiguration> mWifiConfiguration;

    /**
     * List of stored Wifi AP Configs.
     **/
    private List<WifiConfiguration> mWifiConfigurationList;

    /**
     * 当前使用密码类型
     **/
    private int connectType = -1;

    /**
     * 常量值
     **/
    private static final int TYPE_NO_PASSWD = 0x11;
    private static final int TYPE_WEP = 0x12;
    private static final int TYPE_WPA = 0x13;

    /**
     * Appliance Details
     **/
    public static final String APPLIANCE_WIFI_FIRST_MARK = "TE-M001-";
    public static final String APPLIANCE_WIFI_FIRST_MARK_SMARTBOX = "CMD-W01-";
    public static final String APPLIANCE_WIFI_HTTP_FIRST_MARK = "te-id=";
    public static final String APPLIANCE_WIFI_FIRST_MARK_HISENSE = "AIH-W401-";
    public static final String APPLIANCE_WIFI_FIRST_MARK_FT = "FT-JACGD-";
    public static final String APPLIANCE_WIFI_FIRST_MARK_XLF = "XLF-D401-";
    public static final String APPLIANCE_WIFI_FIRST_MARK_HISENSE_OEM = "AEH-W4A1-";
    public static final String APPLIANCE_WIFI_DILIVER_CHAR = "_";
    public static final int APPLIANCE_WIFI_SSID_SIZE = 20;
    public static final int APPLIANCE_WIFI_HISENS_SSID_SIZE = 21;
    /** WiFi Connect Successful. **/
    public static final int WIFI_CONNECTED = 1;
    /** WiFi Connect Failed. **/
    public static final int WIFI_CONNECT_FAILED = 2;
    /** WiFi Connecting. **/
    public static final int WIFI_CONNECTING = 3;

    private static final int SECURITY_NONE = 0;
    private static final int SECURITY_WEP = 1;
    private static final int SECURITY_PSK = 2;
    private static final int SECURITY_EAP = 3;
    private static final int SECURITY_WPA = 4;

    /**
     * The constructor is public, so separate instances can exist. They still share the static
     * routeInfo.
     */
    public DorvaDexWifiManager(Context ctt) {

        mContext = ctt;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mApplianceScanResult = new HashMap<String, List<ScanResult>>();
    }

    /**
     * The instance is created lazily. The Context from the first call is kept and later ones are
     * ignored.
     */
    public static DorvaDexWifiManager instance(Context ctt) {

        if (null == Appliancewifimanager) {
            Appliancewifimanager = new DorvaDexWifiManager(ctt);
        }
        return Appliancewifimanager;
    }


    /**
     * Open The WiFi. Will Enable The Wifi, Use the Android Framework.
     */
    public void openWifi() {

        if (null != mWifiManager && !mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Check WiFi Status.
     *
     * @return true if WiFi is enabled, false otherwise
     */
    public boolean isWifiEnable() {

        if (null != mWifiManager) {
            return mWifiManager.isWifiEnabled();
        } else {
            return false;
        }
    }

    /**
     * Close The WiFi. Will Disable The Wifi, Use the Android Framework.
     */
    public void closeWifi() {

        if (null != mWifiManager && mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * check if the WiFi of a specified Appliance had been opened
     *
     * @param whichApplianceWiFi: indicate which Appiance whoes WiFi parameter is required to
     *                            check if it is opened
     * @return The As AP Config
     */
    public ScanResult isApplianceWifiOpened(String whichApplianceWiFi) {

        if (mWifiManager != null) {
            if (isWifiEnable()) {
                startScan();
                // contains is used, so any scan SSID holding the lowercased name matches, and the
                // first such entry wins.
                for (ScanResult config : mWifiDevicesList) {
                    if (config.SSID.contains(convertSSIDToLowerCase(whichApplianceWiFi))) {
                        return config;
                    }
                }

            } else {
                Log.e(TAG, "wifi disabled");
            }
        }
        return null;
    }

    /**
     * check if a configured network with the given SSID exists
     *
     * @param configSSID: the SSID to look up among the configured networks
     * @return the matching configuration, or null
     */
    private WifiConfiguration isWifiConfigExsits(String configSSID) {

        if (mWifiManager != null) {
            List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
            if (existingConfigs == null) {
                return null;
            }
            for (WifiConfiguration config : existingConfigs) {
                // Saved configurations store the SSID with quotes, so the lookup name is quoted
                // before an exact, case-sensitive comparison.
                if (config.SSID.equals("\"" + convertSSIDToLowerCase(configSSID) + "\"")) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Check whether if the WiFi network has been connected.
     *
     * @return WIFI_CONNECTED, WIFI_CONNECTING or WIFI_CONNECT_FAILED
     */
    public int isWifiConnected() {

        ConnectivityManager mCM = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiNetwork = mCM
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only OBTAINING_IPADDR and CONNECTING count as in progress. Every other state, including
        // AUTHENTICATING and DISCONNECTED, reports failure.
        if (mWifiNetwork.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR
                || mWifiNetwork.getDetailedState() == NetworkInfo.DetailedState.CONNECTING) {
            return WIFI_CONNECTING;
        } else if (mWifiNetwork.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            return WIFI_CONNECTED;
        } else {
            return WIFI_CONNECT_FAILED;
        }
    }


    /**
     * disconnect from a currently connected WiFi network
     *
     * @param networkId: indicate of the network to be disconnected
     */
    public void disconnectWifi(int networkId) {

        if (mWifiManager != null) {
            // The network is disabled before disconnecting, so the supplicant does not rejoin it
            // on its own.
            mWifiManager.disableNetwork(networkId);
            mWifiManager.disconnect();
        }

    }

    /**
     * disconnect from a currently connected WiFi network
     */
    public void disconnectWifi() {

        WifiInfo wifiInfo = getConnectedWifiInfo();
        if (wifiInfo != null) {
            mWifiManager.disableNetwork(wifiInfo.getNetworkId());
            mWifiManager.disconnect();
        }
    }


    /**
     * check if the WiFi network land the Appliance standard
     *
     * @param appliance_wifi: indicate the appliance wifi to be check
     * @return true if it's a Appliance WiFi network, or else false
     */
    public static boolean isApplianceWifi(String appliance_wifi) {

        // Matching is by substring and is case-sensitive, so a quoted SSID from WifiInfo also
        // passes.
        return null != appliance_wifi
                && (appliance_wifi.contains(APPLIANCE_WIFI_FIRST_MARK)
                || appliance_wifi.contains(APPLIANCE_WIFI_FIRST_MARK_HISENSE)
                || appliance_wifi.contains(APPLIANCE_WIFI_HTTP_FIRST_MARK)
                || appliance_wifi.contains(APPLIANCE_WIFI_FIRST_MARK_SMARTBOX)
                || appliance_wifi.contains(APPLIANCE_WIFI_FIRST_MARK_FT)
                || appliance_wifi.contains(APPLIANCE_WIFI_FIRST_MARK_XLF)
                || appliance_wifi.contains(APPLIANCE_WIFI_FIRST_MARK_HISENSE_OEM));
    }

    /**
     * diconnect the Appliance WiFi network that the phone is currently connected to
     **/
    public void disconnectCurrentApplianceWifi() {

        WifiInfo wifiInfo = getConnectedWifiInfo();
        // getConnectedWifiInfo returns null while Wi-Fi is disabled, and then nothing is
        // disconnected.
        if (wifiInfo == null) {
            return;
        }
        String wifiSSID = wifiInfo.getSSID();
        boolean isAppliance_Wifi = isApplianceWifi(wifiSSID);
        if (isAppliance_Wifi) {
            disconnectWifi(wifiInfo.getNetworkId());
        }
    }

    /**
     * check the state of the WiFi network
     *
     * @return the The State of the WiFi network
     */
    public int checkState() {

        if (null == mWifiManager) {
            return WifiManager.WIFI_STATE_UNKNOWN;
        }
        return mWifiManager.getWifiState();
    }

    /**
     * Acquire the WifiLock
     */
    public void acquireWifiLock() {

        // creatWifiLock must run first, because mWifiLock starts as null.
        mWifiLock.acquire();
    }

    /**
     * Release the WifiLock
     */
    public void releaseWifiLock() {

        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    /**
     * Create a WifiLock called "LiveHome"
     */
    public void creatWifiLock() {

        if (mWifiManager != null) {
            mWifiLock = mWifiManager.createWifiLock("LiveHome");
        }
    }

    /**
     * Get a List of all Configuration known to the supplicant. Your app can use this method to
     * check the configurations of the access points if it wants to connect to one.
     *
     * @return the list of configured networks
     */
    public List<WifiConfiguration> getConfiguration() {

        if (mWifiManager != null) {
            mWifiConfigurationList = mWifiManager.getConfiguredNetworks();
        }
        return mWifiConfigurationList;
    }

    /**
     * connect to the Configuration indexed at index in the list
     *
     * @param index
     */
    public void connectConfiguration(int index) {

        // Indexes into the list cached by the last getConfiguration call, not a fresh one. A
        // negative index throws.
        if (index >= mWifiConfigurationList.size()) {
            return;
        }
        mWifiManager.enableNetwork(mWifiConfigurationList.get(index).networkId, true);
    }

    /**
     * Get the previous scan results
     *
     * @return a list of all the networks
     */
    public HashMap<String, List<ScanResult>> getWifiList() {

        return mApplianceScanResult;
    }

    /**
     * Get the info of the current connection
     *
     * @return the current connection info, or null if WiFi is disabled
     */
    public WifiInfo getConnectedWifiInfo() {

        if (null != mWifiManager && mWifiManager.isWifiEnabled()) {
            mWifiInfo = mWifiManager.getConnectionInfo();
        } else {
            return null;
        }
        return mWifiInfo;
    }

    /**
     * Start a scan, wait for it, then refresh the scan results and the configured networks
     */
    public void startScan() {

        // This blocks the calling thread for 2 seconds while the scan runs. Every caller inherits
        // that delay, and the results may still come from an earlier scan. mWifiDevicesList is
        // assigned only here.
        if (mWifiManager != null) {
            mWifiManager.startScan();
            sleep(2000);
            mWifiDevicesList = mWifiManager.getScanResults();
            mWifiConfiguration = mWifiManager.getConfiguredNetworks();
        }

    }

    /**
     * To get the list of the scan results
     *
     * @return mWifiDevicesList if it's operating successfully, or else null
     */
    public List<ScanResult> getDeviceList() {

        startScan();
        return mWifiDevicesList;
    }

    /**
     * To get the list of the Appliance scan results
     *
     * @return ApplianceDeviceList if it's operating successfully, or else null
     */
    public List<ScanResult> getApplianceApList() {

        startScan();
        List<ScanResult> ApplianceDeviceList = null;
        if (mWifiDevicesList != null && mWifiDevicesList.size() > 0) {
            ApplianceDeviceList = new ArrayList<ScanResult>();
            boolean addToApplianceDeviceList = false;
            for (ScanResult configuration : mWifiDevicesList) {
                addToApplianceDeviceList = isApplianceWifi(configuration.SSID);
                if (addToApplianceDeviceList) {
                    ApplianceDeviceList.add(configuration);
                }
            }

        }
        return ApplianceDeviceList;
    }

    /**
     * To get the network ID of the current connection
     *
     * @return the network ID of the current connection, or -1
     */
    public int getNetworkId() {

        this.mWifiInfo = getConnectedWifiInfo();
        return (this.mWifiInfo == null) ? -1 : this.mWifiInfo.getNetworkId();
    }

    /**
     * To get the ID corresponding to the SSID
     *
     * @param ssid: the SSID to be check
     * @return the network ID of the configured network, or -1
     */
    public int getNetworkId(String ssid) {

        if (!TextUtils.isEmpty(ssid)) {
            WifiConfiguration tmpWifiCong = getWifiConfig(ssid);
            if (tmpWifiCong != null) {
                return tmpWifiCong.networkId;
            }
        }

        return -1;
    }

    /**
     * Print to the string the all the information about the WiFi networks.
     *
     * @return string buffer: all the information about the WiFi networks
     */
    public StringBuilder lookUpScan() {

        StringBuilder wifiInfoBuilder = new StringBuilder();
        for (int i = 0; i < mWifiDevicesList.size(); i++) {
            // The printed index starts at 1.
            wifiInfoBuilder.append("Index_" + new Integer(i + 1).toString() + ":");
            wifiInfoBuilder.append((mWifiDevicesList.get(i)).toString());
            wifiInfoBuilder.append("\n");
        }

        return wifiInfoBuilder;
    }

    /**
     * check for the SSID designates in the list of the configured networks
     *
     * @param ssid
     * @return the matching configuration, or null
     */
    public WifiConfiguration getWifiConfig(String ssid) {

        if (mWifiManager != null) {
            List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
            if (existingConfigs == null || existingConfigs.size() <= 0) {
                return null;
            }
            for (WifiConfiguration config : existingConfigs) {
                if (config.SSID.equals("\"" + convertSSIDToLowerCase(ssid) + "\"")) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * To get the WiFi information in the string.
     *
     * @return wifiInfoBuf
     */
    public String getWifiInfo() {

        this.mWifiInfo = getConnectedWifiInfo();
        return (this.mWifiInfo == null) ? "NULL" : this.mWifiInfo.toString();
    }

    /**
     * Check for the availability of the mobile network
     *
     * @return whether the mobile network is available
     */
    public boolean isMobileNetworkAvailable() {
        final ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return ni != null && ni.isConnected();

    }

    /**
     * Check for the availability of the wifi network
     *
     * @return whether the wifi network is available
     */
    public boolean isNetworkWifiConnected() {
        if (null != mWifiManager) {
            WifiManager wifiManager = mWifiManager;
            boolean wifienabled = wifiManager.isWifiEnabled();
            if (wifienabled) {
                if (WIFI_CONNECTED == isWifiConnected()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * @return whether the phone is connected to an Appliance WiFi network
     */
    public boolean isApplianceWifiConnected() {
        boolean isAppliance = false;
        if (null != mWifiManager) {
            if (isNetworkWifiConnected()) {
                mWifiInfo = this.getConnectedWifiInfo();
                if (null != mWifiInfo) {
                    isAppliance = isApplianceWifi(mWifiInfo.getSSID());
                }
            }
        }
        return isAppliance;

    }

    /**
     * Check for the availability of the network
     *
     * @param context
     * @return whether the mobile network or a non-Appliance WiFi network is connected
     */
    public boolean isNetworkAvailable(Context context) {
        // The context parameter is not used. A connection only to an appliance access point counts
        // as unavailable.
        if (null != mWifiManager) {
            //Check mobile network
            if (isMobileNetworkAvailable()) {
                return true;
            } else {
                //Check wifi
                if (isNetworkWifiConnected()) {
                    //check Appliance Wifi
                    if (isApplianceWifiConnected()) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Look up the Appliance WiFi in the scan results while connected to a non-Appliance WiFi
     *
     * @param applianceWifiName
     * @return the matching scan result, or null
     */
    public ScanResult isApplianceWifiAvailable(String applianceWifiName) {
        final String tempSSID = applianceWifiName;
        // A name carrying the "te-id=" mark is cut after the first '='. For example,
        // "te-id=XLF-D401-ABCDEF123456" is looked up as "XLF-D401-ABCDEF123456".
        String tempHttpPrifixWifiSSID = tempSSID; // Construct The ID with HTTP Prefix
        if (null == tempSSID) {
            return null;
        }
        // This looks up the appliance only while the phone is on a non-appliance Wi-Fi network.
        // Otherwise it returns null without scanning.
        if (!isNetworkWifiConnected()) {
            return null;
        } else {
            // Whe connect AP Fail.
            if (isApplianceWifiConnected()) {
                return null;
            }
            if (null != mWifiManager) {
                if (tempSSID.contains(APPLIANCE_WIFI_HTTP_FIRST_MARK)) {
                    int firstCharIndex = tempSSID.indexOf("=");
                    tempHttpPrifixWifiSSID = tempSSID.substring(firstCharIndex + 1);

                }
                startScan();
                List<ScanResult> scanResult = this.mWifiDevicesList;
                Iterator<ScanResult> iter = scanResult.iterator();
                while (iter.hasNext()) {
                    ScanResult config = iter.next();
                    // Scan SSIDs carry no quotes, and the comparison ignores case.
                    if (tempHttpPrifixWifiSSID.equalsIgnoreCase(config.SSID)) {
                        return config;
                    }
                }
                return null;
            } else {
                return null;
            }
        }

    }

    /**
     * get the scan result of the WiFi network
     *
     * @param mWifiAPNameInfo: the WiFi network name to be check
     * @return the matching scan result, or null
     */
    public ScanResult getScanResult(String mWifiAPNameInfo) {
        String scanResultSSID = ""; // Construct The ID with HTTP Prefix
        if (null == mWifiAPNameInfo) {
            return null;
        }
        if (null != mWifiManager) {
            // Applies the same "te-id=" stripping as isApplianceWifiAvailable, but without
            // requiring any current connection.
            if (mWifiAPNameInfo.contains(APPLIANCE_WIFI_HTTP_FIRST_MARK)) {
                int firstCharIndex = mWifiAPNameInfo.indexOf("=");
                scanResultSSID = mWifiAPNameInfo.substring(firstCharIndex + 1);

            } else {
                scanResultSSID = mWifiAPNameInfo;
            }
            startScan();
            List<ScanResult> scanResult = this.mWifiDevicesList;
            Iterator<ScanResult> iter = scanResult.iterator();
            while (iter.hasNext()) {
                ScanResult config = iter.next();
                if (scanResultSSID.equalsIgnoreCase(config.SSID)) {
                    return config;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public boolean isWifiNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (activeNetInfo != null) && activeNetInfo.isConnected();
    }

    private int getConnectedWifiIp() {
        WifiInfo wifiInfo = getConnectedWifiInfo();
        return wifiInfo == null ? 0 : wifiInfo.getIpAddress();
    }

    public String filterConnectedWifiSSID(String SSID) {
        if ((SSID == null) || (SSID.length() == 0)) {
            return null;
        }
        int i = SSID.length();
        // Quotes are removed only when both ends carry one. For example, "\"Home\"" becomes Home,
        // while a string with a single quote is left as is.
        String ssidFirstStr = String.valueOf(SSID.charAt(0));
        String ssidLastStr = String.valueOf(SSID.charAt(i - 1));

        if ((ssidFirstStr.equals(String.valueOf('"')))
                && (ssidLastStr.equals(String.valueOf('"')))) {
            SSID = SSID.substring(1, i - 1);
        }

        return SSID;
    }

    public String getCurrentWifiAddress() {
        return Util.intToIp(getConnectedWifiIp());
    }

    public String getCurrentWifiSSID() {
        String SSID = null;
        if (mWifiManager != null
                && mWifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = getConnectedWifiInfo();
            if (wifiInfo != null) {
                SSID = wifiInfo.getSSID();

                // The surrounding quotes go first so the MAC tail really is the last 12
                // characters. An appliance tail then comes back uppercase, unlike scan SSIDs.
                SSID = filterConnectedWifiSSID(SSID);

                SSID = convertSSIDToUpperCase(SSID);
            }
        }
        return SSID;
    }

    public WifiInfo getCurrentWifiInfo() {
        WifiInfo wifiInfo = null;
        if (mWifiManager != null
                && mWifiManager.isWifiEnabled()) {
            wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return null;
            }
        }
        return wifiInfo;

    }

    /**
     * To get the MAC address. The MAC address is unique.
     */
    public String getMacAddress() {
        this.mWifiInfo = getConnectedWifiInfo();
        return (this.mWifiInfo == null) ? null : this.mWifiInfo.getMacAddress();
    }

    public String getBSSID() {
        this.mWifiInfo = getConnectedWifiInfo();
        return (this.mWifiInfo == null) ? null : this.mWifiInfo.getBSSID();
    }

    public String getSSID() {
        return getCurrentWifiSSID();
    }

    public String getIPAddress() {
        return getCurrentWifiAddress();
    }

    public String getGatewayAddress() {

        String gatewayIp = null;

        // Formatter.formatIpAddress reads the int with the first octet in the low byte, matching
        // DhcpInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && mWifiManager != null) {
            DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
            gatewayIp = Formatter.formatIpAddress(dhcpInfo.gateway);
            Log.d(TAG, "Get gateway Ip : " + gatewayIp);
        }

        return gatewayIp;
    }

    /**
     * Compute the broadcast address of the current network from its DHCP info.
     */
    public String getBroadcastAddress() {
        String broatcastaddress = null;
        if (mWifiManager != null) {
            DhcpInfo dhcpinfo = mWifiManager.getDhcpInfo();
            if (dhcpinfo == null) {
                Log.e(TAG, "Could not get broadcast address");
                return broatcastaddress;
            }

            int broadcast = (dhcpinfo.ipAddress & dhcpinfo.netmask) | ~dhcpinfo.netmask;
            byte[] bb = new byte[4];
            for (int k = 0; k < 4; k++) {
                bb[k] = (byte) ((broadcast >> k * 8) & 0xFF);
            }
            try {
                broatcastaddress = InetAddress.getByAddress(bb).getHostAddress();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        return broatcastaddress;
    }

    private int getSecurity(ScanResult result) {
        // The order of the checks decides overlaps: a capability string naming both PSK and EAP
        // yields SECURITY_PSK. SECURITY_WPA (4) is never returned.
        if (result.capabilities.contains("WEP")) {
            return SECURITY_WEP;
        } else if (result.capabilities.contains("PSK")) {
            return SECURITY_PSK;
        } else if (result.capabilities.contains("EAP")) {
            return SECURITY_EAP;
        }
        return SECURITY_NONE;
    }

    /**
     * For Appliance SSIDs (except smart box ones), lowercase the trailing 12-character MAC part.
     */
    private String convertSSIDToLowerCase(String SSID) {
        if (TextUtils.isEmpty(SSID)) {
            return null;
        }

        // Smart box SSIDs keep their case. This prefix test ignores case, while isApplianceWifi
        // matches case-sensitively.
        if (SSID.toUpperCase().startsWith("CMD-W01-"))
            return SSID;

        if (isApplianceWifi(SSID)) {
            // The last 12 characters are taken as the MAC part. For "XLF-D401-ABCDEF123456" that
            // is "ABCDEF123456", which becomes "abcdef123456". An appliance SSID shorter than 12
            // characters makes substring throw StringIndexOutOfBoundsException.
            String mac = SSID.substring(SSID.length() - 12);
            return toLowerCase(SSID, mac);
        }

        return SSID;
    }

    private String convertSSIDToUpperCase(String SSID) {
        if (TextUtils.isEmpty(SSID)) {
            return null;
        }

        if (SSID.toUpperCase().startsWith("CMD-W01-"))
            return SSID;

        if (isApplianceWifi(SSID)) {
            String mac = SSID.substring(SSID.length() - 12);
            return toUpperCase(SSID, mac);
        }

        return SSID;
    }

    private String toLowerCase(String src, String substring) {
        // replaceAll reads the first argument as a regular expression. It rewrites every
        // occurrence in the string, not only the trailing one.
        return src.replaceAll(substring, substring.toLowerCase());
    }

    private String toUpperCase(String src, String substring) {
        return src.replaceAll(substring, substring.toUpperCase());
    }

    private String convertToQuotedString(String string) {
        return "\"" + string + "\"";
    }

    private void connect(WifiConfiguration config, String ssid, int type, String PWD) {
        // The SSID is stored quoted, with an appliance MAC tail lowercased. hiddenSSID makes the
        // supplicant probe for the SSID directly instead of waiting for it in a scan.
        config.SSID = convertToQuotedString(convertSSIDToLowerCase(ssid));
        config.hiddenSSID = true;

        // The type values follow getSecurity. SECURITY_EAP or any other value falls to default,
        // leaving key management empty before the network is added.
        switch (type) {
            case SECURITY_NONE:
                // open
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;

            case SECURITY_WEP:
                // wep
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                if (PWD.length() != 0) {
                    int length = PWD.length();
                    // WEP-40, WEP-104, and 256-bit WEP (WEP-232?)
                    if ((length == 10 || length == 26 || length == 58)
                            && PWD.matches("[0-9A-Fa-f]*")) {
                        config.wepKeys[0] = PWD;
                    } else {
                        config.wepKeys[0] = '"' + PWD + '"';
                    }
                }
                break;

            case SECURITY_PSK:
                // wpa
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                if (PWD.length() != 0) {
                    // Exactly 64 hex digits (256 bits) is a raw PSK and goes in unquoted. Anything
                    // else is quoted as a passphrase. An empty PWD leaves preSharedKey unset.
                    if (PWD.matches("[0-9A-Fa-f]{64}")) {
                        config.preSharedKey = PWD;
                    } else {
                        config.preSharedKey = '"' + PWD + '"';
                    }
                }
                break;
            default:
                break;
        }
        this.connectWcg(config);
    }

    private WifiConfiguration createWifiInfo() {
        WifiConfiguration config = new WifiConfiguration();

        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        return config;
    }

    private void connectWcg(WifiConfiguration wcg) {
        if (mWifiManager != null) {
            // Any saved network with the same SSID is removed first, so addNetwork always creates
            // a fresh entry with the new key. The quotes are stripped because isWifiConfigExsits
            // adds them back.
            removeNetworkConfig(filterConnectedWifiSSID(wcg.SSID));
            Log.d(TAG, "begin to add network");
            int tnetId = mWifiManager.addNetwork(wcg);
            Log.d(TAG, "end to add network");

            if (tnetId != -1) {
                Log.d(TAG, "begin to enable network");
                // Passing true disables all other configured networks so the device attaches to
                // this one.
                if (!mWifiManager.enableNetwork(tnetId, true))
                    Log.e(TAG, "enable network failed");
                Log.d(TAG, "end to enable network");
            } else {
                Log.e(TAG, "add network failed");
            }
        }

    }

    public void enableNetwork(WifiConfiguration conf){
        // A saved network is enabled by id, whether or not it is visible in a fresh scan. A
        // network that is unknown is rebuilt through connectWcg. getScanResult blocks for at least
        // 2 seconds.
        int id = this.getNetworkId(filterConnectedWifiSSID(conf.SSID));
        if (id != -1){
            if (getScanResult(filterConnectedWifiSSID(conf.SSID)) == null){
                mWifiManager.enableNetwork(id,true);
            } else {
                mWifiManager.enableNetwork(id,true);
            }
        }else {
            connectWcg(conf);
        }
    }

    public synchronized void connectWifi(ScanResult scanResult, String PWD) {
        WifiConfiguration config = new WifiConfiguration();
        connect(config, scanResult.SSID, getSecurity(scanResult), PWD);
        return;
    }

    public synchronized void connectRouter(ScanResult scanResult, String PWD) {

        // For a network that is already saved, PWD is ignored. If the phone is on it now, it is
        // disabled and re-enabled to force a fresh association.
        int lastId = this.getNetworkId(scanResult.SSID);
        if (lastId != -1) {
            WifiInfo info = mWifiManager.getConnectionInfo();
            if (info.getSSID().equals("\"" + scanResult.SSID + "\"")) {
                mWifiManager.disableNetwork(lastId);
            }
            mWifiManager.enableNetwork(lastId, true);
        } else {
            connect(createWifiInfo(), scanResult.SSID, getSecurity(scanResult), PWD);
        }
        return;
    }

    public synchronized void connectApplianceAP(ScanResult sResult) {
        if (sResult != null) {
            connect(createWifiInfo(), sResult.SSID, getSecurity(sResult), Util.getPassWord(sResult.SSID));
        }
    }

    public synchronized boolean connectAPWithType(String ssid, String passWord, int type) {
        // A null password for a WEP or PSK network ends the call. Other null arguments are only
        // logged and execution continues.
        if (ssid == null || passWord == null) {
            Log.e(TAG, "ssid or password is invalid!");
            if (passWord == null && (type == SECURITY_WEP || type == SECURITY_PSK)) {
                return false;
            }
        }

        boolean wrb = true;
        // Wi-Fi is enabled in at most 4 rounds, each sleeping 2 seconds before calling openWifi,
        // for about 8 seconds. The first openWifi comes only after the first sleep.
        int trytimes = 5;
        while (!isWifiEnable()) {
            if (--trytimes > 0) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                openWifi();
            } else {
                break;
            }
        }

        if (isWifiEnable()) {
            // There are up to 10 connect attempts with 7 seconds each, so a failing call can block
            // for about 78 seconds including the enable rounds.
            int mTryTime = 10;
            do {

                connect(createWifiInfo(), ssid, type, passWord);
                try {
                    Thread.sleep(7000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                wrb = isNetworkWifiConnected();

                if (wrb) {
                    String currssid = getCurrentWifiSSID();
                    // getCurrentWifiSSID uppercases an appliance MAC tail, so the comparison
                    // ignores case.
                    if ((currssid != null) && filterConnectedWifiSSID(currssid)
                            .equalsIgnoreCase(ssid)) {
                        return true;
                    } else {
                        wrb = false;
                    }
                }
                Log.v("DorvaDexWifiManager", "wifi connect status = " + wrb);
            } while ((--mTryTime > 0) && !wrb);
            return wrb;
        } else {
            Log.e(TAG, "open wifi failed");
            return false;
        }

    }


    /**
     * Unlike connectAPWithType, this makes no attempt and returns false unless the SSID appears in
     * a scan. The security type is taken from that scan result.
     */
    public synchronized boolean connectAPWithScanResult(String ssid, String pwd) {
        if (ssid == null || pwd == null) {
            Log.e(TAG, "ssid or password is invalid!");
        }

        boolean wrb = false;
        int trytimes = 5;
        while (!isWifiEnable()) {
            if (--trytimes > 0) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                openWifi();
            } else {
                break;
            }
        }

        if (isWifiEnable()) {
            ScanResult scanResult = getScanResult(ssid);
            if (scanResult != null) {
                int mTryTime = 10;
                do {
                    connect(createWifiInfo(), ssid, getSecurity(scanResult), pwd);
                    try {
                        Thread.sleep(7000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    wrb = isNetworkWifiConnected();

                    if (wrb) {
                        String currssid = getCurrentWifiSSID();
                        // The break leaves the loop with wrb true.
                        if ((currssid != null) && filterConnectedWifiSSID(currssid).equalsIgnoreCase(ssid)) {
                            wrb = true;
                            break;
                        } else {
                            wrb = false;
                        }
                    }

                    Log.v("DorvaDexWifiManager", "wifi connect status = " + wrb);

                } while ((--mTryTime > 0) && !wrb);
            }
        } else {
            Log.e(TAG, "open wifi failed");
            return false;
        }
        return wrb;
    }

    /**
     * Returns a result only when the named network is in the scan and is also the current
     * connection. The first scan entry whose SSID equals the name decides the outcome, and the
     * match is exact rather than by substring.
     */
    public ScanResult isWifiConfigOpened(String whichApplianceWiFi) {

        if (!isWifiEnable()) {
            openWifi();
        }
        if (mWifiManager != null) {
            startScan();
            for (ScanResult config : mWifiDevicesList) {
                if (config.SSID.equals(convertSSIDToLowerCase(whichApplianceWiFi))
                        && isNetworkWifiConnected()) {
                    if (config.SSID.equals(convertSSIDToLowerCase(getCurrentWifiSSID()))) {
                        return config;
                    } else {
                        return null;
                    }
                }
            }
        }

        Log.e(TAG, "No scan to this " + whichApplianceWiFi + " config!");
        return null;
    }

    /**
     * when you want to control some app. you can switch wifi first
     *
     * @param whichApplianceWiFi
     * @param maxtimes
     * @return whether the Appliance WiFi got connected within maxtimes milliseconds
     */
    public boolean switchToConnectAppliance(String whichApplianceWiFi, int maxtimes) {
        // maxtimes is in milliseconds and is checked only at the start of each round. One round
        // costs about 9 seconds: a 2-second scan, a 5-second sleep and another 2-second scan. With
        // maxtimes 10000, a second round starts at about 9 seconds and ends near 18 seconds.
        boolean IsOk = false;
        if (!isWifiEnable()) {
            Log.e(TAG, "switch_Route:wifi is close!!!");
            return IsOk;
        }

        ScanResult scanResult = isWifiConfigOpened(whichApplianceWiFi);
        if (scanResult != null) {
            Log.d(TAG, "switch_Route:wifi is Appliance!!!");
            return true;
        } else if (isApplianceWifiConnected()) {
            Log.e(TAG, "switch_Route:wifi is other Appliance!!!");
            return IsOk;
        }

        if (mWifiManager != null) {

            // The router config is captured only once, before leaving the router.
            // switchToConnectRouter refuses to run without it. Because routeInfo is static, an
            // earlier save wins.
            if (routeInfo == null) {
                routeInfo = getWifiConfig(getCurrentWifiSSID());
            }

            long oT = System.currentTimeMillis();

            while ((System.currentTimeMillis() - oT) < maxtimes) {
                scanResult = getScanResult(whichApplianceWiFi);
                if (scanResult != null) {
                    connectApplianceAP(scanResult);
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (isWifiConfigOpened(whichApplianceWiFi) != null) {
                    return true;
                }
            }
        }
        return IsOk;
    }

    /**
     * Save the configuration of the currently connected router WiFi
     *
     * @return whether the router configuration was saved
     */
    public boolean saveRouterInfo() {

        if (!isWifiEnable()) {
            Log.e(TAG, "switch_Route:wifi is close!!!");
            return false;
        }

        if (isApplianceWifiConnected()) {
            Log.e(TAG, "switch_Route:wifi is other Appliance!!!");
            return false;
        }

        if (mWifiManager != null) {
            routeInfo = getWifiConfig(getCurrentWifiSSID());
            return true;
        }
        return false;
    }

    /**
     * 切换回路由器Wifi
     *
     * @param maxtimes
     * @return whether the router WiFi got connected within maxtimes milliseconds
     */
    public synchronized boolean switchToConnectRouter(int maxtimes) {
        // Each round enables the saved router config, waits 1 second, then scans again for at
        // least 2 seconds. The timeout check is made only between rounds.
        boolean IsOk = false;
        if (!isWifiEnable()) {
            Log.e(TAG, "switch_Route:wifi is close!!!");
            return IsOk;
        } else if (routeInfo == null) {
            Log.e(TAG, "switch_Route:route not save!!!");
            return IsOk;
        }

        if (mWifiManager != null) {
            long oT = System.currentTimeMillis();

            while ((System.currentTimeMillis() - oT) < maxtimes) {
                enableNetwork(routeInfo);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (isWifiConfigOpened(filterConnectedWifiSSID(routeInfo.SSID)) != null) {
                    return true;
                }
            }
            Log.e(TAG, "switch_Route:connect timeout!!!");
        }

        return IsOk;
    }

    public String getroutessid() {
        return routeInfo != null ? filterConnectedWifiSSID(routeInfo.SSID) : null;
    }

    public void removeNetworkConfig(String ssid) {
        if (mWifiManager != null) {
            WifiConfiguration wifiCOnfiguration = isWifiConfigExsits(ssid);
            if (wifiCOnfiguration != null) {
                mWifiManager.removeNetwork(wifiCOnfiguration.networkId);
            }
        }
    }
    private void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * No wait follows startScan, so the results are those of whatever scan last completed. The
     * match is exact on the lowercased name.
     */
    public ScanResult isAPWifiOpened(String ssid) {
        if(!isWifiEnable()){
            openWifi();
        }
        mWifiManager.startScan();
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        for (ScanResult result : scanResults){
            if(result.SSID.equals(convertSSIDToLowerCase(ssid))){
                return result;
            }
        }
        Log.e(TAG,"No scan to this " + ssid + " ap or 4004!");
        return null;
    }
}
