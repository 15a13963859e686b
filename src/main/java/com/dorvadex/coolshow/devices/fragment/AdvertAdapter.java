/*
 * Binds each AdvertBean in an auto-rolling banner to a row view. The bean's image_url is loaded
 * into the image view, and a tap on that image goes to an AdvertClickListener that opens the
 * advert from the owning fragment.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.autorollview.AutoRollViewAdapter;
import com.dorvadex.yibaker.view.autorollview.AutoRollViewHolder;

import java.util.List;

class AdvertAdapter extends AutoRollViewAdapter<AdvertBean> {

    final NewDeviceListFragment fragment;

    AdvertAdapter(NewDeviceListFragment fragment, Context context,
                  List<AdvertBean> data, int layoutId) {
        super(context, data, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void bindView(AutoRollViewHolder holder,
                         AdvertBean bean) {
        ImageView imageView = (ImageView) holder.findView(R.id.image);
        ImageLoader.displayImage(bean.image_url, imageView);
        // The caption and the progress bar are hidden on every banner, whatever the bean holds.
        ViewUtils.setVisibility(holder.findView(R.id.textview), View.GONE);
        ViewUtils.setVisibility(holder.findView(R.id.progressbar), View.GONE);
        // A new listener is attached on every bind, so a reused row opens the bean it currently
        // shows rather than the one bound to it earlier.
        imageView.setOnClickListener(new AdvertClickListener(this, bean));
    }
}
