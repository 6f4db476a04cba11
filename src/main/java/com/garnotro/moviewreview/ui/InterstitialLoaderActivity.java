/*
 * Base activity that loads one interstitial ad on creation, unless the config is null or the
 * "ads_removed" preference is true. The network is chosen by rotating through the config's
 * comma-separated Interstital_UsedAds list, using an "inter_rotation" counter kept in the default
 * SharedPreferences. showInter shows the preloaded ad if it is ready, advances the counter and
 * loads the next one.
 */
package com.garnotro.moviewreview.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garnotro.moviewreview.MovieReviewApp;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.crosspromote.Config;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class InterstitialLoaderActivity extends AppCompatActivity {

    protected Config mConfig;
    protected InterstitialAd mAdmobInter;
    protected com.facebook.ads.InterstitialAd mFacebookInter;
    protected String mInter;

    private boolean mAdsRemoved;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = ((MovieReviewApp) getApplication()).mConfig;
        mAdsRemoved = checkIfAdsRemoved();

        if (mConfig != null) {
            if (!mAdsRemoved) {
                loadInter(mConfig);
            }
        }
    }

    /**
     * Defaults to false, so ads show until the preference is set.
     */
    protected boolean checkIfAdsRemoved(){
        return  (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ads_removed", false));
    }

    protected void loadInter(Config config){
        String interUsedAds = config.getInterstital_UsedAds();
        // For example "Admob,Facebook,Startapp" with counter 4 gives index 4 % 3 = 1, so Facebook.
        // Startapp has no preload step here; it is shown directly in showInter.
        final String [] interstitialArray = interUsedAds.split(",");
        final int interCounter = PreferenceManager.getDefaultSharedPreferences(this).getInt("inter_rotation", 0);
        mInter = interstitialArray[interCounter % interstitialArray.length];

        if(mInter.equalsIgnoreCase("Admob")){
            // Load Admob Inter
            loadAdmobInter(config.getAdmob_InterId());
        } else if(mInter.equalsIgnoreCase("Facebook")){
            // Load Facebook Inter
            loadFacebookInter(config.getFb_InterId());
        }
    }

    protected void loadAdmobInter(String admobInterId){
        mAdmobInter = new InterstitialAd(this);
        mAdmobInter.setAdUnitId(admobInterId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobInter.loadAd(adRequest);
    }

    protected void loadFacebookInter(String fbInterId){
        AdSettings.addTestDevice(getResources().getString(R.string.ad_test_string));
        mFacebookInter = new com.facebook.ads.InterstitialAd(this, fbInterId);
        mFacebookInter.loadAd();
    }

    public void showInter(View v){
        // Read again here, so removing ads during the session takes effect at the next call.
        mAdsRemoved = checkIfAdsRemoved();
        if (mInter != null && !mAdsRemoved) {
            if(mInter.equalsIgnoreCase("Admob") && mAdmobInter.isLoaded()){
                mAdmobInter.show();
            }
            else if(mInter.equalsIgnoreCase("Facebook") && mFacebookInter.isAdLoaded()){
                mFacebookInter.show();
            }
            else if(mInter.equalsIgnoreCase("Startapp")){
                StartAppAd.showAd(this);
            }
            // The counter advances even when no ad was loaded and nothing was shown.
            incrementInterCounter();
            loadInter(mConfig);
        }
    }

    private void incrementInterCounter() {
        final int interCounter = PreferenceManager.getDefaultSharedPreferences(this).getInt("inter_rotation", 0);
        // apply() updates the in-memory preferences at once, so the next loadInter reads the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("inter_rotation", interCounter + 1).apply();
    }

    @Override
    protected void onDestroy() {
        // Only the Facebook interstitial holds a reference that is released here.
        if(mFacebookInter != null){
            mFacebookInter.destroy();
        }
        super.onDestroy();
    }
}
