/*
 * Lays out the about screen, tints the status bar through Utility, enables the up arrow and fills
 * the text view by formatting text_about with the app name and the installed versionName.
 */
package com.belvirex.showmeit.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.belvirex.showmeit.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Utility.setStatusBarCustomColor(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.aboutTextView))
                    .setText(getString(R.string.text_about, getString(R.string.app_name), version));
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so onCreate crashes instead of
            // leaving the text unset.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, as in SettingsActivity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // True marks the item handled, so the superclass does not process it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
