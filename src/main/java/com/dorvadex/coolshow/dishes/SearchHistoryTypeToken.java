/*
 * Captures ArrayList<String> as a runtime generic type for JSON parsing, holding a reference to
 * SearchActivity.
 */
package com.dorvadex.coolshow.dishes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchHistoryTypeToken extends TypeToken<ArrayList<String>> {
    final SearchActivity activity;

    SearchHistoryTypeToken(SearchActivity activity) {
        this.activity = activity;
    }
}
