/*
 * Receives the result of a version check for UserCenterFragment and reports it to the user. It
 * shows a toast when the app is up to date or the network fails, and shows NineSellManager's
 * update dialog when a download address arrives.
 */
package com.mellevia.ninesell.api;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mellevia.ninesell.manager.NineSellManager;

final class UpdateHandler extends Handler {
	final UserCenterFragment fragment;

	UpdateHandler(final UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Runs first so that every message, unknown codes included, closes the fragment's loading
		// dialog.
		this.fragment.loadingDialog.cancel();
		switch (msg.what) {
			// 0 means already up to date, 1 carries the download URL in obj, -1 means a network
			// failure.
			case 0:
				Toast.makeText(this.fragment.getActivity().getApplicationContext(), "已经是最新版本", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// msg.obj must be non-null here; its string form is the address handed to the
				// dialog builder together with this handler.
				final String apkUrl = msg.obj.toString();
				final NineSellManager manager = NineSellManager.getInstance();
				manager.buildUpdateDialog(apkUrl, this, this.fragment.getActivity()).show();
				msg.what = -1;
				break;
			case -1:
				Toast.makeText(this.fragment.getActivity().getApplicationContext(), "亲!!!网络有点不给力哇", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
		}
	}
}
