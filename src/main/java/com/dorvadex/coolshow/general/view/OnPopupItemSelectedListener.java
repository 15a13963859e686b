package com.dorvadex.coolshow.general.view;

import com.dorvadex.coolshow.general.bean.business.PopwindowItem;

/**
 * 自定义PopupWindow的监听
 */
public interface OnPopupItemSelectedListener {
    /**
     * @param item 列表数据
     * @param position 下标
     */
    public void onPopupItemSelected(PopwindowItem item , int position);
}
