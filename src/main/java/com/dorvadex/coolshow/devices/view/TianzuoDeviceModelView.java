/*
 * A strip of three CircleViews, inflated from device_tianzuo_layout, that shows the oven's heating
 * elements for a bake stage. setStatusColor tints all three circles together from a status code
 * and redraws them. setStatusImages first resets all three circles to white and visible, then
 * picks the icon for each circle from the stage and whether power is on. Two of the stages that
 * hide a circle use just the first and second circles.
 */
package com.dorvadex.coolshow.devices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.yibaker.view.CircleView;

public class TianzuoDeviceModelView extends LinearLayout {
    CircleView firstCircle;
    CircleView secondCircle;
    CircleView thirdCircle;

    public TianzuoDeviceModelView(Context context) {
        this(context, null);
    }

    public TianzuoDeviceModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TianzuoDeviceModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.inflate(context, R.layout.device_tianzuo_layout, this);
        firstCircle = (CircleView) this.findViewById(R.id.first_circle);
        secondCircle = (CircleView) this.findViewById(R.id.second_circle);
        thirdCircle = (CircleView) this.findViewById(R.id.third_circle);
    }

    /**
     * Status 0 tints every circle white, and statuses 1 and 2 tint them all blue. Any other value
     * keeps the current colours but still redraws.
     */
    public void setStatusColor(int s){
        switch (s){
            case 0:
                firstCircle.setColor(getResources().getColor(R.color.white));
                secondCircle.setColor(getResources().getColor(R.color.white));
                thirdCircle.setColor(getResources().getColor(R.color.white));
                break;
            case 1:
            case 2:
                firstCircle.setColor(getResources().getColor(R.color.blue));
                secondCircle.setColor(getResources().getColor(R.color.blue));
                thirdCircle.setColor(getResources().getColor(R.color.blue));
                break;
        }
        firstCircle.invalidate();
        secondCircle.invalidate();
        thirdCircle.invalidate();
    }

    /**
     * The white reset and the forced visibility run before the stage switch, so each call starts
     * from a clean strip. A stage that hides a circle therefore never leaves it hidden for the
     * next stage.
     */
    public void setStatusImages(int stage, int power){
        firstCircle.setColor(getResources().getColor(R.color.white));
        secondCircle.setColor(getResources().getColor(R.color.white));
        thirdCircle.setColor(getResources().getColor(R.color.white));
        firstCircle.setVisibility(View.VISIBLE);
        secondCircle.setVisibility(View.VISIBLE);
        thirdCircle.setVisibility(View.VISIBLE);
        // Power 0 picks the off icons, any other value the on icons. Stage Tianzuo_Bake_Barbecue
        // shows only the second circle, Tianzuo_Bake_Grilled all three. Unknown stages keep the
        // previous images.
        switch (stage){
            // The steam, high-steam and convection stages use only the first two circles and hide
            // the third. Each stage pairs different icon numbers, so the same icon can appear in
            // the first or the second slot.
            case CurveContent.Tianzuo_Bake_Steam:
                firstCircle.setImage(power==0?R.drawable.icon_model_status_2_off:R.drawable.icon_model_status_2_on);
                secondCircle.setImage(power==0?R.drawable.icon_model_status_4_off:R.drawable.icon_model_status_4_on);
                thirdCircle.setVisibility(View.GONE);
                break;
            case CurveContent.Tianzuo_Bake_High_Stream:
                firstCircle.setImage(power==0?R.drawable.icon_model_status_3_off:R.drawable.icon_model_status_3_on);
                secondCircle.setImage(power==0?R.drawable.icon_model_status_2_off:R.drawable.icon_model_status_2_on);
                thirdCircle.setVisibility(View.GONE);
                break;
            case CurveContent.Tianzuo_Bake_Barbecue:
                firstCircle.setVisibility(View.GONE);
                secondCircle.setImage(power==0?R.drawable.icon_model_status_1_off:R.drawable.icon_model_status_1_on);
                thirdCircle.setVisibility(View.GONE);
                break;
            case CurveContent.Tianzuo_Bake_Convection:
                firstCircle.setImage(power==0?R.drawable.icon_model_status_3_off:R.drawable.icon_model_status_3_on);
                secondCircle.setImage(power==0?R.drawable.icon_model_status_1_off:R.drawable.icon_model_status_1_on);
                thirdCircle.setVisibility(View.GONE);
                break;
            // This is the only stage that sets an image on all three circles, reusing icon 2 in
            // the third slot.
            case CurveContent.Tianzuo_Bake_Grilled:
                firstCircle.setImage(power==0?R.drawable.icon_model_status_3_off:R.drawable.icon_model_status_3_on);
                secondCircle.setImage(power==0?R.drawable.icon_model_status_1_off:R.drawable.icon_model_status_1_on);
                thirdCircle.setImage(power==0?R.drawable.icon_model_status_2_off:R.drawable.icon_model_status_2_on);
                break;
        }
    }

}
