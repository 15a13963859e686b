/*
 * Shared string constants: two service base addresses on the same host and port, and two intent
 * action names for the appliance and socket services.
 */
package com.dorvadex.coolshow.bean;

public interface ApplianceConfig {
    public static final String URL_PORTAL = "http://service.example:6819/CoolShowMobile/api/v1";
    public static final String URL_IMAGE = "http://service.example:6819/Config/ImageServer";

    public static final String INTENT_ACTION_APPLIANCE_SERVICE = "com.dorvadex.android.livehome.appliance.SBoxDevicesService";
    public static final String INTENT_ACTION_SOCKET_SERVICE = "com.dorvadex.android.livehome.net.SBoxSocketService";
}
