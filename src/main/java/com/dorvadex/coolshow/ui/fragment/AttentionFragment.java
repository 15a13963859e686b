/*
 * Shows a paged list of the users followed by the profile owner of the hosting
 * CustomCenterActivity. onStart shows a loading dialog and calls refreshDataDown, which requests
 * page 1; refreshDataUp requests the next page. Both go through loadData, whose callback closes
 * the dialog, tells the activity the refresh finished, then merges the parsed page into attentions
 * and binds or refreshes the AttentionAdapter. The adapter and the click handler both read
 * attentions.records, so a list position maps straight to a record.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.content.Intent;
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
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.bean.business.UserAttentionFans;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.activity.CustomCenterActivity;
import com.dorvadex.coolshow.ui.adapter.AttentionAdapter;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.view.MyListView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

public class AttentionFragment extends BaseFragment {

    private MyListView plv_bake_bottom_show;
    /**
     * Holds every loaded row in display order; its page and page size decide what the next request
     * asks for.
     */
    private PageBean<UserAttentionFans> attentions;
    private AttentionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list,null);
        plv_bake_bottom_show = (MyListView) v.findViewById(R.id.plv_bake_bottom_show);
        // Only the bottom padding is nonzero, because dip2px(0) gives zero for the right side.
        plv_bake_bottom_show.setPadding(0,0, UIUtils.dip2px(0), UIUtils.dip2px(20));
        plv_bake_bottom_show.setDividerHeight(0);
        TextView tv_null_tips = (TextView) v.findViewById(R.id.tv_null_tips);
        tv_null_tips.setText(R.string.tips_noattention);
        // Attached once here, so the tip shows whenever the list has no adapter or no rows,
        // including before the first response.
        plv_bake_bottom_show.setEmptyView(tv_null_tips);
        // Must exist before onStart, because refreshDataDown reads its page size.
        attentions = new PageBean<>();
        initListener();
        return v;
    }

    private void initListener() {

        plv_bake_bottom_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Offline taps show a toast and stay on this screen.
                if(!SystemUtils.isNetworkAvailable(getMyActivity())){
                    UIUtils.showToastSafe(R.string.unline);
                    return;
                }

                Intent intent=new Intent(getActivity(), CustomCenterActivity.class);
                // Position indexes attentions.records directly, which matches the adapter because
                // the adapter was given that same list.
                intent.putExtra("user_id",attentions.records.get(position).boss_user_id);
                startActivity(intent);

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any exception from showing the dialog is swallowed, so loading still starts.
            getMyActivity().showLoadingDialog();
        } catch (Exception e) {}
        refreshDataDown();

    }

    /**
     * Page and size are sent as strings; isloadmore false replaces the rows and true appends them.
     * The user id comes from the hosting activity, so the cast requires a CustomCenterActivity
     * host.
     */
    public void loadData(String page,String pagesize,final boolean isloadmore){
        UserDao.getInstance().attentionUserSearch(((CustomCenterActivity)getActivity()).getUserid(),page,pagesize,new MyRequestCallBack(){
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                // Each UI call has its own guard so a failure in one does not skip the other or
                // the parsing below.
                try {
                    ((CustomCenterActivity)getActivity()).onRefreshComplete();
                } catch (Exception e) {}

                try {
                    getMyActivity().dismissLoadingDialog();
                } catch (Exception e) {}

                PageBean<UserAttentionFans> values = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<UserAttentionFans>>() {
                });
                // An error_code of "201" shows the server's reason and leaves the list unchanged;
                // a result other than "success" also changes nothing.
                if ("201".equals(values.error_code)) {
                    UIUtils.showToastSafe(values.getErrorReason());
                }else if ("success".equals(values.result)) {
                    // On refresh the old rows are cleared first. With 10 rows shown, a page-1
                    // refresh of 10 leaves 10 rows, while a load-more of 10 gives 20.
                    if(!isloadmore&&attentions.records!=null){
                        attentions.records.clear();
                    }
                    attentions.addData(values);
                    // The first success creates the adapter; later ones hand it the list again and
                    // either reattach it or just notify.
                    if (adapter == null) {
                        adapter = new AttentionAdapter(getActivity(), attentions.records,1);
                        plv_bake_bottom_show.setAdapter(adapter);
                    } else {
                        adapter.setDatas(attentions.records);
                        if (plv_bake_bottom_show.getAdapter() == null) {
                            plv_bake_bottom_show.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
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

                // Loaded rows stay as they are; only the offline toast is shown.
                UIUtils.showToastSafe(R.string.unline);
            }
        });
    }

    public void refreshDataDown(){
        loadData("1",""+attentions.getpagesize(),false);
    }

    public void refreshDataUp(){
        // Asks for one past the PageBean's current page, so a current page of 2 requests "3".
        loadData(""+(attentions.getpage()+1),""+attentions.getpagesize(),true);
    }

}
