/*
 * Shows income records in a list with month header rows mixed in. Each item's type picks the kind
 * of row: 1 builds a padded TextView header that names the month, while 0 or any other value
 * inflates a record row with the signed amount, source text, time and a divider. Headers compare
 * the item's formatted month with currentMonth and with its year part; the constructor derives
 * both once.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.business.IncomeStateBusiness;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;

import java.util.Date;
import java.util.List;

/**
 * 收入适配器
 *
 */
public class IncomeStateAdapter extends BaseAdapter {

    String currentMonth;
    Context context;
    List<IncomeStateBusiness> items;

    int paddingY;
    int paddingX;
    String yearPrefix;

    public IncomeStateAdapter(Context context, List<IncomeStateBusiness> items, String currentMonth) {
        this.items = items;
        this.context = context;
        this.currentMonth = currentMonth;
        // yearPrefix is the part of currentMonth before the character that follows yyyy in the
        // date pattern used for headers, so headers can tell months of this year from older ones.
        this.yearPrefix = currentMonth.split("\u5e74")[0];
        // paddingX is the horizontal and paddingY the vertical padding of header rows.
        this.paddingX = AppUtils.getDimenPx(R.dimen.d10);
        this.paddingY = AppUtils.getDimenPx(R.dimen.d5);
    }

    public IncomeStateBusiness getBusiness(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBusiness(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        IncomeStateBusiness item = getBusiness(position);
        if (item.type == 0) {
            type = 0;
        } else if (item.type == 1) {
            type = 1;
        } else {
            // BaseAdapter's default type is 0, so items of any other type are drawn as record
            // rows.
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View rowView = convertView;
        IncomeViewHolder holder;
        IncomeStateBusiness businessItem = getBusiness(position);
        // The list hands back a convertView of the same view type, so its tag can be cast to the
        // holder built for that type.
        if (viewType == 1) {
            // 标题视图
            if (rowView == null) {
                rowView = new TextView(context);
                rowView.setPadding(paddingX, paddingY, paddingX, paddingY);
                holder = new IncomeViewHolder();
                //向ViewHolder中填入值
                holder.title = (TextView) rowView;
                holder.title.setTextAppearance(context, R.style.text_middle_black);
                LogUtils.info("devlog", "UIUtils.getDimens(R.dimen.text_b)\uff1a" + AppUtils.getDimenPx(R.dimen.text_b));
                rowView.setTag(holder);
            } else {
                holder = (IncomeViewHolder) rowView.getTag();
            }
            // A month equal to currentMonth gets a fixed label. Another month of the same year
            // shows only the text after the year character. A month from an older year shows the
            // full year-month text.
            String incomeMonth = StringUtils.formatDate(businessItem.inst_time, "yyyy\u5e74MM\u6708");
            if (incomeMonth.equals(currentMonth)) {
                holder.title.setText("\u672c\u6708");
            } else if (incomeMonth.startsWith(yearPrefix)) {
                holder.title.setText(incomeMonth.split("\u5e74")[1]);
            } else {
                holder.title.setText(incomeMonth);
            }
        } else if (viewType == 0) {
            //从converView重用的布局中获取实例
            if (rowView == null) {
                rowView = View.inflate(context, R.layout.item_gold_record, null);
                // 得到一个单元格
                holder = new IncomeViewHolder();
                //向ViewHolder中填入值
                holder.amount = (TextView) rowView.findViewById(R.id.item_incomestate__amount);
                holder.time = (TextView) rowView.findViewById(R.id.item_incomestate__time);
                holder.source = (TextView) rowView.findViewById(R.id.item_incomestate__source);
                holder.divider = rowView.findViewById(R.id.item_incomestate__divider);
                rowView.setTag(holder);
            } else {
                holder = (IncomeViewHolder) rowView.getTag();
            }
            String srcname;
            // Reasons 1 and 4, and any unknown value, show srcname as it is; reason 2 appends a
            // fixed suffix, and reason 3 puts a fixed label in front.
            switch (businessItem.inst_reason) {
                case 1:
                    srcname = businessItem.srcname;
                    break;
                case 2:
                    srcname = businessItem.srcname + " \u88ab\u4e0b\u8f7d";
                    break;
                case 3:
                    srcname = "\u4ed8\u8d39\u4e0b\u8f7d " + businessItem.srcname;
                    break;
                case 4:
                    srcname = businessItem.srcname;
                    break;
                default:
                    srcname = businessItem.srcname;
                    break;
            }
            // 收入类型 inst_type（0：增，其他：减）
            if (businessItem.inst_type == 0) {
                // Gains print with no space after the sign and losses with one, e.g. a delta of 12
                // shows "+12" or "- 12".
                holder.amount.setText("+" + businessItem.inst_delta);
            } else {
                holder.amount.setText("- " + businessItem.inst_delta);
            }
            holder.source.setText(srcname);
            holder.time.setText(StringUtils.formatDate(new Date(businessItem.inst_time), "MM-dd   HH:mm"));
            // The divider shows only when a record row follows. For header, record, record,
            // header, record, the record at position 1 shows it, while those at positions 2 and 4
            // do not.
            if (position != items.size() - 1 && getItemViewType(position + 1) != 1) {
                ViewUtils.setVisibility(holder.divider, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(holder.divider, View.GONE);
            }
        }
        return rowView;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one type, so this gives two, matching types 0 and 1 from
        // getItemViewType.
        return super.getViewTypeCount() + 1;
    }

}
