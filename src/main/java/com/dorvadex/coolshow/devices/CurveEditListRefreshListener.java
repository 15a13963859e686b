/*
 * Click listener for CurveEditListActivity that calls submit on every click, the same action as
 * the title bar's right text.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

class CurveEditListRefreshListener implements View.OnClickListener
{
    final CurveEditListActivity activity;
    
    CurveEditListRefreshListener(final CurveEditListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        this.activity.submit();
    }
}
