/*
 * Click listener for the title bar home button; each click calls goToMain, which returns to
 * MainActivity and finishes the current screen.
 */
package com.mellevia.ninesell.controller;

import android.view.View;
import android.view.View.OnClickListener;

final class HomeButtonListener implements OnClickListener
{
    private final RightBaseActivity activity;
    
    HomeButtonListener(final RightBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v)
    {
        activity.goToMain();
    }
}
