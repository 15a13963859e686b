/*
 * Handles the bound-device list response for TianzhuoDeviceListActivity. It always stops the
 * swipe-refresh spinner first, then stores a successful page, keeps only devices of type 3, hands
 * the result to deviceAdapter and refreshes the view when the flag asks for it. On error it also
 * stops the spinner, after the base error handling.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ResultCodes;

class DeviceListCallback extends ResponseCallback<PageBean<BindDeviceBean>> {
    final TianzhuoDeviceListActivity activity;
    DeviceListCallback(TianzhuoDeviceListActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置当前页
     */
    public void setDevicePage(PageBean<BindDeviceBean> pageData) {
        activity. refreshLayout.setRefreshing(false);
        if (ResultCodes.DEFAULT_VALUE.equals(pageData.retcode))
        {
            activity. devicePage.setData(pageData);
            // The refresh layout's tag holds a Boolean flag that DeviceListRefreshRunnable sets to
            // true. A missing tag also counts as true.
            boolean forceRefreshView =  (Boolean) (activity.refreshLayout.getTag() == null ?true : activity.refreshLayout.getTag());
            if (activity. devicePage.data != null)
            {
                // The loop walks backwards so that removing an item does not shift the indexes
                // still to visit. For example, with types [3,1,3], index 1 is removed and index 0
                // is still checked.
                for (int i = activity. devicePage.data.size() - 1; i >= 0; i--) {
                    if ( activity.devicePage.data.get(i).device_type != 3)
                    {
                        activity.devicePage.data.remove(i);
                    }
                }
            }
            activity.deviceAdapter.setData(activity.devicePage.data);

            if (forceRefreshView)
            {
                activity.refreshAdapter();
            }
        }
        else if (pageData.retcode.intValue() == 1050)
        {
            activity.refreshAdapter();
        }
    }


    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(PageBean<BindDeviceBean> baseBean) {
        setDevicePage(baseBean);
    }
}
