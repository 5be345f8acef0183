/*
 * Mirrors page load progress onto the progressBar field of the ProgressWebView that it was built
 * with.
 */
package com.mellevia.ninesell.api;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
	final ProgressWebView webView;

	public ProgressChromeClient(final ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onProgressChanged(final WebView view, final int newProgress) {
		// At 100 the bar hides, and any lower value shows it again, so a later load brings it
		// back; for example, 40 makes it visible at 40.
		if (newProgress == 100) {
			this.webView.progressBar.setVisibility(View.GONE);
		} else {
			if (this.webView.progressBar.getVisibility() == View.GONE) {
				this.webView.progressBar.setVisibility(View.VISIBLE);
			}
			this.webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
