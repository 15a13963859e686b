/*
 * Shows recipe steps as numbered rows, each with text and an image. The image comes from the
 * network or from a local file, depending on the style attribute read at construction. setValues
 * rebuilds the rows and gives each one a StepClickListener. That listener reports the row's
 * 1-based step number to whatever clickListener holds when the row is clicked.
 */
package com.dorvadex.coolshow.dishes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.yibaker.util.ImageLoader;

import java.util.List;

public class DishStepView extends LinearLayout {

    private int style = 1;
    OnItemClickListener clickListener;

    public DishStepView(Context context) {
        super(context);
        initAttributes(null, context);
    }

    public DishStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, context);
    }

    public DishStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, context);
    }

    private void initAttributes(AttributeSet attrs, Context context) {
        setOrientation(VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.dish_step_view);
        // Reads index 0 of the dish_step_view styleable; without attributes the default 1 is kept.
        style = typedArray.getInt(0, 1);
        // The TypedArray must be recycled once its values are read.
        typedArray.recycle();
    }


    public OnItemClickListener getDishstepclicklistener() {
        return clickListener;
    }

    public void setDishstepclicklistener(OnItemClickListener dishstepclicklistener) {
        this.clickListener = dishstepclicklistener;
    }

    public void setValues(List<ProcessBean> processlist) {
        // A null or empty list keeps the previous rows.
        if (processlist != null && processlist.size() > 0) {

            if (getChildCount() > 0) this.removeAllViews();
            // Counting starts from 1, so the third step is labelled "3." and its clicks report
            // position 3.
            int total = 0;
            for (ProcessBean processBean : processlist) {
                total++;
                View v = View.inflate(getContext(), R.layout.cookstep_item_layout, null);
                TextView dish_step_index = (TextView) v.findViewById(R.id.dish_step_index);
                TextView dish_step_data = (TextView) v.findViewById(R.id.dish_step_data);
                ImageView dish_step_image = (ImageView) v.findViewById(R.id.dish_step_image);
                // The row is attached before its views are filled; the text and image are set on
                // the same child views either way.
                addView(v);
                dish_step_index.setText(total + ".");
                dish_step_data.setText(processBean.process_content);
                //判断是网络的图片还是本地的图片 网络图片为 1 本地为 2
                switch (style) {
                    case 1://网络图片
                        ImageLoader.displayImage(processBean.image_path,dish_step_image);
                        v.setOnClickListener(new StepClickListener(this,total));
                        break;
                    case 2://本地图片
                        // Local paths get the "file://" prefix so the loader treats them as files.
                        ImageLoader.displayImage("file://" + processBean.image_path,dish_step_image,4);
                        v.setOnClickListener(new StepClickListener(this,total));
                        break;
                }

            }
        }
    }



}
