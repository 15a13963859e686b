/*
 * An ImageView that, unless imageShowType is negative, measures as a square whose side is its
 * default width.
 */
package com.dorvadex.coolshow.general.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方型 ImageView
 */
public class SquareImageView extends ImageView {

    /**
     * 默认显示类型，
     * >= 0 , 正方型
     * < 0  , 原生 ImageView
     */
    private int imageShowType = 0;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs become EXACTLY the default width. Example: width EXACTLY 200 and height
        // AT_MOST 800 give 200 x 200; an UNSPECIFIED width gives 0, so the view is 0 x 0.
        if (imageShowType >= 0){
            setMeasuredDimension(getDefaultSize(0,widthMeasureSpec)
                    ,getDefaultSize(0,heightMeasureSpec));
            int childWidthSize = getMeasuredWidth();
            getMeasuredHeight();
            heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec , heightMeasureSpec);
    }

    /**
     * A negative value switches to plain ImageView measuring, which takes effect at the next
     * measure.
     */
    public void setImageShowType(int imageShowType) {
        this.imageShowType = imageShowType;
    }
}
