package com.dorvadex.coolshow.general.bean.business;

/**
 * A device found while binding: its id and address ("Soft Ap" for an oven's own access point), its
 * type, a type code (for a soft AP its signal level), and whether the list still has to show it.
 */
public class BindListCell {
    private String id;
    private String ip;
    private String deviceType = "";
    private int typeCode;
    private boolean needUpdate;

    public BindListCell(String id, String ip) {
        this.id = id;
        this.ip = ip;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
