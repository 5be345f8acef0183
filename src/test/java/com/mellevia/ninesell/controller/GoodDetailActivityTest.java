/*
 * Follows a goods row into GoodDetailActivity. It checks the extras the page gets, the page and
 * view-count request it starts, and which downloads it hands to the system. It also checks where
 * back, home and the store flag send the user.
 */
package com.mellevia.ninesell.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.widget.ListView;

import com.mellevia.ninesell.AppTest;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.api.ProgressWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class GoodDetailActivityTest extends AppTest {

    private static String startedClass(android.app.Activity activity) {
        // Consumes the next started intent, so each navigation is checked once.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowOpensDetailPage() throws Exception {
        MainActivity main = startMain().get();
        ListView list = goodsList(main);
        // Clicking a fresh row for the first goods starts the detail page with the goods id, price
        // and category name.
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("goodId"));
        assertEquals("9.9", intent.getStringExtra("goodPrice"));
        assertEquals("女装", intent.getStringExtra("goodType"));

        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        ProgressWebView webView = (ProgressWebView) detail.findViewById(R.id.progress_webview);
        // The page loads the goods' detail address into the ProgressWebView.
        assertEquals("http://h5.m.taobao.com/awp/core/detail.htm?id=1001", shadowOf(webView).getLastLoadedUrl());
        // Opening the page sends a viewItem request with the goods id, and the answer carries a
        // views count.
        waitFor(() -> ShadowLog.getLogsForTag("HttpUtils").stream().anyMatch(item -> item.msg.contains("method=viewItem")
                && item.msg.contains("{\"id\":\"1001\"}") && item.msg.contains("\"views\":")));

        DownloadListener downloads = shadowOf(webView).getDownloadListener();
        downloads.onDownloadStart("http://h5.m.taobao.com/app.apk", null, null, null, 0);
        // A download from outside the goods server starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        downloads.onDownloadStart("http://goods.example:10086/nineUpdate.apk", null, null, null, 0);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A download from the goods server's own address is passed on as a VIEW intent with that
        // address.
        assertEquals("http://goods.example:10086/nineUpdate.apk", view.getDataString());

        shadowOf(webView).pushEntryToHistory(intent.getStringExtra("goodUrl"));
        shadowOf(webView).pushEntryToHistory("http://h5.m.taobao.com/awp/core/other.htm");
        // Back is handled and returns to MainActivity, even though the WebView has history to go
        // back to.
        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(MainActivity.class.getName(), startedClass(detail));
        detail.findViewById(R.id.action_home).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(detail));
        // The home action also returns to MainActivity and finishes the page.
        assertTrue(detail.isFinishing());

        intent.putExtra("isStoreView", true);
        // With isStoreView set, the back action returns to StoreListActivity instead.
        GoodDetailActivity fromStore = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        fromStore.findViewById(R.id.action_back).performClick();
        assertEquals(StoreListActivity.class.getName(), startedClass(fromStore));
        // Navigating away from the detail page leaves MainActivity itself running.
        assertFalse(main.isFinishing());
    }
}
