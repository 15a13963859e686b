/*
 * Shows clearButton on SearchResultsActivity while the search field has text and hides it when
 * empty; the before and after callbacks do nothing.
 */
package com.dorvadex.coolshow.dishes;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchResultsClearTextWatcher implements TextWatcher {
    final SearchResultsActivity activity;
    SearchResultsClearTextWatcher(SearchResultsActivity activity){this.activity = activity;}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Visibility is set only when it changes; INVISIBLE keeps the button's space so the field
        // does not move.
        if(activity.searchInput.getText().length() == 0){
            if(activity.clearButton.getVisibility() != View.INVISIBLE){
                activity.clearButton.setVisibility(View.INVISIBLE);
            }
        }else{
            if(activity.clearButton.getVisibility() != View.VISIBLE){
                activity.clearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
