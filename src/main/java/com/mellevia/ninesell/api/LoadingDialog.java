/*
 * Dialog built from the custom_dialog layout and the LoadingDialog style. It ignores touches
 * outside its window, sits centered and is fully opaque with alpha 1.
 */
package com.mellevia.ninesell.api;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.mellevia.ninesell.R;

public final class LoadingDialog extends Dialog {
	public LoadingDialog(final Context context) {
		super(context, R.style.LoadingDialog);
		final WindowManager.LayoutParams lp;
		setContentView(R.layout.custom_dialog);
		setCanceledOnTouchOutside(false);
		lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}
}
