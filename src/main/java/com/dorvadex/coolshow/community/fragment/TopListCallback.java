/*
 * Receives the pinned subjects and sets up the list. It creates and attaches the shared
 * SubjectMergeAdapter once, replaces the pinned data with the response, and then requests the
 * first page of normal subjects. On a network error the chain stops and the state view and spinner
 * are updated instead.
 */
package com.dorvadex.coolshow.community.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.community.subject.SubjectMergeAdapter;
import com.dorvadex.yibaker.helper.ResponseCallback;

/**
 * Community -> TopList
 */
class TopListCallback extends ResponseCallback<PageBean<SubjectDetailsInfo>>
    {

    final CommunityFragment fragment;

    TopListCallback(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    /**
     * Both branches run the same steps, so a response that does not report success still sets up
     * the adapter and goes on to the normal list.
     */
    public void onTopListLoaded(PageBean<SubjectDetailsInfo> response)
        {
        if (response.isSuccess())
            {
            // Built once over the fragment's two data lists; later reloads reuse it and only
            // change the lists.
            if (fragment.subjectAdapter == null)
                {
                fragment.subjectAdapter = new SubjectMergeAdapter(fragment.getActivity(),
                        fragment.topSubjects.data, fragment.subjects.data);
                fragment.listView.setAdapter(fragment.subjectAdapter);
                }
            // Clearing first makes a reload replace the pinned subjects rather than add them after
            // the old ones.
            fragment.topSubjects.clearnAll();
            fragment.topSubjects.addData(response);
            fragment.loadSubjects(0);
            }
        else
            {
            if (fragment.subjectAdapter == null)
                {
                fragment.subjectAdapter = new SubjectMergeAdapter(fragment.getActivity(),
                        fragment.topSubjects.data, fragment.subjects.data);
                fragment.listView.setAdapter(fragment.subjectAdapter);
                }
            fragment.topSubjects.clearnAll();
            fragment.topSubjects.addData(response);
            fragment.loadSubjects(0);
            }
        }

    @Override
    public void onError(Request request, Exception e)
        {
        super.onError(request, e);
        // On error the chain stops: the state view is set to state 2 and the spinner is hidden.
        // needTopList stays false until a refresh or a ResultBundle event sets it again.
        fragment.loadingState.setStateOnly(2);
        fragment.refreshLayout.setRefreshing(false);
        }

    @Override
    public void onSuccess(PageBean<SubjectDetailsInfo> response)
        {
        onTopListLoaded(response);
        }
    }
