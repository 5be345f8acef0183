/*
 * Positive-button handler for MainActivity's exit dialog: it cancels the dialog, then
 * System.exit(0) ends the whole process rather than finishing one activity.
 */
package com.mellevia.ninesell.controller;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener
{
    private final MainActivity activity;
    
    ExitConfirmListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which)
    {
        dialog.cancel();
        System.exit(0);
    }
}
