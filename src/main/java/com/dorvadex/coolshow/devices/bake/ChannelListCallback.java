/*
 * Receives the channel list requested by BakeControlPanel.loadChannels and, on a successful
 * response, caches it and redraws the strip.
 */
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
        cacheAndShow(response);
    }

    /**
     * Serializes before calling showChannels, because showChannels inserts the recipe and more
     * entries into this same list; caching afterwards would store them and the next load would add
     * them again. Failed responses change nothing.
     */
    public void cacheAndShow(PageBean<RecipeChannelBean> channelPage) {
        if (channelPage.isSuccess()) {
            String json = channelPage.toJSONString();
            String sharedPreferencesKey = DeviceConfig.isFstOven() ? "RecipeControltz" : "RecipeControlyB";
            BaseApplication.savePreference(sharedPreferencesKey, json);

            panel.showChannels(channelPage);
        }
    }
}
