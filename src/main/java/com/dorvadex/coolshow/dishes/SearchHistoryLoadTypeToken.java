/*
 * Captures the generic type ArrayList<String> for JSON parsing; the subclass also keeps a
 * reference to SearchActivity.
 */
package com.dorvadex.coolshow.dishes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchHistoryLoadTypeToken extends TypeToken<ArrayList<String>> {
    final SearchActivity activity;

    SearchHistoryLoadTypeToken(SearchActivity activity) {
        this.activity = activity;
    }
}
