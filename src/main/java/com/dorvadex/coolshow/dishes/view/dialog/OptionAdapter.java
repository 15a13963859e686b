/*
 * List adapter for SelectionDialog's four fixed rows: a random option and the values 5, 10 and 15.
 * Each row's selected state lives in selectionMap, which starts with row 0 selected. getView binds
 * the label and a confirm or ban icon from that map, and attaches an OptionClickListener that
 * updates the map and refreshes the list.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;

import java.util.HashMap;

public class OptionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set in getView to the position of the last bound row whose map entry is true.
     */
    private int selectedPosition;
    final SelectionDialog owner;
    /**
     * Maps each row position 0 to 3 to whether it is selected. SelectionDialog keeps this same map
     * object, so changes made here are what getSelectedValue reads.
     */
    HashMap<Integer, Boolean> selectionMap = new HashMap<>();

    public OptionAdapter(SelectionDialog selectionDialog, Context context) {
        super();
        this.owner = selectionDialog;
        this.context = context;
        initSelections();
    }

    private void initSelections() {
        for (int i = 0; i < 4; i++) {
            getSelectionMap().put(i, false);
        }
        getSelectionMap().put(0, true);
    }

    public HashMap<Integer, Boolean> getSelectionMap() {
        return this.selectionMap;
    }

    @Override
    public int getCount() {
        // Fixed at four rows, matching the four keys put in the map.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_open_time, null);
            viewHolder = new ViewHolder(this.owner);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.layout_date);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_open_time);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.tv_open_date);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new listener is attached on each bind because a recycled view may now show a different
        // position.
        viewHolder.container.setOnClickListener(new OptionClickListener(this, position));
        // Reset on every bind so that a view recycled from row 0 does not keep valueView hidden.
        viewHolder.valueView.setVisibility(View.VISIBLE);
        if (position == 0) {
            viewHolder.label.setText(R.string.label_random_cam);
            viewHolder.valueView.setVisibility(View.GONE);
        } else if (position == 1) {
            // Rows 1 to 3 show 5, 10 and 15, the same numbers SelectionDialog.getSelectedValue
            // returns for those positions.
            viewHolder.label.setText("5");
        } else if (position == 2) {
            viewHolder.label.setText("10");
        } else {
            viewHolder.label.setText("15");
        }
        // A missing or false entry shows the ban icon.
        if (this.selectionMap.get(position) == null || !this.selectionMap.get(position).booleanValue()) {
            viewHolder.checkIcon.setImageResource(R.drawable.ban);
        } else {
            this.selectedPosition = position;
            viewHolder.checkIcon.setImageResource(R.drawable.confirm);
        }
        return convertView;
    }
}
