/*
 * Captures ArrayList<String> as a runtime generic type for JSON parsing, with a reference to
 * SearchResultsActivity.
 */
package com.dorvadex.coolshow.dishes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchResultsHistoryTypeToken extends TypeToken<ArrayList<String>> {
    final SearchResultsActivity activity;

    SearchResultsHistoryTypeToken(SearchResultsActivity activity) {
        this.activity = activity;
    }
}
