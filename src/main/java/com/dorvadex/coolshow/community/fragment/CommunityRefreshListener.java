/*
 * Handles a swipe-down on the community screen by choosing between a full reload and a
 * subjects-only reload, based on whether banner views are recorded.
 */
package com.dorvadex.coolshow.community.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Community -> Listener
 */
class CommunityRefreshListener implements SwipeRefreshLayout.OnRefreshListener
    {

    final CommunityFragment fragment;

    CommunityRefreshListener(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    @Override
    public void onRefresh()
        {
        // With no ad views recorded, the pull runs the full chain from page info; otherwise it
        // reloads the pinned list and then the first page of normal subjects.
        if (fragment.adViews.size() == 0)
            {
            fragment.loadPageInfo();
            }
        else
            {
            fragment.needTopList = true;
            fragment.loadSubjects(0);
            }
        }
    }
