/*
 * Shows a paged list of dishes for one category, with pull-down refresh and pull-up load-more.
 * initView binds the views and listeners, and initData relies on them. initData then reads the
 * category, title and comment extras, adds the header and sends the first request. Every request
 * goes through getData, whose callback parses a PageBean and either replaces or appends records in
 * the shared pageBean that backs the adapter. Tapping an item opens OpusDetailsActivity with that
 * record; if there is no network at start, the list is hidden behind an empty view whose tap
 * retries from page 1.
 */
package com.dorvadex.coolshow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.ui.activity.OpusDetailsActivity;
import com.dorvadex.coolshow.ui.adapter.dish.DishTypeAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.Serializable;

public class DishTypeActivity extends BaseActivity {
    /**
     * Keys of the launching Intent's extras, read in initData.
     */
    public static final String DISH_DATA_TYPE = "dish_data_type";
    public static final String DISH_TITLE_NAME="dish_title_name";
    public static final String DISH_COMMENT="dish_comment";
    /**
     * Category values compared against the category extra; only Top changes behaviour here, by
     * turning off load-more.
     */
    public static final String Popstar="popstar";
    public static final String Hot="hot";
    public static final String Recommend="recommend";
    public static final String Fast="fast";
    public static final String Top="top";
    private TitleView ttv_dish_type_search;
    private PullToRefreshListView ptr_dish_type_search;
    private ListView mListView;
    private DishTypeAdapter adapter;
    private Intent intent;
    private String dataTyle;
    private String titleName;
    private LinearLayout llv_head;
    private TextView tv_head;
    /**
     * Holds the records loaded so far across pages; its records list is the one the adapter
     * displays, and its page and page size drive the refresh and load-more requests.
     */
    private PageBean<DishsSelect> pageBean;
    private LinearLayout enpty_view;
    private String comment;
    /**
     * Page size for the first request and for a retry from the empty view.
     */
    private String defaultSize="10";

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dish_type);
        ttv_dish_type_search = (TitleView) findViewById(R.id.ttv_dish_type_search);
        ptr_dish_type_search=(PullToRefreshListView)findViewById(R.id.ptr_dish_type_search);
        // The inner ListView is needed so a header view can be added to it.
        mListView=ptr_dish_type_search.getRefreshableView();
        // Inflated without a parent, then added as the list header in initData, after its TextView
        // gets the comment text.
        llv_head= (LinearLayout)getLayoutInflater().inflate(R.layout.tv_head,null);
        enpty_view=(LinearLayout) findViewById(R.id.enpty_view);

        tv_head=(TextView) llv_head.findViewById(R.id.tv_head);
        initListener();
    }
    private void initListener() {
        ttv_dish_type_search.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                finish();
            }
        });
        ptr_dish_type_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // positions below 2 belong to the header views
                if(position<2){
                    return;
                }
                Intent intent=new Intent(DishTypeActivity.this,OpusDetailsActivity.class);
                // Subtracting 2 removes the header offset, so list position 2 maps to the first
                // record at index 0.
                intent.putExtra("dish",(Serializable) pageBean.records.get(position-2));
                startActivity(intent);
            }
        });
        /**
         * 下拉刷新和上拉加载
         */
        ptr_dish_type_search.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 with the current page size; isloadmore is false, so
                // a successful reply replaces the old records.
                getData("1",pageBean.getpagesize()+"",false,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page after the current one with isloadmore true, so the
                // results are appended to what is shown.
                getData(pageBean.getpage()+1+"",pageBean.getpagesize()+"",true,false);
            }
        });
        enpty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Retries from page 1 with the default size; on success the callback swaps the
                // empty view back for the list.
                getData("1",defaultSize,false,false);
            }
        });
    }

    @Override
    protected void initData() {
        intent=getIntent();
        if(intent != null){
            dataTyle=intent.getStringExtra(DISH_DATA_TYPE);
            titleName=intent.getStringExtra(DISH_TITLE_NAME);
            comment=intent.getStringExtra(DISH_COMMENT);
            ttv_dish_type_search.bt_title_middle.setText(titleName);
            tv_head.setText(comment);
        }
        // The header is added here, before getData sets any adapter on the list.
        mListView.addHeaderView(llv_head);
       pageBean=new PageBean<>();
        // The Top list only supports pull-down refresh; every other category also allows pull-up
        // load-more.
        if(Top.equals(dataTyle)){
            ptr_dish_type_search.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            defaultSize="10";
        }else {
            ptr_dish_type_search.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // Without a network, nothing is requested until the user taps the empty view.
        if (!SystemUtils.isNetworkAvailable(this)){
            ptr_dish_type_search.setVisibility(View.GONE);
            enpty_view.setVisibility(View.VISIBLE);
        }else{
            getData(pageBean.getpage()+"1",defaultSize,false,false);
            showLoadingDialog();
        }
    }
    private void getData(String page,String pagesize,final boolean isloadmore,boolean isloading) {
        DishesDao.getSingleton().searchDishClassificationQuery(dataTyle,page,pagesize, new MyRequestCallBack(isloading) {
            @Override
            public void onStart() {
                if(!SystemUtils.isNetworkAvailable(DishTypeActivity.this)){
                }
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                // The list was hidden only by the no-network path in initData, so the first
                // success shows it again.
                if(ptr_dish_type_search.getVisibility()==View.GONE){
                    enpty_view.setVisibility(View.GONE);
                    ptr_dish_type_search.setVisibility(View.VISIBLE);
                }
                dismissLoadingDialog();
                // Stops the refresh indicator whichever direction started the request.
                ptr_dish_type_search.onRefreshComplete();
                //解析
                PageBean<DishsSelect> results= StringUtils.JsonToObject(responseInfo.result,new TypeToken<PageBean<DishsSelect>>(){});
                LogUtils.i("url:"+getRequestUrl()+",result:"+responseInfo.result);
                //判断请求返回是否正常
                if(results==null|| "201".equals(results.error_code)){
                    if(results!=null){
                        UIUtils.showToastSafe(results.getErrorReason());
                    }
                }else{
                    if(!"success".equals(results.result)){
                        UIUtils.showToastSafe("查询错误:"+results.getErrorReason());
                    }else{
                        // A first load or refresh clears the old records so the new page replaces
                        // them; load-more keeps them, and addData appends the new ones.
                        if(!isloadmore){
                            if(pageBean.records!=null){
                                pageBean.records.clear();
                            }
                        }
                        pageBean.addData(results);
                        // The first success creates the adapter on the shared records list; later
                        // successes pass the list again and refresh the view.
                        if(adapter==null){
                            adapter=new DishTypeAdapter(getApplicationContext(),pageBean.records,dataTyle);
                            ptr_dish_type_search.setAdapter(adapter);
                        }else{
                            adapter.setDatas(pageBean.records);
                            if(mListView.getAdapter()==null){
                                mListView.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // On failure only the loading indicators stop; the records, the list and the empty
                // view stay as they were.
                dismissLoadingDialog();
                ptr_dish_type_search.onRefreshComplete();
            }
        });
    }
}
