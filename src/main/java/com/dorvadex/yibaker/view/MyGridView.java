/*
 * A GridView that measures itself tall enough for all of its rows, so a scrolling parent can show
 * every item; touches go straight to GridView.
 */
package com.dorvadex.yibaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
            return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开全部内容，不限制高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The height limit fits inside the size bits of a MeasureSpec, whose top two bits hold the
        // mode; with AT_MOST, GridView then reports the full height of its rows.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
