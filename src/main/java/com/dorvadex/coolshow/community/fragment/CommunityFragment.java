/*
 * Community home screen: a list whose header is an auto-rolling advert banner, above pinned
 * subjects and a paged list of normal subjects, all shown through one SubjectMergeAdapter. Loading
 * is a chain: loadPageInfo fetches page info, and its callback shows the banner and calls
 * loadSubjects(0). That call fetches pinned subjects first when needTopList is set, and
 * TopListCallback then requests the normal list. The package-private helper classes keep a
 * reference to this fragment and read and write its fields directly, so subjects, topSubjects,
 * needTopList and subjectAdapter are shared state. EventBus events reload the page or change the
 * lists in place for new posts and likes.
 */
package com.dorvadex.coolshow.community.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvadex.coolshow.community.bean.bussiness.CommunityPageInfo;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.community.service.SubjectSummary;
import com.dorvadex.coolshow.community.subject.SubjectMergeAdapter;
import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.bean.business.PopwindowItem;
import com.dorvadex.coolshow.general.view.DropdownMenuPopup;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.autorollview.AutoRollView;
import com.dorvadex.yibaker.view.xlist.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区主页
 */
public class CommunityFragment extends BaseFragment implements View.OnClickListener
    {
    /**
     * Banner added as the list's header view; it is started and stopped with the fragment's
     * visibility and lifecycle.
     */
    private AutoRollView adRollView;
    XListView listView;
    TitleView titleView;
    SwipeRefreshLayout refreshLayout;
    StateView loadingState;
    /**
     * Stays null until TopListCallback first handles a pinned-list response; onResume checks for
     * null before using it.
     */
    SubjectMergeAdapter subjectAdapter;

    DropdownMenuPopup morePopup;

    /**
     * Its size decides the refresh path: when empty, CommunityRefreshListener and PageInfoCallback
     * reload page info and rebuild the banner.
     */
    List<View> adViews = new ArrayList<View>();

    /**
     * The data lists of these two page beans are what SubjectMergeAdapter is built from: pinned
     * rows come first, then normal rows.
     */
    PageBean<SubjectDetailsInfo> subjects = new PageBean<>();
    PageBean<SubjectDetailsInfo> topSubjects = new PageBean<>();

    //是否需要加载置顶帖子
    boolean needTopList = true;

    /**
     * Registering here pairs with unregistering in onDestroy, so ResultBundle and SubjectSummary
     * events arrive for the fragment's whole lifetime.
     */
    @Override
    public void onCreate(Bundle bundle)
        {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
        View view = inflater.inflate(R.layout.fragment_community, null);
        listView = (XListView) view.findViewById(R.id.community_list);
        // Pull-down refresh is done by the surrounding SwipeRefreshLayout, so the list's own pull
        // refresh is off and only load-more is on.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        titleView = (TitleView) view.findViewById(R.id.app_title);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.cookbook_refresh_layout);
        loadingState = new StateView(getActivity());
        loadingState.attachToList(listView);
        // Tapping the empty state retries the whole chain through onClick and loadPageInfo.
        loadingState.getEmptyContainer().setOnClickListener(this);
        adRollView = new AutoRollView(getActivity());
        // Header views shift item positions; SubjectItemClickListener ignores positions 0 and 1
        // before it indexes the subject lists.
        listView.addHeaderView(adRollView);

        refreshLayout.setOnRefreshListener(new CommunityRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.blue_text_red);
        listView.setOnItemClickListener(new SubjectItemClickListener(this));
        listView.setXListViewListener(new LoadMoreListener(this));

        morePopup = new DropdownMenuPopup(getActivity());
        titleView.setCallback(new MorePopupClickListener(this));
        // Items must stay in this order: PopupItemClickListener treats position 0 as create
        // subject and any other position as search.
        morePopup
            .addItem(new PopwindowItem(R.string.label_discuss_subjects, R.drawable.create_subject));
        morePopup
            .addItem(new PopwindowItem(R.string.label_discuss_search, R.drawable.search_subject));
        morePopup.setOnItemSelectedListener(new PopupItemClickListener(this));
        // Stops a drag on the banner from also starting the swipe refresh.
        adRollView.setOnTouchListener(new RefreshTouchListener(this));
        return view;
        }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
        {
        super.onActivityCreated(savedInstanceState);
        // Posts the first load to the refresh layout's queue rather than running it inline;
        // RefreshRunnable then shows the spinner and calls loadPageInfo.
        refreshLayout.post(new RefreshRunnable(this));
        }

    /**
     * Start of every full reload; on success PageInfoCallback may build the banner and then calls
     * loadSubjects(0).
     */
    final void loadPageInfo()
        {
        SubjectApi.getInstance().getCommunityPageInfo(new PageInfoCallback(this),
            "searchCommunityPageInfo");
        }

    /**
     * lastSubjectId 0 asks for the first page; otherwise it is the id of the last loaded subject,
     * and 10 subjects are requested after it. While needTopList is set, the call fetches only the
     * pinned list, and TopListCallback calls loadSubjects(0) again to get the normal list.
     */
    void loadSubjects(long lastSubjectId)
        {

        if (needTopList)
            {
            // Cleared before the request so that the follow-up call from TopListCallback takes the
            // else branch and does not loop.
            needTopList = false;
            SubjectApi.getInstance().getTopSubjectList(new TopListCallback(this), 1,
                "searchTopList");
            }
        else
            {
            // The callback gets the list and loadingState as its StateView, with no LoadStateView.
            SubjectApi.getInstance().getSubjectListSorted(
                new SubjectListCallback(this, listView, null, loadingState, lastSubjectId),
                1, lastSubjectId, 10, "subjectList");
            }
        }

    /**
     * Expects response.data and its adlist to be set; it replaces the banner adapter with
     * item_ad_type_1 pages and restarts auto-roll.
     */
    void showPageInfo(DataBean<CommunityPageInfo> response)
        {
        adRollView.setPageAdapter(new AdvertAdapter(this, getActivity(), response.data.adlist,
                R.layout.item_ad_type_1));
        adRollView.startAutoRoll();
        }

    @Override
    public void onClick(View view)
        {
        switch (view.getId())
            {
                // Only the empty-state container is registered with this listener, in
                // onCreateView.
                case R.id.loading_state_empty:
                    loadPageInfo();
                    break;
            }
        }

    @Override
    public void onDestroy()
        {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        }

    /**
     * Any non-null ResultBundle forces a full reload that includes the pinned list; the bundle's
     * contents are not read. EventBus calls onEvent on the thread that posted the event.
     */
    public void onEvent(ResultBundle bundle)
        {
        if (bundle != null)
            {
            needTopList = true;
            loadPageInfo();
            }
        }

    @Override
    public void onHiddenChanged(boolean hidden)
        {
        // While hidden, the banner stops and any visible spinner is cleared; showing the fragment
        // again only restarts the roll and does not reload.
        if (hidden)
            {
            adRollView.stopAutoRoll();
            if (refreshLayout.isRefreshing())
                {
                refreshLayout.setRefreshing(false);
                }
            }
        else
            {
            adRollView.startAutoRoll();
            }
        super.onHiddenChanged(hidden);
        }

    @Override
    public void onPause()
        {
        adRollView.stopAutoRoll();
        super.onPause();
        }

    /**
     * Type 100 adds a locally built entry and type 101 records a like; other types are ignored.
     * The list is only redrawn on the next notifyDataSetChanged, for example in onResume.
     */
    public void onEvent(SubjectSummary summary)
        {
        if (summary != null)
            {
            switch (summary.eventType)
                {
                //添加
                    case 100:
                        SubjectDetailsInfo newInfo = new SubjectDetailsInfo();
                        newInfo.subject = summary.subject;

                        // newInfo.subject is the same object as summary.subject, so defaulting a
                        // missing id to 0 also changes the event's subject.
                        if (newInfo.subject.subject_id == null)
                            {
                            newInfo.subject.subject_id = 0l;
                            }
                        // The create time comes from the device clock at the moment the event is
                        // handled.
                        newInfo.subject.create_time = System.currentTimeMillis();
                        newInfo.user = BaseApplication.currentUser;
                        newInfo.snscount = new RecipeSNSBean();
                        // Placed at index 0 of the normal list, so it shows directly after the
                        // pinned subjects.
                        subjects.data.add(0, newInfo);
                        break;

                    case 101:
                        //先从置顶的贴中找。找不到再说
                        if (!markLiked(summary, topSubjects.data))
                            {
                            markLiked(summary, subjects.data);
                            }

                        break;
                }

            }

        }

    /**
     * Finds the first entry whose subject id equals the event's, creates missing mysns and
     * snscount objects, sets is_like to 1 and adds one to the like count (4 becomes 5). Returns
     * false when no entry matches, so the caller can try the other list.
     */
    private boolean markLiked(SubjectSummary summary, List<SubjectDetailsInfo> list)
        {
        for (int i = 0; i < list.size(); i++)
            {
            SubjectDetailsInfo info = list.get(i);
            if (summary.subject.subject_id.equals(info.subject.subject_id))
                {
                if (info.mysns == null)
                    {
                    info.mysns = new UserSNSBean();
                    }
                if (info.snscount == null)
                    {
                    info.snscount = new RecipeSNSBean();
                    }
                info.mysns.is_like = 1;
                info.snscount.like_count = info.snscount.getLike_count_int() + 1;
                return true;
                }
            }
        return false;
        }

    public void onEventMainThread(SubjectSummary summary)
        {
        }

    /**
     * Redraws rows changed by SubjectSummary events while the fragment was away; skipped until
     * TopListCallback has created the adapter.
     */
    @Override
    public void onResume()
        {
        adRollView.startAutoRoll();
        super.onResume();
        if (subjectAdapter != null)
            {
            subjectAdapter.notifyDataSetChanged();
            }
        }

    @Override
    public void onStop()
        {
        adRollView.stopAutoRoll();
        super.onStop();
        }
    }
