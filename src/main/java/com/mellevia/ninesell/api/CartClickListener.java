/*
 * Opens TaoBaoActivity on the cart page. The click builds an explicit intent whose titleText comes
 * from the cart string resource and whose requestUrl is a fixed page address, then starts it from
 * the owning fragment.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.controller.TaoBaoActivity;

final class CartClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	CartClickListener(final UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		final Activity context = this.fragment.getActivity();
		final Intent intent = new Intent();
		intent.setClass(context, TaoBaoActivity.class);
		intent.putExtra("titleText", this.fragment.getString(R.string.cart));
		// The address is kept as one literal, with its fragment part included.
		intent.putExtra("requestUrl",
				"http://h5.m.taobao.com/awp/base/cart.htm?spm=0.0.0.0&sprefer=p23590#!/awp/base/cart.htm?spm=0.0.0.0&sprefer=p23590");
		this.fragment.startActivity(intent);
	}
}
