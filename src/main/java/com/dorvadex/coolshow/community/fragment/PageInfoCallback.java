/*
 * Receives the community page info, which starts the load chain: on success it may build the
 * banner and then asks for subjects; on any failure it only clears the refresh spinner.
 */
package com.dorvadex.coolshow.community.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.community.bean.bussiness.CommunityPageInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

/**
 * Community -> PageInfoCallback
 */
class PageInfoCallback extends ResponseCallback<DataBean<CommunityPageInfo>>
    {
    final CommunityFragment fragment;

    PageInfoCallback(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    /**
     * The banner is built only when no ad views are recorded, and the subject chain then starts
     * from the first page. On failure the lists keep their old contents.
     */
    public void onPageInfoLoaded(DataBean<CommunityPageInfo> response)
        {
        if (response.isSuccess())
            {
            if (fragment.adViews.size() == 0)
                {
                fragment.showPageInfo(response);
                }
            fragment.loadSubjects(0);
            }
        else
            {
            fragment.refreshLayout.setRefreshing(false);
            }
        }

    @Override
    public void onError(Request request, Exception e)
        {
        // The base handler runs first, then the spinner is hidden; no subject request follows an
        // error.
        super.onError(request, e);
        fragment.refreshLayout.setRefreshing(false);
        }

    @Override
    public void onSuccess(DataBean<CommunityPageInfo> response)
        {
        onPageInfoLoaded(response);
        }
    }
