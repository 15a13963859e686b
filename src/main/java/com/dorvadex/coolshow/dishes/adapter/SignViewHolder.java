/*
 * Finds the views of one sign-in item once, at construction: day text, gold text, left and right
 * connector lines and the check icon. SignAdapter.onBindHolder writes to these package-private
 * fields directly.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;

public class SignViewHolder extends BaseRecyclerViewHolder {

    TextView dayView;
    TextView goldView;
    View leftLine;
    View rightLine;
    ImageView signIcon;

    final SignAdapter adapter;

    public SignViewHolder(SignAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        dayView = (TextView) itemView.findViewById(R.id.tv_sign_day);
        goldView = (TextView) itemView.findViewById(R.id.tv_sign_gold);
        leftLine = itemView.findViewById(R.id.line_left);
        rightLine = itemView.findViewById(R.id.line_right);
        signIcon = (ImageView) itemView.findViewById(R.id.iv_sign);
    }

}
