/*
 * Lists gold income and spending records, filtered by the int extra "type". Type 0 shows all
 * records with an explanation entry on the title bar. Other types hide that entry and set a title
 * and an empty-state text for their category. onCreate sets the layout, creates the page and the
 * record list, formats the current month, binds views, configures the page and loads from start id
 * 0. Replies go to GoldRecordPageCallback, and more rows come through the load-more and scroll
 * listeners.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.adapter.IncomeStateAdapter;
import com.dorvadex.coolshow.custom.bean.IncomeStateBean;
import com.dorvadex.coolshow.custom.bean.business.IncomeStateBusiness;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class GoldRecordActivity extends BaseActivity {

    private TitleView titleView;
    TextView totalText;
    XListView listView;
    IncomeStateAdapter incomeAdapter;
    String monthText, yearText;
    /**
     * Handed to the adapter in setupPage, so onCreate must create it before setupPage runs.
     */
    public List<IncomeStateBusiness> incomes;
    PageBean<IncomeStateBean> page;
    private StateView progressHelper;
    private int recordType;

    private void setupPage() {
        this.incomeAdapter = new IncomeStateAdapter(
                GoldRecordActivity.this, incomes, monthText);
        listView.setAdapter(incomeAdapter);
        // recordType is read here, after the adapter exists and before onCreate calls loadRecords,
        // which sends it with each request.
        recordType = this.getIntent().getIntExtra("type", 0);
        // type 0 shows all records
        if (this.recordType != 0) {
            titleView.rightTextView.setVisibility(View.GONE);
            // Type 5 and any value not listed keep the gold_record title and the loading text, but
            // still lose the right-hand title text.
            switch (this.recordType) {
                case 1:
                    titleView.setTitle(getString(R.string.free_consumption));
                    progressHelper.setTextRes(R.string.gold_freedinner_empty);
                    break;
                case 2:
                    titleView.setTitle(getString(R.string.carpark_income));
                    progressHelper.setTextRes(R.string.gold_carpark_empty);
                    break;
                case 3:
                    titleView.setTitle(getString(R.string.share_earning));
                    progressHelper.setTextRes(R.string.gold_share_empty);
                    break;
                case 4:
                    titleView.setTitle(getString(R.string.exchange_record));
                    progressHelper.setTextRes(R.string.gold_exchange_empty);
                    break;
                case 6:
                    titleView.setTitle(getString(R.string.make_income));
                    progressHelper.setTextRes(R.string.gold_make_empty);
                    break;
                case 7:
                    titleView.setTitle(getString(R.string.buy_consumption));
                    progressHelper.setTextRes(R.string.gold_buy_empty);
                    break;
                case 8:
                    titleView.setTitle(getString(R.string.sesame_trading_market));
                    progressHelper.setTextRes(R.string.gold_freemeal_empty);
                    break;
            }
        } else {
            // Only type 0 passes a string resource to setStateOnly instead of setTextRes.
            progressHelper.setStateOnly(R.string.gold_noinfo);
        }
        this.listView.setOnScrollListener(new GoldRecordScrollListener(this));
    }

    /**
     * startId 0 asks for the first page, and GoldRecordPageCallback receives the list and the
     * state view with each reply.
     */
    void loadRecords(long startId) {
        UserApi.getInstance().getIncomeStates(this.recordType,
                startId, new GoldRecordPageCallback(this, this.listView, null, this.progressHelper),
                "getIncomestate");
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.title_layout);
        totalText = (TextView) findViewById(R.id.tv_gold_record_gourp);
        LogUtils.debug("lazh",
                "tv_gold_record_gourp:" + totalText.getTextSize());
        listView = (XListView) findViewById(R.id.xlistview);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        titleView.setTitle(getString(R.string.gold_record));
        titleView.setRightText(getString(R.string.explanation));
        progressHelper = new StateView(this, getString(R.string.mine_gold_loading));
        progressHelper.attachToList(listView);
        titleView.setCallback(new GoldRecordClickListener(this));
        listView.setXListViewListener(new GoldRecordLoadMoreListener(this));
        listView.setOnItemClickListener(new GoldRecordItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_record);
        page = new PageBean<IncomeStateBean>();
        incomes = new ArrayList<IncomeStateBusiness>();
        // Formats the current time with the pattern yyyy年MM月, giving the four-digit year, 年, the
        // two-digit month and 月; the adapter receives this text.
        monthText = StringUtils.formatDate(System.currentTimeMillis(),
                "yyyy年MM月");
        // Taking the part before 年 leaves only the four-digit year.
        yearText = monthText.split("年")[0];
        // bindViews must come before setupPage, which uses listView, titleView and progressHelper.
        bindViews();
        setupPage();
        loadRecords(0);
    }
}
