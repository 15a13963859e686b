/*
 * Handles taps on a device row. A user who is not logged in gets the login dialog. A logged-in
 * user is sent to BakeControlActivity for the tapped device, and the list screen is closed.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;

class DeviceItemClickListener implements AdapterView.OnItemClickListener{


    final TianzhuoDeviceListActivity activity;

    DeviceItemClickListener(TianzhuoDeviceListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (BaseApplication.currentUser == null){
            //非登录状态
            AppUtils.showLoginDialog(activity);
        }else {
            //有登录状态
            Intent intent  =new Intent();
            intent.setClass(activity,BakeControlActivity.class);
            intent.putExtra("recipe_id",activity.recipeId);
            // position indexes devicePage.data directly, so the adapter must show that list in the
            // same order. The extras carry the recipe id, device id, device name and a fixed type
            // of 1.
            intent.putExtra("ID",activity.devicePage.data.get(position).getDeviceId());
            intent.putExtra("TitleName",activity.devicePage.data.get(position).device_name);
            intent.putExtra("type",1);
            activity.startActivity(intent);
            activity.finish();

        }
    }

}
