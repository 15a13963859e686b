/*
 * Handles a choice in the community menu popup: it requires a signed-in user, then opens either
 * subject creation or the subject list screen.
 */
package com.dorvadex.coolshow.community.fragment;

import android.content.Intent;

import com.dorvadex.coolshow.community.CreateSubjectActivity;
import com.dorvadex.coolshow.community.SubjectListActivity;
import com.dorvadex.coolshow.general.bean.business.PopwindowItem;
import com.dorvadex.coolshow.general.view.OnPopupItemSelectedListener;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * Community -> TopPopupItemClick
 */
class PopupItemClickListener implements OnPopupItemSelectedListener
    {

    final CommunityFragment fragment;

    PopupItemClickListener(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    @Override
    public void onPopupItemSelected(PopwindowItem item, int position)
        {
        // Both menu actions need a signed-in user; with none, the login dialog opens and nothing
        // else happens.
        if (BaseApplication.currentUser == null )
            {
            AppUtils.showLoginDialog(fragment.getActivity());
            }
        else
            {
            // Positions follow the add order in onCreateView: 0 opens CreateSubjectActivity, and
            // any other position opens SubjectListActivity with type 1.
            if (position == 0)
                {
                fragment.startActivity(
                        new Intent(fragment.getActivity(), CreateSubjectActivity.class));
                }
            else
                {
                Intent intent = new Intent(fragment.getActivity(), SubjectListActivity.class);
                intent.putExtra("type", 1);
                fragment.startActivity(intent);
                }
            }
        }
    }
