/*
 * A list row that inflates its own layout (icon, title, subtitle, divider) into itself once, at
 * construction. bind then fills it, so one instance can be refilled for different rows.
 */
package com.dorvadex.coolshow.dishes.view;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

public class DishListItemView extends PercentRelativeLayout {

    private ImageView icon;
    private TextView titleView;
    private TextView subtitleView;
    private View divider;

    public DishListItemView(Context context) {
        this(context, null);
    }

    public DishListItemView(Context context, AttributeSet attrs) {
        // Every constructor ends in the three-argument one, so initViews runs once per instance.
        this(context, attrs, -1);
    }

    public DishListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById lookups below find them.
        inflate(getContext(), R.layout.dish_list_item_layout, this);
        setBackgroundDrawable(AppUtils.getDrawableRes(R.drawable.common_item_selector));
        icon = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subTitile);
        divider = findViewById(R.id.divider);
    }

    public void bind(String iconUrl, String title, String content) {
        // The short form always shows the divider.
        bind(iconUrl, title, content, true);
    }

    public void bind(String iconUrl, String title, String content, boolean showDivider) {
        // Image loading is handed to the shared ImageLoader, so the icon may appear after bind
        // returns, while the text is set at once.
        ImageLoader.getInstance().displayImage(iconUrl, icon);
        titleView.setText(title);
        subtitleView.setText(content);
        // The divider visibility is set on every bind, so a recycled row shows it again when
        // requested.
        divider.setVisibility(showDivider ? VISIBLE : GONE);
        invalidate();
    }
}
