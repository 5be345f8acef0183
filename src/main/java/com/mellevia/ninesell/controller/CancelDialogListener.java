/*
 * Negative-button handler for MainActivity's exit dialog; it only cancels the dialog, so the app
 * keeps running and nothing else changes.
 */
package com.mellevia.ninesell.controller;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
    private final MainActivity activity;
    
    CancelDialogListener(final MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
