/*
 * Start screen that offers a way into MainActivity, a rating link and an optional grid of
 * cross-promoted apps. It observes the NotifyHelper singleton from onCreate until onDestroy. When
 * the config-fetched event arrives, it stores the Config in the inherited mConfig, shows the
 * promotion grid if the config asks for it, and loads an interstitial. showMain and moreApps show
 * an interstitial only once a config exists.
 */
package com.garnotro.moviewreview.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.adapters.CrossPromotionImageAdapter;
import com.garnotro.moviewreview.crosspromote.AppDetailItem;
import com.garnotro.moviewreview.crosspromote.Config;
import com.garnotro.moviewreview.crosspromote.NotifyHelper;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class StartActivity extends InterstitialLoaderActivity implements Observer {
    View mCrossPromotionLayout;
    GridView mCrossPromotionGridView;

    private String mGooglePlayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        mCrossPromotionGridView = findViewById(R.id.crossPromotionGridView);
        mCrossPromotionLayout = findViewById(R.id.crossPromotionLayout);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        NotifyHelper.getInstance().addObserver(this);

        mGooglePlayUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();

        // A config already present at creation shows the grid at once instead of waiting for the
        // event.
        if (mConfig != null) {
            if (mConfig.getCrossPromote().ShowCrossPromote) {
                showCrossPromote(mConfig.getCrossPromote().AppDetail);
            }
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Every argument is cast to NotifyEvent. Only the single action below is acted on, and
        // other actions are ignored.
        NotifyHelper.NotifyEvent eventData = (NotifyHelper.NotifyEvent) arg;

        switch (eventData.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED":
                mConfig = (Config) eventData.data;

                if (mConfig.getCrossPromote().ShowCrossPromote) {
                    showCrossPromote(mConfig.getCrossPromote().AppDetail);
                }

                loadInter(mConfig);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so the singleton no longer holds or notifies this activity.
        NotifyHelper.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void showCrossPromote(List<AppDetailItem> appDetail) {
        // A null list leaves the grid without an adapter and the layout's visibility unchanged.
        // Otherwise each tapped item opens its app_url with ACTION_VIEW.
        if (appDetail != null) {
            mCrossPromotionGridView.setAdapter(new CrossPromotionImageAdapter(getApplicationContext(), appDetail));
            mCrossPromotionLayout.setVisibility(View.VISIBLE);

            mCrossPromotionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    AppDetailItem item = (AppDetailItem) adapterView.getItemAtPosition(position);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.app_url));
                    startActivity(browserIntent);
                }
            });

        }
    }

    public void showMain(View v) {
        startActivity(new Intent(this, MainActivity.class));
        // MainActivity is started first, and the interstitial is shown only when a config has been
        // received.
        if (mConfig != null) {
            showInter(v);
        }
    }

    public void openRateOnGooglePlay(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(mGooglePlayUrl));

        startActivity(intent);
    }

    public void moreApps(View v) {
        if (mConfig != null) {
            showInter(v);
        }
    }
}
