/*
 * Callback that receives a single int value when a progress setting changes.
 */
package com.dorvadex.coolshow.devices.view;

public interface ProgressChangeListener {
    void onValueChanged(int value);
}
