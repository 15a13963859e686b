package com.dorvadex.coolshow.devices.bean;

/**
 * The CDN that the oven and the phone meet at, as saved in the preference CDN_MAIN: its domain,
 * the address it resolved to, the device and phone ports, and its status.
 */
public class CdnInfo {
    private String domain;
    private String ip;
    private String port;
    private String phonePort;
    private String status;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPhonePort() {
        return phonePort;
    }

    public void setPhonePort(String phonePort) {
        this.phonePort = phonePort;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
