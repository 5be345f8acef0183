/*
 * Base for the app's Robolectric tests. resetApp runs before every test, and startMain launches
 * MainActivity and blocks in waitFor until goods and the start dialog appear. The other helpers
 * read the list, count server answers from log lines, or drive taps and pulls on views. waitFor is
 * the only way the tests wait, because work posted back to the main looper runs only when the test
 * idles it.
 */
package com.mellevia.ninesell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mellevia.ninesell.api.LeftMenuController;
import com.mellevia.ninesell.controller.MainActivity;
import com.mellevia.ninesell.manager.GoodsCache;
import com.mellevia.ninesell.manager.NineSellManager;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Shared steps of the app's tests, which need the stub server (stubs/server.py --latest 1.4)
 * running. The app's singletons and caches outlive a test in Robolectric's sandbox, so each test
 * starts without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetApp() {
        NineSellManager.instance = null;
        LeftMenuController.instance = null;
        GoodsCache.clear();
        GoodsCache.goodsCache.clear();
    }

    /** Idles the main looper until the condition holds, while the app's background work runs. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 000 ms by currentTimeMillis, sleeping 20 ms between rounds so that
        // background threads can make progress.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs whatever has been posted to the main looper, such as results handed back from
            // background work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The goods list an activity shows, or null before it has one. */
    public static ListView goodsList(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview_item);
        // A list without an adapter counts as absent, so a caller waiting for a non-null list is
        // waiting for the goods to arrive.
        return list == null || list.getAdapter() == null ? null : list;
    }

    /**
     * Starts the app as its launcher does and waits for the first goods and for the first start's
     * update dialog, so that later dialogs are the test's own.
     */
    public static ActivityController<MainActivity> startMain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> goodsList(controller.get()) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        return controller;
    }

    /** How many requests of the method the app has had answered by the server. */
    public static int answered(String method) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpUtils")) {
            // Only lines that carry both the method name and a 200 result code are counted, so
            // failed requests are left out.
            if (item.msg.contains("method=" + method) && item.msg.contains("resCode = 200")) {
                count++;
            }
        }
        return count;
    }

    /** Taps the favourite icon of the list's row at the position. */
    public static void clickFavourite(ListView list, int position) {
        // The row comes from getView with no recycled view and is never attached to the list.
        list.getAdapter().getView(position, null, list).findViewById(R.id.item_tag_icon).performClick();
    }

    /** Drags the view down by the distance and lets go; the first move takes the gesture from the list. */
    public static void pull(View view, float distance) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        // The repeated move reaches onTouchEvent once the gesture has been taken, so the padding
        // ends at half the distance, 200 px for a pull of 400.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        // Released at the same y, so the distance seen on release equals the pull.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }
}
