/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no package
 * registry serves. Only the members the app calls. It holds the activity's content and the two
 * menus, inflated from their layouts, in the window, and shows one of the three at a time; the
 * shadows, offsets, fade and touch mode are looks of the real library that it does not draw.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;

    private final FrameLayout content;
    private View menu;
    private View secondaryMenu;

    public SlidingMenu(Activity activity) {
        super(activity);
        content = new FrameLayout(activity);
        addView(content);
    }

    /**
     * Ignored, so the secondary menu works in any mode, while the real library uses it only in
     * LEFT_RIGHT.
     */
    public void setMode(int mode) {
    }

    public void setMenu(int layoutId) {
        menu = inflate(getContext(), layoutId, null);
        menu.setVisibility(GONE);
        addView(menu);
    }

    public void setSecondaryMenu(int layoutId) {
        secondaryMenu = inflate(getContext(), layoutId, null);
        secondaryMenu.setVisibility(GONE);
        addView(secondaryMenu);
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowDrawable(int drawableId) {
    }

    public void setSecondaryShadowDrawable(int drawableId) {
    }

    public void setShadowWidthRes(int dimenId) {
    }

    public void setBehindOffsetRes(int dimenId) {
    }

    public void setRightMenuOffsetRes(int dimenId) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setFadeDegree(float degree) {
    }

    /**
     * Moves what the activity's window shows into this view's content and puts this view in its
     * place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored; with SLIDING_WINDOW the real library wraps the whole decor view,
        // title bar included, not just the content view's children.
        ViewGroup window = (ViewGroup) activity.findViewById(android.R.id.content);
        while (window.getChildCount() > 0) {
            View child = window.getChildAt(0);
            window.removeViewAt(0);
            content.addView(child);
        }
        window.addView(this);
    }

    private void show(View shown) {
        content.setVisibility(shown == content ? VISIBLE : GONE);
        menu.setVisibility(shown == menu ? VISIBLE : GONE);
        secondaryMenu.setVisibility(shown == secondaryMenu ? VISIBLE : GONE);
    }

    /**
     * Opens the left menu, or goes back to the content when the left menu is open.
     */
    public void toggle() {
        show(menu.getVisibility() == VISIBLE ? content : menu);
    }

    public void showSecondaryMenu() {
        show(secondaryMenu);
    }

    public void showContent() {
        show(content);
    }
}
