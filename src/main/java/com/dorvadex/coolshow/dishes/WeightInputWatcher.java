/*
 * Builds unit suggestions for InputEditTextActivity's quantity input. When the text is 1 to 10
 * characters of digits and dots, suggestionItems is refilled with the number followed by each unit
 * and each spoon and piece format, and the list is shown. Otherwise the list is hidden. This list
 * is the one InputEditSuggestionAdapter displays, so each refill ends with notifyDataSetChanged.
 */
package com.dorvadex.coolshow.dishes;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorvadex.coolshow.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重量输入watcher
 * (1 过滤输入的数字
 * (2 输入超过10位不显示结果
 */
class WeightInputWatcher implements TextWatcher {
    final InputEditTextActivity activity;

    WeightInputWatcher(InputEditTextActivity activity){
        this.activity = activity;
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
        // Empty text or more than 10 characters hides the list without clearing it.
        if(s.length() == 0 || s.length()>10){
            activity.setListVisibility(View.GONE);
        }else{
            String inputStr = s.toString();
            // Any mix of digits and dots passes, so "1.5" and "1.2.3" both match while "1a" hides
            // the list. The pattern is compiled again on every keystroke.
            String patternStr = "[0-9.]*";
            Pattern p = Pattern.compile(patternStr);
            Matcher m = p.matcher(inputStr);
            if(m.matches()){
                // Clearing first makes each keystroke replace the eight suggestions instead of
                // adding more.
                if(activity.suggestionItems.size()!=0){
                    activity.suggestionItems.clear();
                }
                // For input "200", the first four entries are 200g, 200kg, 200ml and 200l.
                activity.suggestionItems.add(inputStr+"g");
                activity.suggestionItems.add(inputStr+"kg");
                activity.suggestionItems.add(inputStr+"ml");
                activity.suggestionItems.add(inputStr+"l");

                // The spoon and piece entries come from string resources with the number formatted
                // in. Each format takes one string argument.
                String spoonFormat = activity.getString(R.string.spoon_format);
                activity.suggestionItems.add(String.format(spoonFormat, inputStr));

                String spoonLittleFormat = activity.getString(R.string.spoon_little_format);
                activity.suggestionItems.add(String.format(spoonLittleFormat, inputStr));


                String spoonBigFormat = activity.getString(R.string.spoon_big_format);
                activity.suggestionItems.add(String.format(spoonBigFormat, inputStr));


                String pieceFormat = activity.getString(R.string.piece_format);
                activity.suggestionItems.add(String.format(pieceFormat, inputStr));

                // The list is made visible before the adapter is told that the data changed.
                activity.setListVisibility(View.VISIBLE);
                activity.suggestionAdapter.notifyDataSetChanged();
            }else{
                activity.setListVisibility(View.GONE);
            }
        }
    }
}
