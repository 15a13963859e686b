/*
 * Wraps a state layout of image, text and progress bar that shows loading, empty or network-error
 * states for a list. It either inflates its own layout or binds to a given root view; setState
 * then switches visibility and text. emptyText and errorText supply the default messages, and
 * setText or setTextRes replace errorText. attachToListWithRule adds the root view beside a list
 * in a LinearLayout or RelativeLayout parent and registers it as the list's empty view.
 */
package com.dorvadex.coolshow.general.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.net.NetClickSpan;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;

/**
 * 一段显示文字菜单的 View ，如：数据空，网络状态等
 */
public class StateView {

    /**
     * Only the inflating constructors set it; with the root-view constructor it stays null, and
     * setClickableText hands it to NetClickSpan.
     */
    private Context context;

    private ImageView imageView;

    private TextView textView;

    private ProgressBar progressBar;

    /** emptyView 的顶级父控件 **/
    private View rootView;

    /** emptyContainer 容器控件，层级在 rootView 的下一级别 **/
    private View emptyContainer;

    /** The state setState shows as a network error. */
    public final int errorState = 2;

    /** emptyView 处于空的时候显示的文字 **/
    public String emptyText;

    /** emptyView 处于网络错误的时候显示的文字 **/
    public String errorText;

    /**
     * The texts are loaded first; the layout is inflated without a parent, so it has no layout
     * params until attached.
     */
    public StateView(Context context) {
        initTexts();
        this.context = context;
        rootView = View.inflate(context, R.layout.view_state, null);
        emptyContainer = rootView.findViewById(R.id.view_state_bg);
        imageView = (ImageView) rootView.findViewById(R.id.image_state);
        textView = (TextView) rootView.findViewById(R.id.text_state);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_state);
    }

    public StateView(Context context, int resIdBackground , String errorText) {
        this(context);
        // initTexts runs again here, so errorText must be assigned after it, or the argument would
        // be overwritten.
        initTexts();
        this.errorText = errorText;
        setImageBackground(resIdBackground);
    }


    public StateView(Context context, String errorText) {
        this(context);
        initTexts();
        this.errorText = errorText;
        // Shows the text at once, not only on a later setState(2).
        setText(errorText);
    }

    /**
     * Binds to an existing layout, which must contain the same ids; nothing is inflated, and
     * context is not set.
     */
    public StateView(View rootView) {
        initTexts();
        this.rootView = rootView;
        emptyContainer = this.rootView.findViewById(R.id.view_state_bg);
        imageView = (ImageView) this.rootView.findViewById(R.id.image_state);
        textView = (TextView) this.rootView.findViewById(R.id.text_state);
        progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress_state);
    }

    private void initTexts() {
        // Defaults come from string resources; the constructors that take an error text replace
        // errorText afterwards.
        emptyText = AppUtils.getStringRes(R.string.emptyText_stateView);
        errorText = AppUtils.getStringRes(R.string.errorText_stateView);
    }

    public View getEmptyContainer() {
        return emptyContainer;
    }

    /**
     * 给emptyView添加背景，传 -1 则不设置
     *
     * @param id 背景的资源 id
     */
    public void setImageBackground(int id) {
        if (id != -1) {
            imageView.setBackgroundResource(id);
        }
    }

    /**
     * 设置 emptyView 显示状态
     *
     * @param state     0:正在加载，1：空数据,2 : 网络错误
     * @param errorText 文本，默认为 null,显示构造函数复制的文本
     */
    public void setState(int state, String errorText) {
        // The errorText parameter shadows the field: a non-empty argument overrides the shown text
        // for this call only, while emptyText and the errorText field are the fallbacks. Values
        // other than 0, 1 and 2 change nothing.
        switch (state) {
            // 显示正在加载
            case 0:
                // Loading hides the empty container and shows the progress bar; the text is
                // blanked unless a message is given.
                ViewUtils.setVisibility(emptyContainer, View.GONE);
                ViewUtils.setVisibility(progressBar, View.VISIBLE);

                if (StringUtils.isEmpty(errorText)) {
                    this.textView.setText("");
                } else {
                    this.textView.setText(errorText);
                }
                break;
            // 显示空数据
            case 1:
                ViewUtils.setVisibility(emptyContainer, View.VISIBLE);
                ViewUtils.setVisibility(progressBar, View.GONE);

                if (StringUtils.isEmpty(errorText)) {
                    this.textView.setText(emptyText);
                } else {
                    this.textView.setText(errorText);
                }
                break;
            // 显示网络错误
            case 2:
                ViewUtils.setVisibility(emptyContainer, View.VISIBLE);
                ViewUtils.setVisibility(progressBar, View.GONE);

                if (StringUtils.isEmpty(errorText)) {
                    // this.errorText is the field, which holds the constructor or setText default.
                    this.textView.setText(this.errorText);
                } else {
                    this.textView.setText(errorText);
                }
                break;
        }
    }


    /**
     * 显示 可点击文字
     *
     * @param type       spanType
     * @param start      起始文字
     * @param clickText  可点击跳转文字
     * @param endText    结束文字
     */
    public void setClickableText(int type, String start, String clickText, String endText) {
        // The span covers all of clickText; start replaces any current text, and endText follows
        // the link.
        SpannableString spanString = new SpannableString(clickText);
        spanString.setSpan(new NetClickSpan(context, type), 0, clickText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(start);
        textView.append(spanString);
        textView.append(endText);
        // Without a LinkMovementMethod a TextView does not pass taps to clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 此方法默认是 将当前 view 添加到 listview 的后面
     *
     * @param view 加载到的 this listview
     */
    public void attachToList(AbsListView view) {
        // Uses R.id.ttv_title as the view the state layout goes below in a RelativeLayout parent.
        attachToListWithRule(view, R.id.ttv_title);
    }

    /**
     * 将当前View添加到 listview 的父控件里面
     *
     * @param view   加载到的 this listview
     * @param ruleId 作用下面规则的前提控件
     */
    public void attachToListWithRule(AbsListView view, int ruleId) {
        // 当前 ListView 的父控件
        if (view.getParent() instanceof LinearLayout) {
            // In a LinearLayout the root view is appended after the list at match-parent size, and
            // ruleId is not used.
            LinearLayout parentView = (LinearLayout) view.getParent();
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout
                    .LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
            parentView.addView(rootView, params);
            // setEmptyView makes the list show rootView in its place while its adapter is empty.
            view.setEmptyView(rootView);
        } else if (view.getParent() instanceof RelativeLayout) {
            // In a RelativeLayout the root view fills the parent below ruleId; any other parent
            // type leaves it unattached.
            RelativeLayout parentView = (RelativeLayout) view.getParent();
            android.widget.RelativeLayout.LayoutParams params = new android.widget
                    .RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // BELOW takes effect only if ruleId names a sibling in the same RelativeLayout.
            params.addRule(RelativeLayout.BELOW, ruleId);
            parentView.addView(rootView, params);
            view.setEmptyView(rootView);
        }
    }

    public void setText(String text) {
        // Also becomes errorText, so a later setState(2) without a message shows it.
        this.errorText = text;
        this.textView.setText(text);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Same view as getRootView.
     */
    public View getView() {
        return rootView;
    }

    /** The part shown when empty or failed, which a tap may reload from. */
    public View getRefreshView() {
        return emptyContainer;
    }

    public void attachTo(AbsListView view) {
        attachToList(view);
    }

    public void setState(int state) {
        // A null message makes setState fall back to emptyText or errorText.
        setState(state, null);
    }

    public void setTextRes(int tid) {
        // Like setText, replaces errorText, here with the resource string.
        this.errorText = AppUtils.getStringRes(tid);
        this.textView.setText(errorText);
    }

    public void setStateOnly(int state) {
        // Same as setState(int).
        setState(state, null);
    }

    public boolean isVisible() {
        // Checks only the root view's own visibility flag, not whether its parents are shown.
        return rootView.getVisibility() == View.VISIBLE;
    }


}
