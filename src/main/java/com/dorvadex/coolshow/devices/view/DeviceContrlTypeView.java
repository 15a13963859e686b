/*
 * A banner panel with an icon, title, subtitle and action button, switched by setType between
 * three looks: warning (3), hint (2) and status (1). It starts in the warning look. Only taps on
 * the action button are passed on, to the BaseClickCallback set through setCallbacklistener.
 */
package com.dorvadex.coolshow.devices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;

public class DeviceContrlTypeView extends RelativeLayout implements View.OnClickListener {

    private ImageView icon;
    private TextView titleView;
    private TextView subtitleView;
    private TextView actionView;
    /**
     * Null until setCallbacklistener is called; onClick checks for that before forwarding.
     */
    private BaseClickCallback callbackListener;

    public DeviceContrlTypeView(Context context) {
        this(context, null);
    }

    public DeviceContrlTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DeviceContrlTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.panel_type_controller, this);
        setBackgroundColor(getResources().getColor(R.color.appColorPrimary_transparent));
        icon = (ImageView) findViewById(R.id.type_icon);
        titleView = (TextView) findViewById(R.id.type_title);
        subtitleView = (TextView) findViewById(R.id.type_subtitle);
        actionView = ((TextView) findViewById(R.id.type_action));
        actionView.setBackgroundDrawable(ImageLoader.createRoundDrawable(AppUtils.getColorRes(R.color.ios_gray),
                        AppUtils.getColorRes(R.color.ios_gray), 4
                )
        );
        // The panel registers itself as the action button's listener, which is how onClick below
        // receives the taps.
        actionView.setOnClickListener(this);
        actionView.setText(R.string.str_smarthome_action);
        // Calling setType with 3 here means a freshly inflated panel shows the warning texts until
        // a caller picks another type.
        setType(3, null);
    }

    /**
     * Type 3 always uses the fixed subtitle and ignores subtitle. Types 2 and 1 fall back to
     * resource text when StringUtils.isEmpty holds. Any other type leaves the views unchanged.
     */
    public void setType(int type, String subtitle) {
        switch (type) {
            case 3:
                icon.setImageResource(R.drawable.home_icon_warning);
                titleView.setText(R.string.str_smarthome_warn_title);
                subtitleView.setText(R.string.str_smarthome_warn_subtitle);
                break;
            case 2:
                icon.setImageResource(R.drawable.home_icon_tips);
                titleView.setText(R.string.str_smarthome_hint_title);
                String hintText = subtitle;
                if (StringUtils.isEmpty(subtitle))
                    hintText = AppUtils.getStringRes(R.string.str_smarthome_hint_subtitle);
                subtitleView.setText(hintText);
                break;
            case 1:
                icon.setImageResource(R.drawable.home_icon_performance);
                titleView.setText(R.string.str_smarthome_status_title);
                String statusText = subtitle;
                if (StringUtils.isEmpty(subtitle))
                    statusText = AppUtils.getStringRes(R.string.str_smarthome_status_subtitle);
                subtitleView.setText(statusText);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored, and with no callback set a tap on the action
        // button does nothing.
        if ((view == actionView) && (this.callbackListener != null))
            this.callbackListener.onClick(view);
    }

    /**
     * Holds one callback; a later call replaces the earlier one, and null turns forwarding off.
     */
    public void setCallbacklistener(BaseClickCallback listener) {
        this.callbackListener = listener;
    }
}
