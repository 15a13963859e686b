/*
 * Shows a row of sign-in days, each with its day text, a "+gold" amount, a checked or unchecked
 * icon and connector lines to its neighbours. Items of view type 2 are made 1.2 times as wide as
 * the others, and getViewType gives that type only for an argument of 6. Widths come from
 * itemWidth, which only onCreateItemView reads, so setItemWidth must be called before items are
 * created to affect them.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvadex.coolshow.custom.bean.SignBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerAdapter;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;
import com.dorvadex.yibaker.util.ViewUtils;

import java.util.List;

public class SignAdapter extends BaseRecyclerAdapter<SignBean> {

    private Context context;
    /**
     * WRAP_CONTENT until set; (int) (-2 * 1.2) is -2, so the wider type also stays WRAP_CONTENT
     * then.
     */
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SignAdapter(List<SignBean> data, Context context) {
        super(data);
        this.context = context;
    }

    // The seventh day gets its own, wider item type
    @Override
    public int getViewType(int type) {
        if (type == 6) {
            return 2;
        } else {
            // Every other argument keeps the base class's type.
            return super.getViewType(type);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateHolder(View itemView) {
        return new SignViewHolder(this, itemView);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder holder, int position, List<SignBean> data) {
        SignBean item = data.get(position);
        SignViewHolder signHolder = (SignViewHolder) holder;

        // The first item hides its left line and the last hides its right, so lines appear only
        // between items. With a single item, the position == 0 branch wins.
        if (position == 0) {
            ViewUtils.setVisibility(signHolder.leftLine, View.INVISIBLE);
            ViewUtils.setVisibility(signHolder.rightLine, View.VISIBLE);
        } else if (position == data.size()-1 ) {
            ViewUtils.setVisibility(signHolder.leftLine, View.VISIBLE);
            ViewUtils.setVisibility(signHolder.rightLine, View.INVISIBLE);
        } else {
            ViewUtils.setVisibility(signHolder.leftLine, View.VISIBLE);
            ViewUtils.setVisibility(signHolder.rightLine, View.VISIBLE);
        }

        signHolder.dayView.setText(item.day);
        // A gold of 5 shows as "+5".
        signHolder.goldView.setText("+"+item.gold);
        signHolder.signIcon.setImageResource(item.isSign ? R.drawable.checkin_on: R.drawable.checkin_off);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int type) {

        // Inflated without a parent, so the layout params below set its size.
        View view = View.inflate(context, R.layout.layout_sign_item, null);

        if (type == 2) {
            // With an item width of 100 px this gives 120 px.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (itemWidth * 1.2), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }

        return view;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

}
