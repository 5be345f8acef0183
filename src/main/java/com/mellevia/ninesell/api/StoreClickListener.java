/*
 * Starts StoreListActivity when clicked, calling NineSellManager.closeDb just before the launch.
 * It uses the fragment's own activity and startActivity, so the fragment must be attached when the
 * click arrives.
 */
package com.mellevia.ninesell.api;

import android.content.Intent;
import android.view.View;

import com.mellevia.ninesell.controller.StoreListActivity;
import com.mellevia.ninesell.manager.NineSellManager;

final class StoreClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	StoreClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View p1) {

		Intent intent = new Intent(fragment.getActivity(), StoreListActivity.class);
		NineSellManager.getInstance().closeDb();

		/*startActivity()启动一个新的 Activity，
		并且不需要返回去之前的Activity
		而，
		startActivityForResult()启动一个新的Actity时是需要返回去做刷新操作的
		*/
		fragment.startActivity(intent);
	}
}
