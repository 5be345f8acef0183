/*
 * Drives WXEntryActivity through the WechatHandlerActivity stub's command extras: a "get" request
 * must start MainActivity, and a "show" request carrying extInfo must toast that text.
 */
package com.mellevia.ninesell.controller.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mellevia.ninesell.AppTest;
import com.mellevia.ninesell.controller.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WXEntryActivityTest extends AppTest {

    @Test
    public void weChatRequestsOpenAppOrShowExtInfo() {
        Intent get = new Intent().putExtra("command", "get");
        // setup() runs onCreate, where the stub dispatches the command and then finishes;
        // getNextStartedActivity pops the intent Robolectric recorded for that start.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, get).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        Intent show = new Intent().putExtra("command", "show").putExtra("extInfo", "来自微信的宝贝");
        Robolectric.buildActivity(WXEntryActivity.class, show).setup();
        assertEquals("来自微信的宝贝", ShadowToast.getTextOfLatestToast());
    }
}
