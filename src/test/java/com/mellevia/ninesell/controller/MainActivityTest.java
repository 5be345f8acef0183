/*
 * Checks MainActivity against the stub server: the first category and its rows at start, fragments
 * kept across recreation, and the network failure toast. It also covers category and sort
 * switches, pull refresh, favourites kept across starts, the push token upload and the exit
 * question. Goods order is read through the discounts, and server traffic through the HttpUtils
 * log lines that answered counts.
 */
package com.mellevia.ninesell.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellevia.ninesell.AppTest;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.api.GetGoodsTask;
import com.mellevia.ninesell.api.LeftMenuController;
import com.mellevia.ninesell.api.LoadingDialog;
import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.manager.GoodsCache;
import com.umeng.message.PushAgent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    private static String title(MainActivity activity) {
        // The category title sits in the action bar's custom view.
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.title_right)).getText().toString();
    }

    private static String[] discounts(ListView list) {
        String[] discounts = new String[list.getAdapter().getCount()];
        for (int i = 0; i < discounts.length; i++) {
            // Discounts in adapter order are how the tests see the goods order.
            discounts[i] = ((GoodsBean) list.getAdapter().getItem(i)).getDiscount();
        }
        return discounts;
    }

    @Test
    public void startShowsFirstCategory() throws Exception {
        MainActivity activity = startMain().get();
        assertEquals("女装", title(activity));
        // There is one left-menu row for each MenuData entry.
        assertEquals(5, LeftMenuController.getInstance().getListView().getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.ordersButton) instanceof TextView);
        assertTrue(activity.findViewById(R.id.aboutButton) instanceof TextView);
        ListView list = goodsList(activity);
        // This is the start's default order, before any sort tab is chosen.
        assertEquals(Arrays.asList("9.9", "9.5", "8.8", "6.8"), Arrays.asList(discounts(list)));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("夏季雪纺连衣裙", ((TextView) row.findViewById(R.id.item_name_text)).getText().toString());
        TextView cost = (TextView) row.findViewById(R.id.price);
        assertEquals("¥39.0", cost.getText().toString());
        // The cost is struck through, and the discount is shown in the original_price view.
        assertTrue((cost.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("9.9", ((TextView) row.findViewById(R.id.original_price)).getText().toString());
        assertEquals("1520 已购买", ((TextView) row.findViewById(R.id.item_tag_text)).getText().toString());
        // No loading dialog is left open once the goods are shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
    }

    @Test
    public void recreatedActivityKeepsItsMenus() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        Bundle state = new Bundle();
        // The bundle is filled as the system would fill it before destroying the activity.
        controller.pause().stop().saveInstanceState(state).destroy();
        FragmentManager fragments = Robolectric.buildActivity(MainActivity.class).setup(state).get().getFragmentManager();
        // The restored fragments are the ones placed in the frames, so recreation adds no second
        // copies.
        assertSame(fragments.getFragment(state, "leftMenuFragment"), fragments.findFragmentById(R.id.menu_frame));
        assertSame(fragments.getFragment(state, "rightFragment"), fragments.findFragmentById(R.id.shopInfo));
    }

    @Test
    public void networkFailureShowsToast() throws Exception {
        MainActivity activity = startMain().get();
        GetGoodsTask task = new GetGoodsTask();
        task.setProgressDialog(new LoadingDialog(activity));
        Map<String, Object> params = new HashMap<String, Object>();
        // The task's PARAMETERS are name–value pairs; an unknown method is expected to end in the
        // network-failure toast.
        params.put("PARAMETERS", Collections.singletonList(new BasicNameValuePair("method", "noSuchMethod")));
        task.execute(params);
        waitFor(() -> "亲!!!网络有点不给力哇".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryRowLoadsItsGoodsAndClosesMenu() throws Exception {
        MainActivity activity = startMain().get();
        View menu = activity.findViewById(R.id.menu_frame);
        // The settings action opens the left menu.
        activity.findViewById(R.id.action_settings).performClick();
        assertTrue(menu.isShown());
        // By this point, device information has been logged as JSON with a device_id key.
        assertTrue(ShadowLog.getLogsForTag("DeviceInfo").get(0).msg.contains("\"device_id\""));
        ListView leftMenu = LeftMenuController.getInstance().getListView();
        View row = leftMenu.getAdapter().getView(1, null, leftMenu);
        // Item clicks need the row view, its position and its id.
        leftMenu.performItemClick(row, 1, 1);
        // The chosen row is painted in the selected colour, the title follows it, and the menu
        // closes.
        assertEquals(activity.getColor(R.color.menu_item_selected), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals("男装", title(activity));
        assertFalse(menu.isShown());
        // The second category has three goods on the stub server.
        waitFor(() -> goodsList(activity).getAdapter().getCount() == 3);
        assertEquals("男士纯棉圆领T恤", ((GoodsBean) goodsList(activity).getAdapter().getItem(1)).getTitle());
        assertEquals(1, leftMenu.getCheckedItemPosition());

        // The fifth category ends in the toast instead of new goods.
        leftMenu.performItemClick(leftMenu.getAdapter().getView(4, null, leftMenu), 4, 4);
        waitFor(() -> "亲!!!小编正在精心挑选中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sortTabReloadsCategoryInItsOrder() throws Exception {
        MainActivity activity = startMain().get();
        View nineSell = activity.findViewById(R.id.nineSell);
        View ascPrice = activity.findViewById(R.id.rb_ascPrice);
        ascPrice.performClick();
        // A chosen tab gets a layered background, and the default tab falls back to the plain
        // frame.
        assertTrue(ascPrice.getBackground() instanceof LayerDrawable);
        assertEquals(R.drawable.frame_bg, shadowOf(nineSell.getBackground()).getCreatedFromResId());
        waitFor(() -> "6.8".equals(discounts(goodsList(activity))[0]));
        // Ascending order by discount.
        assertEquals(Arrays.asList("6.8", "8.8", "9.5", "9.9"), Arrays.asList(discounts(goodsList(activity))));

        int requests = answered("productInfo");
        nineSell.performClick();
        waitFor(() -> "9.9".equals(discounts(goodsList(activity))[0]));
        // Going back to the default tab shows its order with no new productInfo answer, so that
        // order comes from the cache.
        assertEquals(requests, answered("productInfo"));
    }

    @Test
    public void pullingListDownFetchesCategoryAgain() throws Exception {
        MainActivity activity = startMain().get();
        // Empties the cached response the start filled, so the refetch can be seen by its size.
        GoodsCache.responseCache.get("11").getResponse().clear();
        int requests = answered("productInfo");
        View pulled = activity.findViewById(R.id.pull_refresh_view);
        pull(pulled, 400);
        // 400 px of finger travel pads the list by half, 200 px.
        assertEquals(200, pulled.getPaddingTop());
        // Waits for exactly one more answered request and for the list to hold its four goods
        // again.
        waitFor(() -> answered("productInfo") == requests + 1 && goodsList(activity).getAdapter().getCount() == 4);
        // The refetch replaces the cached response.
        assertEquals(4, GoodsCache.responseCache.get("11").getResponse().size());
        // The pulled view's refresh is finished.
        assertEquals(0, pulled.getPaddingTop());
    }

    @Test
    public void favouritesAreKeptInDatabaseAcrossStarts() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        clickFavourite(goodsList(controller.get()), 0);
        // The first tap adds the goods to the favourites cache under its id.
        assertEquals("已添加至收藏列表", ShadowToast.getTextOfLatestToast());
        assertTrue(GoodsCache.goodsCache.containsKey("1001"));
        controller.pause().stop().destroy();
        // Emptying memory means the next start can get the favourite back only from the database.
        GoodsCache.goodsCache.clear();

        MainActivity activity = startMain().get();
        // The second start reloads the favourite from the database, title included.
        assertEquals("夏季雪纺连衣裙", GoodsCache.goodsCache.get("1001").getTitle());
        // A tap on a goods that is already a favourite removes it.
        clickFavourite(goodsList(activity), 0);
        assertEquals("已从收藏列表中移除", ShadowToast.getTextOfLatestToast());
        assertNull(GoodsCache.goodsCache.get("1001"));
    }

    @Test
    public void registrationPostsPushToken() throws Exception {
        MainActivity activity = startMain().get();
        // The registration id is the token that the app posts.
        String token = PushAgent.getInstance(activity).getRegistrationId();
        // Once from PushRegisterCallback, once from the first start.
        waitFor(() -> ShadowLog.getLogsForTag("HttpUtils").stream()
                .filter(item -> item.msg.contains("method=tokenInfo") && item.msg.contains("\"token\":\"" + token + "\""))
                .count() == 2);
    }

    @Test
    public void backKeyAsksBeforeExit() throws Exception {
        MainActivity activity = startMain().get();
        // Back is consumed and asks before leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出?", shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the question and keeps the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
