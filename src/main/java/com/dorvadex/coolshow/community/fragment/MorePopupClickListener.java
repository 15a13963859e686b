/*
 * Toggles the community menu popup from the title bar's right image: a click closes it when it is
 * showing and otherwise opens it below the title view.
 */
package com.dorvadex.coolshow.community.fragment;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * Community -> TopPopupCallback
 */
class MorePopupClickListener extends BaseClickCallback
    {

    final CommunityFragment fragment;

    MorePopupClickListener(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    @Override
    public void onRightImageClick(View view)
        {
        if (fragment.morePopup.isShowing())
            {
            fragment.morePopup.dismiss();
            }
        else
            {
            fragment.morePopup.showBelow(fragment.titleView);
            }
        }
    }
