/*
 * Keeps a floating month label in step with the gold record list's scroll position. On each scroll
 * it picks the record at the top and formats its inst_time as year and month. It shortens that
 * text against the activity's monthText and yearText and updates totalText only when the text
 * differs.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;
import android.widget.AbsListView;

import com.dorvadex.coolshow.custom.bean.business.IncomeStateBusiness;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.xlist.XListScrollListener;

class GoldRecordScrollListener implements XListScrollListener {
    final GoldRecordActivity activity;

    GoldRecordScrollListener(GoldRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        IncomeStateBusiness diheBill = null;
        // At the top of the list the label is hidden, yet its text is still computed from the
        // first record.
        if (firstVisibleItem == 0) {
            ViewUtils.setVisibility(this.activity.totalText, View.GONE);
            if(this.activity.incomes.size() > 0){
                diheBill = this.activity.incomes.get(0);
            }
        } else {
            ViewUtils.setVisibility(this.activity.totalText, View.VISIBLE);
            // Position k maps to incomes[k - 1], and the size check keeps that index in range;
            // e.g. firstVisibleItem 3 needs at least 3 records.
            if(this.activity.incomes.size() > firstVisibleItem -1){
                diheBill = this.activity.incomes.get(firstVisibleItem - 1);
            }
        }
        if(diheBill != null){
            String monthYear = StringUtils.formatDate(diheBill.inst_time.longValue(), "yyyy年MM月");
            // A match with the activity's monthText replaces the formatted text with a fixed
            // label.
            if (this.activity.monthText.equals(monthYear)) {
                monthYear = "本月";
            }
            // When the text starts with yearText, splitting at the year marker keeps only the
            // month part.
            if (monthYear.startsWith(this.activity.yearText)) {
                monthYear = monthYear.split("年")[1];
            }
            // setText is skipped when the text is unchanged, since onScroll fires on every scroll
            // step.
            if (!this.activity.totalText.getText().equals(monthYear)) {
                this.activity.totalText.setText(monthYear);
            }
        }

    }
}
