/*
 * Hosts the main screen: a tab radio group, a content area and a two-sided sliding menu, with a
 * left menu fragment and a user-center fragment on the right. onCreate sets up push, the action
 * bar and the sliding menu, and hands them to LeftMenuController. It loads goods through
 * NineSellManager, then restores or creates both fragments before placing them. Tab clicks update
 * the tab icon and ask the menu controller to reselect the current list item with the newly
 * checked tab. On the launch where NewLineApp's mode is 1, it checks the version, whose reply
 * reaches MainHandler, and uploads the push token.
 */
package com.mellevia.ninesell.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.api.LeftMenuController;
import com.mellevia.ninesell.api.LeftMenuFragment;
import com.mellevia.ninesell.api.NewLineApp;
import com.mellevia.ninesell.api.UserCenterFragment;
import com.mellevia.ninesell.bean.PushTokenRequesBean;
import com.mellevia.ninesell.manager.GoodsCache;
import com.mellevia.ninesell.manager.NineSellManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class MainActivity extends Activity implements OnClickListener
{

    /**
     * Created with the activity, so it binds to the main thread's looper; it is passed to
     * checkVersion to receive its reply.
     */
    private final Handler messageHandler = new MainHandler(this);
    private PushAgent pushAgent;
    private SlidingMenu slidingMenu;
    /**
     * Empty bundle made in onCreate and handed to NineSellManager.updateRadioBackground on each
     * tab change; it is not written to the saved instance state.
     */
    private Bundle stateBundle;
    private RadioGroup tabGroup;
    private LinearLayout contentLayout;
    private LeftMenuController menuManager;
    private Drawable defaultDrawable;
    private LeftMenuFragment leftMenuFragment;
    private UserCenterFragment rightFragment;

    /**
     * Returns a JSON string with "mac" and "device_id", where device_id falls back in order:
     * telephony device id, then Wi-Fi MAC, then Settings.Secure.ANDROID_ID, each used when the
     * previous is null or empty. For example, a device with no telephony id but a MAC gets the MAC
     * in both fields. Any exception, such as a SecurityException from a missing phone permission,
     * is printed and null is returned.
     */
    private static String getDeviceInfo(final Context context)
    {
        String json = null;
        try
        {
            final JSONObject object = new JSONObject();
            final TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String deviceId = tm.getDeviceId();
            final WifiManager wifi =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            final String mac = wifi.getConnectionInfo().getMacAddress();
            object.put("mac", mac);
            object.put("device_id",
                       (deviceId == null || deviceId.isEmpty()) ? (mac == null || mac.isEmpty()) ?
                               Settings.Secure.getString(context.getContentResolver(),
                                                         Settings.Secure.ANDROID_ID) : mac
                                                                : deviceId);
            json = object.toString();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return json;
    }
    
    /**
     * Sends the push agent's current registration id as JSON under "tokenInfo", version "1.3"; it
     * reads pushAgent, which onCreate sets before either caller can reach this.
     */
    final void uploadPushToken(){
        final PushTokenRequesBean tokenRequesBean = new PushTokenRequesBean();
        final Gson gson = new Gson();
        tokenRequesBean.setToken(pushAgent.getRegistrationId());
        NineSellManager.getInstance().postAsync(gson.toJson(tokenRequesBean),
                                                "tokenInfo",
                                                "1.3");
    }
    
    @SuppressWarnings("deprecation")
    private void setTabIcon(final int id, final RadioButton button, final RadioGroup group){
        final int drawableId = NineSellManager.getInstance().updateRadioBackground(group, stateBundle, id);
        NineSellManager.getInstance().setLayerBackground(defaultDrawable, getResources().getDrawable(drawableId), button);
    }
    
    @Override
    public void onClick(final View v)
    {
        int id = v.getId();
        switch (id)
        {
            // Toggles the left menu; the device info is built and logged on every click, and
            // String.valueOf logs "null" when building it failed.
            case R.id.action_settings:
            {
                slidingMenu.toggle();
                final String deviceInfo = getDeviceInfo(this);
                Log.i("DeviceInfo", String.valueOf(deviceInfo));
                break;
            }
            case R.id.action_share:
            {
                slidingMenu.showSecondaryMenu();
                break;
            }
            // Every other id is treated as a tab, so the view must be a RadioButton or the cast
            // throws. The menu controller then reselects the left list's checked position with the
            // newly checked tab id.
            default:{
                setTabIcon(id, (RadioButton) v, tabGroup);
                final int checkId = menuManager.getListView().getCheckedItemPosition();
                menuManager.selectMenuItem(checkId, tabGroup.getCheckedRadioButtonId(), false);
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        // Push registration reports back through PushRegisterCallback, which uploads the token
        // once registration succeeds.
        pushAgent.enable(new PushRegisterCallback(this));
        stateBundle = new Bundle();
        contentLayout = (LinearLayout) findViewById(R.id.content_frame);
        defaultDrawable = getResources().getDrawable(R.drawable.indicator_bar);

        final ActionBar actionBar = getActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater layoutInflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            actionBar.setCustomView(layoutInflater.inflate(R.layout.layout_main_title_bar, null),
                                    new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
                                                               LayoutParams.MATCH_PARENT));
        }
        final FragmentManager fragmentManager = getFragmentManager();
        slidingMenu = new SlidingMenu(this);
        // LEFT_RIGHT gives a primary menu on the left and a secondary one on the right;
        // SLIDING_WINDOW makes the whole window, action bar included, slide.
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        slidingMenu.setMenu(R.layout.menu_frame);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setSecondaryMenu(R.layout.menu_user_center);
        slidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
        slidingMenu.setBehindOffsetRes(R.dimen.behind_left_offset);
        slidingMenu.setRightMenuOffsetRes(R.dimen.behind_right_offset);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        // The shared controller is given this activity's fragment manager, container, activity and
        // menu; each onCreate sets them again, replacing earlier references.
        menuManager = LeftMenuController.getInstance();
        menuManager.setFragmentManager(fragmentManager);
        menuManager.setContainer(contentLayout);
        menuManager.setActivity(this);
        menuManager.setSlidingMenu(slidingMenu);
        // Order matters here: initDatabase comes before loadGoodsFromDb and closeDb after it.
        // onDestroy calls initDatabase again before refreshGoodsDb. setStoreView(false) marks the
        // main view, while StoreListActivity sets true.
        NineSellManager.getInstance().initUi(this, slidingMenu);
        NineSellManager.getInstance().initDatabase(this);
        NineSellManager.getInstance().setStoreView(false);
        NineSellManager.getInstance().loadGoodsFromDb();
        NineSellManager.getInstance().closeDb();
        // Fragments saved under these keys in onSaveInstanceState are reused after recreation; new
        // ones are made only when none was restored.
        if (savedInstanceState != null)
        {
            leftMenuFragment = (LeftMenuFragment) fragmentManager.getFragment(savedInstanceState,
                                                                              "leftMenuFragment");
            rightFragment = (UserCenterFragment) fragmentManager.getFragment(savedInstanceState,
                                                                             "rightFragment");
        }
        if (leftMenuFragment == null)
        {
            leftMenuFragment = new LeftMenuFragment();
        }
        if (rightFragment == null)
        {
            rightFragment = new UserCenterFragment();
        }
        // Set on both paths, restored or new, because onCreate builds a fresh sliding menu each
        // time.
        rightFragment.setSlidingMenu(slidingMenu);
        tabGroup = (RadioGroup) findViewById(R.id.sortRadioGroup);
        final RadioButton nineSellButton = (RadioButton) tabGroup.findViewById(R.id.nineSell);
        setTabIcon(R.id.nineSell, nineSellButton, tabGroup);
        final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.shopInfo, rightFragment);
        fragmentTransaction.replace(R.id.menu_frame, leftMenuFragment);
        fragmentTransaction.commit();
        // Version check and token upload run only when the mode is exactly 1, and the mode is
        // incremented afterwards. For example, a first launch reads 1, checks and stores 2, so a
        // later onCreate reads 2 and skips both.
        final int mode = NewLineApp.getInstance().getMode();
        if (mode == 1)
        {
            NineSellManager.getInstance().checkVersion(messageHandler, null);
            uploadPushToken();
        }
        NewLineApp.getInstance().setMode(mode + 1);
        // Automatic activity duration tracking is off; this screen is reported by name through
        // onPageStart and onPageEnd in onResume and onPause.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    protected void onDestroy()
    {
        // Clears the in-memory goods cache, then calls initDatabase before refreshGoodsDb, since
        // onCreate ended with closeDb.
        GoodsCache.clear();
        NineSellManager.getInstance().initDatabase(this);
        NineSellManager.getInstance().refreshGoodsDb();
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Back is consumed and a non-cancelable dialog asks before exiting, so only its buttons
        // close it; confirming ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要退出?")
                    .setCancelable(false)
                    .setPositiveButton("确定", new ExitConfirmListener(this))
                    .setNegativeButton("取消", new CancelDialogListener(this));
            builder.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("MainActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Stored under the same keys that onCreate reads back.
        getFragmentManager().putFragment(bundle, "leftMenuFragment", leftMenuFragment);
        getFragmentManager().putFragment(bundle, "rightFragment", rightFragment);
    }
}
