/*
 * Shows the details of one movie or TV show, chosen by the integer id and the "movie" or "tv" type
 * passed in the launching intent. onCreate binds the views and sets up the banner from the app's
 * Config, then asks MovieRepository for the item. The load callback fills the title with its year,
 * the tagline, the cast row, the overview, the genres, the runtime and the backdrop. Tapping the
 * backdrop opens the first trailer, and a non-empty Netflix id extra tags the stored Realm record
 * and enables a watch button. The share row routes through onClick to share intents, and the
 * activity observes NotifyHelper between onCreate and onDestroy so a later config fetch can still
 * build the banner.
 */
package com.garnotro.moviewreview.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garnotro.moviewreview.MovieReviewApp;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.adapters.CastAdapter;
import com.garnotro.moviewreview.crosspromote.Config;
import com.garnotro.moviewreview.crosspromote.NotifyHelper;
import com.garnotro.moviewreview.model.Genre;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.model.TVShow;
import com.garnotro.moviewreview.repository.MovieRepository;
import com.garnotro.moviewreview.repository.MovieRepositoryInterface;
import com.garnotro.moviewreview.utils.UiUtils;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

/**
 * Subclasses InterstitialLoaderActivity, so super.onCreate reads the config and may start loading
 * an interstitial before any view here is bound.
 */
public class DetailActivity extends InterstitialLoaderActivity implements Observer, View.OnClickListener {
    private static final String TAG = DetailActivity.class.getSimpleName();
    /**
     * Intent extra keys; MOVIE_ID is an int extra and the other two are string extras.
     */
    private static final String MOVIE_ID = "movie_id";
    private static final String MOVIE_OR_TV = "movie_or_tv";
    private static final String NETFLIX_ID = "netflix_id";
    /**
     * The item's backdrop path is appended directly to this prefix to form the image URL.
     */
    private static final String BASE_IMAGE_URL = "http://image.tmdb.org/t/p/w185/";
    private static final String YOUTUBE_URL = "https://www.youtube.com/watch?v=";
    /**
     * Followed by a video key; this scheme targets the YouTube app, while YOUTUBE_URL is the
     * browser form of the same link.
     */
    private static final String YOUTUBE_APP_URL = "vnd.youtube:";

    private Button mButtonWatch;
    /**
     * Hides the superclass's protected mConfig; onCreate fills both from the same application
     * object.
     */
    private Config mConfig;
    private LinearLayout mLLFacebook;
    private LinearLayout mLLTwitter;
    private LinearLayout mLLWhatsapp;
    private LinearLayout mLLGoogle;
    private LinearLayout mLLEmail;
    private LinearLayout mLLMore;
    private ImageView mIvTrailer;
    private CastAdapter mCastAdapter;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private TextView mTvRuntime;
    private TextView mTvRuntimeLabel;
    private TextView mTvOverview;
    private TextView mTvGenres;
    private TextView mTvTagline;
    private LinearLayout mShareLayout;
    private Animation mRaisingAnimation;
    private MovieRepository mMovieRepository;
    /**
     * 0 means no id, and with 0 nothing is loaded.
     */
    private int mMovieId;
    /**
     * Only "movie" and "tv" start a load; any other value loads nothing.
     */
    private String mMovieOrTv;
    private FrameLayout mBannerContainer;
    /**
     * Read once in onCreate; initBanner checks it, both from onCreate and from later config
     * events.
     */
    private boolean mAdsRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        mConfig = ((MovieReviewApp) getApplication()).mConfig;

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_icon_arrow_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Whenever the extra is present the watch button is looked up and hidden; it only
        // reappears after a loaded movie is found in Realm. The button field stays null without
        // the extra, and every later use is behind the same extra check.
        if (getIntent().getStringExtra(NETFLIX_ID) != null) {
            mButtonWatch = findViewById(R.id.btnWatch);
            mButtonWatch.setVisibility(View.GONE);
        }

        mMovieRepository = new MovieRepository(this);

        mTvTitle = findViewById(R.id.tvTitle);
        mTvGenres = findViewById(R.id.tvGenres);
        mTvRuntime = findViewById(R.id.tvRuntime);
        mTvOverview = findViewById(R.id.tvOverview);
        mTvRuntimeLabel = findViewById(R.id.tvRuntimeLabel);
        mTvTagline = findViewById(R.id.tvTagline);

        mShareLayout = findViewById(R.id.shareLayout);

        mLLTwitter = findViewById(R.id.llTwitter);
        mLLFacebook = findViewById(R.id.llFacebook);
        mLLWhatsapp = findViewById(R.id.llWhatsapp);
        mLLGoogle = findViewById(R.id.llGoogle);
        mLLEmail = findViewById(R.id.llEmail);
        mLLMore = findViewById(R.id.llMore);

