/*
 * Base for the secondary screens: a title bar with text, back and home buttons, where the back
 * button and the hardware back key both go to onBack. Subclasses call initTitleBar after
 * setContentView. It reads "requestUrl" and "titleText" from the launching intent's extras, wires
 * the bar and logs a click event with the title. onBack returns to MainActivity unless overridden.
 */
package com.mellevia.ninesell.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mellevia.ninesell.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class RightBaseActivity extends Activity {

    protected TextView titleView;
    protected ImageButton backButton;
    protected ImageButton homeButton;
    private String requestUrl;

    /**
     * The title bar views must already be in the content view, and the intent must carry extras;
     * with none, getExtras returns null and this throws.
     */
    protected final void initTitleBar() {
        final Bundle extras = getIntent().getExtras();
        requestUrl = extras.getString("requestUrl");
        final String titleText = extras.getString("titleText");
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(titleText);
        backButton = (ImageButton) findViewById(R.id.title_back);
        homeButton = (ImageButton) findViewById(R.id.title_home);
        backButton.setOnClickListener(new BackButtonListener(this));
        homeButton.setOnClickListener(new HomeButtonListener(this));
        MobclickAgent.onEvent(this, "BTN_CLICK", titleText);
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * Null until initTitleBar has run.
     */
    protected final String getRequestUrl() {
        return requestUrl;
    }

    protected void onBack() {
        goToMain();
    }

    protected final void goToMain() {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
