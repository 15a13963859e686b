/*
 * Receives the user's coin balance from a network response and stores it in
 * ExcepationalActivity.balance. It also mirrors the balance into element 0 of the activity's
 * amounts list, which the adapter shows.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;

class ExcepationalCountCallback extends ResponseCallback<DataBean<Integer>> {

    final ExcepationalActivity activity;

    ExcepationalCountCallback(ExcepationalActivity activity, StateView stateView){
        super(stateView);
        this.activity=activity;
    }

    @Override
    public void onSuccess(DataBean<Integer> result) {
        this.handleCount(result);
    }

    public void handleCount(DataBean<Integer> dataBean){
        // A failed response, or one with null data, leaves both the balance and the list
        // untouched.
        if(dataBean.isSuccess()){

            if(dataBean.data!=null){

                // The balance is read later to check whether a reward is affordable.
                activity. balance = dataBean.data.intValue();

                // The list is touched only when it is empty or differs. For example, balance 7
                // with amounts [5] becomes [7] and refreshes the adapter. With [7] nothing
                // refreshes. With [] it becomes [7].
                if(activity. amounts.size()>0 &&  activity.balance!=activity. amounts.get(0).intValue()){
                    activity. amounts.set(0, activity.balance);
                    activity. adapter.notifyDataSetChanged();
                }else if(activity. amounts.size()==0){
                    activity. amounts.add(Integer.valueOf(activity.balance));
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
