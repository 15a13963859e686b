/*
 * Adapter over a list of strings whose rows use the item_customlist layout; each holder is created
 * with its list position recorded, and initView caches its circular head image, name, content
 * text, gender icon and attention label.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleImageView;

import java.util.List;

public class CustomsListAdapter extends DefaultAdapter<String> {
    public CustomsListAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    /**
     * Creates a new holder per call and stores the position through setmPosition before returning
     * it, so the holder knows which row it stands for.
     */
    @Override
    protected BaseHolder<String> getHolder(int position) {
        CustomsListHolder holder = new CustomsListHolder();
        holder.setmPosition(position);
        return holder;
    }

    class CustomsListHolder extends BaseHolder<String> {

        public CircleImageView iv_cs_head;
        public TextView tv_cs_name, tv_cs_content;
        public ImageView iv_cs_gender;
        public TextView tv_cs_head_attention;

        /**
         * Inflates the row once and keeps references to its child views for later binding.
         */
        @Override
        protected View initView() {
            View v = View.inflate(context, R.layout.item_customlist, null);
            iv_cs_head = (CircleImageView) v.findViewById(R.id.iv_cs_head);
            tv_cs_content = (TextView) v.findViewById(R.id.tv_cs_content);
            tv_cs_name = (TextView) v.findViewById(R.id.tv_cs_name);
            iv_cs_gender = (ImageView) v.findViewById(R.id.iv_cs_gender);
            tv_cs_head_attention = (TextView) v.findViewById(R.id.tv_cs_head_attention);
            return v;
        }

        @Override
        protected void refreshView() {

        }
    }
}
