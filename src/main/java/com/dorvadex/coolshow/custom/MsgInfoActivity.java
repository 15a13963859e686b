/*
 * Lists one category of messages, chosen by the "msg_info_type" extra, and lets the user reply to,
 * delete or clear them. onCreate builds a single PageBean whose data list is handed to whichever
 * adapter the type selects, so adapters and page callbacks share that list. Pages are fetched
 * through loadMessages. Swipe, reply and delete actions go through helper listener and callback
 * classes that get this activity back, and the server calls go to UserApi, DishApi or SubjectApi.
 * A touch override hides the keyboard when a tap lands outside the focused text field.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.community.bean.SubjectReplyBean;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.custom.adapter.SelectionAdapter;
import com.dorvadex.coolshow.custom.adapter.SnsMsgAdapter;
import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.dishes.bean.RecipeReplyBean;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.swipelist.SwipeMenuListView;

/**
 * 消息详细页面
 *
 */
public class MsgInfoActivity extends BaseActivity {
    /**
     * 页面标题
     */
    private TitleView titleView;
    /**
     * 加载状态视图
     */
    private StateView loadingView;
    SwipeMenuListView listView;
    /**
     * 空白视图
     */
    LinearLayout emptyView;
    /**
     * 清空消息确认对话框
     */
    InputDialog confirmDialog;
    /**
     * 消息提交等待对话框
     */
    LoadStateView progressDialog;
    /**
     * 消息类型
     */
    int msgType;
    EditText replyInput;
    TextView sendButton;
    /**
     * Every adapter is built over pageBean.data, so all of them see this same list instance.
     */
    PageBean<SnsMsgBean> pageBean; // 载体对象
    BaseListAdapter<SnsMsgBean> plainAdapter; // 纯文本消息adapter
    BaseListAdapter<SnsMsgBean> pictureAdapter; // 带图片消息adapter
    SelectionAdapter msgAdapter;
    SnsMsgAdapter listAdapter;
    Drawable icon;
    SpannableString spannable;
    /**
     * The message the reply box currently targets; submitReply and addSubjectReply copy its sender
     * and text into the reply.
     */
    SnsMsgBean currentMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // Created before the adapters, which are all built over its data list.
        pageBean = new PageBean<SnsMsgBean>();
        setContentView(R.layout.activity_message);
        bindViews();
        msgType = getIntent().getIntExtra("msg_info_type", 0);
        // The state view attaches to listView, so it must come after bindViews.
        loadingView = new StateView(this, getString(R.string.tip_content_loading));
        loadingView.attachToList(listView);
        progressDialog = new LoadStateView(this);
        // Types 1, 2 and 6 get their own adapters; every other type, 3 to 5 included, uses
        // SelectionAdapter with the type passed in.
        switch (msgType) {
            case 1:
                this.initPlainList();
                break;
            case 2:
                this.initListAdapter();
                break;
            case 6:
                this.initPictureList();
                break;
            default:
                this.initMsgAdapter();
                break;
        }
        // Title, watchers and list listeners are set up before loading starts.
        setupListeners();
        listView.startLoading();
    }

    private void bindViews(){
        listView = (SwipeMenuListView) findViewById(R.id.msg_list);
        // Pull-to-refresh is off and load-more is on, so pages only append as the user scrolls
        // down.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        titleView = (TitleView) findViewById(R.id.title_view);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        replyInput = (EditText) findViewById(R.id.reply_input);
        sendButton = (TextView) findViewById(R.id.send_reply);

        SwipeMenuCreator creator = new SwipeMenuCreator(this);
        listView.setMenuCreator(creator);
        // Swiping a row shows a menu built by SwipeMenuCreator; taps on its items go to
        // SwipeDeleteListener.
        listView.setOnMenuItemClickListener(new SwipeDeleteListener(this));

        // The confirmation dialog has no title (-1) and clean/cancel buttons; its result goes to
        // MsgClearListener.
        confirmDialog = new InputDialog(this, new MsgClearListener(this));
        confirmDialog.setTextResources(-1, R.string.action_clean_msg, R.string.action_clean, R.string.action_cancel);
    }

    /**
     * 点击回复，提交回复
     */
    protected void submitReply(){
        // Builds a topic reply from currentMsg: topic_id is its source id, and the sender's id,
        // name and text are quoted as the content being replied to.
        RecipeReplyBean recipeReplyBean = new RecipeReplyBean();
        recipeReplyBean.yb_user_id = BaseApplication.currentUser.yb_user_id;
        recipeReplyBean.topic_id = currentMsg.src_id;
        recipeReplyBean.reply_content = replyInput.getText().toString().trim();
        if (currentMsg != null) {
            recipeReplyBean.add_user_id = currentMsg.from_user_id;
            recipeReplyBean.add_user_name = currentMsg.from_user_name;
            recipeReplyBean.add_reply_content = currentMsg.msg_content;
        }
        DishApi.getInstance().replyTopic(new SendMessageCallback(this, progressDialog), recipeReplyBean, "recipeReply");
    }

    /**
     * 点击回复，提交回复文本
     */
    protected void replyTo(SnsMsgBean item, int type){
        RecipeReplyBean recipeReplyBean = new RecipeReplyBean();
        recipeReplyBean.yb_user_id = BaseApplication.currentUser.yb_user_id;
        // This text is not trimmed, unlike in the other reply builders. Type 1 fills recipe_id and
        // type 2 fills work_id from the message's source id; any other type sends nothing.
        recipeReplyBean.reply_content = replyInput.getText().toString();
        recipeReplyBean.add_user_id = item.from_user_id;
        recipeReplyBean.add_user_name = item.from_user_name;
        recipeReplyBean.add_reply_content = item.msg_content;
        switch (type) {
            case 1:
                recipeReplyBean.recipe_id = item.src_id;
                submitRecipeReply(recipeReplyBean);
                break;
            case 2:
                recipeReplyBean.work_id = item.src_id;
                submitWorkReply(recipeReplyBean);
                break;
        }
    }

    private void submitRecipeReply(RecipeReplyBean recipeReplyBean){
        DishApi.getInstance().replyRecipe(new MissionSendResultCallback(this, progressDialog), recipeReplyBean, "recipeReply");
    }

    void addSubjectReply(SnsMsgBean item){
        // The subject id comes from item, but the quoted sender and text come from currentMsg when
        // it is set. The callback also receives the bean.
        SubjectReplyBean bean = new SubjectReplyBean();
        bean.yb_user_id = BaseApplication.currentUser.yb_user_id;
        bean.subject_id = item.src_id;

        if (currentMsg != null) {
            bean.add_user_id = currentMsg.from_user_id;
            bean.add_user_name = currentMsg.from_user_name;
            bean.add_reply_content = currentMsg.msg_content;
        }

        bean.reply_content = replyInput.getText().toString().trim();
        SubjectApi.getInstance().replySubject(new ReplyCallback(this, progressDialog, bean), bean, "addSubjectReply");
    }

    private void submitWorkReply(RecipeReplyBean recipeReplyBean){
        DishApi.getInstance().replyWork(new MissionSendCallback(this, progressDialog), recipeReplyBean, "workReply");
    }

    /**
     * 判断是否触碰在评论内容输入框外
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        // Only an EditText counts; with no focus, or another view focused, this returns false and
        // the keyboard stays. Example: a field at window (0,1000) sized 720x100 counts as inside
        // only for x strictly between 0 and 720 and y strictly between 1000 and 1100. A tap at y
        // 900 is outside, so this returns true, and the edges also count as outside.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the keyboard is hidden first and the event is then dispatched normally,
        // so the tap still reaches the view under it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // 点击评论输入框区域外
            if (isTouchOutside(view, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions take the same route as Activity's default: the window's views first, then
        // onTouchEvent if none consumed the event.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 初始化纯文本消息列表
     */
    private void initPlainList(){
        plainAdapter = new MsgInfoAdapter(this, this, R.layout.item_msg_info, pageBean.data);
        listView.setAdapter(plainAdapter);
    }

    private void initMsgAdapter(){
        msgAdapter = new SelectionAdapter(this, pageBean.data, msgType);
        listView.setAdapter(msgAdapter);
    }

    /**
     * 初始化列表适配器
     */
    private void initListAdapter(){
        listAdapter = new SnsMsgAdapter(this, pageBean.data);
        listView.setAdapter(listAdapter);
        listAdapter.setListener(new MsgInfoReplyListener(this));
    }

    /**
     * 初始化带照片的消息列表
     */
    private void initPictureList(){
        // Bounds are set once here, since a Drawable draws nothing until it has bounds.
        icon = AppUtils.getDrawableRes(R.drawable.ic_like_marked);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        pictureAdapter = new MsgListAdapter(this, this, R.layout.item_msg_info_image, pageBean.data);
        listView.setAdapter(pictureAdapter);
    }

    /**
     * 加载消息列表，未登录时提示登录
     */
    void loadMessages(long next){
        // Without a logged-in user, the load-more spinner is stopped and a login prompt is shown
        // on BaseActivity.getCurrent(). Otherwise the page marked by next is requested, and next
        // is also handed to the callback.
        if (BaseApplication.currentUser == null) {
            listView.stopLoadMore();
            // 登录对话框
            InputDialog dialog = new InputDialog(BaseActivity.getCurrent(),
                    new MsgInfoLoginCallback(this));
            dialog.setTextResources(R.string.action_remind_login, -1, -1, R.string.action_login)
            .show();
        } else {
            UserApi.getInstance().getMsgList(msgType, next, new MsgInfoPageCallback(this, listView, null, loadingView, next), "getMsgList");
        }
    }

    void deleteMessage(int type, long msgId, int position){
        // The progress dialog is shown before the request; the callback gets that dialog along
        // with the type and row position.
        progressDialog.show();
        UserApi.getInstance().deleteMsg(new MsgDeleteCallback(this, progressDialog, type, position), type, msgId, "msgDelete");
    }

    /**
     * 根据列表是否为空显示标题栏右侧按钮
     */
    final void updateEmptyView(){
        // The title bar's right button is shown only when the shared list holds at least one
        // message.
        if (pageBean.data.size() != 0) {
            ViewUtils.setVisibility(titleView.rightImageButton, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(titleView.rightImageButton, View.GONE);
        }
    }

    private void setupListeners(){
        String title = "";
        // Types 1 to 6 each get a title; any other type leaves it empty.
        switch (msgType) {
            case 1:
                title = getString(R.string.action_tab_like);
                break;
            case 2:
                title = getString(R.string.action_comment);
                break;
            case 3:
                title = getString(R.string.notify_follow);
                break;
            case 4:
                title = getString(R.string.title_activity);
                break;
            case 5:
                title = getString(R.string.title_reward);
                break;
            case 6:
                title = getString(R.string.title_invite);
                break;
        }

        titleView.setTitle(title);
        // The right button stays hidden until updateEmptyView finds messages, and the send button
        // starts disabled.
        titleView.rightImageButton.setVisibility(View.GONE);
        titleView.setCallback(new MsgInfoClickListener(this));

        sendButton.setEnabled(false);
        replyInput.addTextChangedListener(new MsgInfoInputWatcher(this));

        listView.setOnItemClickListener(new MsgInfoItemClickListener(this));
        listView.setXListViewListener(new MsgInfoRefreshListener(this));
        sendButton.setOnClickListener(new SendMessageClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the current one on every resume.
        setCurrentActivity(this);
    }
}
