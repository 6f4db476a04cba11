/*
 * Shows one actor's details screen. It reads an actor id from the launching intent and asks
 * MovieRepository for the actor's name, biography and profile images. It separately asks for that
 * actor's movie credits and TV credits, and each result fills its own horizontal RecyclerView
 * adapter. A banner ad is built from the app's Config, either during creation when that config is
 * already present, or later when NotifyHelper delivers a config-fetched event to this observer.
 * The observer registration made in onCreate is removed in onDestroy.
 */
package com.garnotro.moviewreview.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garnotro.moviewreview.MovieReviewApp;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.adapters.ActorImagesAdapter;
import com.garnotro.moviewreview.adapters.TopMoviesOrTvShowsAdapter;
import com.garnotro.moviewreview.crosspromote.Config;
import com.garnotro.moviewreview.crosspromote.NotifyHelper;
import com.garnotro.moviewreview.model.Actor;
import com.garnotro.moviewreview.model.Cast;
import com.garnotro.moviewreview.model.Profile;
import com.garnotro.moviewreview.repository.MovieRepository;
import com.garnotro.moviewreview.repository.MovieRepositoryInterface;
import com.garnotro.moviewreview.utils.UiUtils;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ActorDetailActivity extends InterstitialLoaderActivity implements Observer {

    /**
     * Intent extra key under which the launching screen passes the actor id; a value of 0 is read
     * as no actor.
     */
    private static final String ACTOR_ID = "actor_id";
    private Toolbar mToolbar;

    /**
     * Collects profile image paths from the detail callback and is handed whole to the images
     * adapter; nothing clears it between loads.
     */
    private ArrayList<String> mImagesList = new ArrayList<>();

    private ActorImagesAdapter mActorsImagesAdapter;
    private TopMoviesOrTvShowsAdapter mTopMoviesOrTvShowsAdapter;
    private TopMoviesOrTvShowsAdapter mTopTvShowsAdapter;
    private MovieRepository mMovieRepository;
    private TextView mTvActorName;
    private TextView mTvActorBio;
    /**
     * Stays 0 when the intent carries no id, and is passed as-is to both credit requests.
     */
    private int mCastId;
    private FrameLayout mBannerContainer;
    /**
     * Set once in onCreate; initBanner reads it on every call, including calls made after a config
     * update.
     */
    private boolean mAdsRemoved;
    private Config mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_detail);

        // Can be null when the config has not been fetched yet; the banner is then built only once
        // update() receives the config.
        mConfig = ((MovieReviewApp) getApplication()).mConfig;

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_icon_arrow_left);

        mMovieRepository = new MovieRepository(this);
        // All three adapters start empty and receive data through replaceData when the repository
        // callbacks fire, so the lists can be bound before any result arrives.
        mActorsImagesAdapter =  new ActorImagesAdapter(this,new ArrayList<String>() );
        mTvActorName = findViewById(R.id.tvActorName);
        mTvActorBio = findViewById(R.id.tvActorBio);
        RecyclerView rv_actorPhoto = findViewById(R.id.rvActorPhoto);
        rv_actorPhoto.setAdapter(mActorsImagesAdapter);
        rv_actorPhoto.setLayoutManager(new LinearLayoutManager(ActorDetailActivity.this,LinearLayoutManager.HORIZONTAL,false));
        rv_actorPhoto.setNestedScrollingEnabled(true);

        mTopMoviesOrTvShowsAdapter =  new TopMoviesOrTvShowsAdapter(this,new ArrayList<Cast>(), true );
        RecyclerView rv_top_movies = findViewById(R.id.rvTopMovies);
        rv_top_movies.setLayoutManager(new LinearLayoutManager(ActorDetailActivity.this,LinearLayoutManager.HORIZONTAL,false));
        rv_top_movies.setNestedScrollingEnabled(true);
        rv_top_movies.setAdapter(mTopMoviesOrTvShowsAdapter);

        mTopTvShowsAdapter =  new TopMoviesOrTvShowsAdapter(this,new ArrayList<Cast>(),false );
        RecyclerView rv_top_tv = findViewById(R.id.rvTopTvShows);
        rv_top_tv.setLayoutManager(new LinearLayoutManager(ActorDetailActivity.this,LinearLayoutManager.HORIZONTAL,false));
        rv_top_tv.setNestedScrollingEnabled(true);
        rv_top_tv.setAdapter(mTopTvShowsAdapter);

        mBannerContainer = findViewById(R.id.banner);

        // getIntExtra returns the default 0 when the extra is absent, so a missing id skips the
        // detail request and the loading indicator.
        if (getIntent().getIntExtra(ACTOR_ID,0) != 0) {
            mCastId = getIntent().getIntExtra(ACTOR_ID,0);
            UiUtils.showLoading(this);
            // The loading indicator shown just above is hidden only inside this callback; the
            // credit requests below do not touch it.
            mMovieRepository.getActorDetail(mCastId, new MovieRepositoryInterface.GetActorCallback() {
                @Override
                public void onActorDetailLoaded(Actor actor) {
                    UiUtils.hideLoading();
                    mToolbar.setTitle(actor.getName());
                    // Each profile adds its file path, and the adapter gets the whole list once
                    // the loop ends.
                    for (Profile profile :  actor.getImages().getProfiles()) {
                        mImagesList.add(profile.getFilePath());
                    }
                    mTvActorName.setText(actor.getName());
                    mTvActorBio.setText(actor.getBiography());
                    mActorsImagesAdapter.replaceData(mImagesList);
                }
            });
        }

        // The first argument selects which credits the shared repository method fetches; this
        // result fills the adapter bound to rvTopMovies, and the next call fills rvTopTvShows.
        mMovieRepository.getActorMoviesOrTVshows("movie_credits",mCastId, new MovieRepositoryInterface.GetCastResultCallback() {
            @Override
            public void onCastLoaded(List<Cast> castList) {
                mTopMoviesOrTvShowsAdapter.replaceData(castList);
            }
        });
        mMovieRepository.getActorMoviesOrTVshows("tv_credits",mCastId, new MovieRepositoryInterface.GetCastResultCallback() {
            @Override
            public void onCastLoaded(List<Cast> castList) {
                mTopTvShowsAdapter.replaceData(castList);
            }
        });
        // Registers this screen so update() receives NotifyHelper events; the matching removal is
        // in onDestroy.
        NotifyHelper.getInstance().addObserver(this);
        // Must be set before initBanner runs, because initBanner checks this flag before showing
        // any ad.
        mAdsRemoved = checkIfAdsRemoved();
        if (mConfig != null){
            initBanner(mConfig);
        }

    }

    /**
     * Hides the StartApp banner first, then, unless ads are removed, picks one network by the
     * config's case-insensitive name. For "Admob" it initialises the SDK, then builds and loads a
     * standard banner into the container. For "Startapp" it reveals the StartApp banner. For
     * "Facebook" it registers a test device and loads a 50-high banner into the container. Any
     * other name leaves no banner showing.
     */
    private void initBanner(Config config) {
        Banner banner = findViewById(R.id.startAppBanner);
        banner.hideBanner();
        if (!mAdsRemoved) {
            if (config.getBanner_UsedAds().equalsIgnoreCase("Admob")) {
                MobileAds.initialize(this, config.getAdmob_AppId());
                AdView  adMobBannerView = new AdView(this);
                adMobBannerView.setAdSize(AdSize.BANNER);
                adMobBannerView.setAdUnitId(config.getAdmob_BannerId()); /*ad_unit_id*/
                mBannerContainer.addView(adMobBannerView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobBannerView.loadAd(adRequest);
                adMobBannerView.setVisibility(View.VISIBLE);
            } else if (config.getBanner_UsedAds().equalsIgnoreCase("Startapp")) {
                findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
                banner.showBanner();
            } else if (config.getBanner_UsedAds().equalsIgnoreCase("Facebook")) {
                AdSettings.addTestDevice(getResources().getString(R.string.ad_test_string));
                com.facebook.ads.AdView adViewFbBanner = new com.facebook.ads.AdView(this, config.getFb_BannerId()
                        , com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                mBannerContainer.addView(adViewFbBanner);
                adViewFbBanner.loadAd();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the observer before super so NotifyHelper stops calling a destroyed activity.
        NotifyHelper.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        // The cast assumes every notification carries a NotifyEvent; only the config-fetched
        // action is handled, and other actions fall through without effect.
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) o;
        switch (event.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED":
                // Keeps the new config and builds the banner from it, covering the case where
                // onCreate found no config.
                mConfig = (Config) event.data;
                initBanner(mConfig);
                break;
        }
    }
}
