/*
 * Forwards a tap to NineSellManager's version check, passing the owning fragment's handler and
 * loading dialog, so the fragment both shows progress and receives the result.
 */
package com.mellevia.ninesell.api;

import android.view.View;

import com.mellevia.ninesell.manager.NineSellManager;

final class CheckVersionClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	CheckVersionClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View p1) {
		NineSellManager.getInstance().checkVersion(fragment.handler, fragment.loadingDialog);
	}
}
