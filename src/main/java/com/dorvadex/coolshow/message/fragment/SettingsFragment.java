/*
 * Shows the settings screen and wires its logout button. onCreateView inflates the layout first,
 * so getView() already returns it when onActivityCreated looks up the button.
 */
package com.dorvadex.coolshow.message.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorvadex.coolshow.R;

public class SettingsFragment extends Fragment{

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((Button) getView().findViewById(R.id.btn_logout)).setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_settings, container, false);
	}
	

}
