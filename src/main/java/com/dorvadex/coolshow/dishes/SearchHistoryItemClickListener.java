package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;
    SearchHistoryItemClickListener(SearchActivity activity){this.activity = activity;}

    /**
     * Saves the history entry at position again, then searches using the text of the clicked row
     * view.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View textView, int position, long id) {
        //search history item
        activity.saveHistory(activity.historyItems.get(position));
        Intent intent = new Intent(activity,SearchResultsActivity.class);
        intent.putExtra("search_string",((TextView)textView).getText().toString());
        activity.startActivityForResult(intent,100);
    }
}
