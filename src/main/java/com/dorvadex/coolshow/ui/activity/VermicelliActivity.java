/*
 * Lists the users who follow a given user, loaded page by page from the server through
 * UserDao.fansUserSearch. init creates an empty page bean, and initData requests page 1 with six
 * entries; pulling from the list's end asks for the next page and adds it to the list. Each
 * response is parsed into a page bean whose records feed an adapter created lazily. Each row's
 * follow button sends its own attention request and updates its label in place, and tapping a row
 * opens that user's profile and closes this screen.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.bean.business.UserAttentionFans;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

import java.util.List;

/**
 * 关注我的粉丝activity
 */
public class VermicelliActivity extends BaseActivity {

    private TitleView ttv_vermicelli;
    private String userId;
    private PullToRefreshSwipeListView plv_bake_bottom_show;
    /**
     * Pages of fans gathered so far; its records list backs the adapter and is also read by row
     * clicks and by the last-row divider check.
     */
    private PageBean<UserAttentionFans> fans;

    @Override
    protected void init() {
        setContentView(R.layout.activity_vermicelli);
        userId = getIntent().getStringExtra("user_id");
        fans = new PageBean<UserAttentionFans>();
    }

    @Override
    protected void initView() {
        ttv_vermicelli = (TitleView) findViewById(R.id.ttv_vermicelli);
        plv_bake_bottom_show = (PullToRefreshSwipeListView) findViewById(R.id.plv_bake_bottom_show);
        // Pulling works only from the bottom, so the gesture always loads more rows and never
        // reloads the list.
        plv_bake_bottom_show.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        TextView tv_null_tips = (TextView) findViewById(R.id.tv_null_tips);
        tv_null_tips.setText(R.string.tips_novermicelli);
        // Shows the no-fans text whenever the list has no rows.
        plv_bake_bottom_show.setEmptyView(tv_null_tips);
        initListener();
    }

