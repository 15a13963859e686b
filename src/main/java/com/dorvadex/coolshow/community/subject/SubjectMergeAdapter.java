/*
 * Shows two topic lists as one, with the primary list first and the secondary after it. Positions
 * past the primary list map into the secondary one by subtracting its size, in getSubject,
 * getItemViewType and getView alike. getView reuses a holder from a recycled view's tag, gives it
 * the item and a position local to its own list, and binds it. The view type separates topics with
 * images from those without.
 */
package com.dorvadex.coolshow.community.subject;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.dishes.SlidePageActivity;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.helper.ImageLoadLogger;
import com.dorvadex.yibaker.util.LogUtils;

import java.util.List;

public class SubjectMergeAdapter extends BaseAdapter {
    ImageLoadLogger holderFactory = null;
    Context context;
    List<SubjectDetailsInfo> primarySubjects;
    List<SubjectDetailsInfo> secondarySubjects;
    Animation animation;

    public SubjectMergeAdapter(Context context, List<SubjectDetailsInfo> primarySubjects, List<SubjectDetailsInfo> secondarySubjects) {
        this.context = context;
        this.primarySubjects = primarySubjects;
        this.secondarySubjects = secondarySubjects;
        this.holderFactory = new SubjectHolderFactory(this);
        animation = AnimationUtils.loadAnimation(context, R.anim.local_listview_item);
    }

    /**
     * Builds the same intent as SubjectItemHolder.openSlidePage, but starts it from this adapter's
     * context.
     */
    final void openSlidePage(String image_urls, int position) {
        Intent intent = new Intent(context, SlidePageActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("ObjectData", image_urls);
        intent.putExtra("imagePosition", position);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return secondarySubjects.size() + primarySubjects.size();
    }

    @Override
    public Object getItem(int position) {
        return getSubject(position);
    }

    public SubjectDetailsInfo getSubject(int position) {
        // With 3 primary and 2 secondary topics, position 4 gives secondary index 1.
        return position < primarySubjects.size() ? primarySubjects.get(position) : secondarySubjects.get(position - primarySubjects.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a topic whose image list is empty, and 0 marks one that has images.
        boolean isEmpty = position < primarySubjects.size() ? primarySubjects.get(position).subject.splitSubjectImageByList().isEmpty() : secondarySubjects.get(position - primarySubjects.size()).subject.splitSubjectImageByList().isEmpty();
        return isEmpty ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.debug("position:" + position + getCount());
        SubjectDetailHolder holder = null;
        // A recycled view whose tag is not a BaseHolder gets a new holder instead.
        if (convertView == null || !(convertView.getTag() instanceof BaseHolder)) {
            holder = new SubjectDetailHolder(this);
        } else {
            holder = (SubjectDetailHolder) convertView.getTag();
        }

        if (holder != null && holder.getRootView() != null) {
            // Positions are relative to the list the item comes from.
            if (position < primarySubjects.size()) {
                holder.setPosition(position);
                holder.setData(primarySubjects.get(position));
            } else {
                // The holder sees list-local positions, so with 3 primary topics, position 3 is
                // bound as 0.
                holder.setPosition(position - primarySubjects.size());
                holder.setData(secondarySubjects.get(position - primarySubjects.size()));
            }
            holder.bindViews();
            return holder.getRootView();
        } else {
            // Reached only when the holder has no root view to return.
            throw new NullPointerException("DefaultAdapter  holder or holder.getmRootView() is null !");
        }
    }
}
