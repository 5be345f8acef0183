package com.mellevia.ninesell.api;

import android.view.View;

import com.mellevia.ninesell.manager.NineSellManager;

final class BuyClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	BuyClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View p1) {
		NineSellManager.getInstance().checkVersion(fragment.handler, fragment.loadingDialog);
	}
}
