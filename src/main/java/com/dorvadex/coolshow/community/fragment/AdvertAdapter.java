/*
 * Binds each advert to one page of the rolling banner. It shows only the image, hides the title
 * and dish name views, and attaches a click listener that opens the advert.
 */
package com.dorvadex.coolshow.community.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.autorollview.AutoRollViewAdapter;
import com.dorvadex.yibaker.view.autorollview.AutoRollViewHolder;

import java.util.List;

class AdvertAdapter extends AutoRollViewAdapter<AdvertBean>
    {

    /**
     * Lets each AdvertClickListener reach the hosting fragment, which it needs to build and start
     * the web page intent.
     */
    final CommunityFragment fragment;

    AdvertAdapter(CommunityFragment fragment, Context context, List data, int type_id)
        {
        super(context, data, type_id);
        this.fragment = fragment;
        }

    @Override
    public void bindView(AutoRollViewHolder holder, AdvertBean bean)
        {
        // The item layout must contain ad_images, ad_title and dishes_name; the cast assumes
        // ad_images is an ImageView.
        ImageView imageView = (ImageView) holder.findView(R.id.ad_images);
        ImageLoader.displayImage(bean.image_url, imageView);
        ViewUtils.setVisibility(holder.findView(R.id.ad_title), View.GONE);
        ViewUtils.setVisibility(holder.findView(R.id.dishes_name), View.GONE);
        imageView.setOnClickListener(new AdvertClickListener(this, bean));
        }
    }
