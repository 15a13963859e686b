/*
 * Shows the dishes the profile owner has collected as a grid inside CustomCenterActivity and opens
 * OpusDetailsActivity for a tapped dish. The flow matches the followed-users list: onStart shows a
 * loading dialog and calls refreshDataDown, loadData asks DishesDao for a page, and the callback
 * merges it into downloads and binds a GuessLikeAdapter. Unlike that list, the empty-tip view is
 * attached only by setEmpetyView after a response or failure, so the tip cannot appear before the
 * first request ends.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.ui.activity.CustomCenterActivity;
import com.dorvadex.coolshow.ui.activity.OpusDetailsActivity;
import com.dorvadex.coolshow.ui.adapter.dish.GuessLikeAdapter;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.view.MyGridView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.Serializable;

public class CollectFragment extends BaseFragment {
    private MyGridView plv_bake_bottom_show;
    /**
     * Accumulated collected dishes; records backs both the adapter and the click lookup.
     */
    private PageBean<DishsSelect> downloads;
    private TextView tv_null_tips;
    private GuessLikeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_grid,null);
        plv_bake_bottom_show = (MyGridView) v.findViewById(R.id.plv_bake_bottom_show);
        tv_null_tips = (TextView) v.findViewById(R.id.tv_null_tips);
        // The text is set now, but the view is attached later in setEmpetyView.
        tv_null_tips.setText("还没收藏过菜谱!");
        downloads = new PageBean<>();
        initListener();
        return v;
    }

    private void initListener() {
        plv_bake_bottom_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent= new Intent(getActivity(), OpusDetailsActivity.class);
                // The record is passed as a Serializable extra under "dish", so DishsSelect must
                // be Serializable or the cast throws.
                intent.putExtra("dish", (Serializable) downloads.records.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any exception from showing the dialog is swallowed, so the first page is still
            // requested.
            getMyActivity().showLoadingDialog();
        } catch (Exception e) {}
        refreshDataDown();

    }

    /**
     * isloadmore false replaces the rows and true appends them; the user id comes from the host,
     * which must be a CustomCenterActivity.
     */
    public void loadData(String page,String pagesize,final boolean isloadmore){
        DishesDao.getSingleton().searchCollectDishes(((CustomCenterActivity)getActivity()).getUserid(),page,pagesize,new MyRequestCallBack(){
            // TargetApi marks getColumnWidth, an API 16 call, as allowed here; the version check
            // below keeps older systems from reaching it.
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);

                try {
                    getMyActivity().dismissLoadingDialog();
                } catch (Exception e) {}

                try {
                    ((CustomCenterActivity)getActivity()).onRefreshComplete();
                } catch (Exception e) {}

                PageBean<DishsSelect> values = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishsSelect>>() {
                });
                // A "201" error_code shows the server's reason and still attaches the empty tip.
                if ("201".equals(values.error_code)) {
                    UIUtils.showToastSafe(values.getErrorReason());
                    setEmpetyView();
                }else{
                    if ("success".equals(values.result)) {
                        // On refresh the old rows are cleared before the page is added; load-more
                        // keeps them and appends.
                        if(!isloadmore&&downloads.records!=null){
                            downloads.records.clear();
                        }
                        downloads.addData(values);
                        if (adapter == null) {
                            adapter = new GuessLikeAdapter(getActivity(), downloads.records);
                            // Before JELLY_BEAN the width is the first value of getResolution()
                            // divided by 2.1, so 1080 gives (int) 514.28 = 514; from JELLY_BEAN on
                            // the grid's own column width is used.
                            if(SystemUtils.getOSVersionSDKINT()<Build.VERSION_CODES.JELLY_BEAN) {
                                adapter.setItemWidth((int) (SystemUtils.getResolution()[0] / 2.1));
                            }else{
                                adapter.setItemWidth(plv_bake_bottom_show.getColumnWidth());
                            }
                            plv_bake_bottom_show.setAdapter(adapter);
                        } else {
                            // The adapter is reattached only if the grid lost it, then given the
                            // list and notified.
                            if (plv_bake_bottom_show.getAdapter() != adapter) {
                                plv_bake_bottom_show.setAdapter(adapter);
                            }
                            adapter.setDatas(downloads.records);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Runs after every non-201 response, even one whose result is not "success".
                    setEmpetyView();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);

                try {
                    getMyActivity().dismissLoadingDialog();
                } catch (Exception e) {}

                try {
                    ((CustomCenterActivity)getActivity()).onRefreshComplete();
                } catch (Exception e) {}

                // On failure the loaded rows stay, and the tip is attached so an empty grid shows
                // it.
                setEmpetyView();
                UIUtils.showToastSafe(R.string.unline);
            }
        });
    }

    public void refreshDataDown(){
        // Always requests page "1" with the current page size and replaces the rows.
        loadData("1",""+downloads.getpagesize(),false);
    }

    public void refreshDataUp(){
        // Requests one past the current page, so a current page of 3 asks for "4".
        loadData(""+(downloads.getpage()+1),""+downloads.getpagesize(),true);
    }

    private void setEmpetyView(){
        // The view is attached at most once; later calls do nothing.
        if(plv_bake_bottom_show.getEmptyView()==null) {
            plv_bake_bottom_show.setEmptyView(tv_null_tips);
        }
    }

}
