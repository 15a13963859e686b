/*
 * Opens RecordDetailActivity for a tapped record row, passing the IncomeStateBusiness under the
 * "ObjectData" extra.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.custom.bean.business.IncomeStateBusiness;

class GoldRecordItemClickListener implements AdapterView.OnItemClickListener {
    final GoldRecordActivity activity;

    GoldRecordItemClickListener(GoldRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IncomeStateBusiness bean = (IncomeStateBusiness) parent.getAdapter().getItem(position);
        // Only rows with type 0 open a detail; a tap on a row of any other type does nothing.
        if (bean.type == 0) {
            Intent intent = new Intent(this.activity, RecordDetailActivity.class);
            intent.putExtra("ObjectData", bean);
            this.activity.startActivity(intent);
        }
    }
}
