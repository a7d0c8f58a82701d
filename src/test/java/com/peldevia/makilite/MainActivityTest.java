/*
 * Robolectric test that drives the download-manager check through the activity across three states
 * of the downloads provider package: with the setting applied first, creating the activity shows
 * an alert whose positive button starts an activity aimed at that package's URI; once the setting
 * is changed, the check returns true without opening another dialog; once the package is removed,
 * it returns false.
 */
package com.peldevia.makilite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.peldevia.makilite.utils.DownloadManagerChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void disabledProviderAsksToEnableItInSettings()
    {
        final String provider = "com.android.providers.downloads";
        final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).addPackage(provider);
        packageManager.setApplicationEnabledSetting(provider, 4, 0);
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("package:" + provider, shadowOf(activity).getNextStartedActivity().getDataString());
        packageManager.setApplicationEnabledSetting(provider, 1, 0);
        assertTrue(DownloadManagerChecker.checkDownloadManager(activity));
        // The same instance confirms the second check opened no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        shadowOf(packageManager).removePackage(provider);
        assertFalse(DownloadManagerChecker.checkDownloadManager(activity));
    }
}
