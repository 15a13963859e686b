/*
 * Backs HotListActivity's expandable list with the activity's parallel arrays. groupNames and
 * groupIcons give one header per group, and childNames[group] gives that group's labels. Each
 * group has exactly one child row: a grid showing all of the group's labels, whose taps go to
 * HotListGridClickListener with the group index. Headers and child rows keep view holders in their
 * view tags, so recycled views are rebound instead of inflated again. groupIcons and childNames
 * need an entry for every index below groupNames.length, or binding throws.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HotListExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate the child rows and build the grid adapters; group headers inflate through
     * the activity instead.
     */
    Context context ;
    final HotListActivity activity;

    public HotListExpandableAdapter(HotListActivity activity, Context context){
        this.activity = activity;
        this.context =context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns a single label, although the one child row displays the whole label array.
        // HotListGridClickListener calls this to get the tapped keyword.
        return activity.childNames[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position serves as its id; BaseExpandableListAdapter combines it with the
        // group id, so equal child ids in different groups do not clash.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        HotListChildHolder childHolder = null ;
        // A fresh row is inflated and its holder built only when nothing is recycled; otherwise
        // the holder is read back from the tag.
        if (convertView == null)
        {
            childHolder = new HotListChildHolder(this);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hot_dish_list_child, null);
            childHolder.gridView = (MyGridView)convertView.findViewById(R.id.child_grid);
            convertView.setTag(childHolder);
        }else{
            childHolder = (HotListChildHolder)convertView.getTag();
        }
        // A new grid adapter and click listener are built on every bind, because a recycled child
        // row may last have shown another group. The listener captures groupPosition for the same
        // reason.
        SimpleAdapter adapter = buildGridAdapter(activity. childNames[groupPosition]);
        childHolder.gridView. setAdapter(adapter);
        childHolder.gridView .setOnItemClickListener(new HotListGridClickListener(this,groupPosition));
        return convertView;
    }

    /**
     * 创建grid labels
     * @param labels    labels string
     * @return adapter
     */
    private SimpleAdapter buildGridAdapter(String[] labels){
        // Each label becomes a one-entry map under "itemText", which SimpleAdapter binds to the
        // cell's text view. For example, labels {"a","b"} give two grid cells.
        List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < labels.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("itemText", labels[i]) ;
            listData.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(context, listData,R.layout.hot_dish_type_child_grid_item,new String[]{"itemText"},
                new int[]{R.id.hot_dish_type_item_text});
        return adapter;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child row, because the grid inside it holds every label of the group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.groupNames[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return activity.groupNames.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        HotListGroupHolder groupHolder = null;
        if (convertView == null)
        {
            groupHolder = new HotListGroupHolder(this);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hot_dish_list_group, null);
            groupHolder.backgroundView = (ImageView)convertView.findViewById(R.id.cover_image);
            groupHolder.arrowView = (ImageView)convertView.findViewById(R.id.group_arrow);
            groupHolder.titleView = (TextView)convertView.findViewById(R.id.group_title);
            groupHolder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(groupHolder);
        }else {
            groupHolder = (HotListGroupHolder)convertView.getTag();
        }

        groupHolder.titleView. setText(activity.groupNames[groupPosition]);
        // The cover background is set on every bind, since a recycled header may belong to another
        // group.
        groupHolder.backgroundView.setBackgroundResource(activity.groupIcons[groupPosition]);

        // An expanded header shows the up arrow and hides its divider. A collapsed header shows
        // the down arrow and a divider, except on the last group: with 4 groups, index 3 hides it.
        if(isExpanded){
            //展开是显示 上箭头
            groupHolder.arrowView.setImageResource(R.drawable.product_up);
            groupHolder.dividerView.setVisibility(View.INVISIBLE);
        }else{
            groupHolder.arrowView.setImageResource(R.drawable.product_down);
            groupHolder.dividerView
                    .setVisibility(groupPosition == activity.groupNames.length - 1 ? View.INVISIBLE
                            : View.VISIBLE);
        }
        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions themselves.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
