/*
 * Checks the buttons of the right-hand user centre. Page buttons open TaoBaoActivity or
 * AboutUsActivity with title and URL extras, and sharing builds a chooser. The favourites store
 * lists, removes and saves goods, and the version check reports its result through the fragment's
 * handler. Each test starts MainActivity through startMain and reads the activities it started
 * from its Robolectric shadow.
 */
package com.mellevia.ninesell.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.mellevia.ninesell.AppTest;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.controller.AboutUsActivity;
import com.mellevia.ninesell.controller.MainActivity;
import com.mellevia.ninesell.controller.StoreListActivity;
import com.mellevia.ninesell.controller.TaoBaoActivity;
import com.mellevia.ninesell.db.GoodsDbHelper;
import com.mellevia.ninesell.manager.GoodsCache;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UserCenterFragmentTest extends AppTest {

    private static UserCenterFragment userCenter(MainActivity activity) {
        return (UserCenterFragment) activity.getFragmentManager().findFragmentById(R.id.shopInfo);
    }

    private static Intent click(MainActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Takes the next started intent off the shadow's queue, so each click's intent is read
        // exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pagesOpenWithTitleAndUrl() throws Exception {
        MainActivity activity = startMain().get();
        // Opens the user centre so that its buttons are on screen.
        activity.findViewById(R.id.action_share).performClick();
        assertTrue(activity.findViewById(R.id.shopInfo).isShown());
        // The three arrays are parallel: index i pairs a button with its page title and a piece of
        // its URL.
        int[] buttons = {R.id.ordersButton, R.id.cartButton, R.id.shippedButton, R.id.registerButton, R.id.affiliateButton};
        String[] titles = {"我的订单", "购物车", "已发货", "注册", "淘宝推广"};
        String[] urls = {"olist.htm?sta=4", "cart.htm", "olist.htm?sta=5", "fill_mobile.htm", "ai.m.taobao.com"};
        Intent orders = null;
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(activity, buttons[i]);
            assertEquals(TaoBaoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("titleText"));
            // The test knows only a piece of each URL, so it checks containment.
            assertTrue(intent.getStringExtra("requestUrl").contains(urls[i]));
            // Keeps the first intent, the orders page, for the page checks below.
            orders = orders == null ? intent : orders;
        }

        TaoBaoActivity page = Robolectric.buildActivity(TaoBaoActivity.class, orders).setup().get();
        assertEquals("我的订单", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        WebView webView = (WebView) page.findViewById(R.id.taobao_webView);
        // The page loads requestUrl into its WebView as it starts.
        assertEquals(orders.getStringExtra("requestUrl"), shadowOf(webView).getLastLoadedUrl());
        // The user follows a link: the page's history has two entries.
        shadowOf(webView).pushEntryToHistory(orders.getStringExtra("requestUrl"));
        shadowOf(webView).pushEntryToHistory("http://h5.m.taobao.com/awp/mtb/next.htm");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // When there is history, back goes back in the WebView and the page stays open.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The second back leaves the page: MainActivity is started and the page finishes.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // A fresh page is built because the first one is already finishing.
        TaoBaoActivity other = Robolectric.buildActivity(TaoBaoActivity.class, orders).setup().get();
        other.findViewById(R.id.title_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

        Intent about = click(activity, R.id.aboutButton);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutPage = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutPage.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void shareOpensChooserWithGoodsOrApp() throws Exception {
        MainActivity activity = startMain().get();
        ListView list = goodsList(activity);
        // The share icon of the first goods row opens a chooser that wraps a send intent.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_ship_icon).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("推荐你一个好东东～", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The goods text is the goods title and its link, joined by a space.
        assertEquals("夏季雪纺连衣裙 http://ai.m.taobao.com/item.htm?id=1001", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.action_share).performClick();
        // Sharing from the user centre closes the menu, so content_frame is shown again.
        activity.findViewById(R.id.shareButton).performClick();
        assertTrue(activity.findViewById(R.id.content_frame).isShown());
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The app text is the fixed recommendation text, with the app page link at its end.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("专业小编团队"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("introduce_nine.html"));
    }

    @Test
    public void storeListShowsRemovesAndSavesFavourites() throws Exception {
        MainActivity activity = startMain().get();
        Intent intent = click(activity, R.id.feedbackButton);
        assertEquals(StoreListActivity.class.getName(), intent.getComponent().getClassName());
        // When opened before any favourite is added, the store shows a text view with the empty
        // message instead of a list.
        StoreListActivity empty = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        View emptyView = empty.getFragmentManager().findFragmentById(R.id.storeOrCart).getView();
        assertEquals("哎嘛呀～这也太荒凉了～\n看到喜欢的就收藏起来吧", ((TextView) emptyView).getText().toString());

        // Two favourites from the main list give the next store page two rows.
        clickFavourite(goodsList(activity), 0);
        clickFavourite(goodsList(activity), 1);
        StoreListActivity store = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        ListView list = goodsList(store);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row's favourite icon removes the goods, but the row leaves the list only when its
        // fade ends.
        row.findViewById(R.id.item_tag_icon).performClick();
        // Plays the fade to its end, as drawing frames would.
        row.getAnimation().getTransformation(0, new Transformation());
        row.getAnimation().getTransformation(1000, new Transformation());
        assertEquals(1, list.getAdapter().getCount());
        // The removal reaches the shared favourites cache, not only the store's adapter.
        assertEquals(1, GoodsCache.goodsCache.size());

        Fragment shown = store.getFragmentManager().findFragmentById(R.id.storeOrCart);
        // A pull of 400 refreshes the store, which shows up as a new fragment in the storeOrCart
        // container.
        pull(store.findViewById(R.id.pull_refresh_view), 400);
        waitFor(() -> store.getFragmentManager().findFragmentById(R.id.storeOrCart) != shown);
        // The refreshed list still holds only the remaining favourite.
        assertEquals(1, goodsList(store).getAdapter().getCount());

        store.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        Cursor rows = new GoodsDbHelper(activity).getReadableDatabase().query("goods", null, null, null, null, null, null);
        // After the store is left, the goods table holds just the one favourite that is still
        // kept.
        assertEquals(1, rows.getCount());
        rows.close();
    }

    @Test
    public void updateCheckShowsItsOutcome() throws Exception {
        MainActivity activity = startMain().get();
        // startMain already waited for the start's update dialog; it is kept here to tell the next
        // dialog apart.
        AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(R.id.settingsButton).performClick();
        UserCenterFragment fragment = userCenter(activity);
        // The settings button starts a version check, which shows the fragment's loading dialog at
        // once.
        assertTrue(fragment.loadingDialog.isShowing());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != atStart);
        // The stub server offers a newer version, so the check ends in the update question and
        // hides the loading dialog.
        assertEquals("有新版本,是否要更新?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(fragment.loadingDialog.isShowing());

        // handleMessage is called directly, so the toast appears without idling the looper; a what
        // of 0 means up to date and -1 means a network failure.
        fragment.handler.handleMessage(Message.obtain(fragment.handler, 0));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        fragment.handler.handleMessage(Message.obtain(fragment.handler, -1));
        assertEquals("亲!!!网络有点不给力哇", ShadowToast.getTextOfLatestToast());
    }
}
