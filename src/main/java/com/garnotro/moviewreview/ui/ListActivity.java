/*
 * Shows a grid of either movies or TV shows, selected by intent extras and loaded through
 * MovieRepository callbacks that fill an adapter created empty. onCreate reads the extras, picks
 * the adapter and starts the matching request. It also registers the activity as an observer of
 * NotifyHelper and shows a banner ad if a config is already available. When a config-fetched event
 * arrives later, update() sets up the banner and the interstitial. Swipe-to-refresh repeats the
 * movie or TV request, and onDestroy clears the repository database and unregisters the observer.
 */
package com.garnotro.moviewreview.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garnotro.moviewreview.MovieReviewApp;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.adapters.MovieListAdapter;
import com.garnotro.moviewreview.adapters.TvShowsListAdapter;
import com.garnotro.moviewreview.crosspromote.Config;
import com.garnotro.moviewreview.crosspromote.NotifyHelper;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.model.TVShow;
import com.garnotro.moviewreview.repository.MovieRepository;
import com.garnotro.moviewreview.repository.MovieRepositoryInterface;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Receives NotifyHelper notifications through Observer and pull-to-refresh gestures through
 * OnRefreshListener.
 */
public class ListActivity extends InterstitialLoaderActivity implements Observer,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ListActivity.class.getSimpleName();
    private GridLayoutManager mGridLayoutManager;
    /**
     * These three values come from intent extras in onCreate and are passed unchanged to the
     * repository on each load and refresh.
     */
    private String mSortedBy;
    private String mKindOfRequest;
    private String mMovieOrTv;

    /**
     * Built per activity instance; onDestroy clears its database when the activity goes away.
     */
    private MovieRepository mMovieRepository;

    private MovieListAdapter mMovieListAdapter;
    private TvShowsListAdapter mTvShowsAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read once in onCreate; initBanner shows no ad while this is true.
     */
    private boolean mAdsRemoved;
    /**
     * Holds the AdMob or Facebook banner view that initBanner creates and adds at runtime.
     */
    private FrameLayout mBannerContainer;

    /**
     * Intent extra keys that the starting screen uses to choose what this list shows.
     */
    private static final String SORTED_BY = "sorted_by";
    private static final String KIND = "kind";
    private static final String MOVIE_OR_TV = "movie_or_tv";
    private static final String TITLE = "title";
    private static final String GENRE_ID = "genre_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getIntent() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra(TITLE));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Config may still be null here if it has not been fetched; in that case the banner waits
        // for the CONFIG_FETCHED notification handled in update().
        mConfig = ((MovieReviewApp) getApplication()).mConfig;
        mMovieRepository = new MovieRepository(this);

        RecyclerView rvMovieList = findViewById(R.id.rvMovieList);

        //wider screens get a 4 column grid, others 3 columns
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080 px wide display gets 4 columns and a 720 px display gets 3.
        if (displayMetrics.widthPixels > 800) {
            mGridLayoutManager = new GridLayoutManager(this, 4);
        } else {
            mGridLayoutManager = new GridLayoutManager(this, 3);
        }
        rvMovieList.setLayoutManager(mGridLayoutManager);
        rvMovieList.setNestedScrollingEnabled(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra(MOVIE_OR_TV) != null) {
                if (getIntent().getStringExtra(MOVIE_OR_TV).equals("netflix")) {
                    getNetflixMovies();
                    mMovieListAdapter = new MovieListAdapter(ListActivity.this, new ArrayList<Movie>(0));
                    rvMovieList.setAdapter(mMovieListAdapter);
                }
            }
            if (getIntent().getStringExtra(MOVIE_OR_TV) != null) {
                mMovieOrTv = getIntent().getStringExtra(MOVIE_OR_TV);
            }
            if (getIntent().getStringExtra(KIND) != null) {
                mKindOfRequest = getIntent().getStringExtra(KIND);
            }

            if (getIntent().getStringExtra(SORTED_BY) != null) {
                mSortedBy = getIntent().getStringExtra(SORTED_BY);
            }
            // getIntExtra returns 0 when the extra is missing, so a genre id of 0 counts as no
            // genre; any other id loads that genre's movies into the movie adapter.
            if (getIntent().getIntExtra(GENRE_ID, 0) != 0) {
                getMoviesByGenre(getIntent().getIntExtra(GENRE_ID, 0));
            }

        }

        // Each branch starts the request and then attaches an empty adapter; the repository
        // callback later swaps its contents through replaceData.
        if (mMovieOrTv.equals("movie")) {
            getMovies(mKindOfRequest, mSortedBy);

            mMovieListAdapter = new MovieListAdapter(ListActivity.this, new ArrayList<Movie>(0));
            rvMovieList.setAdapter(mMovieListAdapter);
        } else if (mMovieOrTv.equals("tv")) {
            getTvShows(mKindOfRequest, mSortedBy);

            mTvShowsAdapter = new TvShowsListAdapter(ListActivity.this, new ArrayList<TVShow>(0));
            rvMovieList.setAdapter(mTvShowsAdapter);
        } else if (mMovieOrTv.equals("netflix")) {
            mMovieListAdapter = new MovieListAdapter(ListActivity.this, new ArrayList<Movie>(0));
            rvMovieList.setAdapter(mMovieListAdapter);
        }


        // The activity itself handles refresh gestures through onRefresh.
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Lets update() receive the config once it is fetched; the registration is removed in
        // onDestroy.
        NotifyHelper.getInstance().addObserver(this);
        mAdsRemoved = checkIfAdsRemoved();

        mBannerContainer = findViewById(R.id.banner);

        // Only sets up the banner when the config is already known; otherwise update() does it on
        // the fetch event.
        if (mConfig != null) {
            initBanner(mConfig);
        }

    }

    private void getNetflixMovies() {
        // The callback pushes the loaded movies into whatever mMovieListAdapter refers to when
        // results arrive.
        mMovieRepository.loadNetflixMovies(new MovieRepositoryInterface.LoadMoviesCallback() {
            @Override
            public void onMoviesLoaded(List<Movie> movies) {
                mMovieListAdapter.replaceData(movies);
            }
        });
    }


    private void initBanner(Config config) {
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        // The StartApp banner starts hidden and is shown only when config selects that provider.
        startAppBanner.hideBanner();

        if (!mAdsRemoved) {
            // The provider name from config is compared without regard to case; a value matching
            // none of the three shows no banner.
            if (config.getBanner_UsedAds().equalsIgnoreCase("Admob")) {
                // AdMob is initialized with the configured app id before the banner view is
                // created and loaded.
                MobileAds.initialize(this, config.getAdmob_AppId());
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(config.getAdmob_BannerId());
                mBannerContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            } else if (config.getBanner_UsedAds().equalsIgnoreCase("Startapp")) {
                findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
                startAppBanner.showBanner();
            } else if (config.getBanner_UsedAds().equalsIgnoreCase("Facebook")) {
                // Registers the test device id from string resources before the Facebook banner
                // loads.
                AdSettings.addTestDevice(getResources().getString(R.string.ad_test_string));
                com.facebook.ads.AdView adView =
                        new com.facebook.ads.AdView(this, config.getFb_BannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                mBannerContainer.addView(adView);
                adView.loadAd();
            }
        }

    }

    private void getMoviesByGenre(final int genreId) {
        // The callback replaces the movie adapter's data with the movies for this genre.
        mMovieRepository.getMoviesByGenre(genreId, new MovieRepositoryInterface.LoadMoviesCallback() {
            @Override
            public void onMoviesLoaded(List<Movie> movies) {
                mMovieListAdapter.replaceData(movies);
            }
        });
    }

    private void getTvShows(String kindOfSearch, String sortBy) {
        // The callback replaces the TV adapter's whole list with the result.
        mMovieRepository.getTvShows(kindOfSearch, sortBy, new MovieRepositoryInterface.LoadTvShowsCallback() {
            @Override
            public void onTvShowsLoaded(List<TVShow> tvShows) {
                mTvShowsAdapter.replaceData(tvShows);
            }
        });
    }

    private void getMovies(String kindOfSearch, String sortBy) {
        // The callback replaces the movie adapter's whole list with the result.
        mMovieRepository.getMovies(kindOfSearch, sortBy, new MovieRepositoryInterface.LoadMoviesCallback() {
            @Override
            public void onMoviesLoaded(List<Movie> movies) {
                mMovieListAdapter.replaceData(movies);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Only the movie and TV modes reload; netflix and genre lists are not fetched again here.
        if (mMovieOrTv.equals("movie")) {
            getMovies(mKindOfRequest, mSortedBy);
        } else if (mMovieOrTv.equals("tv")) {
            getTvShows(mKindOfRequest, mSortedBy);
        }
        // The spinner stops right after the request starts, not when the callback delivers data.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the repository's database each time this activity is destroyed.
        mMovieRepository.clearDatabase();
        NotifyHelper.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The cast expects every notification from NotifyHelper to carry a NotifyEvent.
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) o;
        switch (event.action) {
            // Only the config-fetched action is handled: it stores the config, sets up the banner
            // and loads the interstitial through the base class's loadInter.
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED":
                mConfig = (Config) event.data;
                initBanner(mConfig);
                loadInter(mConfig);
                break;
            default:
                break;
        }
    }


}
