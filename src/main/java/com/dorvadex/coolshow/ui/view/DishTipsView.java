/*
 * Builds a vertical list of numbered tip rows, one TextView for each DishTipsBean, each showing
 * its tip_content after a 1-based index.
 */
package com.dorvadex.coolshow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.DishTipsBean;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.List;

public class DishTipsView extends LinearLayout{
    /**
     * Size in scaled pixels given to each row; a change through setTextSize affects only the rows
     * built by the next setValues call.
     */
    private int textSize = 13;

    public DishTipsView(Context context) {
        super(context);
        init(null);
    }

    public DishTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DishTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }
    /**
     * A null or empty list leaves the current rows as they are; otherwise all rows are replaced,
     * so tips "a" and "b" show as "1.a" then "2.b". Each row gets 5 dp of bottom padding and 1.5
     * times line spacing plus 1 px.
     */
    public void setValues(List<DishTipsBean> values){
        if(values != null && values.size() > 0){
            if (DishTipsView.this.getChildCount() > 0) {
                DishTipsView.this.removeAllViews();
            }
            int i = 0;
            for(DishTipsBean value: values){
                i = i + 1;
                TextView tv = new TextView(getContext());
                tv.setText(i + "." + value.tip_content);
                tv.setTextSize(textSize);
                tv.setTextColor(getResources().getColor(R.color.black_title));
                tv.setPadding(0, 0, 0, AppUtils.dpToPx(5));
                tv.setLineSpacing(1, 1.5f);
                tv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                DishTipsView.this.addView(tv);
            }
        }
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
