package com.dorvadex.yibaker.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/** Base of the main screen's tab fragments: each knows the id of the tab that shows it. */
public class BaseFragment extends Fragment {
    protected int fragmentId;

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    /** The application's context, which outlives the fragment's activity. */
    public Context getAppContext() {
        return BaseApplication.getInstance();
    }
}
