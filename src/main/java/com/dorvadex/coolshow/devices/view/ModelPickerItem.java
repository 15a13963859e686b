/*
 * Holds one picker row: an icon resource, a title, a subtitle and the int value reported when the
 * row is chosen.
 */
package com.dorvadex.coolshow.devices.view;

class ModelPickerItem {
    public int iconResId;
    public String title;
    public String subtitle;
    public int value;
    final ModelPickerDialog owner;

    public ModelPickerItem(ModelPickerDialog owner, int iconResId, String title, String subtitle, int value) {
        this.owner = owner;
        this.iconResId = iconResId;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }
}
