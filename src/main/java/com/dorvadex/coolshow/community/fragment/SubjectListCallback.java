/*
 * Receives one page of normal subjects and merges it into CommunityFragment.subjects. A first-page
 * response replaces the list and a later page is appended, then the no-more flag and the shared
 * adapter are updated.
 */
package com.dorvadex.coolshow.community.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * Community -> ListCallback
 */
class SubjectListCallback extends ResponseCallback<PageBean<SubjectDetailsInfo>>
    {

    final CommunityFragment fragment;
    /**
     * 0 marks a first-page request, so the response replaces the list instead of being appended.
     */
    final long lastSubjectId;

    /**
     * listView, loadState and stateView are passed to the base ResponseCallback.
     */
    SubjectListCallback(CommunityFragment fragment, XListView listView, LoadStateView loadState,
            StateView stateView, long lastSubjectId)
        {
        super(listView, loadState, stateView);
        this.fragment = fragment;
        this.lastSubjectId = lastSubjectId;
        }

    public void onSubjectListLoaded(PageBean<SubjectDetailsInfo> response)
        {
        // The spinner is cleared whether or not the response reports success.
        fragment.refreshLayout.setRefreshing(false);
        if (response.isSuccess())
            {
            if (lastSubjectId == 0)
                {
                fragment.subjects.clearnAll();
                }
            fragment.subjects.addData(response);
            // The load-more footer follows the page bean's no-more state after the merge.
            fragment.listView.setNomore(fragment.subjects.isNomoreData());
            // Relies on subjectAdapter having been created by TopListCallback, which handles the
            // pinned request that comes before the first normal page.
            fragment.subjectAdapter.notifyDataSetChanged();
            }
        }

    @Override
    public void onError(Request request, Exception e)
        {
        super.onError(request, e);
        fragment.refreshLayout.setRefreshing(false);
        }

    @Override
    public void onSuccess(PageBean<SubjectDetailsInfo> response)
        {
        onSubjectListLoaded(response);
        }
    }
