package com.dorvadex.coolshow.dishes;

import android.view.View;
import android.widget.EditText;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

class ExcepationalEditClickListener implements View.OnClickListener {
    final ExcepationalCountAdapter adapter;
    final EditText editText;

    ExcepationalEditClickListener(ExcepationalCountAdapter adapter, EditText editText){
        this.adapter = adapter ;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {

        // amount is the raw text kept by PriceTextWatcher, and balance is the one set by
        // ExcepationalCountCallback. For example, amount "5" with balance 3 is refused.
        int selectValue = Integer.parseInt(adapter.activity. amount);

        //金额不为0且余额足够时才能打赏
        if(selectValue!=0 && adapter.activity. balance >= selectValue){

            adapter.activity. rewardDialog. setRewardTarget(adapter.activity.  user. nickname, editText.getText().toString());
            adapter.activity. rewardDialog .show();
        }else{
            AppUtils.showToastFromRes(R.string.exceptional_tip_balance);
        }


    }
}
