package com.dorvadex.coolshow.dishes.fragment;

/** What the home tab has loaded, for the tests of the screens it opens. */
public final class HomeTab {
    private HomeTab() {
    }

    /** True once the home page's answer is bound. */
    public static boolean loaded(FragmentMain home) {
        return home.mainPageData != null && home.mainPageData.data != null && home.mainPageData.data.topiclist != null;
    }
}
