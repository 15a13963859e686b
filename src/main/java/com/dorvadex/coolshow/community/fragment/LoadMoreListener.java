/*
 * Connects the list's refresh and load-more gestures to CommunityFragment.loadSubjects, paging by
 * the id of the last loaded subject.
 */
package com.dorvadex.coolshow.community.fragment;

import com.dorvadex.yibaker.view.xlist.XListListener;

/**
 * Community -> SubjectMoreListener
 */
class LoadMoreListener implements XListListener
    {

    final CommunityFragment fragment;

    LoadMoreListener(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    @Override
    public void onRefresh()
        {
        // Requests the first page; whether the pinned list is fetched first depends on needTopList
        // at that moment.
        fragment.loadSubjects(0);
        }

    @Override
    public void onLoadMore()
        {
        // Pages after the last loaded subject: if its id is 812, the next request passes 812. With
        // no data there is nothing to page from, so load-more stops and is marked finished.
        if (fragment.subjects.isHadData())
            {
            fragment.loadSubjects(
                    fragment.subjects.data.get(fragment.subjects.data.size() - 1).subject.subject_id);
            }
        else
            {
            fragment.listView.stopLoadMore();
            fragment.listView.setNomore(true);
            }
        }
    }
