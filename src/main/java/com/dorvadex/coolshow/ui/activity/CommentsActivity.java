/*
 * Shows one dish's comments in two lists: up to three hot comments and a paged list of the latest
 * comments. Pulling past the bottom loads the next page. Requests go through DishesDao, and each
 * callback parses the JSON into a PageBean and either creates that list's adapter or updates it.
 * When the device is offline, rows stored by DBHelper fill the latest list, and cachedComments
 * marks that state for item clicks. Sending a comment posts a UserComment; on success the new
 * comment goes to the top of the latest list, may join the hot list, and is saved to the database.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.bean.UserComment;
import com.dorvadex.coolshow.bean.business.DishComments;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.adapter.dish.CommentsAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.view.MyListView;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */

public class CommentsActivity extends BaseActivity implements View.OnClickListener {

    private TitleView ttv_comments;// 标题栏
    private EditText et_write_comments;//要发送的评论
    private MyListView mlv_hot_comments;// 热评的列表，最多三个
    private MyListView mlv_lastest_comments;// 最新的评论列表
    private PullToRefreshScrollView ptr_sc;//刷新的
    /**
     * Accumulates every loaded page of latest comments; its getpage() value plus one is the page
     * number requested next.
     */
    private PageBean<DishComments> comments;
    /**
     * Replaced whole by each hot-comment response, and also receives newly sent comments while it
     * holds fewer than three records.
     */
    private PageBean<DishComments> hotComments;
    /**
     * Each adapter is created on its list's first data, then reused through setDatas and
     * notifyDataSetChanged.
     */
    private CommentsAdapter adapter;
    private CommentsAdapter hotAdapter;
    private InputMethodManager imm;//键盘管理
    private String dish_id;//菜类的id
    private LinearLayout llv_no_commets; // 没有评论的时候显示
    /**
     * Stays true until a comments response arrives without error code "201"; while true, a "201"
     * response swaps the list for the empty-state layout.
     */
    private boolean isFist = true;//是否是首次加载
    private String userid;
    /**
     * Non-null only while the latest list shows database rows; loading a page or sending a comment
     * sets it back to null, so clicks index into comments again.
     */
    private PageBean<DishComments> cachedComments;//无网络时显示的缓存评论



    @Override
    protected void init() {
        setContentView(R.layout.activity_comments);
        // 获取传入的数据，菜类的id
        Intent intent = getIntent();
        // If dish_id is empty, searchComments skips the request; if userid is empty, sendCommend
        // sends the user to the login screen instead of posting.
        dish_id = intent.getStringExtra("dishId");
        userid = intent.getStringExtra("user_id");

    }

    @Override
    protected void initView() {
        ttv_comments = (TitleView) findViewById(R.id.ttv_comments);
        et_write_comments = (EditText) findViewById(R.id.et_write_comments);
        findViewById(R.id.tv_send_comments).setOnClickListener(this);
        mlv_hot_comments = (MyListView) findViewById(R.id.mlv_hot_comments);
        mlv_lastest_comments = (MyListView) findViewById(R.id.mlv_lastest_comments);
        ptr_sc = (PullToRefreshScrollView) findViewById(R.id.ptr_sc);
        llv_no_commets = (LinearLayout) findViewById(R.id.llv_no_commets);
        // Only pulling past the bottom triggers the refresh listener, which works as "load more"
        // rather than a reload.
        ptr_sc.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //初始化键盘
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initListener();
    }

