/*
 * Pull-to-refresh and load-more handler for the curve list of ChooseCurveActivity; refresh reloads
 * from cursor 0 and turns load-more back on.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.yibaker.view.xlist.XListListener;

class CurveListRefreshListener implements XListListener {
    final ChooseCurveActivity activity;
    CurveListRefreshListener(ChooseCurveActivity activity){this.activity = activity;}

    @Override
    public void onRefresh() {
        activity.loadCurves(0L);
        activity.listView.setNomore(false);
    }

    @Override
    public void onLoadMore() {
        // Paging is keyed by the curve_id of the last loaded curve; with nothing loaded there is
        // no cursor, so the list is marked as having no more.
        if(activity.curvePage.data.size()>0){
            long lastIndex = activity.curvePage.data.get(activity.curvePage.data.size()-1).curve_id;
            activity.loadCurves(lastIndex);
        }else{
            activity.listView.setNomore(true);
        }
    }
}
