/*
 * Application subclass that, on start, fetches a remote Config in the background, builds the
 * shared TheMovieDbApi3Service client and initialises Realm. The fetched Config is kept in mConfig
 * and passed through NotifyHelper to observers, so other code learns of it by subscribing rather
 * than by polling. getApi hands out the static service, which exists only after onCreate has run.
 * loadJSONFromAsset builds a Config by hand from a bundled config.json, separately from the
 * network path.
 */
package com.garnotro.moviewreview;

import android.app.Application;
import android.util.Log;

import com.garnotro.moviewreview.crosspromote.AppDetailItem;
import com.garnotro.moviewreview.crosspromote.Config;
import com.garnotro.moviewreview.crosspromote.CrossPromote;
import com.garnotro.moviewreview.crosspromote.NotifyHelper;
import com.garnotro.moviewreview.http.CrossPromotionRestService;
import com.garnotro.moviewreview.http.TheMovieDbApi3Service;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MovieReviewApp extends Application {
    /**
     * Static so getApi can return it without a context; it stays null until onCreate assigns it.
     */
    public static TheMovieDbApi3Service service;
    /**
     * Set only from the fetchConfig callback, so it is null until that request completes.
     */
    public Config mConfig;
    public static final String TAG = "MovieReviewApp";
    @Override
    public void onCreate() {
        super.onCreate();
        // Only queues the request; the Config arrives later on the callback, after onCreate has
        // returned.
        fetchConfig();
        Retrofit retroFit =
                new Retrofit.Builder().baseUrl(getString(R.string.api3_base_url))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
        service = retroFit.create(TheMovieDbApi3Service.class);
        // Realm must be initialised with a context before any Realm instance is opened elsewhere.
        Realm.init(this);
    }

    public static TheMovieDbApi3Service getApi() {
        return service;
    }

    private void fetchConfig() {
        Retrofit retroFit =
                new Retrofit.Builder().baseUrl(getString(R.string.config_base_url))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
        CrossPromotionRestService crossPromotionRestService = retroFit.create(CrossPromotionRestService.class);
        // The config path comes from resources and is resolved against config_base_url, a separate
        // base from the movie API client.
        Call<Config> config = crossPromotionRestService.getConfig(getString(R.string.config_url));
        config.enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                // Retrofit yields a null body for non-success HTTP responses, and that null is
                // stored and broadcast unchanged.
                Config config = response.body();
                mConfig = config;
                // Observers registered under this key receive the Config, so the key must match
                // the one they subscribe with.
                NotifyHelper.getInstance().notifyObservers("com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED", config);
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                // Failures are only logged, so mConfig keeps its earlier value and no observer is
                // notified.
                Log.d("Error", t.getMessage());
            }
        });
    }

    /**
     * Returns null if the asset can't be read; if a JSON key is missing, it returns the Config
     * with only the fields set before that key.
     */
    public Config loadJSONFromAsset() {
        String json = null;
        Config config = new Config();
        try {
            InputStream is = getAssets().open("config.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The raw bytes are decoded as UTF-8 before JSON parsing.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        try {
            JSONObject mainObject = new JSONObject(json);
            String admobBannerId = mainObject.getString("Admob_BannerId");
            String admobInterId = mainObject.getString("Admob_InterId");
            String admobRewardId = mainObject.getString("Admob_RewardId");
            String Fb_BannerId = mainObject.getString("Fb_BannerId");
            String Fb_InterId = mainObject.getString("Fb_InterId");
            String UnityAds_Id = mainObject.getString("UnityAds_Id");
            String interstital_UsedAds = mainObject.getString("Interstital_UsedAds");
            String banner_UsedAds = mainObject.getString("Banner_UsedAds");
            String reward_UsedAds = mainObject.getString("Reward_UsedAds");
            config.setAdmob_BannerId(admobBannerId);
            config.setAdmob_InterId(admobInterId);
            config.setAdmob_RewardId(admobRewardId);
            config.setFb_BannerId(Fb_BannerId);
            config.setFb_InterId(Fb_InterId);
            config.setUnityAds_Id(UnityAds_Id);
            config.setInterstital_UsedAds(interstital_UsedAds);
            config.setBanner_UsedAds(banner_UsedAds);
            config.setReward_UsedAds(reward_UsedAds);
            // CrossPromote is a nested object that holds a show flag and an array of app entries.
            JSONObject crossPromoteObject = mainObject.getJSONObject("CrossPromote");
            boolean showCrossPromote = crossPromoteObject.getBoolean("ShowCrossPromote");
            JSONArray appDetailArray = crossPromoteObject.getJSONArray("AppDetail");

            ArrayList<AppDetailItem> appDetails = new ArrayList<>();
            // Each AppDetail entry needs both app_icon and app_url; for example, an array of three
            // entries gives three AppDetailItem objects in the same order.
            for(int i = 0; i < appDetailArray.length(); i++) {
                JSONObject appDetailObject = appDetailArray.getJSONObject(i);
                String appIcon = appDetailObject.getString("app_icon");
                String appUrl = appDetailObject.getString("app_url");

                appDetails.add(new AppDetailItem(appIcon, appUrl));
            }
            // Attached last, so a parse error anywhere above leaves crossPromote unset.
            CrossPromote crossPromote = new CrossPromote(showCrossPromote, appDetails);
            config.setCrossPromote(crossPromote);
        } catch (JSONException e) {
            // Parse errors are printed and swallowed, so the caller gets the partly filled Config
            // rather than null.
            e.printStackTrace();
        }
        return config;
    }
}
