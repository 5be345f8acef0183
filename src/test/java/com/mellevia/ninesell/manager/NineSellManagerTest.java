/*
 * Tests NineSellManager's helpers and GoodsCache: how sort tabs map to request codes, how tab
 * backgrounds swap as the checked tab changes, the response cache emptying once its goods reach a
 * hundred, the version check's three message codes, and the update flow. That flow starts at the
 * start-up dialog and ends in a download whose signature decides between deleting it and starting
 * the installer. The update test polls with AppTest's waitFor because the download finishes
 * asynchronously.
 */
package com.mellevia.ninesell.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.mellevia.ninesell.AppTest;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.api.UpdateVersionTask;
import com.mellevia.ninesell.bean.GoodsResponseBean;
import com.mellevia.ninesell.config.AppConfig;
import com.mellevia.ninesell.controller.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class NineSellManagerTest extends AppTest {

    @Test
    public void sortTabsMapToRequestCodes() {
        // The default tab and the price-descending tab both map to "1"; the other three tabs take
        // "2" to "4".
        assertEquals("1", NineSellManager.getSortType(R.id.nineSell));
        assertEquals("1", NineSellManager.getSortType(R.id.rb_descPrice));
        assertEquals("2", NineSellManager.getSortType(R.id.rb_ascPrice));
        assertEquals("3", NineSellManager.getSortType(R.id.rb_new));
        assertEquals("4", NineSellManager.getSortType(R.id.rb_hots));
    }

    @Test
    public void radioBackgroundResetsPreviousTab() {
        Context context = RuntimeEnvironment.getApplication();
        RadioGroup group = (RadioGroup) LayoutInflater.from(context).inflate(R.layout.activity_main, null)
                .findViewById(R.id.sortRadioGroup);
        // The same Bundle goes to every call; it carries the previously checked tab between calls,
        // which is how the later calls know which tab to reset.
        Bundle state = new Bundle();
        // The returned id is the drawable for the newly checked tab, while the tab checked before
        // it is set back to its highlight drawable, as read below through getCreatedFromResId.
        assertEquals(R.drawable.down_price, NineSellManager.updateRadioBackground(group, state, R.id.rb_descPrice));
        assertEquals(R.drawable.time, NineSellManager.updateRadioBackground(group, state, R.id.rb_new));
        assertEquals(R.drawable.down_price_highlight,
                shadowOf(group.findViewById(R.id.rb_descPrice).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.frame_bg, NineSellManager.updateRadioBackground(group, state, R.id.rb_hots));
        assertEquals(R.drawable.time_highlight,
                shadowOf(group.findViewById(R.id.rb_new).getBackground()).getCreatedFromResId());
    }

    /**
     * Builds a response of count goods with ids "0" to count-1 by writing JSON and parsing it with
     * Gson; for example, goods(2) parses {"response":[{"id":"0"},{"id":"1"}]}.
     */
    private static GoodsResponseBean goods(int count) {
        StringBuilder json = new StringBuilder("{\"response\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), GoodsResponseBean.class);
    }

    @Test
    public void responseCacheClearsPastHundredGoods() {
        // 60 and 30 goods make 90, so both entries are kept; the third put takes the total to 100,
        // after which the test expects only "31" left and count back at 0.
        GoodsCache.put("11", goods(60));
        GoodsCache.put("21", goods(30));
        assertEquals(2, GoodsCache.responseCache.size());
        GoodsCache.put("31", goods(10));
        assertEquals(Arrays.asList("31"), new ArrayList<String>(GoodsCache.responseCache.keySet()));
        assertEquals(0, GoodsCache.count);
    }

    /**
     * Runs CheckVersionTask synchronously with run() on the test thread, then idles the main
     * looper so the message posted to the handler is delivered, and returns its what code.
     */
    private static int checkVersion(String method, String version) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("method", method));
        params.add(new BasicNameValuePair("version", version));
        final List<Message> messages = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message after handleMessage returns, so a copy is kept.
                messages.add(Message.obtain(msg));
            }
        };
        // CheckVersionTask is an inner class, so it is created on the manager singleton.
        NineSellManager.getInstance().new CheckVersionTask(params, handler).run();
        shadowOf(Looper.getMainLooper()).idle();
        return messages.get(0).what;
    }

    @Test
    public void updateCheckHasThreeOutcomes() {
        // 1.3 gets 1 and 99.0 gets 0, so the code depends on the version sent.
        assertEquals(1, checkVersion("checkVersion", "1.3"));
        assertEquals(0, checkVersion("checkVersion", "99.0"));
        // No answer the app can read.
        assertEquals(-1, checkVersion("noSuchMethod", "1.3"));
    }

    @Test
    public void updateDownloadsAndChecksSignature() throws Exception {
        // startMain comes from AppTest; the dialog MainActivity shows at start is kept so that the
        // later dialog can be told apart from it.
        MainActivity activity = startMain().get();
        AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Accepting starts the download; idling the looper lets the notification be built, so
        // notificationViews holds the file_download layout.
        atStart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.layout.file_download, NineSellManager.getInstance().notificationViews.getLayoutId());
        // This is the path the download writes to and the path the install intent is later
        // expected to point at.
        File apk = new File(AppConfig.downloadPath, "nineUpdate.apk");
        // Not signed as the app: the notification goes and the download is deleted, not installed.
        waitFor(() -> shadowOf(notifications).size() == 0 && !apk.exists() && apk.getParentFile().isDirectory());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The settings button asks again, and waitFor polls until a new dialog replaces atStart.
        activity.findViewById(R.id.settingsButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != atStart);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Declining must leave no notification behind.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !again.isShowing());
        assertEquals(0, shadowOf(notifications).size());

        // Runs UpdateVersionTask directly with a URL, outside the dialog; this download is
        // expected to pass the signature check, so the task starts the package installer with the
        // apk as data.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("URL", "http://api.example:10086/nineUpdate.apk");
        new UpdateVersionTask().execute(params);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The whole file must be on disk when the installer is started.
        assertEquals(20480, apk.length());
    }
}
