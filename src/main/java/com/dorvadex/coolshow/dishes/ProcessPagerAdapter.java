/*
 * Pages through a recipe's process steps in SlidePageActivity, using prebuilt LinearLayout pages
 * paired by index with ProcessBeans. instantiateItem and destroyItem only attach and detach these
 * fixed page views, so each page is reused rather than rebuilt. A page's content is built in
 * setPrimaryItem the first time it becomes current. The content is an image as tall as the screen
 * is wide, loaded from the remote image host or from a local file when previewDish is set,
 * followed by a scrollable, numbered step text.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

class ProcessPagerAdapter extends PagerAdapter{

    /**
     * pageViews and processBeans are matched by position, so processBeans needs at least as many
     * entries as pageViews.
     */
    private ArrayList<View> pageViews;
    private List<ProcessBean> processBeans;
    private Context context;
    private DisplayImageOptions imageOptions ;
    final SlidePageActivity activity;
    public ProcessPagerAdapter(SlidePageActivity activity,Context context,ArrayList<View> pageViews,List<ProcessBean> processBeans){
        this.activity =activity;
        this.context =context;
        this.pageViews =pageViews;
        this.processBeans =processBeans;
        // Options for network images: cached in memory and on disk, stretched to the view size,
        // decoded as RGB_565 (two bytes per pixel instead of four for ARGB_8888), and faded in
        // over 100 ms.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is only detached; its children and tag stay, so returning to it shows the
            // content already built.
            container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = (LinearLayout) pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        LinearLayout page = (LinearLayout) pageViews.get(position);

        // a page is filled only once; the tag marks it as done
        if (page.getTag()==null) {
            page.setOrientation(LinearLayout.VERTICAL);
            ProcessBean processBean = processBeans.get(position);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Height equals the screen width, so on a full-width page the image is square.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,SystemUtils.getScreenWidth()));

            // With no previewDish, image_path is appended to the remote host's base address.
            // Otherwise image_path is read as a local file and loaded through the app's own
            // ImageLoader.
            if (StringUtils.isEmpty(activity.previewDish))
            {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage( "http://img.bakery.example:9091/" +
                        processBean.image_path, imageView, imageOptions);
            }
            else
            {
                ImageLoader.displayImage("file://" + processBean.image_path, imageView, 4);
            }

            page.addView(imageView);

            if (!StringUtils.isEmpty(processBean.process_content)) {
                TextView textView = new TextView(context);
                // Steps are numbered from 1. For example, position 2 with content "Mix" gives
                // "3.Mix".
                String content =(position+1)+"."+processBean.process_content;

                content = SystemUtils.toHalfWidth(content);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(content);
                // indexOf finds the '.' added after the step number, because the digits come
                // first. For "3.Mix", digitEnd is 2, so only "3." is enlarged to 18 dp and the
                // rest uses the 16 sp text size.
                int digitEnd = content.indexOf(".")+1;
                AbsoluteSizeSpan  textSpan = new AbsoluteSizeSpan(18,true);
                builder.setSpan(textSpan,0,digitEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setTextSize(16);
                textView.setTextColor(activity.getResources().getColor(R.color.black));
                textView.setText(builder);
                textView.setPadding((int) activity.getResources().getDimension(R.dimen.spacer_params_low),
                        (int)activity.getResources().getDimension(R.dimen.spacer_params_lower), (int)activity.getResources().getDimension(R.dimen.spacer_params_low), 0);


                // The text is wrapped in a ScrollView so long steps scroll below the image instead
                // of being cut off.
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(textView);

                page.addView(scrollView);
            }


            page.setTag("instant");
        }

    }

}
