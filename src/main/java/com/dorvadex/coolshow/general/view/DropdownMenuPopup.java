/*
 * A popup window holding a ListView of PopwindowItem entries, shown below an anchor view. The
 * constructor inflates the layout, puts a dismiss-on-tap listener on the content view and an item
 * listener on the list, and binds a PopupItemAdapter that reads the shared items list directly.
 * PopupItemClickListener dismisses the popup and hands the chosen item to listener.
 */
package com.dorvadex.coolshow.general.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.business.PopwindowItem;

import java.util.ArrayList;

public class DropdownMenuPopup extends PopupWindow {

    /**
     * Also used by PopupItemAdapter to inflate rows.
     */
    Context context;

    private ListView listView;

    /**
     * Read by PopupItemClickListener; while it is null, selections only dismiss the popup.
     */
    OnPopupItemSelectedListener listener;

    /**
     * Shared with PopupItemAdapter and PopupItemClickListener. addItem does not call
     * notifyDataSetChanged; the adapter reads this list directly each time it is queried.
     */
    ArrayList<PopwindowItem> items = new ArrayList<>();

    public DropdownMenuPopup(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public DropdownMenuPopup(Context context, int width, int height) {
        this.context = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(width);
        setHeight(height);

        setBackgroundDrawable(new BitmapDrawable());
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_dropdown_menu, null);
        setContentView(contentView);
        // Must run after setContentView, since it looks up the list inside the content view.
        initViews();
    }

    /**
     * 初始化 VIEW
     */
    private void initViews() {
        listView = (ListView) getContentView().findViewById(R.id.list_popMenu);
        // A tap on the content view outside the list dismisses the popup.
        getContentView().setOnClickListener(new DismissClickListener(this));
        listView.setOnItemClickListener(new PopupItemClickListener(this));
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        PopupItemAdapter adapter = new PopupItemAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 显示 view
     *
     * @param dropdownTo 弹出位置下方的锚点控件
     */
    public void show(View dropdownTo) {
        showBelow(dropdownTo);
    }

    public void showBelow(View dropdownTo) {
        // Measure spec 0 is UNSPECIFIED with size 0, so the list reports its natural width, which
        // then becomes its fixed width. The rule pins the list to the right edge of its parent.
        listView.measure(0, 0);
        final PercentRelativeLayout.LayoutParams lp
                = new PercentRelativeLayout.LayoutParams(listView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        listView.setLayoutParams(lp);
        showAsDropDown(dropdownTo);
    }

    /**
     * 添加 item
     *
     * @param item bean
     */
    public void addItem(PopwindowItem item) {
        // Null items are ignored.
        if (item != null) {
            items.add(item);
        }
    }

    /**
     * 设置 item 点击监听器
     *
     * @param listener 监听
     */
    public void setOnItemSelectedListener(OnPopupItemSelectedListener listener) {
        this.listener = listener;
    }


}
