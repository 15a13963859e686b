/*
 * Lists forum subjects in two modes chosen by the "type" extra: 1 shows the current user's own
 * subjects with the arc menu hidden, and any other value shows pinned subjects (topPage) above the
 * regular page (subjectPage) through one merge adapter. In the regular mode the first load fetches
 * the pinned list, and its callback then calls loadSubjects(0) for the regular list. Like events
 * from EventBus update the matching cached subject in place; registration happens in onCreate and
 * unregistration in onDestroy.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvadex.coolshow.community.bean.SubjectBean;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.community.service.SubjectSummary;
import com.dorvadex.coolshow.community.subject.SubjectMergeAdapter;
import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.ArcMenu;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.xlist.XListView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class SubjectListActivity extends BaseActivity implements View.OnClickListener {
	private TitleView titleView;
	XListView listView;
	ArcMenu arcMenu;

	SubjectMergeAdapter adapter;
	/**
	 * topPage holds the pinned subjects shown first, and subjectPage holds the regular or own
	 * subjects shown after them; both data lists are passed to the merge adapter below.
	 */
	PageBean<SubjectDetailsInfo> subjectPage = new PageBean<SubjectDetailsInfo>();
	PageBean<SubjectDetailsInfo> topPage = new PageBean<SubjectDetailsInfo>();

	StateView emptyView;
	/**
	 * The value is -1 when the extra is absent, which selects the regular list with pinned
	 * subjects.
	 */
	int type = -1; // 1 ,自己的Subject

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subjectlist);
		type = this.getIntent().getIntExtra("type", -1);
		listView = (XListView) this.findViewById(R.id.listview);
		listView.setPullRefreshEnable(false);
		titleView = (TitleView) this.findViewById(R.id.titleview);
		arcMenu = (ArcMenu) this.findViewById(R.id.arcmenu);
		if (type == 1) {
			ViewUtils.setVisibility(arcMenu, View.GONE);
			titleView.titleTextView.setText(R.string.me_recipe_my_subject);
		} else
			arcMenu.setOnMenuItemClickListener(new SubjectListMenuItemClickListener(this));

		emptyView = new StateView(this.findViewById(R.id.view_empty));
		listView.setEmptyView(emptyView.getRootView());
		listView.setPullLoadEnable(false);
		emptyView.getEmptyContainer().setOnClickListener(this);
		listView.setOnItemClickListener(new SubjectListItemClickListener(this));
		listView.setXListViewListener(new SubjectListListener(this));
		listView.setOnScrollListener(new SubjectListScrollListener(this));
		titleView.setCallback(new SubjectListBackClickCallback(this));
		adapter = new SubjectMergeAdapter(this, topPage.data, subjectPage.data);
		listView.setAdapter(adapter);
		listView.startLoading();

		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Only the first call in the regular mode sends the pinned-subjects request. Later calls,
	 * including the one the pinned callback makes, fetch the regular page.
	 */
	private boolean firstLoad = true;

	/**
	 * A sinceId of 0 asks for the first page, and the callbacks clear the list when their lastId
	 * is 0; other values are cursors taken from the last loaded subject. Pages hold 10 items.
	 */
	void loadSubjects(long sinceId) {
		if (type == 1) {
			SubjectApi.getInstance().getMySubjects(new SubjectListMySubjectsCallback(this, listView, null, emptyView, sinceId), sinceId, 10, "searchSubjectList");
		} else {
			if (firstLoad) {
				firstLoad = false;
				SubjectApi.getInstance().getTopSubjects(new SubjectListTopCallback(this), 1, "searchTopList");
			} else {
				SubjectApi.getInstance().getSubjectPage(new SubjectListPageCallback(this, listView, null, emptyView, sinceId), 1, sinceId, 10, "subjectList");
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_empty:
			// Tapping the empty view retries from the first page.
			loadSubjects(0);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 100 is the request code used when starting the create-subject screen. The returned
		// subject is wrapped and inserted at the top of the regular list without a reload; a null
		// id becomes 0, the creation time is set to now and the current user is the author.
		case 100:
			if (data != null) {
				Serializable ext = data.getSerializableExtra("ObjectData");
				if (ext != null) {
					SubjectDetailsInfo detail = new SubjectDetailsInfo();
					detail.subject = (SubjectBean) ext;
					if (detail.subject.subject_id == null)
						detail.subject.subject_id = 0l;
					detail.subject.create_time = System.currentTimeMillis();
					detail.user = BaseApplication.currentUser;
					detail.snscount = new RecipeSNSBean();
					subjectPage.data.add(0, detail);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onEvent changes only the cached data and never notifies the adapter, so this refresh
		// shows like changes made while another screen was in front.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(SubjectSummary event) {

	}

	/**
	 * eventType 101 marks a like. The top list is searched first, and the regular list only if the
	 * subject was not found there.
	 */
	public void onEvent(SubjectSummary event) {
		if (event != null) {
			switch (event.eventType) {
			case 101:
				if (!markLiked(event, topPage.data)) {
					markLiked(event, subjectPage.data);
				}
				break;
			}
		}
	}

	/**
	 * Finds the first subject whose subject_id equals the event's, creates any missing sns beans,
	 * sets is_like to 1 and adds one to the like count, so a count of 4 becomes 5. It returns
	 * whether a match was found.
	 */
	private boolean markLiked(SubjectSummary event, List<SubjectDetailsInfo> data) {
		boolean marked = false;
		for (int i = 0; i < data.size(); i++) {
			SubjectDetailsInfo info = data.get(i);
			if (event.subject.subject_id.equals(info.subject.subject_id)) {
				if (info.mysns == null)
					info.mysns = new UserSNSBean();
				if (info.snscount == null)
					info.snscount = new RecipeSNSBean();
				info.mysns.is_like = 1; // is_like: 1，点过赞了
				info.snscount.like_count = info.snscount.getLike_count_int() + 1; // 点赞数，加1
				marked = true;
				break;
			}
		}
		return marked;
	}
}
