/*
 * Tapping a step row stores its position in editPosition before showing confirmDialog, so
 * CurveEditListMenuListener and CurveEditListActionListener later act on that row.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;
import android.widget.AdapterView;

class CurveEditListItemClickListener implements AdapterView.OnItemClickListener
{
    final CurveEditListActivity activity;
    
    CurveEditListItemClickListener(final CurveEditListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.activity.editPosition = position;
        this.activity.confirmDialog.show();
    }
}
