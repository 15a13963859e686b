/*
 * Shows a grid of dishes loaded either by a channel id or by a search string taken from the
 * launching intent. The channel path is paged: pull-down reloads page 1 and pull-up fetches the
 * next page. The search path loads once, with pulling disabled. Both paths parse the reply into a
 * PageBean, merge it into the shared classifications bean, then build the GuessLikeAdapter on the
 * first success and reuse it afterwards. The list the grid shows is also the list that item clicks
 * read from.
 */
package com.dorvadex.coolshow.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.SearchActivity;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.ui.adapter.dish.GuessLikeAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.MyGridView;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.Serializable;

/**
 * 描述 : 热门分类相关
 */
public class HotClassificationActivity extends BaseActivity {
    /**
     * Intent extra key for the channel id. The misspelled value must match what launching screens
     * put.
     */
    public static final String CHANNEL_ID = "cannel_id";
    private TitleView ttv_hot_classification;//标题
    private MyGridView gv_hot_classication;
    private PullToRefreshScrollView plv_gv_hot_classication;
    private GuessLikeAdapter adapter;
    /**
     * Holds every record loaded so far and the paging counters. Its records list backs the adapter
     * and is indexed by grid clicks.
     */
    private PageBean<DishsSelect> classifications;
    private String channelId;
    private String searchString;
    private int type = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_hot_classication);
        ttv_hot_classification = (TitleView) findViewById(R.id.ttv_hot_classification);
        ttv_hot_classification.bt_title_middle.setVisibility(View.VISIBLE);
        plv_gv_hot_classication = (PullToRefreshScrollView) findViewById(R.id.plv_gv_hot_classication);
        gv_hot_classication = (MyGridView) findViewById(R.id.gv_hot_classication);
        // Created before any request so that refreshDataDown can read getpagesize() before the
        // first response arrives.
        classifications = new PageBean<DishsSelect>();
        initListener();
    }

    private void initListener() {
        ttv_hot_classification.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                finish();
            }

            @Override
            public void onImageViewRightClick(View v) {
                startActivity(new Intent(HotClassificationActivity.this, SearchActivity.class));

            }
        });
        gv_hot_classication.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HotClassificationActivity.this, OpusDetailsActivity.class);
                // The grid position indexes straight into classifications.records, the same list
                // the adapter displays. The element is cast to Serializable so it can travel as an
                // intent extra.
                intent.putExtra("dish", (Serializable) classifications.records.get(position));
                startActivity(intent);
            }
        });
        // OnRefreshListener2 gives separate callbacks for the two pull directions, so reloading
        // and appending stay distinct.
        plv_gv_hot_classication.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshDataDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshDataUp();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            channelId = intent.getStringExtra(CHANNEL_ID);
            searchString = intent.getStringExtra("search");
        }
        showLoadingDialog();
        // The channel id is checked first, so if both extras are present the search string is
        // ignored.
        if (!StringUtils.isEmpty(channelId)) {
            // getChanelString turns the id into a string resource id.
            ttv_hot_classification.setTitle(this, getChanelString(channelId));
            refreshDataDown();
        } else if (!StringUtils.isEmpty(searchString)) {
            ttv_hot_classification.setTitle(searchString);
            // Search results come in a single request with no paging, so both pull gestures are
            // turned off.
            plv_gv_hot_classication.setMode(PullToRefreshBase.Mode.DISABLED);
            LoadSearch();
        }
    }

    /**
     * 加载热门分类下的食谱
     *
     * @param page       页数(从1开始)
     * @param pagesize   一页数据
     * @param isloadmore 判别是上拉加载数据还是下拉刷新
     */
    private void loadData(final String page, final String pagesize, final boolean isloadmore) {
        DishesDao.getSingleton().searchClassificationDishes(channelId, page, pagesize, new MyRequestCallBack() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                // The dialog is dismissed and the pull animation ended before parsing, so the
                // spinner stops even when the reply carries an error.
                dismissLoadingDialog();
                plv_gv_hot_classication.onRefreshComplete();
                PageBean<DishsSelect> values = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishsSelect>>() {
                });
                // Error code "201" shows the server's reason. Any other non-success result leaves
                // the grid unchanged without a message.
                if ("201".equals(values.error_code)) {
                    UIUtils.showToastSafe(values.getErrorReason());
                } else if ("success".equals(values.result)) {
                    // A pull-down load (isloadmore false) empties the old records so page 1
                    // replaces them. A load-more keeps them so addData extends the list.
                    if (!isloadmore && classifications.records != null) {
                        classifications.records.clear();
                    }
                    classifications.addData(values);
                    if (adapter == null) {
                        adapter = new GuessLikeAdapter(HotClassificationActivity.this, classifications.records);
                        // GridView.getColumnWidth exists only from API 16, which is why the method
                        // carries @TargetApi. On older systems the width is estimated as screen
                        // width / 2.1, e.g. 1080 px gives 514 px, roughly two columns.
                        if (SystemUtils.getOSVersionSDKINT() < Build.VERSION_CODES.JELLY_BEAN) {
                            adapter.setItemWidth((int) (SystemUtils.getResolution()[0] / 2.1));
                        } else {
                            adapter.setItemWidth(gv_hot_classication.getColumnWidth());
                        }
                        gv_hot_classication.setAdapter(adapter);
                    } else {
                        // The adapter is handed the current records list and told to redraw
                        // instead of being rebuilt.
                        adapter.setDatas(classifications.records);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                dismissLoadingDialog();
                plv_gv_hot_classication.onRefreshComplete();
                // On a network failure the existing records stay on screen and only a toast is
                // shown.
                UIUtils.showToastSafe(R.string.unline);
            }

        });
    }

    private void LoadSearch() {
        DishesDao.getSingleton().searchDish(searchString, new MyRequestCallBack() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                dismissLoadingDialog();
                PageBean<DishsSelect> bean = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishsSelect>>() {
                });
                if ("success".equals(bean.result)) {
                    // A search always replaces earlier results, so the list is cleared
                    // unconditionally.
                    if (classifications.records != null) {
                        classifications.records.clear();
                    }
                    classifications.addData(bean);
                    if (adapter == null) {
                        adapter = new GuessLikeAdapter(HotClassificationActivity.this, classifications.records);
                        if (SystemUtils.getOSVersionSDKINT() < Build.VERSION_CODES.JELLY_BEAN) {
                            adapter.setItemWidth((int) (SystemUtils.getResolution()[0] / 2.1));
                        } else {
                            adapter.setItemWidth(gv_hot_classication.getColumnWidth());
                        }
                        gv_hot_classication.setAdapter(adapter);
                    } else {
                        adapter.setDatas(classifications.records);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Unlike the paged path, every non-success result here shows the server's
                    // reason.
                    UIUtils.showToastSafe(bean.getErrorReason());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                dismissLoadingDialog();
                UIUtils.showToastSafe(R.string.unline);
            }
        });
    }

    /**
     * 描述 : 根据各个分类来显示不同的分类名
     *
     * @param id
     * @return
     */
    private int getChanelString(String id) {
        // Maps channel ids "1" to "8" to their category title strings. Any other id, including
        // null, yields 0.
        return "1".equals(id) ? R.string.hot_cookie : "2".equals(id) ? R.string.hot_cake : "3".equals(id) ? R.string.hot_bread :
                "4".equals(id) ? R.string.hot_western_cakes : "5".equals(id) ? R.string.hot_chinese_cakes :
                        "6".equals(id) ? R.string.hot_barbecue : "7".equals(id) ? R.string.hot_seafood : "8".equals(id) ?
                                R.string.hot_vegetables : 0;
    }


    /**
     * 下拉刷新
     */
    public void refreshDataDown() {
        // Always asks for page "1" with the current page size, and with isloadmore false so the
        // list is replaced.
        loadData("1", "" + classifications.getpagesize(), false);
    }

    /**
     * 上滑加载
     */
    public void refreshDataUp() {
        // Requests the page after the last loaded one, e.g. getpage() 2 sends "3", and with
        // isloadmore true so the results are appended.
        loadData("" + (classifications.getpage() + 1), "" + classifications.getpagesize(), true);
    }
}
