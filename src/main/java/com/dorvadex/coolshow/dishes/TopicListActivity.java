/*
 * Shows the topic list in a load-more list, optionally topped by a classroom header. onCreate
 * binds views, wires listeners and then requests the first page with lastTime 0;
 * TopicsPageCallback receives the list, the state view and that lastTime. The adapter wraps
 * topicPage.data, so the list shows whatever that list holds, and accessLoadTopics exposes
 * loadTopics to other classes for later pages.
 */
package com.dorvadex.coolshow.dishes;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.community.bean.ClassRoomBean;
import com.dorvadex.coolshow.dishes.bean.TopicBean;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 显示 所有的话题列表
 *
 */
public class TopicListActivity extends BaseActivity {

    XListView listView;

    BaseListAdapter<TopicBean> adapter;

    PageBean<TopicBean> topicPage = new PageBean<TopicBean>();

    private TitleView titleView;

    private ClassRoomBean classRoom;

    private StateView pageLoader;

    /**
     * Must run after bindViews, since it attaches the state view to listView and sets listeners on
     * listView and titleView, which bindViews looks up.
     */
    private void setUpViews() {
        pageLoader = new StateView(this);
        pageLoader.attachToList(listView);
        titleView.setTitle(getString(R.string.dish_topic));
        titleView.setCallback(new TopicListNavListener(this));
        listView.setXListViewListener(new TopicListLoadMoreListener(this));
        listView.setOnItemClickListener(new TopicItemClickListener(this));
    }

    /**
     * 加载话题列表
     */
    void loadTopics(final long lastTime) {
        // lastTime is passed through to the request and the callback; onCreate starts with 0.
        DishApi.getInstance().getTopicList(lastTime,
                new TopicsPageCallback(this, listView, null, pageLoader, lastTime),
                "getTopicList");
    }

    /**
     * 供列表回调类加载话题列表
     */
    static void accessLoadTopics(TopicListActivity activity, long lastTime) {
        activity.loadTopics(lastTime);
    }

    /**
     * The optional classroom is read from the ObjectData extra before initAdapter, which decides
     * from it whether to add a header; pull-to-refresh is off and only load-more is on.
     */
    private void bindViews() {
        listView = (XListView) findViewById(R.id.id_xlistview);
        titleView = (TitleView) findViewById(R.id.id_titleview);
        classRoom = (ClassRoomBean) getIntent().getSerializableExtra("ObjectData");
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        initAdapter();
    }

    private void initAdapter() {
        // The header is only added when a classroom was passed; its note count fills the format
        // string, and an empty image URL falls back to the default drawable.
        if (null != classRoom) {
            View view = View.inflate(this, R.layout.topic_bakekong_header, null);
            ((TextView) view.findViewById(R.id.tv_num)).setText(String.format(AppUtils.getStringRes(R.string.str_bakeroom_msg), classRoom.getNoteCount()));
            ((TextView) view.findViewById(R.id.tv_desc)).setText(R.string.bakekong_desc);
            ImageView img = (ImageView) view.findViewById(R.id.img_topic);
            if (StringUtils.isEmpty(classRoom.image_url)) {
                img.setImageResource(R.drawable.bakeroom_defalt);
            } else {
                ImageLoader.displayImage(classRoom.image_url, img);
            }
            listView.addHeaderView(view);
            view.setOnClickListener(new BakeClassroomClickListener(this));
        }
        adapter = new TopicListAdapter(this, this, R.layout.item_topic_list, topicPage.data);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        bindViews();
        setUpViews();
        // The first request comes last, once the adapter and all listeners are in place.
        loadTopics(0);
    }
}