        mLLTwitter.setOnClickListener(this);
        mLLFacebook.setOnClickListener(this);
        mLLWhatsapp.setOnClickListener(this);
        mLLGoogle.setOnClickListener(this);
        mLLEmail.setOnClickListener(this);
        mLLMore.setOnClickListener(this);

        // Played by shareLayoutVisible when the share row is revealed.
        mRaisingAnimation = AnimationUtils.loadAnimation(this, R.anim.share_layout_anim);

        // Starts empty; each load callback swaps in the cast through replaceData.
        mCastAdapter = new CastAdapter(this, new ArrayList<>(0));
        mIvTrailer = findViewById(R.id.ivTrailer);

        RecyclerView rvCastList = findViewById(R.id.rvCast);
        rvCastList.setAdapter(mCastAdapter);
        // Cast scrolls sideways in a single row.
        rvCastList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCastList.setNestedScrollingEnabled(true);

        mBannerContainer = findViewById(R.id.banner);
        // Must be set before initBanner runs below, because initBanner skips all ads when it is
        // true.
        mAdsRemoved = checkIfAdsRemoved();

        // Without this extra mMovieOrTv stays null.
        if (getIntent().getStringExtra(MOVIE_OR_TV) != null)
            mMovieOrTv = getIntent().getStringExtra(MOVIE_OR_TV);

        // Registered before the config check so that, if no config exists yet, a later
        // CONFIG_FETCHED event reaches update and builds the banner then.
        NotifyHelper.getInstance().addObserver(this);
        if (mConfig != null)
            initBanner(mConfig);

        // getIntExtra returns the 0 default when the id is missing, so this check skips the whole
        // load.
        if (getIntent().getIntExtra(MOVIE_ID, 0) != 0) {
            mMovieId = getIntent().getIntExtra(MOVIE_ID, 0);

            // Each load callback hides this indicator as its first step.
            UiUtils.showLoading(this);
            if (mMovieOrTv.equals("movie")) {
                mMovieRepository.getMovie(mMovieId, new MovieRepositoryInterface.GetMovieCallback() {
                    @Override
                    public void onMovieLoaded(final Movie movie) {
                        UiUtils.hideLoading();

                        // Only a non-null, non-empty Netflix id counts. The movie must already be
                        // stored in Realm under the same id; if no record exists the id is not
                        // saved and the watch button stays hidden.
                        if (getIntent().getStringExtra(NETFLIX_ID) != null && !Objects.equals(getIntent().getStringExtra(NETFLIX_ID), "")) {
                            Realm realm = Realm.getDefaultInstance();
                            Movie netflixMovie = realm.where(Movie.class).equalTo("id", movie.getId()).findFirst();
                            if (netflixMovie != null) {
                                // Realm only allows writes inside a transaction, so the setter is
                                // wrapped in begin and commit.
                                realm.beginTransaction();
                                netflixMovie.setNetflixId(getIntent().getStringExtra(NETFLIX_ID));
                                realm.commitTransaction();

                                mButtonWatch.setVisibility(View.VISIBLE);
                                mButtonWatch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(DetailActivity.this, movie.getNetflixId(), Toast.LENGTH_LONG).show();
                                        String netflixId = movie.getNetflixId();
                                        final String urlNetflix = "http://www.netflix.com/watch/" + netflixId;
                                        // First tries the Netflix app's own activity with the
                                        // watch URL. Any exception, such as the app not being
                                        // installed, falls back to the title page in a browser.
                                        try {
                                            Intent netflix = new Intent(Intent.ACTION_VIEW);
                                            netflix.setClassName("com.netflix.mediaclient", "com.netflix.mediaclient.ui.launch.UIWebViewActivity");
                                            netflix.setData(Uri.parse(urlNetflix));
                                            startActivity(netflix);
                                        } catch (Exception e) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("https://www.netflix.com/ua/title/" + netflixId));
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }

                        mToolbar.setTitle(movie.getTitle());

                        // The year is the first four characters of the date, so "2019-05-24" gives
                        // "Title 2019". A shorter date throws, is logged, and leaves the title
                        // text as it was.
                        if (movie.getReleaseDate() != null) {
                            try {
                                mTvTitle.setText(movie.getTitle().concat(" ").concat(movie.getReleaseDate().substring(0, 4)));
                            } catch (IndexOutOfBoundsException e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }

                        mTvTagline.setText(movie.getTagline());
                        mCastAdapter.replaceData(movie.getCredits().getCast());
                        mTvOverview.setText(movie.getOverview());

                        List<Genre> genres = movie.getGenres();
                        // Each name gets ", " appended, so Drama and Crime build "Drama, Crime, "
                        // before the trailing comma is cut further down.
                        String genreString = "";
                        for (Genre genre : genres) {
                            genreString += genre.getName() + ", ";
                        }
                        // fit() scales the loaded image to the view's size and centerCrop() fills
                        // it without distortion.
                        String finalImageUrl = BASE_IMAGE_URL + movie.getBackdrop_path();
                        Picasso.with(getApplicationContext())
                                .load(finalImageUrl)
                                .fit()
                                .centerCrop()
                                .into(mIvTrailer);

                        mIvTrailer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the first video's key, if there is one. The vnd.youtube:
                                // scheme opens the YouTube app; if no activity handles it, the
                                // browser watch URL is used instead.
                                if (!movie.getVideos().getVideos().isEmpty() && movie.getVideos().getVideos().get(0).getKey() != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(YOUTUBE_APP_URL + movie.getVideos().getVideos().get(0).getKey()));
                                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(YOUTUBE_URL + movie.getVideos().getVideos().get(0).getKey()));
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(intentBrowser);
                                    }
                                }
                            }
                        });

