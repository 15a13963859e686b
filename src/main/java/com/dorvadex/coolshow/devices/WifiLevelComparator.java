/*
 * Sorts scan results with the strongest signal first: levels -40 and -70 compare as -40 - (-70) =
 * 30 when the weaker comes first, so -40 leads.
 */
package com.dorvadex.coolshow.devices;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * WifiManager 扫描到Wifi后的排序比较器
 */
class WifiLevelComparator implements Comparator<ScanResult> {
    final NewBindActivity activity;

    WifiLevelComparator(NewBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ScanResult sr1, ScanResult sr2) {
        return sr2.level - sr1.level;
    }
}
