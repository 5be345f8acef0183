/*
 * Handles downloads started inside the good detail web view by opening the URL with an ACTION_VIEW
 * intent, so another app handles it.
 */
package com.mellevia.ninesell.controller;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class GoodDownloadListener implements DownloadListener
{
    private final GoodDetailActivity activity;
    
    GoodDownloadListener(final GoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(final String url,
                                final String userAgent,
                                final String contentDisposition,
                                final String mimetype,
                                final long contentLength)
    {
        // A null URL, or one containing "taobao" anywhere in it, is ignored and no intent is sent.
        if (url == null || url.contains("taobao"))
        {
            return;
        }
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(intent);
    }
}
