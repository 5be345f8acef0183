/*
 * Opens the about screen when its view is clicked: it builds an explicit intent from the owning
 * fragment's activity to AboutUsActivity, passes only the localized about string as the titleText
 * extra, and starts it through the fragment.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.controller.AboutUsActivity;

final class AboutUsClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	AboutUsClickListener(final UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		final Activity context = this.fragment.getActivity();
		final Intent intent = new Intent();
		intent.setClass(context, AboutUsActivity.class);
		intent.putExtra("titleText", this.fragment.getString(R.string.about));
		this.fragment.startActivity(intent);
	}
}
