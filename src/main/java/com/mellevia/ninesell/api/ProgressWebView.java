/*
 * A WebView that adds, as a child, a full-size LinearLayout holding a centered ProgressBar. It
 * installs a ProgressChromeClient constructed with this view, which can reach the package-visible
 * progressBar field. The scroll and back overrides only call the superclass.
 */
package com.mellevia.ninesell.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

	ProgressBar progressBar;

	public ProgressWebView(final Context context, AttributeSet attrs) {
		super(context, attrs);

		LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		lparam.gravity = Gravity.CENTER;
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(lparam);

		// progressBarStyle gives the circular spinner rather than a horizontal bar.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		p2.gravity = Gravity.CENTER;
		ll.addView(progressBar, p2);
		addView(ll);
		setWebChromeClient(new ProgressChromeClient(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void goBack() {
		super.goBack();
	}

}
