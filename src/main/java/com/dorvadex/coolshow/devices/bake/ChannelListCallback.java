package com.dorvadex.coolshow.devices.bake;

import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;

class ChannelListCallback extends ResponseCallback<PageBean<RecipeChannelBean>> {
    final BakeControlPanel panel;

    ChannelListCallback(BakeControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(PageBean<RecipeChannelBean> response) {
        // Unchecked cast: this callback only works for a request that returns a PageBean of
        // channels.
        cacheAndShow((PageBean<RecipeChannelBean>) response);
    }

    public void cacheAndShow(PageBean<RecipeChannelBean> getChannelList) {
        // Failed responses are neither cached nor shown, so the current strip stays. Serializing
        // before showChannels keeps the injected mine and more entries out of the cache.
        if (getChannelList.isSuccess()) {
            String string = getChannelList.toJSONString();
            String sharedPreferencesKey = DeviceConfig.isFstOven() ? "RecipeControltz" : "RecipeControlyB";
            BaseApplication.savePreference(sharedPreferencesKey, string);

            panel.showChannels(getChannelList);
        }
    }
}
