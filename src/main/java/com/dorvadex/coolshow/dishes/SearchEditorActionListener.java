/*
 * Handles the keyboard search action in SearchActivity: an empty keyword gets a toast, otherwise
 * the keyword is saved to history and SearchResultsActivity is opened with it.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

/**
 *
 *
 *Handle input submit key
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
     final SearchActivity activity;
    SearchEditorActionListener(SearchActivity activity){this.activity = activity;}

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String keyword = activity.searchInput.getText().toString();
                if(StringUtils.isEmpty(keyword)){
                    AppUtils.showToastFromRes(R.string.keyword_empty_tip);
                    return false;
                }
                activity.saveHistory(keyword);
                Intent intent = new Intent(activity,SearchResultsActivity.class);
                intent.putExtra("search_string",keyword);
                // Request code 100 identifies the result when SearchResultsActivity returns.
                activity.startActivityForResult(intent,100);
        }
        // Returning false in every case leaves the action unconsumed, so the system may still
        // apply its default handling.
        return false;
    }
}
