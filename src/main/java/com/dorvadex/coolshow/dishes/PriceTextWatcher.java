/*
 * Keeps a reward row consistent while its price input changes. It mirrors the text into the
 * display as "N.00", strips a leading zero, and enables the submit label only while there is
 * input. It also stores the raw text in the activity's amount, which ExcepationalEditClickListener
 * parses.
 */
package com.dorvadex.coolshow.dishes;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvadex.yibaker.util.StringUtils;

class PriceTextWatcher implements TextWatcher {

    final ExcepationalCountAdapter adapter;
    final TextView priceView;
    final EditText inputView;
    final TextView submitView;

    PriceTextWatcher(ExcepationalCountAdapter adapter, TextView priceView, EditText inputView, TextView submitView){
        this.adapter = adapter ;
        this.priceView =priceView;
        this.inputView = inputView;
        this.submitView =submitView;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // A leading zero is removed by writing the trimmed text back into the field. That fires
        // this watcher again with the new text, and the return ends the outdated run. Typing "05"
        // sets "5", and the second call shows "5.00" and updates amount.
        if(!s.toString().startsWith("0")){

            priceView.setText(s+".00");
        }else{

            String newS=	s.toString().replaceFirst("0", "");
            if(s.length()>0){

                priceView.setText(newS+".00");
                // Typing just "0" clears the field; the re-entrant call with empty text then shows
                // "0.00" and disables submit.
                inputView.setText(newS);
                return;
            }else{

                priceView.setText("0.00");
            }

        }

        // Submit is enabled at full alpha only when both the changed text and the field are
        // non-empty; otherwise it is dimmed to 0.7 and disabled.
        if(s.toString().length()>0 && !StringUtils.isEmpty(inputView.getText().toString())){
            submitView.setAlpha(1f);
            submitView.setEnabled(true);
        }else{
            submitView.setAlpha(0.7f);
            submitView.setEnabled(false);
        }

        //空白内容默认为 0.00
        if(StringUtils.isEmpty(inputView.getText().toString())){
            priceView.setText("0.00");
        }
        // amount keeps the text as typed, without the ".00" suffix, and is empty when the field is
        // cleared.
        adapter.activity. amount =s.toString();
    }



}
