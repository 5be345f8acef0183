/*
 * Opens TaoBaoActivity on the shipped orders list. The click builds an explicit intent with
 * titleText from the shipped string resource and a fixed requestUrl, started from the owning
 * fragment.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.controller.TaoBaoActivity;

final class ShippedClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	ShippedClickListener(final UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		final Activity context = this.fragment.getActivity();
		final Intent intent = new Intent();
		intent.setClass(context, TaoBaoActivity.class);
		intent.putExtra("titleText", this.fragment.getString(R.string.shipped));
		// This is the same page as OrdersClickListener's address except for the final sta value,
		// which is 5 here and 4 there.
		intent.putExtra("requestUrl", "http://h5.m.taobao.com/awp/mtb/mtb.htm?spm=0.0.0.0&sprefer=p23590#!/awp/mtb/olist.htm?sta=5");
		this.fragment.startActivity(intent);
	}
}
