/*
 * Shows the activity_about_us layout, then calls initTitleBar so the inherited title bar handles
 * back and home.
 */
package com.mellevia.ninesell.controller;

import android.os.Bundle;

import com.mellevia.ninesell.R;

public class AboutUsActivity extends RightBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar();
    }
}
