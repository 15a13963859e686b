package com.dorvadex.yibaker.helper;

import android.view.View;

/**
 * Click callback of TitleView, MyEdit, DeviceContrlTypeView and the list adapters. Each view calls
 * the slot of the part that was tapped, and each slot does nothing unless overridden, so one tap
 * reaches one handler. TitleView: onLeftImageClick (back), onLeftTextClick, onTitleClick,
 * onRightTextClick, onRightImageClick; MyEdit: onTitleClick, onLeftIconClick, onRightIconClick,
 * onEndIconClick (clear); DeviceContrlTypeView: onClick.
 */
public abstract class BaseClickCallback {

    public void onLeftImageClick(View v) {}

    public void onLeftTextClick(View v) {}

    public void onTitleClick(View v) {}

    public void onRightTextClick(View v) {}

    public void onRightImageClick(View v) {}

    public void onLeftIconClick(View v) {}

    public void onRightIconClick(View v) {}

    public void onEndIconClick(View v) {}

    public void onClick(View v) {}

    /** List adapters hand a tapped row here. */
    public void onItemClick(int position, View view, Object item) {}

    /** SnsMsgAdapter's rows hand their reply button here. */
    public void onReplyToggle(int position, View view, Object item) {}
}
