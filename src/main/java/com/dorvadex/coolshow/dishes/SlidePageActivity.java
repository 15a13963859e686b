/*
 * Shows a full-screen swipeable image pager with an "n/total" counter above it. readIntentExtras
 * chooses one of two sources by the "type" extra: 0 takes the steps of a serialized recipe, and 1
 * splits a semicolon-separated string of paths and wraps each path in a new ProcessBean.
 * setupPager builds the layout in code, creates one empty LinearLayout page per step and passes
 * both lists to ProcessPagerAdapter, while a page-change listener is given the counter TextView.
 * onCreate binds the views, then reads the extras, because setupPager needs pageCount, the step
 * data and pageContainer.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SlidePageActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout pageContainer;
    private ImageView closeButton;

    String previewDish;
    int pageCount;
    private int imagePosition;
    private int pageType;
    private RecipeDetailsInfo dishDetails;
    private String objectData;
    private String[] imagePaths;

    /**
     * Colors the part before the slash dark yellow and the slash onward half white; for "3/7" the
     * first span covers 0..1 ("3") and the second covers 1..3 ("/7"). The text must contain a
     * slash, since both spans are placed at the index of "/".
     */
    SpannableStringBuilder colorizeCounter(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_yellow)), 0,
                text.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.half_white)),
                text.indexOf("/"), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("type", 0);
        // The position is 1-based, and the default of 1 opens the first page; setupPager turns it
        // into the pager's 0-based index.
        imagePosition = intent.getIntExtra("imagePosition", 1);
        // For any other type, pageCount stays 0 and no step data is loaded, so setupPager attaches
        // no adapter.
        if (pageType == 0) {
            dishDetails = (RecipeDetailsInfo) intent.getSerializableExtra("dishDetails");
            pageCount = dishDetails.processlist.size();
        } else if (pageType == 1) {
            objectData = intent.getStringExtra("ObjectData");
            // "a.jpg;b.jpg" gives two pages; String.split drops trailing empty strings, so a
            // trailing semicolon adds no empty page.
            imagePaths = objectData.split(";");
            pageCount = imagePaths.length;
        }
        previewDish = intent.getStringExtra("PreViewDish");
    }

    private void bindViews() {
        pageContainer = (RelativeLayout) findViewById(R.id.pageContainer);
        closeButton = (ImageView) findViewById(R.id.closeButton);
    }


    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_page);
        bindViews();
        readIntentExtras();
        bindListeners();
        setupPager();
    }

    private void setupPager() {
        LinearLayout mContainer = new LinearLayout(this);
        mContainer.setBackgroundColor(Color.BLACK);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setTextSize(26);
        textView.setPadding((int) getResources().getDimension(R.dimen.text_2x_length), 5, 5, 5);
        // The counter starts from the same 1-based position, so position 2 with five pages shows
        // "2/5".
        String text = imagePosition + "/" + pageCount;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        params.setMargins(0, 0, AppUtils.getDimenPx(R.dimen.text_1_5x_length), 0);
        mContainer.addView(textView, params);
        textView.setText(colorizeCounter(text));
        ViewPager mViewPager = new ViewPager(this);
        mViewPager.setBackgroundColor(Color.BLACK);
        mContainer.addView(mViewPager);
        pageContainer.addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ArrayList<View> viewList = new ArrayList<View>();
        if (pageType == 0) {
            // The step itself is not read: the loop only makes one empty container per step, so
            // the view list and the step list passed to the adapter have the same length.
            for (@SuppressWarnings("unused") ProcessBean step : dishDetails.processlist) {
                LinearLayout container = new LinearLayout(this);
                viewList.add(container);
            }
            mContainer.setId(R.id.viewPager);
            mViewPager.setAdapter(new ProcessPagerAdapter(this, this, viewList, dishDetails.processlist));
        } else if (pageType == 1) {
            // Each path becomes a bare ProcessBean that carries only image_path, so both branches
            // can feed the same adapter type.
            List<ProcessBean> steps = new ArrayList<ProcessBean>();
            for (String imagePath : imagePaths) {
                LinearLayout container = new LinearLayout(this);
                viewList.add(container);
                ProcessBean process = new ProcessBean();
                process.image_path = imagePath;
                steps.add(process);
            }
            mContainer.setId(R.id.viewPager);
            mViewPager.setAdapter(new ProcessPagerAdapter(this, this, viewList, steps));
        }
        // The listener gets the counter view so it can rewrite the counter when the page changes.
        mViewPager.addOnPageChangeListener(new SlidePageChangeListener(this, textView));
        // For example, imagePosition 1 selects page 0. When the pager is already on that page, no
        // change is reported, which is why the counter text was set in advance.
        mViewPager.setCurrentItem(imagePosition - 1);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so every other view is ignored.
        if (v == closeButton) {
            finish();
        }
    }

}
