/*
 * Runs the first full load once posted from onActivityCreated: it shows the refresh spinner, then
 * calls loadPageInfo.
 */
package com.dorvadex.coolshow.community.fragment;

/**
 * Community -> PostRunnable
 */
class RefreshRunnable implements Runnable
    {

    final CommunityFragment fragment;

    RefreshRunnable(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    @Override
    public void run()
        {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadPageInfo();
        }
    }
