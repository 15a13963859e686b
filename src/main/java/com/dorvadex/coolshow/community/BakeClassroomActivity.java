/*
 * Screen listing baking classes of one category, built in code as a vertical layout with a title
 * bar above a paged list. onCreate reads the category from the "ID" extra, titles the screen from
 * it and requests the first page with sinceId 0. loadClassList issues every list request made
 * here. A six-entry category dropdown is built, and the title bar, list, loading view and menu
 * events go to separate listener classes that are given this activity.
 */
package com.dorvadex.coolshow.community;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.bean.ClassRoomBean;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.bean.business.PopwindowItem;
import com.dorvadex.coolshow.general.view.DropdownMenuPopup;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

public class BakeClassroomActivity extends BaseActivity implements OnClickListener{
	private StateView loadingView;
	
	TitleView titleView;
	
	int cellWidth;
	
	XListView listView;
	BaseListAdapter<ClassRoomBean> adapter;
	
	/**
	 * Holds the loaded items; its data list is the one handed to the adapter.
	 */
	PageBean<ClassRoomBean> page = new PageBean<ClassRoomBean>();
	
	//下拉菜单
	DropdownMenuPopup popupMenu;
	
	public BakeClassroomActivity() {
	}
	
	/**
	 * Category from the "ID" extra: 0 is the unfiltered list, which also gets the class text on
	 * the title bar, and 1 to 6 pick the matching category title; any other value keeps the
	 * generic title.
	 */
	private int classType;
	
	/**
	 * Fetches 10 items per request under the tag "searchClassList". The callback gets the same
	 * sinceId.
	 */
	void loadClassList(final long sinceId) {
		SubjectApi.getInstance().getClassRoomList(
				new BakeClassroomLoadCallback(this, listView, null,
						loadingView, sinceId), classType, sinceId, 10, "searchClassList");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Width is 27.5% of deviceInfo[0], e.g. 1080 gives 297.
		cellWidth = (int)(BaseApplication.deviceInfo[0] * 0.275);
		
		LinearLayout parentLayout = new LinearLayout(this);
		parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		parentLayout.setBackgroundColor(getResources().getColor(R.color.main_background));
		
		titleView = new TitleView(BakeClassroomActivity.this);
		titleView.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));
		// The title bar height is 13.4% of screen width, e.g. 1080 gives 144 px after truncation.
		parentLayout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(SystemUtils.getScreenWidth() * 0.134)));
		
		listView = (XListView) View.inflate(BakeClassroomActivity.this, R.layout.list_view_layout, null);
		// Pull-to-refresh is off, and more items come only through pull-load, which is enabled
		// later; turning off clip-to-padding lets rows scroll into the top padding.
		listView.setPullRefreshEnable(false);
		listView.setClipToPadding(false);
		listView.setPadding(0, AppUtils.getDimenPx(R.dimen.unit3), 0, 0);
		parentLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(parentLayout);
		
		loadingView = new StateView(this, -1, getString(R.string.hint_class_waiting));
		// Attached to the list so it shows the waiting hint there; taps on it go to a refresh
		// listener that holds this activity.
		loadingView.attachTo(listView);
		loadingView.getView().setOnClickListener(new BakeClassroomRefreshListener(this));
		
		//初始化下拉菜单
		popupMenu = new DropdownMenuPopup(this);
		titleView.setCallback(new BakeClassroomClickCallback(this));
		popupMenu.addItem(new PopwindowItem(R.string.class_room_category_1, R.drawable.img_teach_2));
		popupMenu.addItem(new PopwindowItem(R.string.class_room_category_2, R.drawable.img_teach_5));
		popupMenu.addItem(new PopwindowItem(R.string.class_room_category_3, R.drawable.img_teach_3));
		popupMenu.addItem(new PopwindowItem(R.string.class_room_category_4, R.drawable.img_teach_1));
		popupMenu.addItem(new PopwindowItem(R.string.class_room_category_5, R.drawable.img_teach_6));
		popupMenu.addItem(new PopwindowItem(R.string.class_room_category_6, R.drawable.img_teach_4));
		popupMenu.setOnItemSelectedListener(new BakeClassroomMenuItemClickListener(this));

		// The adapter is built over page.data, the list the paging object holds.
		adapter = new BakeClassroomAdapter(this, this, R.layout.list_item_classroom, page.data);
		listView.setXListViewListener(new BakeClassroomLoadListener(this));
		listView.setOnItemClickListener(new BakeClassroomItemClickListener(this));
		listView.setPullLoadEnable(true);

		titleView.setLeftImage(R.drawable.img_back_v);
		// A missing extra gives 0, the all-classes case.
		classType = getIntent().getIntExtra("ID", 0);
		String titleTxt = getString(R.string.class_room_category);
		switch(classType) {
		case 1:titleTxt = getString(R.string.class_room_category_1);break;
		case 2:titleTxt = getString(R.string.class_room_category_2);break;
		case 3:titleTxt = getString(R.string.class_room_category_3);break;
		case 4:titleTxt = getString(R.string.class_room_category_4);break;
		case 5:titleTxt = getString(R.string.class_room_category_5);break;
		case 6:titleTxt = getString(R.string.class_room_category_6);break;
		}
		
		//设置标题
		titleView.setTitle(titleTxt);
		
		//添加右上角按钮
		if (classType == 0) {
			// Only the unfiltered list (type 0) shows the right-hand class text in the title bar.
			titleView.setRightText(getString(R.string.title_class));
		}
		
		listView.setAdapter(adapter);
		// Issued last, once the adapter is set, asking for the first page with sinceId 0.
		loadClassList(0);
	}
	@Override
	public void onClick(View v) {
	}
}
