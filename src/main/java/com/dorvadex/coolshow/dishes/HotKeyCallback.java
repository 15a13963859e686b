/*
 * Handles the hot keyword reply for SearchActivity: on success it shows the history, hot and
 * clear-history sections, copies each returned tag name into hotKeywords, then redraws them with
 * fillHotKeywords.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.HotKeyBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

/**
 *
 *
 *Handle search hot keyword
 */
class HotKeyCallback extends ResponseCallback<PageBean<HotKeyBean>> {
    final SearchActivity activity;
    HotKeyCallback(SearchActivity activity){this.activity = activity;}

    public void loadHotKeys(PageBean<HotKeyBean> pageBean) {
        activity.historyLayout.setVisibility(View.VISIBLE);
        activity.hotLayout.setVisibility(View.VISIBLE);
        activity.clearHistoryLayout.setVisibility(View.VISIBLE);
        for(int i = 0; i< pageBean.data.size();i++){
            // List.set replaces by index, so hotKeywords must already hold at least as many
            // entries as the page returns; older entries beyond that are kept.
            activity.hotKeywords.set(i,pageBean.data.get(i).tag_name);
        }
        activity.fillHotKeywords();
    }

    @Override
    public void onSuccess(PageBean<HotKeyBean> bean) {
        loadHotKeys(bean);
    }
}
