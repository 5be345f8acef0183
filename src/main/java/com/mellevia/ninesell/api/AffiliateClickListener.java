/*
 * Opens TaoBaoActivity for the affiliate entry of the user center. The click builds an explicit
 * intent that carries a titleText from the affiliate string resource and a fixed requestUrl, and
 * starts it from the owning fragment.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.controller.TaoBaoActivity;

final class AffiliateClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	AffiliateClickListener(final UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		// The activity is used only as the intent's source context, and the fragment itself starts
		// the activity.
		final Activity context = this.fragment.getActivity();
		final Intent intent = new Intent();
		intent.setClass(context, TaoBaoActivity.class);
		intent.putExtra("titleText", this.fragment.getString(R.string.affiliate));
		intent.putExtra("requestUrl", "http://ai.m.taobao.com?pid=YOUR_AFFILIATE_PID");
		this.fragment.startActivity(intent);
	}
}
