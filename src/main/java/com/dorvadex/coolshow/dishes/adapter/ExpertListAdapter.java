/*
 * Binds a list of UserBean to recycler items that show each user's photo and open that user's
 * author page on a tap. onCreateItemView records the parent's context, onCreateHolder wraps the
 * view in an ExpertViewHolder, and onBindHolder loads the photo and attaches a UserClickListener.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerAdapter;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;
import com.dorvadex.yibaker.util.ImageLoader;

import java.util.List;

@SuppressWarnings("ALL")
public class ExpertListAdapter extends BaseRecyclerAdapter<UserBean> {

    /**
     * Set in onCreateItemView and read by UserClickListener, so it stays null until the first item
     * view is created.
     */
    Context context;

    public ExpertListAdapter(List<UserBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onCreateHolder(View itemView) {
        return new ExpertViewHolder(this, itemView);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder holder, int position, List<UserBean> data) {
        ImageLoader.displayImage(data.get(position).photo, ((ExpertViewHolder)holder).photoView , 2);
        UserBean item = data.get(position);
        if (item.photo != null) {
            ImageLoader.displayImage(item.photo, ((ExpertViewHolder) holder).photoView, 2);
        }
        ExpertViewHolder expertHolder = (ExpertViewHolder) holder;
        // A new listener on each bind keeps the click tied to the user now at this position.
        expertHolder.rootView.setOnClickListener(new UserClickListener(this, item));
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int type) {
        context = parent.getContext();
        return View.inflate(context, R.layout.layout_expert_item, null);
    }

}
