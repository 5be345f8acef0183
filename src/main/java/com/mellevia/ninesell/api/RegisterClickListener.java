/*
 * Opens TaoBaoActivity on the registration page. The click sends an explicit intent with titleText
 * from the register string resource and a fixed requestUrl, started from the owning fragment.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.controller.TaoBaoActivity;

final class RegisterClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	RegisterClickListener(final UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		// getActivity supplies the intent's source context, and it returns null when the fragment
		// is detached.
		final Activity context = this.fragment.getActivity();
		final Intent intent = new Intent();
		intent.setClass(context, TaoBaoActivity.class);
		intent.putExtra("titleText", this.fragment.getString(R.string.register));
		intent.putExtra("requestUrl", "http://reg.taobao.com/member/reg/fill_mobile.htm");
		this.fragment.startActivity(intent);
	}
}
