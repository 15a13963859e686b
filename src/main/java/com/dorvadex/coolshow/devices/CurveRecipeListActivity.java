/*
 * Shows either the user's saved curves (type 2, the default) or collected recipes (type 1) in one
 * swipe list, loaded page by page from DeviceApi. listType sets the title, whether the add button
 * shows, which adapter is used, and which API call loadRecipes makes. The callbacks receive the
 * list, the loading view and the requested offset. Results from CurveEditListActivity are told
 * apart by result code: CURVEADD puts the new curve first, and CURVEMODIFY replaces the curve at
 * editPosition.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.swipelist.SwipeMenuListView;

/**
 * 曲线与收藏菜谱列表
 */
public class CurveRecipeListActivity extends BaseActivity {

    private TitleView titleView;
    SwipeMenuListView listView;
    CurveListAdapter curveAdapter;
    CollectRecipeAdapter collectAdapter;
    String deviceId;
    int editPosition;
    /**
     * 2 means curves and 1 means collected recipes. Any other value leaves both adapters null and
     * loads nothing.
     */
    int listType;
    int deviceIdType;
    InputDialog addDialog;
    StateView loadingView;

    /**
     * The adapters are built on these pages' data lists. onActivityResult changes the lists in
     * place and then notifies the adapter.
     */
    PageBean<CurveBean> curvePage = new PageBean<CurveBean>();

    PageBean<CollectAndDownloadInfo> collectPage = new PageBean<CollectAndDownloadInfo>();

    private void bindListeners(){
        titleView.setCallback(new CurveRecipeListBackListener(this));
        listView.setOnItemClickListener(new CurveRecipeListItemClickListener(this));
        listView.setXListViewListener(new CurveRecipeListLoadMoreListener(this));
        listView.setOnMenuItemClickListener(new CurveRecipeListSwipeItemListener(this));
        listView.setNomore(true);
    }

    /**
     * Curves are requested 10 per page and recipes 12 per page. Device type 3 or 1 follows the
     * same Fst-oven rule used when a curve is saved.
     */
    void loadRecipes(long offset) {
        if (listType == 2) {
            DeviceApi.getInstance().getCurveList(new CurveRecipeListCurveCallback(this, listView,
                    null, loadingView, offset), BaseApplication.currentUser.yb_user_id,
                    DeviceConfig.isFstOven() ? 3 : 1, offset, 10, "searchCurveList");
        } else if (listType == 1) {
            DeviceApi.getInstance().getOptionalRecipeList(1, offset, 12,
                    new CurveRecipeListRecipeCallback(this, listView, null, loadingView, offset), "getMyOptionDish");
        }
    }

    final void showAddDialog() {
        addDialog = new InputDialog(this, new CurveRecipeListDeleteConfirmListener(this));
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        listView = (SwipeMenuListView) findViewById(R.id.listView);
        // Only pull-up loading of more pages is enabled; pull-to-refresh is off.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);

        loadingView = new StateView(this, getString(R.string.tip_loading_failed));
        loadingView.attachToList(listView);

        loadingView.getEmptyContainer().setOnClickListener(new CurveRecipeListRefreshListener(this));

        // The add button is wired only for curves and hidden for collected recipes.
        if (listType == 2) {
            titleView.titleTextView.setText(R.string.dev_curve_title);
            findViewById(R.id.addCurveButton).setOnClickListener(new CurveAddClickListener(this));
        } else if (listType == 1) {
            titleView.titleTextView.setText(R.string.dev_collect_title);
            findViewById(R.id.addCurveButton).setVisibility(View.GONE);
        }
        CurveRecipeListSwipeMenuCreator alarmListSwipeMenuCreator = new CurveRecipeListSwipeMenuCreator(this);
        listView.setMenuCreator(alarmListSwipeMenuCreator);

        if (listType == 2) {
            curveAdapter = new CurveListAdapter(this, this, R.layout.item_collectrecipe, curvePage.data);
            listView.setAdapter(curveAdapter);
        } else if (listType == 1) {
            collectAdapter = new CollectRecipeAdapter(this, this, R.layout.item_collectrecipe, collectPage.data);
            listView.setAdapter(collectAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, because CurveEditListActivity returns its editType as the result
        // code.
        switch (resultCode) {
            case CurveEditListActivity.CURVEADD:
                // Inserted at index 0 so a new curve appears at the top.
                curvePage.data.add(0, (CurveBean) data.getSerializableExtra("ObjectData"));
                curveAdapter.notifyDataSetChanged();
                break;
            case CurveEditListActivity.CURVEMODIFY:
                curvePage.data.set(editPosition, (CurveBean) data.getSerializableExtra("ObjectData"));
                curveAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curve_recipe_list);
        deviceId = getIntent().getStringExtra("ID");
        listType = getIntent().getIntExtra("type", 2);
        deviceIdType = getIntent().getIntExtra("DeviceIDType", CurveContent.Yibaker_Device);
        // listType must be read before initViews, which picks the adapter from it. initViews must
        // run before bindListeners, which attaches listeners to the views it finds.
        initViews();
        bindListeners();
        listView.startLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }

}
