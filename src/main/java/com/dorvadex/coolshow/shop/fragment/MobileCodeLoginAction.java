/*
 * Confirm action for the dialog that offers mobile-code login from the shop page. It opens
 * MobileCodeActivity with extras that identify the shop as the caller.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.content.Intent;

import com.dorvadex.coolshow.custom.MobileCodeActivity;
import com.dorvadex.yibaker.helper.ConfirmCallback;

class MobileCodeLoginAction extends ConfirmCallback {

	final ShopWebViewClient webClient;

	MobileCodeLoginAction(ShopWebViewClient webClient) {
		this.webClient= webClient;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(webClient.fragment.getActivity(), MobileCodeActivity.class);
        // MobileType is 3 and the ShopFragment extra names the caller; MobileCodeActivity reads
        // both.
        intent.putExtra("MobileType", 3);
        intent.putExtra("ShopFragment", "ShopFragment");
        webClient.fragment.getActivity().startActivity(intent);
	}
	
	
}
