/*
 * Shows a dish's cooking steps as a full-screen pager that the user swipes sideways, with a
 * red-and-white "current/total" counter above it. The dish details and a 1-based starting step
 * arrive in the launching Intent. onCreate must look up the views and read that Intent before
 * building the pager, because the pager needs both the container and the step list. Each page
 * starts as an empty LinearLayout, and the inner adapter fills it with the step image and numbered
 * text only when the page first becomes the primary item, then tags it so later visits reuse it. A
 * page-change listener keeps the counter matched to the page shown.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.DishMaterialBean;
import com.dorvadex.coolshow.bean.DishProcessBean;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 步骤详情ViewPager
 */
public class SlidePageActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Intent key for the serializable dish details; TipsAndStepsActivity uses this constant when
     * it launches this screen.
     */
    public static final String DISH_DETAILS = "dishDetails";
    /** 菜谱数据对象 详情数据 */
    private DishDetailsSelect dishDetails;

    /** 关闭按钮,主容器 */
    private ImageView ivClose;
    private RelativeLayout mainlayout;

    public static final String IMAGE_POSITION = "imagePosition";
    /** 2 步骤详情 3 Tip **/
    private int type;
    /**
     * 1-based step to open first, read from the "position" extra, with 1 as the default when the
     * extra is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slidepage);
        // Views are looked up and the Intent is read before initStepViewPager runs, because it
        // uses both mainlayout and dishDetails.process.
        initMView();
        initMData();
        initListener();
        initStepViewPager();
    }

    private void initMData() {
        Intent intent = getIntent();
        // The launcher must supply this extra, because initStepViewPager reads dishDetails.process
        // without a null check.
        dishDetails = (DishDetailsSelect) intent.getSerializableExtra(DISH_DETAILS);
        type = intent.getIntExtra("type", 0);
        position = intent.getIntExtra("position", 1);
    }

    private void initMView() {
        mainlayout = (RelativeLayout) findViewById(R.id.main_layout);
        ivClose = (ImageView) findViewById(R.id.iv_close);
    }

    /** 初始化监听 */
    private void initListener() {
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Builds a white scrolling list with one row per entry in dishDetails.materials and adds it to
     * the main container.
     */
    private void initMaterial() {
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.WHITE);
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);

        for (DishMaterialBean material : dishDetails.materials) {
            LinearLayout materlayout = new LinearLayout(this);
            materlayout.setOrientation(LinearLayout.HORIZONTAL);
            materlayout.setPadding((int) getResources().getDimension(R.dimen.d25), 15, (int) getResources().getDimension(R.dimen.d25), 15);
            TextView tv1 = new TextView(this);
            tv1.setTextSize(20f);
            tv1.setText(material.material_name);
            tv1.setTextColor(Color.BLACK);
            // Width 0 with weight 1 lets the name take whatever width the quantity leaves, which
            // pushes the quantity to the right edge.
            materlayout.addView(tv1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            TextView tv2 = new TextView(this);
            tv2.setTextSize(20f);
            tv2.setTextColor(Color.GRAY);
            tv2.setText(material.material_quantity);
            materlayout.addView(tv2);
            layout.addView(materlayout);
        }

        scroll.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainlayout.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroll.setId(100);
    }

    private void initTools() {
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        String text = "";
        TextView tv = new TextView(this);
        tv.setText(text);
        layout.addView(tv);
        mainlayout.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setId(101);
    }

    /** 显示步骤 */
    private void initStepViewPager() {
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView tv1 = new TextView(this);
        tv1.setTextSize(26f);
        tv1.setPadding((int) getResources().getDimension(R.dimen.d25), 5, 5, 5);
        // Number of steps, used as the counter's denominator; it is final so the page listener can
        // capture it.
        final int processSize = dishDetails.process.size();
        // Starts the counter at the launch position, so position 3 with 8 steps gives "3/8".
        String text = position + "/" + processSize;
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.gravity = Gravity.RIGHT;
        layout.addView(tv1, layoutparams);
        SpannableStringBuilder span = getSpan(text);
        tv1.setText(span);

        ViewPager viewpager = new ViewPager(this);
        viewpager.setBackgroundColor(Color.BLACK);

        layout.addView(viewpager);
        mainlayout.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // One empty placeholder per step, which MyPageAdapter fills lazily, so the page count
        // equals the step count.
        ArrayList<View> views = new ArrayList<View>();
        for (DishProcessBean bean : dishDetails.process) {
            views.add(new LinearLayout(this));
        }
        layout.setId(102);

        viewpager.setAdapter(new MyPageAdapter(this, views, dishDetails.process));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Pager indices start at 0 and the counter starts at 1, so selecting page 2 of 8
                // shows "3/8".
                String s = position + 1 + "/" + processSize;
                SpannableStringBuilder span = getSpan(s);
                tv1.setText(span);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Converts the 1-based launch position to a page index, so position 3 opens page 2.
        viewpager.setCurrentItem(position - 1);
    }

    /**
     * Colours the text before the first "/" red and the slash plus the total white; for "3/8",
     * characters 0–1 are red and 1–3 are white. The input must contain "/", because otherwise
     * indexOf returns -1 and the spans get invalid bounds.
     */
    private SpannableStringBuilder getSpan(String s) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(s);
        // 文字前景色，设为红色
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, s.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), s.indexOf("/"), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** 显示tip */
    private void initTips() {

    }

    /**
     * Pager adapter over the prebuilt per-step views; datas supplies each step's image path and
     * text at the same index.
     */
    class MyPageAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<View> views;
        private List<DishProcessBean> datas;

        /**
         * Shared image-loader options: cache in memory and on disk, respect EXIF orientation,
         * stretch to the view's exact size, decode as RGB_565 (2 bytes per pixel), and fade in
         * over 100 ms.
         */
        private DisplayImageOptions option;

        public MyPageAdapter(Context context, ArrayList<View> views, List<DishProcessBean> datas) {
            this.context = context;
            this.views = views;
            this.datas = datas;

            // imageloader初始化
            option = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false).displayer(new FadeInBitmapDisplayer(100)).build();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; its children and tag stay, so a page that is added again is
            // not rebuilt.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout view = (LinearLayout) views.get(position);
            container.addView(view);
            return view;
        }

        // 每次只实例化1个，这样保证高的内存效率
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Builds the page's content the first time it becomes the current page; the tag set at
            // the end makes later calls skip the build.
            LinearLayout view = (LinearLayout) views.get(position);
            if (view.getTag() == null) {
                view.setOrientation(LinearLayout.VERTICAL);
                DishProcessBean dishprocess = datas.get(position);
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image fills the width and is as tall as SystemUtils.getWidth() returns;
                // CENTER_CROP fills that box.
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SystemUtils.getWidth()));
                // The step's img_path is appended to a fixed server prefix to form the image
                // address.
                ImageLoader.getInstance().displayImage("http://images.example:6819/Config/ImageServer" + dishprocess.img_path, iv, option);
                view.addView(iv);
                TextView tv2 = new TextView(context);

                // Prefixes the 1-based step number, so index 2 with content "Stir" gives "3.Stir".
                String text = (position + 1) + "." + dishprocess.process_content;
                text = SystemUtils.ToDBC(text);
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(text);
                // end covers the number and the first "." after it; for "3.Stir", end is 2, so
                // "3." is drawn at 18dp and the rest at 16sp.
                int end = text.indexOf(".") + 1;
                style.setSpan(new AbsoluteSizeSpan(18, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv2.setTextSize(16f);
                tv2.setTextColor(getResources().getColor(R.color.white));
                tv2.setText(style);
                tv2.setPadding((int) SlidePageActivity.this.getResources().getDimension(R.dimen.d25), (int) SlidePageActivity.this.getResources().getDimension(R.dimen.d15), (int) SlidePageActivity.this.getResources().getDimension(R.dimen.d25), 0);

                // The text goes in a ScrollView so long instructions can scroll below the image.
                ScrollView scroll = new ScrollView(context);
                scroll.addView(tv2);
                view.addView(scroll);
                // Any non-null tag marks the page as built.
                view.setTag("instant");
            }
        }

    }

}
