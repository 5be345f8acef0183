/*
 * Click listener for the title bar back button; each click goes to the activity's onBack, which
 * subclasses may override.
 */
package com.mellevia.ninesell.controller;

import android.view.View;
import android.view.View.OnClickListener;

final class BackButtonListener implements OnClickListener
{
    private final RightBaseActivity activity;
    
    BackButtonListener(final RightBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v)
    {
        activity.onBack();
    }
}
