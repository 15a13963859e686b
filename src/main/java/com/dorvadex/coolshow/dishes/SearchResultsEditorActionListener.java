/*
 * On the keyboard search action in SearchResultsActivity, runs a fresh search with the typed
 * keyword, or shows a toast when it is empty.
 */
package com.dorvadex.coolshow.dishes;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class SearchResultsEditorActionListener implements TextView.OnEditorActionListener {
    final SearchResultsActivity activity;
    SearchResultsEditorActionListener(SearchResultsActivity activity){this.activity = activity;}

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String keyword = activity.searchInput.getText().toString();
                if(StringUtils.isEmpty(keyword)){
                    AppUtils.showToastFromRes(R.string.keyword_empty_tip);
                    return false;
                }
                // pageId 0 makes the results callback drop old results first.
                activity.search(keyword,0L);
        }
        // Always returns false, so the action is not marked as consumed.
        return false;
    }
}