    private void initListener() {
        ttv_vermicelli.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                finish();
            }
        });
        plv_bake_bottom_show.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // Asks for the page after the bean's current page, using the bean's page size,
                // with isloadmore true so existing rows are kept.
                loadData((fans.getpage() + 1) + "", fans.pagesize, true);
            }
        });
        plv_bake_bottom_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VermicelliActivity.this, CustomCenterActivity.class);
                // The list position is one ahead of the records index, so position 1 maps to
                // records index 0.
                String user_id = fans.records.get(position - 1).boss_user_id;
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        try {
            showLoadingDialog();
            // First load: page "1" with six entries and isloadmore false; the loading dialog shown
            // here is dismissed in either callback.
            loadData("1", "6", false);
        } catch (Exception e) {
        }

    }

    /**
     * page and pagesize are sent as strings; isloadmore decides whether existing records are
     * cleared before the response is handed to addData.
     */
    public void loadData(String page, String pagesize, final boolean isloadmore) {
        UserDao.getInstance().fansUserSearch(userId, page, pagesize, new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    dismissLoadingDialog();
                } catch (Exception e) {
                }
                // Ends the pull-to-refresh spinner before parsing, so it stops even when the body
                // cannot be parsed.
                plv_bake_bottom_show.onRefreshComplete();
                PageBean<UserAttentionFans> values = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<UserAttentionFans>>() {
                });

                // An unparsable body or error_code 201 leaves the list as it was.
                if (values == null || ("201").equals(values.error_code)) {
                } else {
                    if ("success".equals(values.result)) {// 成功状态
                        // A fresh load replaces the rows, while a load-more keeps them so the new
                        // page is added to them.
                        if (!isloadmore && fans.records != null) {
                            fans.records.clear();
                        }
                        fans.addData(values);
                        // The adapter is created on the first successful load; later loads give
                        // the merged records to the same adapter.
                        if (adapter == null) {
                            adapter = new VermicelliAdapter(VermicelliActivity.this, fans.records);
                            plv_bake_bottom_show.setAdapter(adapter);
                        } else {
                            adapter.setDatas(fans.records);
                            // Attaches the adapter again if the list has none, otherwise only
                            // notifies it of the change.
                            if (((ListView) plv_bake_bottom_show.getRefreshableView()).getAdapter() == null) {
                                plv_bake_bottom_show.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                try {
                    dismissLoadingDialog();
                } catch (Exception e) {
                }

                // A failure also ends the spinner and the loading dialog, and leaves the current
                // rows as they are.
                plv_bake_bottom_show.onRefreshComplete();
            }
        });
    }

    /**
     * Null until the first successful response with result "success".
     */
    private VermicelliAdapter adapter;

    class VermicelliAdapter extends DefaultAdapter<UserAttentionFans> {
        public VermicelliAdapter(Context context, List<UserAttentionFans> datas) {
            super(context, datas);
        }

        @Override
        protected BaseHolder<UserAttentionFans> getHolder(int position) {
            return new VermicelliHolder();
        }
    }

    /**
     * Row view for one fan: avatar, name, gender icon, address, signature and a follow button.
     */
    class VermicelliHolder extends BaseHolder<UserAttentionFans> {

        public TextView tv_cs_name;
        public CircleImageView iv_cs_head;
        public View view_line_bottom;
        public ImageView iv_cs_gender;
        public TextView tv_cs_content;
        public TextView tv_cs_head_attention;
        public TextView tv_cs_content2;

        @Override
        protected View initView() {
            View v = View.inflate(VermicelliActivity.this, R.layout.item_custom_fans_list, null);
            tv_cs_name = (TextView) v.findViewById(R.id.tv_cs_name);
            iv_cs_head = (CircleImageView) v.findViewById(R.id.iv_cs_head);
            view_line_bottom = v.findViewById(R.id.view_line_bottom);
            iv_cs_gender = (ImageView) v.findViewById(R.id.iv_cs_gender);
            tv_cs_content = (TextView) v.findViewById(R.id.tv_cs_content);
            tv_cs_content2 = (TextView) v.findViewById(R.id.tv_cs_content2);
            tv_cs_head_attention = (TextView) v.findViewById(R.id.tv_cs_head_attention);
            return v;
        }

        @Override
        protected void refreshView() {
            DrawableUtils.loadImager(data.s_photo, iv_cs_head, 2);
            tv_cs_name.setText(data.nickname);
            // Compares the holder's position with the last index of fans.records to find the final
            // row.
            if (mPosition == fans.records.size() - 1) {
                // 隐藏分割线，但是还是需要隐藏的view占位
                ViewUtils.setViewVisible(view_line_bottom, View.INVISIBLE);
            } else {
                ViewUtils.setViewVisible(view_line_bottom, View.VISIBLE);
            }
            // A new listener is set on each bind, so the button always acts on the data just bound
            // to this row.
            tv_cs_head_attention.setOnClickListener(new MyOnClickListener(data, tv_cs_head_attention));
            tv_cs_content.setText(data.sample_address);
            tv_cs_content2.setText(data.signature);

            tv_cs_head_attention.setText(data.getFollow());

            iv_cs_gender.setImageResource(data.getRSex());
        }

    }

    /**
     * Follow-button handler tied to one fan and its button; it reacts only to clicks whose view id
     * is tv_cs_head_attention.
     */
    class MyOnClickListener implements View.OnClickListener {
        UserAttentionFans data;
        TextView tv_cs_head_attention;

        public MyOnClickListener(UserAttentionFans data, TextView tv_cs_head_attention) {
            this.data = data;
            this.tv_cs_head_attention = tv_cs_head_attention;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.tv_cs_head_attention:
                UserDao.getInstance().attentionUser(data.boss_user_id, new MyRequestCallBack(true) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);

                        BaseBean base = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                        // Only a "success" result updates the fan; any other result shows a
                        // failure toast and leaves the label as it is.
                        if (("success").equals(base.result)) {
                            // setFollow runs before getFollow and getSFollow are read, so the
                            // label and the toast reflect the updated state.
                            data.setFollow();
                            tv_cs_head_attention.setText(data.getFollow());
                            UIUtils.showToastSafe(data.getSFollow() + "成功");
                        } else {
                            UIUtils.showToastSafe("操作失败");
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        // A network failure shows a toast and leaves the button label unchanged.
                        UIUtils.showToastSafe("操作失败,连接网络失败!");
                    }
                });
                break;

            default:
                break;
            }

        }

    }
}
