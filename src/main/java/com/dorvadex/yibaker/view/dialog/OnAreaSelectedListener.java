package com.dorvadex.yibaker.view.dialog;

/**
 * Told by an AreaPicker the names of the chosen province and city (the province twice when it has
 * no cities).
 */
public interface OnAreaSelectedListener {
    void onAreaSelected(String province, String city);
}
