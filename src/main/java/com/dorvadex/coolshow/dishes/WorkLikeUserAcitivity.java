/*
 * Lists the users who liked one work, paging by a last operation time. onCreate finds views, sets
 * listeners, reads WORK_ID (0 when absent) and requests the first page with lastOpTime 0, then
 * creates likeUserPage and the adapter over its data list. LikeUserPageCallback receives listView
 * and the lastOpTime, and accessLoadLikeUsers exposes loadLikeUsers to other classes.
 */
package com.dorvadex.coolshow.dishes;

import android.os.Bundle;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 点赞作品的用户列表
 *
 */
public class WorkLikeUserAcitivity extends BaseActivity {

    private TitleView titleView;

    XListView listView;//列表数据
    
    PageBean<UserBean> likeUserPage;//列表信息
    
    private long workId;//当前作品的id
    
    BaseListAdapter<UserBean> likeAdapter;//适配器
    
    /**
     * 绑定数据
     */
    private void initData() {
        // workId must be set before loadLikeUsers, which passes it to the request.
        workId = getIntent().getLongExtra("WORK_ID", 0);
        loadLikeUsers(0);
    }

    /**
     * 获取点赞用户列表
     */
    void loadLikeUsers(final long lastOpTime) {
        DishApi.getInstance().getWorkLikeList(
                workId, 
                lastOpTime, 
          new LikeUserPageCallback(this, listView, lastOpTime), "getWorkLikeList");
    }

    /**
     * 供列表回调类加载点赞用户列表
     */
    static void accessLoadLikeUsers(WorkLikeUserAcitivity activity, long lastOpTime) {
        activity.loadLikeUsers(lastOpTime);
    }

    /**
     * 初始化数据源
     */
    private void initAdapter() {
        likeUserPage = new PageBean<UserBean>();
        likeAdapter = new WorkLikeUserAdapter(
                this, this, R.layout.layout_dish_work_like_user_item, likeUserPage.data);
        listView.setAdapter(likeAdapter);
    }

    private void findViews() {
        listView = (XListView) findViewById(R.id.id_xlistview);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        titleView = (TitleView) findViewById(R.id.id_titleview);
        titleView.setTitle(getString(R.string.work_at_like));
    }
    
    private void setUpListeners() {
        titleView.setCallback(new LikeUserBackListener(this));
        listView.setOnItemClickListener(new LikeUserItemClickListener(this));
        listView.setXListViewListener(new LikeUserListLoadListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the topic list layout, which supplies the id_xlistview and id_titleview views
        // that findViews looks up.
        setContentView(R.layout.activity_topic_list);
        findViews();
        setUpListeners();
        // initData sends the first request before initAdapter creates likeUserPage and the
        // adapter; loadLikeUsers itself only needs workId and listView, both set by then.
        initData();
        initAdapter();
    }
}
