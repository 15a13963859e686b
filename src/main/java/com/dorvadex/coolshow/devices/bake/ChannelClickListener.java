/*
 * Handles taps on the five-item channel strip built by BakeControlPanel.showChannels, opening a
 * different recipe list for each position and oven family. Every tap is first checked against the
 * activity's canControl, which shows a toast and stops when control is not allowed. Position 0 is
 * the recipe entry, the last position is the more entry, and the positions between are server
 * channels whose id and name are read from pageBean.data at the same index.
 */
package com.dorvadex.coolshow.devices.bake;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.devices.CurveRecipeListActivity;
import com.dorvadex.coolshow.dishes.DishTypeActivity;
import com.dorvadex.coolshow.dishes.HotListActivity;
import com.dorvadex.coolshow.dishes.TianZhuoDishExpandListActivity;
import com.dorvadex.coolshow.dishes.TianZhuoDishTypeActivity;
import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.List;

class ChannelClickListener extends BaseClickCallback {
    final BakeControlPanel panel;
    /**
     * Page whose data list already holds the inserted entries, so a strip position is also a data
     * index.
     */
    final PageBean pageBean;
    /**
     * Five-item view of that data, used here only for its size to find the last position.
     */
    final List channels;
    ChannelClickListener(BakeControlPanel panel, PageBean pageBean, List channels) {
        this.panel = panel;
        this.pageBean = pageBean;
        this.channels = channels;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        super.onItemClick(position, view, item);
        if (!panel.activity.canControl()) {
            AppUtils.showToastFromRes(R.string.modify_temperature_hint);
            return;
        }

        // Both branches start for a result with request code 1, so the result comes back to the
        // activity.
        if(position == 0) {         //菜谱, 特殊处理
            if(DeviceConfig.isFstOven()) {
                Intent intent = new Intent(panel.activity, TianZhuoDishTypeActivity.class);
                intent.putExtra("channel_id", ((RecipeChannelBean) pageBean.data.get(position)).channel_id);
                intent.putExtra("TitleName", ((RecipeChannelBean) pageBean.data.get(position)).channel_name);
                // Value is 1 for CST or YBT ovens, else 3 for FST ovens, else 2.
                intent.putExtra("1318623301", DeviceConfig.isCstOrYbtOven()? 1: DeviceConfig.isFstOven()? 3: 2);
                panel.activity.startActivityForResult(intent, 1);
            }
            else {
                Intent intent = new Intent(panel.activity, CurveRecipeListActivity.class);
                intent.putExtra("ID", ((RecipeChannelBean)pageBean.data.get(position)).channel_id);
                intent.putExtra("type", 1);
                panel.activity.startActivityForResult(intent, 1);
            }
        }
        else if(position == channels.size()-1) {        //跟多页面, 特殊处理
            if(DeviceConfig.isCstOrYbtOven()){
                Intent intent = new Intent(panel.activity, HotListActivity.class);
                intent.putExtra("type", 1);
                panel.activity.startActivity(intent);
            }
            if(DeviceConfig.isFstOven()) {
                Intent intent = new Intent(panel.activity, TianZhuoDishExpandListActivity.class);
                intent.putExtra("ID", 202);
                panel.activity.startActivity(intent);
            }
        }
        else {
            // Middle channels pass the server's channel id: CST or YBT ovens open
            // DishTypeActivity, FST ovens open TianZhuoDishTypeActivity, and other families open
            // nothing.
            if(DeviceConfig.isCstOrYbtOven()){
                Intent intent = new Intent(panel.activity, DishTypeActivity.class);
                intent.putExtra("dish_data_type", 5);
                intent.putExtra("ID", ((RecipeChannelBean)pageBean.data.get(position)).channel_id);
                intent.putExtra("type", -1);
                panel.activity.startActivity(intent);
            }
            else if(DeviceConfig.isFstOven()) {
                Intent intent = new Intent(panel.activity, TianZhuoDishTypeActivity.class);
                intent.putExtra("ID", ((RecipeChannelBean) pageBean.data.get(position)).channel_id);
                intent.putExtra("TitleName", ((RecipeChannelBean) pageBean.data.get(position)).channel_name);
                panel.activity.startActivity(intent);
            }
        }
    }
}
