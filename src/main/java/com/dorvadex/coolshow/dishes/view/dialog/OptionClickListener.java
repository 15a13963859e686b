/*
 * Row click handler: it clears every entry in the adapter's selection map, marks its own position
 * as selected and refreshes the list, so exactly one row is selected afterwards.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.view.View;

import java.util.Iterator;

class OptionClickListener implements View.OnClickListener {
    final OptionAdapter adapter;
    final int position;

    OptionClickListener(OptionAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Iterator it = this.adapter.selectionMap.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            // Putting a value for an existing key is not a structural change, so it does not break
            // the keySet iteration.
            this.adapter.selectionMap.put((Integer) it.next(), Boolean.valueOf(false));
        }
        this.adapter.selectionMap.put(Integer.valueOf(this.position), Boolean.valueOf(true));
        this.adapter.notifyDataSetChanged();
    }
}
