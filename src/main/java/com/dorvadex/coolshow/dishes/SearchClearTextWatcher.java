/*
 * Keeps the clear-input button of SearchActivity in step with the search box: invisible when the
 * box is empty, visible otherwise; the before and after callbacks do nothing.
 */
package com.dorvadex.coolshow.dishes;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 *
 *show the clear button if input text isn't empty and hide clear button if input txt is empty
 */
class SearchClearTextWatcher implements TextWatcher {
    final SearchActivity activity;
    SearchClearTextWatcher(SearchActivity activity){this.activity = activity;}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the field's current text rather than charSequence; INVISIBLE keeps the button's
        // layout space, so hiding it does not shift the input.
        if(activity.searchInput.getText().length() == 0){
            if(activity.clearInputButton.getVisibility() != View.INVISIBLE){
                activity.clearInputButton.setVisibility(View.INVISIBLE);
            }
        }else{
            if(activity.clearInputButton.getVisibility() != View.VISIBLE){
                activity.clearInputButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
