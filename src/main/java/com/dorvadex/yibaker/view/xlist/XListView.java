/*
 * A ListView that adds a pull-to-refresh header and a load-more footer and keeps their states in
 * flags. Its touch handler grows the header while the list is at its top and the finger moves
 * down. On release it either starts a refresh through startLoading or collapses the header.
 * Load-more starts from a tap on the footer, or when scrolling stops with the footer in view, but
 * only while loading is enabled, nothing is running and nomore is false. Both stay running until
 * the caller calls stopRefresh, stopLoadMore or stopLoading. The list claims the scroll-listener
 * slot for itself and forwards events to the caller's listener.
 */
package com.dorvadex.yibaker.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. Pulling the header past its
 * height and letting go refreshes (onRefresh); scrolling to the last row, or tapping the footer, loads
 * more (onLoadMore) while load-more is on and the list has not been marked as having no more.
 * The caller ends each with stopRefresh / stopLoadMore (or stopLoading for both).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    /**
     * Finger travel is divided by this before it is added to the header height, so a 90 px drag
     * grows the header by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private View headerView;
    private View headerContent;
    private View headerArrow;
    private View headerProgress;
    private TextView headerHint;
    private TextView headerTime;

    private View footerView;
    private View footerContent;
    private View footerProgress;
    private TextView footerHint;

    private XListListener listener;
    private AbsListView.OnScrollListener scrollListener;

    private boolean refreshEnabled = true;
    private boolean loadEnabled = false;
    /**
     * refreshing and loading mark a run in progress and block starting another; nomore blocks
     * load-more until it is reset.
     */
    private boolean refreshing;
    private boolean loading;
    private boolean nomore;
    /**
     * Ensures the footer is added once, however often setAdapter is called.
     */
    private boolean footerAdded;
    /**
     * Raw Y of the previous touch event, or -1 between gestures.
     */
    private float lastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The list listens to its own scrolling; the overridden setOnScrollListener only stores
        // the caller's listener, and the two callbacks below forward events to it.
        super.setOnScrollListener(this);
        headerView = View.inflate(context, R.layout.xlistview_header, null);
        // The header starts at height 0, so nothing shows until it is pulled or a refresh starts.
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerContent = headerView.findViewById(R.id.xlistview_header_content);
        headerArrow = headerView.findViewById(R.id.xlistview_header_arrow);
        headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        // The header is not selectable, but getHeaderViewsCount still counts it, which the
        // end-of-list check relies on.
        addHeaderView(headerView, null, false);

        footerView = View.inflate(context, R.layout.xlistview_footer, null);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        footerContent.setOnClickListener(this);
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            // The footer goes in once, before the first adapter is set; later calls only swap the
            // adapter.
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(XListListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        headerContent.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        updateFooter();
    }

    /** true: the list holds everything; the footer says so and loads no more. */
    public void setNomore(boolean nomore) {
        this.nomore = nomore;
        // Marking the list complete also ends a pending load, so the footer shows its text rather
        // than the spinner.
        if (nomore) loading = false;
        updateFooter();
    }

    /** Before a load from the start: load-more is possible again. */
    public void resetLoadMore() {
        loading = false;
        setNomore(false);
    }

    /** Refreshes as a pull would: shows the header and asks the listener. */
    public void startLoading() {
        // startRefresh runs first, so the header is already showing when the listener's onRefresh
        // runs; the listener is called even when pull-to-refresh is off.
        startRefresh();
        if (listener != null) listener.onRefresh();
    }

    /** Shows the refreshing header for a load the caller starts itself. */
    public void startRefresh() {
        if (!refreshEnabled) return;
        refreshing = true;
        // The header opens to its content's layout height, the same height the pull must pass in
        // onTouchEvent.
        setHeaderHeight(headerContent.getLayoutParams().height);
        updateHeader(false);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            // Only the end of a running refresh stamps the header time, in hours and minutes.
            headerTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        }
        setHeaderHeight(0);
        updateHeader(false);
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    /** Loads more: a tap on the footer, or scrolling to the end. */
    private void startLoadMore() {
        // Any one of these blocks a load: loading switched off, the list marked complete, a load
        // already running, or a refresh running.
        if (!loadEnabled || nomore || loading || refreshing) return;
        loading = true;
        updateFooter();
        if (listener != null) listener.onLoadMore();
    }

    private void updateFooter() {
        footerContent.setVisibility(loadEnabled ? VISIBLE : GONE);
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
        footerHint.setVisibility(loading ? GONE : VISIBLE);
        footerHint.setText(nomore ? "没有更多了" : "查看更多");
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
        // Negative heights are clamped to 0, so an upward drag can shrink the header but never
        // below nothing.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private void updateHeader(boolean ready) {
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        headerArrow.setVisibility(refreshing ? GONE : VISIBLE);
        // The arrow flips to 180 degrees once letting go would refresh.
        headerArrow.setRotation(ready ? 180 : 0);
        headerHint.setText(refreshing ? "正在刷新..." : ready ? "松开刷新" : "下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no DOWN seen before it starts from its own position, so its delta is
                // 0.
                if (lastY == -1) lastY = ev.getRawY();
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerView.getLayoutParams().height;
                // A pull is taken only at the top and not during a refresh; the finger must be
                // moving down, or the header must already be partly open so that an upward move
                // can shrink it.
                if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (deltaY > 0 || height > 0)) {
                    // For example, a header at 40 with deltaY 36 becomes 40 + 36/1.8 = 60.
                    setHeaderHeight(height + (int) (deltaY / PULL_RATIO));
                    updateHeader(headerView.getLayoutParams().height > headerContent.getLayoutParams().height);
                    // Holding the selection at 0 keeps the growing header on top, and returning
                    // true stops the list from scrolling with this move.
                    setSelection(0);
                    return true;
                }
                break;
            // UP, CANCEL and any other action end the gesture.
            default:
                lastY = -1;
                // A release past the content height starts a refresh and leaves the header open;
                // otherwise, unless a refresh is running, the header collapses.
                if (refreshEnabled && !refreshing && headerView.getLayoutParams().height > headerContent.getLayoutParams().height) {
                    startLoading();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                    updateHeader(false);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The user scrolled to the end: the last row, header and footer aside, shows.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
        // The caller's listener still gets every state change, after the load-more check.
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
