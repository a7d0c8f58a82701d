/*
 * Runs the download-manager check on creation, passing the activity itself as the context and
 * ignoring the boolean it returns.
 */
package com.peldevia.makilite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.peldevia.makilite.utils.DownloadManagerChecker;

public final class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DownloadManagerChecker.checkDownloadManager(this);
    }
}
