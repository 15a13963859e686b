/*
 * Callback that receives the value of the model picked in ModelPickerDialog.
 */
package com.dorvadex.coolshow.devices.view;

public interface ModelSelectListener {
    public void onModelSelected(int type);
}
