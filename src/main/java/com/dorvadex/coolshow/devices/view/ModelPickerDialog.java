/*
 * A dialog that lists three model choices and reports the chosen one's value to a
 * ModelSelectListener. onCreate inflates the layout, fills items, and attaches a
 * ModelPickerAdapter and a ModelPickerItemClickListener that share that list. The click listener
 * reports the value and then dismisses the dialog.
 */
package com.dorvadex.coolshow.devices.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ModelPickerDialog extends BaseDialog {
    private ListView listView;
    /**
     * Shared with the adapter and the click listener, which both index into it by row position.
     */
    List<ModelPickerItem> items = new ArrayList();
    ModelSelectListener selectListener;

    public ModelPickerDialog(Context context) {
        super(context);
    }

    /**
     * A null listener means a tap only dismisses the dialog.
     */
    public void setModelSelectListener(ModelSelectListener listener){
        selectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diag_modelpicker_layout);
        listView = (ListView)findViewById(R.id.diag_selectitems_listview);
        // List order sets both row order and value: auto 3, professional 2, recipe 1. The value
        // reported is therefore not the row index.
        items.add(new ModelPickerItem(this, R.drawable.ic_model_type_auto, AppUtils.getStringRes(R.string.model_auto), AppUtils.getStringRes(R.string.model_auto_tip), 3));
        items.add(new ModelPickerItem(this, R.drawable.ic_model_type_professional, AppUtils.getStringRes(R.string.model_professional), AppUtils.getStringRes(R.string.model_professional_tip), 2));
        items.add(new ModelPickerItem(this, R.drawable.ic_model_type_recipe, AppUtils.getStringRes(R.string.model_recipe), AppUtils.getStringRes(R.string.model_recipe_tip), 1));
        listView.setAdapter(new ModelPickerAdapter(this, getContext(), R.layout.diag_modelpicker_item, items));
        listView.setOnItemClickListener(new ModelPickerItemClickListener(ModelPickerDialog.this));
    }
}
