/*
 * Switches the friend list between its two tabs. It recolors the tab labels and sets listType. It
 * loads the first page when the tab's list is empty, then puts that tab's adapter on the shared
 * list view.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.widget.RadioGroup;

class FriendListTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FriendListInfoAcitivity activity;

    FriendListTabChangeListener(FriendListInfoAcitivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the first tab's is treated as the second tab.
        if (checkedId == this.activity.firstTab.getId()) {
            this.activity.firstTab.setTextColor(this.activity.getResources().getColor(R.color.order_tab_selected_color));
            this.activity.secondTab.setTextColor(this.activity.getResources().getColor(R.color.color_333333));
            // listType is set before loadFriendList so the new page callback captures this tab.
            this.activity.listType = 0;
            // The first tab also reloads when currentType is 1; currentType is then reset to -1 so
            // the forced reload happens once.
            if (this.activity.firstPage.data.size() == 0 || this.activity.currentType == 1) {
                this.activity.loadFriendList(0);
                this.activity.currentType = -1;
            }
            this.activity.listView.setAdapter(this.activity.firstAdapter);
            return;
        }
        this.activity.firstTab.setTextColor(this.activity.getResources().getColor(R.color.color_333333));
        this.activity.secondTab.setTextColor(this.activity.getResources().getColor(R.color.order_tab_selected_color));
        this.activity.listType = 1;
        // The second tab reloads only when its list is empty.
        if (this.activity.secondPage.data.size() == 0) {
            this.activity.loadFriendList(0);
        }
        this.activity.listView.setAdapter(this.activity.secondAdapter);
    }
}
