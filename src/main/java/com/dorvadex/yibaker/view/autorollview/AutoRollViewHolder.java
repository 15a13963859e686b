/*
 * Wraps one banner page view and caches its child views by id, so repeated bindView calls on a
 * recycled page skip findViewById.
 */
package com.dorvadex.yibaker.view.autorollview;

import android.util.SparseArray;
import android.view.View;

public class AutoRollViewHolder {

    SparseArray<View> views = new SparseArray<>();

    View itemView;

    public AutoRollViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * 利用SparseArray缓存itemView中的子view
     *
     * @param viewId 子view的id
     * @return 子view实例
     */
    public View findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which get returns as a miss, so that id is looked up again
            // each time.
            views.append(viewId, view);
        }
        return view;
    }
}
