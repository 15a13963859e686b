package com.dorvadex.coolshow.devices.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.autorollview.AutoRollViewAdapter;
import com.dorvadex.yibaker.view.autorollview.AutoRollViewHolder;

import java.util.List;

/**
 * Banner adapter for adverts. It keeps the fragment so that each click listener can reach the
 * fragment's activity.
 */
class AdvertAdapter extends AutoRollViewAdapter<AdvertBean> {

    final NewDeviceListFragment fragment;

    AdvertAdapter(NewDeviceListFragment fragment, Context paramContext,
                  List<AdvertBean> paramList, int paramInt) {
        super(paramContext, paramList, paramInt);
        this.fragment = fragment;
    }

    @Override
    public void bindView(AutoRollViewHolder paramViewHolder,
                         AdvertBean paramBean) {
        ImageView localImageView = (ImageView) paramViewHolder.findView(R.id.image);
        ImageLoader.displayImage(paramBean.image_url, localImageView);
        // Visibility 8 is View.GONE, so the caption and the progress bar are hidden on every
        // banner, whatever the bean holds.
        ViewUtils.setVisibility(paramViewHolder.findView(R.id.textview), 8);
        ViewUtils.setVisibility(paramViewHolder.findView(R.id.progressbar), 8);
        // A new listener is attached on each bind, so a recycled image opens the advert it was
        // last bound to.
        localImageView.setOnClickListener(new AdvertClickListener(this, paramBean));
    }
}
