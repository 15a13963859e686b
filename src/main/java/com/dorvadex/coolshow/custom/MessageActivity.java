/*
 * Shows a message centre with six typed message entries and one site-message entry, each a
 * CustomItemView with an icon, a label and a count badge. Tapping a typed entry clears its badge
 * and opens MsgInfoActivity with a "msg_info_type" number. The site-message entry opens
 * MsgActivity instead, or the login dialog when no user is signed in. Counts are requested through
 * UserApi only while BaseApplication.currentUser is set, and this is checked again on every
 * resume.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.MsgCountBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.custom.view.CustomItemView;
import com.dorvadex.coolshow.message.MsgActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.TitleView;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    MsgCountBean msgCount;
    SwipeRefreshLayout refreshLayout;
    /**
     * The number in each field name is the "msg_info_type" it opens, not the view id it is bound
     * to. itemType4 sits on custom_item5, and itemType5 sits on custom_item4.
     */
    CustomItemView itemType1, itemType2, itemType3, itemType4, itemType5, itemType6;
    CustomItemView itemMsg;// 站内消息
    private TitleView titleView;

    private void bindListeners() {
        titleView.setCallback(new MessageBackListener(this));

        itemType2.setOnClickListener(this);
        itemType3.setOnClickListener(this);
        itemType5.setOnClickListener(this);
        itemType4.setOnClickListener(this);
        itemType1.setOnClickListener(this);
        itemType6.setOnClickListener(this);

        itemMsg.setOnClickListener(this);
    }

    private void initItems() {
        itemType2.setItem(R.drawable.icon_trading_message, getString(R.string.icon_trading_message), true);
        itemType3.setItem(R.drawable.icon_share_message, getString(R.string.icon_share_message), true);
        itemType5.setItem(R.drawable.icon_like_message, getString(R.string.icon_like_message), true);
        itemType4.setItem(R.drawable.icon_coolshow_message, getString(R.string.icon_cool_show_message), true);
        itemType6.setItem(R.drawable.icon_auction_message, getString(R.string.icon_auction_show_message), true);
        itemType1.setItem(R.drawable.icon_coolshow_receive, getString(R.string.icon_receive_item_message), true);

        itemMsg.setItem(R.drawable.icon_station_message, getString(R.string.icon_station_message), true);

    }

    final void loadMsgCount() {
        // Does nothing without a signed-in user. Otherwise the request is keyed by yb_user_id and
        // answered through MessageCountCallback.
        if (BaseApplication.currentUser != null) {
            UserApi.getInstance().getMsgTotalAll(BaseApplication.currentUser.yb_user_id, new MessageCountCallback(this), "getMsgTotalAll");
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, MsgInfoActivity.class);
        // Stays true for the six typed entries, so the shared intent is started after the switch.
        // The site-message branch handles its own screen or the login dialog and sets it to false.
        boolean shouldStart = true;
        switch (view.getId()) {
            case R.id.custom_item2:
                intent.putExtra("msg_info_type", 2);
                itemType2.hideValueCount();
                break;
            case R.id.custom_item3:
                intent.putExtra("msg_info_type", 3);
                itemType3.hideValueCount();
                break;
            case R.id.custom_item4:
                // For example, tapping custom_item4 sends type 5 and clears itemType5's badge,
                // which matches the cross-wired lookup in onCreate.
                intent.putExtra("msg_info_type", 5);
                itemType5.hideValueCount();
                break;
            case R.id.custom_item5:
                intent.putExtra("msg_info_type", 4);
                itemType4.hideValueCount();
                break;
            case R.id.custom_item6:
                intent.putExtra("msg_info_type", 6);
                itemType6.hideValueCount();
                break;

            case R.id.custom_item1:
                intent.putExtra("msg_info_type", 1);
                itemType1.hideValueCount();
                break;

            case R.id.custom_item_msg:// 站内信息
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(this);
                    shouldStart = false;
                } else {
                    startActivity(new Intent(this, MsgActivity.class));
                    shouldStart = false;
                }
                break;
        }
        if (shouldStart) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        titleView = (TitleView) findViewById(R.id.title_view);

        itemType2 = (CustomItemView) findViewById(R.id.custom_item2);
        itemType3 = (CustomItemView) findViewById(R.id.custom_item3);
        // Cross-wired with the next line to match the type numbers that onClick uses for these two
        // ids.
        itemType5 = (CustomItemView) findViewById(R.id.custom_item4);
        itemType4 = (CustomItemView) findViewById(R.id.custom_item5);
        itemType1 = (CustomItemView) findViewById(R.id.custom_item1);
        itemMsg = (CustomItemView) findViewById(R.id.custom_item_msg);
        itemType6 = (CustomItemView) findViewById(R.id.custom_item6);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.live_chat_enter_text_color);
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));

        bindListeners();
        initItems();
        // Posting to the refresh layout runs MessageRefreshTask from the main thread's queue after
        // onCreate returns.
        refreshLayout.post(new MessageRefreshTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a user, each of the six typed badges is hidden and the login dialog is shown.
        // The site-message badge is left as it is.
        if (BaseApplication.currentUser == null) {
            itemType2.hideValueCount();
            itemType3.hideValueCount();
            itemType5.hideValueCount();
            itemType4.hideValueCount();
            itemType1.hideValueCount();
            itemType6.hideValueCount();
            AppUtils.showLoginDialog(this);
        } else {
            loadMsgCount();// 获取各类信息的数量
        }
    }
}
