/*
 * Feeds an expandable list in which each group is a recipe channel and each group's one child is a
 * grid of that channel's recipes. Group rows show the channel name, its icon, an up or down arrow
 * and a divider. Child rows get a new RecipeThumbAdapter and a RecipeChannelItemClickListener
 * bound to the group index. Both row kinds reuse inflated views through holder objects kept as the
 * view tag. The click listener reads the package-visible channels and context fields directly.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.view.MyGridView;

import java.util.List;

public class RecipeChannelAdapter extends BaseExpandableListAdapter {
    List<RecipeChannelBean> channels;

    Context context;

    public RecipeChannelAdapter(Context context, List<RecipeChannelBean> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns one recipe by child position, although the group reports a single child that
        // holds the whole grid.
        return this.channels.get(groupPosition).recipes.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the plain positions, which hasStableIds declares stable; they stay correct only
        // while the channels list keeps its order.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChannelGridViewHolder channelGridViewHolder;
        if (convertView == null) {
            channelGridViewHolder = new ChannelGridViewHolder(this);
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_tianzhuo_list_children, null);
            channelGridViewHolder.recipeGrid = (MyGridView) convertView.findViewById(R.id.gv_item);
            convertView.setTag(channelGridViewHolder);
        } else {
            channelGridViewHolder = (ChannelGridViewHolder) convertView.getTag();
        }
        // A new adapter and listener are set on every bind because a recycled grid may have shown
        // another channel.
        channelGridViewHolder.recipeGrid.setAdapter(new RecipeThumbAdapter(this, this.context, R.layout.item_tianzhuo_dish, this.channels.get(groupPosition).recipes));
        // The listener captures groupPosition so a grid tap can find its recipe in the right
        // channel.
        channelGridViewHolder.recipeGrid.setOnItemClickListener(new RecipeChannelItemClickListener(this, groupPosition));
        return convertView;
    }

    // Each channel shows all of its recipes in a single grid child
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A null channels list yields null here and a group count of zero below.
        return this.channels == null ? null : this.channels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return (this.channels == null) ? 0 : this.channels.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChannelHeaderViewHolder channelHeaderViewHolder;
        if (convertView == null) {
            channelHeaderViewHolder = new ChannelHeaderViewHolder(this);
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_tianzhuo_expand_parent, null);
            channelHeaderViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            channelHeaderViewHolder.arrow = (ImageView) convertView.findViewById(R.id.iv_expand);
            channelHeaderViewHolder.title = (TextView) convertView.findViewById(R.id.parent_textview);
            channelHeaderViewHolder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(channelHeaderViewHolder);
        } else {
            channelHeaderViewHolder = (ChannelHeaderViewHolder) convertView.getTag();
        }
        // The last group hides its divider.
        if (groupPosition == this.channels.size() - 1) {
            channelHeaderViewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            channelHeaderViewHolder.divider.setVisibility(View.VISIBLE);
        }
        channelHeaderViewHolder.title.setText(this.channels.get(groupPosition).channel_name);
        ImageLoader.displayImage(this.channels.get(groupPosition).icon, channelHeaderViewHolder.icon);
        // An expanded header hides its divider because its grid follows directly below. A
        // collapsed one shows it unless it is the last group, which overrides the setting made
        // above.
        if (isExpanded) {
            channelHeaderViewHolder.arrow.setImageResource(R.drawable.jt_up);
            channelHeaderViewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            channelHeaderViewHolder.arrow.setImageResource(R.drawable.jt_down);
            channelHeaderViewHolder.divider.setVisibility((groupPosition == this.channels.size() - 1) ? View.INVISIBLE : View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
