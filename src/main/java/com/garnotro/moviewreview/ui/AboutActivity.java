/*
 * Screen that shows the app name and version under a toolbar with an up arrow.
 */
package com.garnotro.moviewreview.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.garnotro.moviewreview.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which would otherwise find no toolbar.
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // setSupportActionBar above is what makes getSupportActionBar non-null here.
        getSupportActionBar().setTitle("About");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String version = "";
        // If the lookup fails, version keeps its initial value and the label shows the app name
        // alone, followed by a space.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        ((TextView) findViewById(R.id.tvAbout)).setText(getString(R.string.app_name) + " " + version);
    }
}
