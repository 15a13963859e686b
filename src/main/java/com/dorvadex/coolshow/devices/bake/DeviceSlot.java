/*
 * Plain holder pairing a bound device with its slot index.
 */
package com.dorvadex.coolshow.devices.bake;

import com.dorvadex.coolshow.devices.bean.BindDeviceBean;

/**
 * 已绑定的设备及其序号
 */
public class DeviceSlot {
    public int slotIndex;
    public BindDeviceBean device;
}
