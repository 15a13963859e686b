/*
 * Lays out a mission list for a ListView in one of two modes. In full mode the rows are an icon
 * header, a text header, the primary missions, a second text header and then the secondary
 * missions. The two-level mode keeps the icon, one text header and the secondary missions.
 * getItemViewType, getView and getMission all decode a position with the same fixed offsets, so
 * they must change together. Each row type keeps its own holder as the row view's tag.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.ArrayList;

/**
 * 任务
 */
public class MissionAdapter extends BaseAdapter {

    private int viewType;
    //只显示2级入口 ture
    private boolean is2LevelMode;
    private Context context;
    private ArrayList<MissionBean> primaryMissions, secondaryMissions;

    public MissionAdapter(Context context, ArrayList<MissionBean> primaryMissions, ArrayList<MissionBean> secondaryMissions, boolean extend) {
        this.context = context;
        this.primaryMissions = primaryMissions;
        this.secondaryMissions = secondaryMissions;
        this.is2LevelMode = extend;
    }

    @Override
    public int getCount() {
        // Full mode adds three rows (the icon and two text headers) to both lists, e.g. 3 primary
        // and 4 secondary give 10 rows; two-level mode adds two rows to the secondary list.
        return is2LevelMode ? secondaryMissions.size() + 2 : primaryMissions.size() + secondaryMissions.size() + 3;
    }

    @Override
    public Object getItem(int position) {
        return getMission(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three types match the values 0 to 2 returned below, so the list only hands back a
        // recycled view of the same type and the tag casts in getView hold.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the icon row (0); position 1, and also 5 in full mode, are text rows (1);
        // every other position is a mission row (2).
        int result = 0;
        if (!is2LevelMode) {
            if (position != 0) {
                result = position == 1 || position == 5 ? 1 : 2;
            }
        } else if (position != 0) {
            result = position == 1 ? 1 : 2;
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = viewType = getItemViewType(position);
        if (type == 0) {
            IconHolder holder;
            // A new row is inflated and its views cached in a holder set as the tag; a recycled
            // row only reads the tag back.
            if (convertView == null) {
                holder = new IconHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.ad_icon, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.row_icon);
                convertView.setTag(holder);
            } else {
                holder = (IconHolder) convertView.getTag();
            }

        } else if (type == 1) {
            TextHolder holder;
            if (convertView == null) {
                holder = new TextHolder(this);
                holder.textView = (TextView) LayoutInflater.from(context).inflate(R.layout.ad_text, null);
                convertView = holder.textView;
                convertView.setTag(holder);
            } else {
                holder = (TextHolder) convertView.getTag();
            }
            // In full mode the header at position 1 and the one at 5 get different strings;
            // two-level mode has only the position-1 header, which gets the second string.
            if (is2LevelMode) {
                holder.textView.setText(R.string.get_more_good_taste);
            } else {
                if (position == 1) {
                    holder.textView.setText(R.string.all_good_taste_got);
                } else {
                    holder.textView.setText(R.string.get_more_good_taste);
                }
            }

        } else {
            MissionHolder holder;
            if (convertView == null) {
                holder = new MissionHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.ad_mission, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.mission_title);
                holder.icon = (ImageView) convertView.findViewById(R.id.mission_status_icon);
                holder.topDivider = convertView.findViewById(R.id.mission_row_top_divider);
                holder.bottomDivider = convertView.findViewById(R.id.mission_bottom_divider);
                holder.amountView = (TextView) convertView.findViewById(R.id.mission_amount);
                // Captured once at inflation, before any binding changes them, so they stay the
                // layout defaults.
                holder.titleColors = holder.titleView.getTextColors();
                holder.iconDrawable = holder.icon.getDrawable();
                convertView.setTag(holder);
            } else {
                holder = (MissionHolder) convertView.getTag();
            }

            MissionBean missionBean = getMission(position);

            // getMission returns null for header positions; a null here leaves the row unbound.
            if (missionBean != null) {
                // Both dividers are reset first because a recycled row may have had one hidden.
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
                if (is2LevelMode) {
                    if (position == 2) {
                        holder.topDivider.setVisibility(View.GONE);
                    } else if (position - 2 == secondaryMissions.size() - 1) {
                        holder.bottomDivider.setVisibility(View.GONE);
                    }
                    holder.titleView.setText(missionBean.mission_name);
                    holder.amountView.setText(String.format(AppUtils.getStringRes(R.string.mission_num), missionBean.award_amount));
                } else {
                    if (position == 2 || position == 6) {
                        holder.topDivider.setVisibility(View.GONE);
                    } else if (position == 4 || position - 6 == secondaryMissions.size() - 1) {
                        holder.bottomDivider.setVisibility(View.GONE);
                    }
                    holder.titleView.setText(missionBean.mission_name);

                    // Primary rows at 2 to 4 show the amount with a plus sign, secondary rows
                    // through the mission_num format.
                    if (position > 1 && position < 5) {
                        holder.amountView.setText("+" + missionBean.award_amount);
                    } else {
                        holder.amountView.setText(String.format(AppUtils.getStringRes(R.string.mission_num), missionBean.award_amount));
                    }
                }
                // Status 1 means done, so the title is greyed and a tick is shown; a reused row of
                // an open mission gets the layout's colour and icon back.
                if (missionBean.fullfil_status == 1) {//已完成
                    holder.titleView.setTextColor(AppUtils.getColorRes(R.color.d5d6e0));
                    holder.icon.setImageResource(R.drawable.tick2);//对号
                } else {
                    holder.titleView.setTextColor(holder.titleColors);
                    holder.icon.setImageDrawable(holder.iconDrawable);
                }
            }
        }
        return convertView;
    }

    /**
     * Full mode maps positions 2 to 4 to primary indices 0 to 2 and 6 onward to secondary index
     * position - 6; two-level mode maps 2 onward to position - 2. Headers get null, and a position
     * past a list's end throws from ArrayList.get.
     */
    public MissionBean getMission(int position) {
        if (!is2LevelMode) {
            if (position > 1 && position < 5) {
                return primaryMissions.get(position - 2);
            } else if (position > 5) {
                return secondaryMissions.get(position - 6);
            }
        } else if (position > 1) {
            return secondaryMissions.get(position - 2);
        }
        return null;
    }

}
