/*
 * Builds a banner view from a RollViewPager, sized from a base device length, and a row of dot
 * indicators either centred below it or right-aligned over its bottom edge. setPageAdapter stores
 * an AutoRollViewAdapter and calls updatePager, which rebuilds one dot per data item, attaches a
 * fresh AutoRollPageListener and sets the adapter. When there is more than one item, updatePager
 * also starts the pager far into its virtual page range and begins auto-scrolling. The listener
 * reads the indicators and adapter fields directly, so updatePager must have run before pages are
 * selected. startAutoRoll and stopAutoRoll let the host pause and resume scrolling.
 */
package com.dorvadex.yibaker.view.autorollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>自定义广告栏View
 */
public class AutoRollView extends RelativeLayout {

    /**
     * Base length that both pager dimensions are scaled from, taken from the first entry of
     * BaseApplication.deviceInfo.
     */
    int baseWidth = BaseApplication.deviceInfo[0];

    /**
     * Default ratios: with a base of 1000 px the pager is 940 px wide and 560 px tall, unless XML
     * attributes override them.
     */
    float widthRatio = 0.94f;

    float heightRatio = 0.56f;

    RollViewPager viewPager;

    LinearLayout indicatorLayout;

    List<View> indicators;

    int indicatorPosition;

    AutoRollViewAdapter adapter;

    AutoRollPageListener pageListener;

    public AutoRollView(Context context) {
        this(context, null);
    }

    public AutoRollView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AutoRollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Fractions are read with base 1, so a value of 90% yields 0.9, and missing attributes
        // keep the field defaults. These must be read before initViews, which uses them to size
        // and place the children.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoRollView);
        widthRatio = ta.getFraction(R.styleable.AutoRollView_layout_viewpage_widthPercent, 1, 1, widthRatio);
        heightRatio = ta.getFraction(R.styleable.AutoRollView_layout_viewpage_height_for_weight, 1, 1, heightRatio);
        indicatorPosition = ta.getInteger(R.styleable.AutoRollView_layout_type, indicatorPosition);
        ta.recycle();

        initViews();
    }

    private void initViews() {
        indicators = new ArrayList<View>();
        viewPager = new RollViewPager(getContext(), null);
        // The fixed id lets the indicator row's BELOW or ALIGN_BOTTOM rule refer to the pager.
        viewPager.setId(R.id.view_pager);
        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = AppUtils.dpToPx(6);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams((int) (baseWidth * widthRatio), (int) (baseWidth * heightRatio));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(viewPager, layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A value of 0 puts the dots centred below the pager; any other value right-aligns them
        // over the pager's bottom edge with a right margin.
        if (indicatorPosition == 0) {
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.view_pager);
            indicatorLayout.setGravity(Gravity.CENTER);
        } else {
            layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.view_pager);
            layoutParams1.setMargins(0, 0, padding, 0);
            indicatorLayout.setGravity(Gravity.RIGHT);
        }
        addView(indicatorLayout, layoutParams1);
    }

    public boolean isAdapterNull() {
        return adapter == null;
    }

    /**
     * 根据页面数量添加底部圆点
     */
    public void updatePager() {

        // Rebuilds the dots from scratch, so a new adapter never leaves stale ones behind; adapter
        // must already be set, as setPageAdapter does.
        if (indicatorLayout.getChildCount() != 0) {
            indicatorLayout.removeAllViews();
        }
        indicators.clear();
        for (int i = 0; i < adapter.getDataSize(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.roll_indicator_size),
                    (int) getResources().getDimension(R.dimen.roll_indicator_size));
            View view = new View(getContext());
            params.setMargins(0, 0, AppUtils.dpToPx(6), 0);
            view.setLayoutParams(params);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.circle_white_with_stroke);
            } else {
                view.setBackgroundResource(R.drawable.circle_transparent_with_stroke);
            }
            indicators.add(view);
            indicatorLayout.addView(view);
        }

        // Removing the previous listener keeps repeated calls from stacking listeners on the
        // pager.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new AutoRollPageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setAdapter(adapter);
        // viewCount gates RollViewPager's auto scroll, so one item or none never schedules a task.
        viewPager.setViewsize(adapter.getDataSize());
        // Starting at dataSize*200 leaves room to swipe backwards. With 3 items the pager starts
        // at page 600, which maps to data index 0 and matches the first dot. With one item or none
        // it starts at page 0.
        viewPager.setCurrentItem(indicators.size() > 1 ? adapter.getDataSize() * 200 : 0);
        viewPager.setScanScroll(true);
        startAutoRoll();
    }

    /**
     * 开始自动滚动播放页面
     */
    public void startAutoRoll() {
        // With one dot or none, intercepting is turned off, so the pager does not take swipe
        // gestures.
        if (indicators.size() > 1) {
            viewPager.startAutoScroll();
        } else {
            viewPager.setScanScroll(false);
        }
    }

    public void stopAutoRoll() {
        viewPager.stopAutoScroll();
    }


    /**
     * Setting an adapter immediately rebuilds the indicators and restarts scrolling.
     */
    public void setPageAdapter(AutoRollViewAdapter adapter) {
        this.adapter = adapter;
        updatePager();
    }
}
