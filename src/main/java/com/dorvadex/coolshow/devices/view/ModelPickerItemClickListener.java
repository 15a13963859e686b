/*
 * Reports the tapped row's value, not its position, to the dialog's listener if one is set, then
 * dismisses the dialog in every case.
 */
package com.dorvadex.coolshow.devices.view;

import android.view.View;
import android.widget.AdapterView;

class ModelPickerItemClickListener implements AdapterView.OnItemClickListener {
    final ModelPickerDialog dialog;

    ModelPickerItemClickListener(ModelPickerDialog dialog_) {
        dialog = dialog_;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        if(dialog.selectListener != null){
            dialog.selectListener.onModelSelected(dialog.items.get(i).value);
        }
        dialog.dismiss();
    }
}
