/*
 * Checks whether the Android download provider package is enabled and returns the result. When the
 * package is missing it returns false with no dialog. When the package is disabled it shows a
 * dialog that cannot be cancelled, and the dialog's OK button opens that package's app-details
 * settings screen.
 */
package com.peldevia.makilite.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;

import com.litefacebook.fbapp.R;

public final class DownloadManagerChecker
{
    // Returns whether the system download provider is enabled; if not, shows a dialog about it.
    public static boolean checkDownloadManager(final Context context)
    {
        // Starts as true, so any setting not matched below, such as 0 (default) or 1 (enabled),
        // counts as enabled.
        boolean enabled = true;
        // Throws IllegalArgumentException if the download provider package is not installed; that
        // case returns false.
        final int applicationEnabledSetting;
        try
        {
            applicationEnabledSetting = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        }
        catch (final IllegalArgumentException e)
        {
            return false;
        }
        // The values 2, 3 and 4 match PackageManager's DISABLED, DISABLED_USER and
        // DISABLED_UNTIL_USED states. State 4 counts as disabled only above API 18, so a setting
        // of 4 on API 17 leaves enabled true.
        if (Build.VERSION.SDK_INT > 18)
        {
            if (applicationEnabledSetting == 2 || applicationEnabledSetting == 3 || applicationEnabledSetting == 4)
            {
                enabled = false;
            }
        }
        else if (applicationEnabledSetting == 2 || applicationEnabledSetting == 3)
        {
            enabled = false;
        }
        if (!enabled)
        {
            final AppCompatTextView messageView = new AppCompatTextView(context);
            messageView.setTextSize(16.0f);
            messageView.setText(context.getString(R.string.download_manager_disabled));
            messageView.setPadding(50, 50, 50, 0);
            messageView.setTextColor(ContextCompat.getColor(context, R.color.black));
            // Because setCancelable(false) is set, back presses and outside taps do not close the
            // dialog. Only OK closes it, and only after it has launched the settings screen.
            final AlertDialog dialog = new AlertDialog.Builder(context).setView(messageView).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface clickedDialog, final int which) {
                    context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.android.providers.downloads")));
                    clickedDialog.dismiss();
                }
            }).setCancelable(false).create();
            dialog.show();
            // getButton returns the button only after show(), so the colour is set here.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        // Returns false as soon as the dialog is shown, without waiting for the user's choice.
        return enabled;
    }
}
