/*
 * List adapter over strings built on DefaultAdapter, with an inner holder type for step rows based
 * on BaseHolder that overrides the same initView and refreshView pair.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;

import java.util.List;

public class DiyStepAdapter extends DefaultAdapter<String> {
    public DiyStepAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected BaseHolder<String> getHolder(int position) {
        return null;
    }

    class DiyStepHolder extends BaseHolder<String> {

        @Override
        protected View initView() {
            return null;
        }

        @Override
        protected void refreshView() {

        }
    }
}