    private void initListener() {
        //标题点击
        ttv_comments.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                CommentsActivity.this.finish();
            }
        });
        //刷新评论，不显示加载框
        ptr_sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks for the next page of 10 with no loading dialog; comments has been created
                // in initData by this point.
                searchComments(comments.getpage() + 1, 10, false);
            }
        });
        //评论输入框监听
        et_write_comments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘的动作键可能不带按键事件
                if (event == null) {
                    sendCommend();
                    return true;
                }
                // With a real key event, only ACTION_UP sends, so a press and release send once;
                // both paths return true to consume the action.
                switch (event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        sendCommend();
                        break;
                }
                return true;
            }
        });
        //列表，点击某一条评论@那一条评论的用户
        mlv_lastest_comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While cached rows are on screen, the click position refers to cachedComments,
                // not to the network-loaded pages.
                atUserComment(cachedComments != null ? cachedComments : comments, position);
            }
        });
        //热评点击
        mlv_hot_comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                atUserComment(hotComments, position);
            }
        });
    }

    /**
     * 点击评论用户
     */
    private void atUserComment(PageBean<DishComments> itemComments, int position) {
        // The position is used directly as the list index; the tag keeps the UserBean so
        // sendCommend can fill at_user and at_user_name.
        DishComments comm = itemComments.records.get(position);
        et_write_comments.setTag(comm.user);
        // Replaces any typed text, e.g. nickname "Li" gives "@Li ", then moves the cursor to the
        // end and opens the keyboard.
        et_write_comments.setText("@" + comm.user.nickname + " ");
        Editable etext = et_write_comments.getText();
        Selection.setSelection(etext, etext.length());
        imm.showSoftInput(et_write_comments, 0);
    }

    @Override
    protected void initData() {
        // The dialog is dismissed by the comments request's success or failure callback.
        showLoadingDialog();
        //查询热评信息
        searchHot3();
        // Both containers must exist before the click listeners, the refresh listener and
        // sendCommend read them; the first page number is taken from the fresh comments object.
        comments = new PageBean<>();
        hotComments = new PageBean<>();
        //查询所有评论信息
        searchComments(comments.getpage() + 1, 10, true);
    }

    /**
     * 请求热评
     */
    private void searchHot3() {
        DishesDao.getSingleton().searchHotDishComments(dish_id, new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                // The anonymous TypeToken subclass keeps the generic PageBean<DishComments> type
                // so Gson can build the nested records.
                PageBean<DishComments> results = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishComments>>(
                ) {
                });
                // A response without records leaves the hot list and hotComments as they were.
                if (results != null && results.records != null) {
                    if (hotAdapter == null) {
                        hotAdapter = new CommentsAdapter(CommentsActivity.this, results.records);
                        mlv_hot_comments.setAdapter(hotAdapter);
                    } else {
                        hotAdapter.setDatas(results.records);
                        hotAdapter.notifyDataSetChanged();
                    }
                    // hotComments is swapped so hot-item click positions match the adapter's data.
                    hotComments = results;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                UIUtils.showToastSafe(R.string.off_line);
            }
        });
    }

    /**
     * 请求评论
     */
    private void searchComments(int pageNum, int pagesize, final boolean isloading) {
        if (StringUtils.isEmpty(dish_id)) {
            ptr_sc.onRefreshComplete();
        } else {
            // Page number and size are sent as strings; isloading is true only for the first load,
            // so pull-to-load shows no dialog.
            DishesDao.getSingleton().searchDishComments(dish_id, pageNum + "", pagesize + "", new MyRequestCallBack(isloading) {
                @Override
                public void onStart() {
                    super.onStart();
                    // The network check and database read run inside this post call, and the
                    // adapter update is wrapped in runOnUiThread because view changes must run on
                    // the UI thread.
                    CommentsActivity.this.post(new Runnable() {
                        @Override
                        public void run() {
                            //无网络时从数据库读取缓存的评论
                            if (!SystemUtils.isNetworkAvailable(getApplicationContext())) {
                                final List<DishComments> comm = DBHelper.getInstance().queryComment(dish_id, 0, 3);
                                LogUtils.i("comm : " + comm.size() + ",dish_id :" + dish_id);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Setting cachedComments makes item clicks index these
                                        // database rows.
                                        cachedComments = new PageBean<>();
                                        cachedComments.records = comm;
                                        if (adapter == null) {
                                            adapter = new CommentsAdapter(CommentsActivity.this, comm);
                                            mlv_lastest_comments.setAdapter(adapter);
                                        } else {
                                            adapter.setDatas(comm);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    super.onSuccess(responseInfo);
                    // Refresh and dialog are stopped before parsing, so they end even when the
                    // body cannot be parsed.
                    ptr_sc.onRefreshComplete();
                    dismissLoadingDialog();
                    PageBean<DishComments> results = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishComments>>(
                    ) {
                    });
                    if (results != null) {
                        if (isFist) {
                            // "201" on the first load means there are no comments: show the empty
                            // layout, hide the list and return. isFist stays true, so a later
                            // "201" takes this branch again.
                            if ("201".equals(results.error_code)) {
                                // 没有内容
                                llv_no_commets.setVisibility(View.VISIBLE);
                                ptr_sc.setVisibility(View.GONE);
                                return;
                            } else {
                                // 首次加载完成
                                isFist = false;
                            }
                        }

                        //判断是有有错误信息
                        if ("201".equals(results.error_code)) {
                            // 弹出错误信息
                            UIUtils.showToastSafe(results.getErrorReason());
                        } else {
                            // 成功
                            if (results.records != null) {
                                //放入数据库
                                CommentsActivity.this.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBHelper.getInstance().insertDishComments(results.records, dish_id);
                                    }
                                });
                                // addData merges this page into comments, and the adapter is then
                                // given comments.records, so rows from earlier pages stay.
                                comments.addData(results);
                                // Network data now backs the latest list, so clicks must index
                                // comments.
                                cachedComments = null;
                                if (adapter == null) {
                                    adapter = new CommentsAdapter(CommentsActivity.this, comments.records);
                                    mlv_lastest_comments.setAdapter(adapter);
                                    ptr_sc.onRefreshComplete();
                                } else {
                                    adapter.setDatas(comments.records);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // On failure the dialog and refresh indicator stop, and the list keeps the
                    // rows it already had, network or cached.
                    super.onFailure(error, msg);
                    dismissLoadingDialog();
                    ptr_sc.onRefreshComplete();
                }
            });
        }
    }

    private void sendCommend() {
        final UserComment usercomment = new UserComment();
        // Posting needs a logged-in BaseApplication.user and a non-empty userid from the intent;
        // otherwise the login prompt is shown.
        if (BaseApplication.user != null && !StringUtils.isEmpty(userid)) {
            // Set from the intent extra here; on success it is overwritten with the logged-in
            // user's boss_user_id.
            usercomment.boss_user_id = userid;
            usercomment.dishes_id = dish_id;
            usercomment.appraise_content = et_write_comments.getText().toString();
            usercomment.is_show = "1";
            // The tag set by atUserComment decides whether the comment is a reply to another user.
            if (et_write_comments.getTag() != null) {// 发送的时候回复的用户
                UserBean userBean = (UserBean) et_write_comments.getTag();
                usercomment.at_user = userBean.boss_user_id;
                usercomment.at_user_name = userBean.nickname;
            }
            // Only null or an exactly empty string is rejected; text of only spaces is still sent.
            if (usercomment.appraise_content != null && !"".equals(usercomment.appraise_content)) {
                DishesDao.getSingleton().addDishComments(usercomment, new MyRequestCallBack(true) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        ResultBean result = StringUtils.JsonToObject(responseInfo.result, ResultBean.class);
                        // Only a result of "success" updates the lists; any other value shows the
                        // failure toast.
                        if ("success".equals(result.result)) {
                            // Stamped with the local clock in milliseconds as a decimal string.
                            usercomment.appraise_time = System.currentTimeMillis() + "";
                            DishComments dishc = new DishComments();
                            dishc.user = BaseApplication.user;
                            // dishc.appraise is the same object as usercomment, so the next two
                            // lines change the comment that was sent.
                            dishc.appraise = usercomment;
                            dishc.appraise.boss_user_id = BaseApplication.user.boss_user_id;
                            dishc.appraise.plus = "0";
                            // records can still be null if no page ever loaded, for example after
                            // a first-load "201".
                            if (comments.records == null) {
                                comments.records = new ArrayList<DishComments>();
                            }
                            // Inserted at index 0 so the newest comment is shown first.
                            comments.records.add(0, dishc);
                            cachedComments = null;
                            if (adapter == null) {
                                adapter = new CommentsAdapter(CommentsActivity.this, comments.records);
                                mlv_lastest_comments.setAdapter(adapter);
                            } else {
                                adapter.setDatas(comments.records);
                                adapter.notifyDataSetChanged();
                            }
                            if (hotComments.records == null) {
                                hotComments.records = new ArrayList<DishComments>(); // 空的时候
                            }
                            // 添加显示到热评中
                            if (hotComments.records.size() < 3) {
                                hotComments.records.add(hotComments.records.size(), dishc);
                                if (hotAdapter == null) {
                                    hotAdapter = new CommentsAdapter(CommentsActivity.this, hotComments.records);
                                    mlv_hot_comments.setAdapter(hotAdapter);
                                } else {
                                    hotAdapter.setDatas(hotComments.records);
                                    hotAdapter.notifyDataSetChanged();
                                }
                            }

                            // total is kept as a string, so it is read with gettotal(), raised by
                            // one and stored back, e.g. "7" becomes "8".
                            comments.total = (comments.gettotal() + 1) + "";
                            UIUtils.showToastSafe(R.string.succesed_comment);
                            // If the empty-state layout was showing, the list is shown again now
                            // that it has a comment.
                            if (ptr_sc.getVisibility() == View.GONE) {
                                llv_no_commets.setVisibility(View.GONE);
                                ptr_sc.setVisibility(View.VISIBLE);
                            }
                            // The sent comment is saved next to the cached pages so it also
                            // appears when offline.
                            DBHelper.getInstance().insertDishComment(dishc, dish_id);
                            et_write_comments.setText("");
                            imm.hideSoftInputFromWindow(et_write_comments.getWindowToken(), 0);
                            // Result code 100 is set when the hot list holds at most three
                            // records, which covers every successful send as long as the hot
                            // response had three or fewer.
                            if (hotComments.records.size() < 4) {
                                setResult(100);
                            }
                        } else {
                            UIUtils.showToastSafe(R.string.filed_comment);
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        // Network failure leaves the typed text in place so it can be sent again.
                        UIUtils.showToastSafe(R.string.unline);
                    }
                });
            } else {
                UIUtils.showToastSafe(R.string.empty_comment);
            }
        } else {
            UIUtils.showlogin(CommentsActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The send button and the keyboard action key both go to sendCommend.
            case R.id.tv_send_comments:
                sendCommend();
                break;
        }

    }


}
