package com.dorvadex.coolshow.custom;

import android.widget.RadioGroup;

class RegisterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final RegisterInformationActivity activity;
    
    RegisterCheckedChangeListener(final RegisterInformationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (checkedId == this.activity.maleRadio.getId()) {
            this.activity.maleRadio.setTextColor(this.activity.getResources().getColor(2131361913));
            this.activity.femaleRadio.setTextColor(this.activity.getResources().getColor(2131361825));
        }
        else {
            this.activity.maleRadio.setTextColor(this.activity.getResources().getColor(2131361825));
            this.activity.femaleRadio.setTextColor(this.activity.getResources().getColor(2131361913));
        }
    }
}
