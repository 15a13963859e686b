/*
 * Recolors the gender radio buttons on the registration screen when the selection changes. The
 * checked button gets the white color and the other gets the gray one.
 */
package com.dorvadex.coolshow.custom;

import android.widget.RadioGroup;
import com.dorvadex.coolshow.R;

class RegisterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final RegisterInformationActivity activity;
    
    RegisterCheckedChangeListener(final RegisterInformationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Any id other than the male button's, including -1 when the group is cleared, recolors as
        // if female were chosen.
        if (checkedId == this.activity.maleRadio.getId()) {
            this.activity.maleRadio.setTextColor(this.activity.getResources().getColor(R.color.write_ffffff));
            this.activity.femaleRadio.setTextColor(this.activity.getResources().getColor(R.color.button_gray));
        }
        else {
            this.activity.maleRadio.setTextColor(this.activity.getResources().getColor(R.color.button_gray));
            this.activity.femaleRadio.setTextColor(this.activity.getResources().getColor(R.color.write_ffffff));
        }
    }
}