                        // Cuts at the last comma, so "Drama, Crime, " shows as "Drama, Crime".
                        // With no genres there is no comma and the genre text stays unchanged.
                        if (genreString.contains(",")) {
                            mTvGenres.setText(genreString.substring(0, genreString.lastIndexOf(",")));
                        }

                        // Runtime is shown in minutes, for example 120 becomes "120 min".
                        mTvRuntime.setText(movie.getRuntime() + " min");
                    }
                });
            }

            // A separate if rather than an else; with a type other than "movie" or "tv" neither
            // branch runs.
            if (mMovieOrTv.equals("tv")) {
                mMovieRepository.getTvShow(mMovieId, new MovieRepositoryInterface.GetTvShowCallback() {
                    @Override
                    public void onTvShowLoaded(final TVShow tvShow) {
                        UiUtils.hideLoading();
                        mToolbar.setTitle(tvShow.getName());
                        // As for movies, a missing or too short first air date leaves the title
                        // text unchanged.
                        if (tvShow.getFirstAirDate() != null) {
                            try {
                                mTvTitle.setText(tvShow.getName()
                                        .concat(" ")
                                        .concat(tvShow.getFirstAirDate().substring(0, 4)));
                            } catch (IndexOutOfBoundsException e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                        mCastAdapter.replaceData(tvShow.getCredits().getCast());
                        mTvOverview.setText(tvShow.getOverview());
                        // Same URL building and Picasso crop as the movie branch.
                        String finalImageUrl = BASE_IMAGE_URL + tvShow.getBackdrop_path();

                        Picasso.with(getApplicationContext())
                                .load(finalImageUrl)
                                .fit()
                                .centerCrop()
                                .into(mIvTrailer);

                        // Builds and trims the genre list exactly as the movie branch does.
                        List<Genre> genres = tvShow.getGenres();
                        String genreString = "";
                        for (Genre genre : genres) {
                            genreString += genre.getName() + ", ";
                        }

                        if (genreString.contains(",")) {
                            mTvGenres.setText(genreString.substring(0, genreString.lastIndexOf(",")));
                        }

                        // INVISIBLE rather than GONE, so the runtime views keep their space in the
                        // layout.
                        mTvRuntime.setVisibility(View.INVISIBLE);
                        mTvRuntimeLabel.setVisibility(View.INVISIBLE);

                        mIvTrailer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same first-video rule as for movies: the YouTube app first, then
                                // the browser link if no activity handles the app scheme.
                                if (!tvShow.getVideos().getVideos().isEmpty() && tvShow.getVideos().getVideos().get(0).getKey() != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(YOUTUBE_APP_URL + tvShow.getVideos().getVideos().get(0).getKey()));
                                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(YOUTUBE_URL + tvShow.getVideos().getVideos().get(0).getKey()));
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(intentBrowser);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler; starts the raising animation and makes the
     * share row visible.
     */
    public void shareLayoutVisible(View view) {
        mShareLayout.startAnimation(mRaisingAnimation);
        mShareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the banner network by a case-insensitive match on the config's Banner_UsedAds: Admob,
     * Startapp or Facebook. Any other value, or removed ads, leaves no banner shown.
     */
    private void initBanner(Config config) {

        final Banner startAppBanner = findViewById(R.id.startAppBanner);
        // Hidden first so the StartApp banner only shows when that network is the one chosen.
        startAppBanner.hideBanner();

        if (!mAdsRemoved) {
            if (config.getBanner_UsedAds().equalsIgnoreCase("Admob")) {
                // The Admob SDK is initialised with the app id before the banner view is built.
                MobileAds.initialize(this, config.getAdmob_AppId());

                //Load Admob Banner
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(config.getAdmob_BannerId());
                // The ad view is added to the container before its ad is requested.
                mBannerContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            } else if (config.getBanner_UsedAds().equalsIgnoreCase("Startapp")) {
                //Load StartApp Banner
                findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
                startAppBanner.showBanner();
            } else if (config.getBanner_UsedAds().equalsIgnoreCase("Facebook")) {
                //Load Facebook Banner
                AdSettings.addTestDevice(getResources().getString(R.string.ad_test_string));
                // The Facebook banner is 50dp high and loads into the same container as the Admob
                // one.
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, config.getFb_BannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                mBannerContainer.addView(adView);
                adView.loadAd();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no config event reaches the destroyed activity.
        NotifyHelper.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Treats every notification's data as a NotifyEvent.
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) data;

        switch (event.action) {
            // Only the config-fetched action is handled; its data is the new Config, which is used
            // to build the banner.
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED":
                initBanner((Config) event.data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Set by the Facebook case to record whether the Facebook app can take the share intent.
        boolean installed;
        switch (v.getId()) {
            case R.id.llFacebook:
                // The shared link is this app's store page, built from the package name and
                // URL-encoded.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                final String urlEncoded = urlEncode(url);
                Intent intentShare = new Intent(android.content.Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(android.content.Intent.EXTRA_TEXT, urlEncoded);

                // Share through the Facebook app if one can handle the intent, otherwise fall back to the web sharer
                installed = false;
                // Lists every activity that can take the plain-text share; the first package
                // starting with com.facebook.katana gets the intent pinned to it.
                List<ResolveInfo> activityList = getPackageManager().queryIntentActivities(intentShare, 0);
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana")) {
                        intentShare.setPackage(app.activityInfo.packageName);
                        installed = true;
                        break;
                    }
                }
                // With no Facebook app the intent is replaced by the web sharer URL, opened with
                // ACTION_VIEW and carrying the encoded link.
                if (!installed) {
                    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlEncoded;
                    intentShare = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                }
                startActivity(intentShare);
                break;

            case R.id.llTwitter:
                final String msg = "I am watching ";
                final String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();

                // The message and the link are encoded separately and placed in the text and url
                // query parameters.
                final String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s", urlEncode(msg), urlEncode(appUrl));

                final Intent tweetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
                // Pins the intent to a handler whose package starts with com.twitter; without the
                // loop breaking, the last such match wins. With no match the link opens in any
                // viewer, such as a browser.
                final List<ResolveInfo> matches = getPackageManager().queryIntentActivities(tweetIntent, 0);
                for (final ResolveInfo info : matches) {
                    if ((info.activityInfo.packageName).toLowerCase().startsWith("com.twitter")) {
                        tweetIntent.setPackage(info.activityInfo.packageName);
                    }
                }
                startActivity(tweetIntent);
                break;

            case R.id.llWhatsapp:
                Intent intentWhatsapp = new Intent();
                intentWhatsapp.setAction(Intent.ACTION_SEND);
                intentWhatsapp.putExtra(Intent.EXTRA_TEXT, "Hello, ");
                intentWhatsapp.setType("text/plain");
                // If WhatsApp can handle the send, the intent is pinned to it; otherwise any app
                // that accepts plain text may take it.
                final List<ResolveInfo> matchesList = getPackageManager().queryIntentActivities(intentWhatsapp, 0);
                for (ResolveInfo info : matchesList) {
                    if ((info.activityInfo.packageName).toLowerCase().startsWith("com.whatsapp")) {
                        intentWhatsapp.setPackage(info.activityInfo.packageName);
                        intentWhatsapp.setPackage("com.whatsapp");
                    }
                }
                startActivity(intentWhatsapp);
                break;

            // Both the Google and the email buttons send the same prefilled email through a
            // chooser.
            case R.id.llGoogle:
            case R.id.llEmail:
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/html");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
                // the mail subject
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Movie");

                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hello");

                // createChooser makes the user pick an app each time, even if a default is set.
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
                break;
            case R.id.llMore:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/html");
                // Html.fromHtml turns the markup into styled text before it is shared.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<p>Hello.  </p>"));
                startActivity(Intent.createChooser(intent, "Share using"));
                break;
        }
    }

    public static String urlEncode(final String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            Log.wtf(TAG, "UTF-8 should always be supported", e);
            throw new RuntimeException("URLEncoder.encode() failed for " + s);
        }
    }
}
