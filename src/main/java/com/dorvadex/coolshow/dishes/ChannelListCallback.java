/*
 * Receives a page of recipe channels from a network request. When the response reports success, it
 * appends the page to the activity's recipePage and tells channelAdapter to redraw. A failed page
 * leaves the list untouched.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;

class ChannelListCallback extends ResponseCallback<PageBean<RecipeChannelBean>> {
    final TianZhuoDishExpandListActivity activity;
    ChannelListCallback(TianZhuoDishExpandListActivity activity, StateView view) {
        super(view);
        this.activity = activity;
    }

    /**
     * The page is appended, not replaced, so each successful response adds to the entries already
     * in recipePage.
     */
    public void addChannelPage(PageBean<RecipeChannelBean> page) {


        if (page.isSuccess())
        {
            activity. recipePage.addData(page);
            activity. channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(PageBean<RecipeChannelBean> baseBean) {
        addChannelPage(baseBean);
    }
}
