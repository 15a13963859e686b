package com.dorvadex.yibaker.helper;

import android.view.View;

/**
 * Click callback of TitleView, MyEdit and the list adapters. The views call their slots
 * (TitleView: onLeftImageClick, onLeftTextClick, onTitleClick, onRightTextClick,
 * onRightImageClick; MyEdit: onLeftIconClick, onRightIconClick, onEndIconClick); each slot hands
 * on to the names that subclasses override, which do nothing unless overridden:
 * left image = back, left text = close/cancel, right text = confirm/submit/menu, right image = icon/menu.
 */
public abstract class BaseClickCallback {

    public void onLeftImageClick(View v) { onBackClick(v); onLeftClick(v); onClicked(v); onSingleClick(v); onViewClick(v); onClick(v); }

    public void onLeftTextClick(View v) { onCloseClick(v); onCancelClick(v); onCancel(v); onNegativeClick(v); onHomeClick(v); onLeftClick(v); }

    public void onRightTextClick(View v) { onRightClick(v); onConfirmClick(v); onSubmit(v); onSubmitClick(v); onSaveClick(v); onPrimaryClick(v); onPositiveClick(v); onMenuClick(v); onClick(v); }

    public void onRightImageClick(View v) { onRightIconClick(v); onSearchClick(v); onMenuClick(v); }

    public void onRightIconClick(View v) { onRightClick(v); onActionClick(v); onToggleClick(v); onResetClick(v); }

    public void onEndIconClick(View v) { onClearClick(v); }

    public void onTitleClick(View v) {}

    public void onLeftIconClick(View v) {}

    public void onBackClick(View v) {}

    public void onLeftClick(View v) {}

    public void onClicked(View v) {}

    public void onSingleClick(View v) {}

    public void onViewClick(View v) {}

    public void onClick(View v) {}

    public void onCloseClick(View v) {}

    public void onCancelClick(View v) {}

    public void onCancel(View v) {}

    public void onNegativeClick(View v) {}

    public void onHomeClick(View v) {}

    public void onRightClick(View v) {}

    public void onConfirmClick(View v) {}

    public void onSubmit(View v) {}

    public void onSubmitClick(View v) {}

    public void onSaveClick(View v) {}

    public void onPrimaryClick(View v) {}

    public void onPositiveClick(View v) {}

    public void onSearchClick(View v) {}

    public void onMenuClick(View v) {}

    public void onActionClick(View v) {}

    public void onToggleClick(View v) {}

    public void onResetClick(View v) {}

    public void onClearClick(View v) {}

    /** List adapters hand a tapped row here. */
    public void onItemClick(int position, View view, Object item) {}

    public void onReplyToggle(int position, View view, Object item) {}
}
