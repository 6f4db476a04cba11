/*
 * Serves as the home screen: a grid of tappable category and genre tiles that each open
 * ListActivity with extras describing what to list, plus a navigation drawer, a one-product in-app
 * purchase for removing ads, a country picker and an ad banner. Ad setup depends on a Config that
 * may already be on the application object at creation or may arrive later through the
 * NotifyHelper observer, in which case update() builds the banner and loads the interstitial. The
 * BillingProcessor is created in onCreate, receives purchase-flow results through
 * onActivityResult, reports back through the IBillingHandler callbacks and is released in
 * onDestroy. Purchase state goes to the default shared preferences, while the chosen country goes
 * to a separate named preferences file.
 */
package com.garnotro.moviewreview.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garnotro.moviewreview.MovieReviewApp;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.crosspromote.Config;
import com.garnotro.moviewreview.crosspromote.NotifyHelper;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Receives tile clicks, drawer selections, billing callbacks and config notifications, and sends
 * each to the matching handler below.
 */
public class MainActivity extends InterstitialLoaderActivity
        implements Observer, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        BillingProcessor.IBillingHandler {

    /**
     * Product id of the remove-ads item, used for the purchase, the ownership check, the price
     * lookups and the purchase callback, so all of these must agree on it.
     */
    public static final String MR_REMOVEADS = "mr.removeads";
    /**
     * Name of the preferences file the country picker writes to, separate from the default
     * preferences that hold the ads_removed flag.
     */
    private static final String APP_PREFERENCES = "shared_prefs";

    /**
     * Intent extra keys for the list screen; the values put under them in onClick and in the
     * drawer handler decide what that screen is asked to show.
     */
    private static final String MOVIE_OR_TV = "movie_or_tv";
    private static final String KIND = "kind";
    private static final String SORTED_BY = "sorted_by";
    private static final String GENRE = "genre";
    private static final String GENRE_ID = "genre_id";
    private static final String TITLE = "title";

    /**
     * Home-screen tiles, bound in onCreate and all handled by onClick, which tells them apart by
     * view id.
     */
    private FrameLayout mFlMostPopularMovies;
    private FrameLayout mFlNetflixMovies;
    private FrameLayout mFlMostPopularTV;
    private FrameLayout mFlRecentlyAdded;
    private FrameLayout mFlAction;
    private FrameLayout mFlAnime;
    private FrameLayout mFlComedy;
    private FrameLayout mFlDocumentary;
    private FrameLayout mFlDrama;
    private FrameLayout mFlHorror;
    private FrameLayout mFlSciFi;
    private FrameLayout mFlThriller;

    /**
     * Kept as fields so the click listeners built with each dialog can dismiss the current
     * instance; each show call replaces the previous reference.
     */
    private AlertDialog mUpgradeDialog;
    private AlertDialog mChooseCountryDialog;

    /**
     * Ad configuration; may be null in onCreate when the application has not fetched it yet, and
     * update() sets it when the fetch completes.
     */
    private Config mConfig;
    private BillingProcessor mBillingProcessor;
    /**
     * Read once in onCreate; initBanner checks it to decide whether to add any banner at all.
     */
    private boolean mAdsRemoved;

    /**
     * Container that receives the AdMob or Facebook banner view created at run time.
     */
    private FrameLayout mBannerContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The config can still be null at this point, which is why the banner setup further down
        // is guarded and repeated in update().
        mConfig = ((MovieReviewApp) getApplication()).mConfig;

        //main categories
        mFlMostPopularMovies = findViewById(R.id.fl_most_popular_movies);
        mFlNetflixMovies = findViewById(R.id.fl_netflix);
        mFlMostPopularTV = findViewById(R.id.fl_most_popular_tv);
        mFlRecentlyAdded = findViewById(R.id.fl_recently_added);

        //genres
        mFlAction = findViewById(R.id.fl_action);
        mFlAnime = findViewById(R.id.fl_anime);
        mFlComedy = findViewById(R.id.fl_comedy);
        mFlDocumentary = findViewById(R.id.fl_documentary);
        mFlDrama = findViewById(R.id.fl_drama);
        mFlHorror = findViewById(R.id.fl_horror);
        mFlSciFi = findViewById(R.id.fl_sci_fi);
        mFlThriller = findViewById(R.id.fl_thriller);

        // All tiles share this activity as their listener; onClick dispatches on the view id.
        mFlMostPopularMovies.setOnClickListener(this);
        mFlNetflixMovies.setOnClickListener(this);
        mFlMostPopularTV.setOnClickListener(this);
        mFlRecentlyAdded.setOnClickListener(this);

        mFlAction.setOnClickListener(this);
        mFlAnime.setOnClickListener(this);
        mFlComedy.setOnClickListener(this);
        mFlDocumentary.setOnClickListener(this);
        mFlDrama.setOnClickListener(this);
        mFlHorror.setOnClickListener(this);
        mFlSciFi.setOnClickListener(this);
        mFlThriller.setOnClickListener(this);

        //banner container
        mBannerContainer = findViewById(R.id.banner);

        //initialize top toolbar with drawer icon
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));

        // Enables the home affordance that the drawer toggle below turns into the drawer icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registers the toggle so its icon follows the drawer as it opens and closes.
        drawer.setDrawerListener(toggle);
        // Aligns the toggle's icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);   //keep the original icon colors

        //observe for events from CrossPromotion lib
        NotifyHelper.getInstance().addObserver(this);

        //check if ads removed, in order to set or not banner ad
        mAdsRemoved = checkIfAdsRemoved();


        // Banner setup runs here only when the config is already available; otherwise update()
        // does it on the config-fetched event. It reads mAdsRemoved, so it must come after that
        // value is set.
        if (mConfig != null) {
            initBanner(mConfig);
        }

        //init billingProcessor
        mBillingProcessor = getBillingProcessor();
        // Restores owned purchases right after the processor is built so an earlier remove-ads
        // purchase gets recorded.
        checkPurchasedItems();

        // Marks the result as canceled for any caller that started this activity for a result;
        // nothing later in this file sets another result.
        setResult(RESULT_CANCELED, null);
    }

    //============================================================================
    //===================== Billing ===================================

    /*
     * Check if already purchased Remove Ads item.
     */
    private void checkPurchasedItems() {
        // Restores the purchases for this user.
        boolean isRestored = mBillingProcessor.loadOwnedPurchasesFromGoogle();

        // The returned boolean value indicates whether the restoration of purchases succeeded.
        if (isRestored) {
            // isPurchased is consulted only after a successful restore; when restoration fails
            // nothing is written and the stored flag stays as it was.
            if (mBillingProcessor.isPurchased(MR_REMOVEADS)) {
                removeAds();
            }
        }
    }

    /*
     * Query the listing details of the products available for purchase.
     */
    private void checkPurchasePrices() {
        // A one-element list because the listing query takes a list of product ids.
        List<String> productIds = new ArrayList<>(Arrays.asList(
                MR_REMOVEADS
        ));

        List<SkuDetails> skuDetailsList = mBillingProcessor.getPurchaseListingDetails(productIds);

        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (SkuDetails skuDetails : skuDetailsList) {
                switch (skuDetails.productId) {
                    case MR_REMOVEADS:
                        break;
                }
            }
        }
    }

    /**
     * Persists the remove-ads state as true under ads_removed in the default shared preferences;
     * apply() writes in the background, and writing the same true value again from both the
     * restore check and the purchase callback leaves the same result.
     */
    private void removeAds() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("ads_removed", true).apply();
    }

    /**
     * Sets up a banner chosen by the config's Banner_UsedAds value, compared case-insensitively
     * against Admob, Startapp and Facebook; any other value adds no banner, and nothing is added
     * when mAdsRemoved is true.
     */
    private void initBanner(Config config) {
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        // Done before the ads check so the StartApp view also stays hidden when ads are removed or
        // another network is chosen.
        startAppBanner.hideBanner();    //ensure banner is hidden so, to show only one below

        if (!mAdsRemoved) {
            if (config.getBanner_UsedAds().equalsIgnoreCase("Admob")) {
                // The AdMob SDK is initialized with the app id from config before the AdView is
                // built, then the view gets the standard banner size and the banner unit id before
                // it is added and loaded.
                MobileAds.initialize(this, config.getAdmob_AppId());
                AdView admobBanner = new AdView(this);
                admobBanner.setAdSize(AdSize.BANNER);
                admobBanner.setAdUnitId(config.getAdmob_BannerId());
                mBannerContainer.addView(admobBanner);
                admobBanner.loadAd(new AdRequest.Builder().build());
                admobBanner.setVisibility(View.VISIBLE);
            } else {
                if (config.getBanner_UsedAds().equalsIgnoreCase("Startapp")) {
                    // The StartApp banner already lives in the layout, so it is made visible and
                    // shown instead of being added to the container.
                    findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
                    startAppBanner.showBanner();
                } else {
                    if (config.getBanner_UsedAds().equalsIgnoreCase("Facebook")) {
                        AdSettings.addTestDevice(getString(R.string.ad_test_string)); //add test device to get test ads
                        // Built with the placement id from config at the fixed 50dp banner height,
                        // then added to the same container the AdMob branch uses.
                        com.facebook.ads.AdView facebookBanner =
                                new com.facebook.ads.AdView(this, config.getFb_BannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        mBannerContainer.addView(facebookBanner);
                        facebookBanner.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Unregisters from NotifyHelper first so later config events are not delivered to a destroyed
     * activity, then releases the billing processor before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        //remove observer from CrossPromote lib
        NotifyHelper.getInstance().deleteObserver(this);

        // release() unbinds the processor from the billing service; the null check covers a
        // destroy that happens before it was created.
        if (mBillingProcessor != null) {
            mBillingProcessor.release();
        }

        super.onDestroy();
    }

    //============================================================================
    //===================== ITEM SELECTIONS =====================================

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each menu id is tested in its own if, and the drawer is closed at the end for every
        // selection, so the nav_discover branch only repeats that close.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        int id = item.getItemId();

        if (id == R.id.nav_discover) {
            drawer.closeDrawer(GravityCompat.START);
        }

        //user selected new titles
        if (id == R.id.nav_new_titles) {
            // Sends the same movie, now_playing and popularity extras as the Recently added tile,
            // but without a TITLE extra.
            Intent goToList = new Intent(MainActivity.this, ListActivity.class);
            goToList.putExtra(MOVIE_OR_TV, "movie");
            goToList.putExtra(KIND, "now_playing");
            goToList.putExtra(SORTED_BY, "popularity");
            startActivity(goToList);
        }

        if (id == R.id.nav_search) {    //let go to search part
            // Search replaces this screen: finish() removes the home screen after the search
            // activity is started.
            startActivity(new Intent(this, SearchActivity.class));
            finish();
        }

        if (id == R.id.nav_upgrade) {   //let the user remove the ads...
            showUpgradeDialog();
        }

        // Only opens the picker; the chosen country is saved by mOnClickListener.
        if (id == R.id.nav_set_country) {
            showChooseCountryDialog();
        }

        if (id == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }

        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so the navigation view shows it as selected.
        return true;
    }

    //====================== Dialogs ======================

    private void showUpgradeDialog() {
        // Inflated with a null parent because the dialog provides its own window; the price view
        // is filled in before the dialog is built.
        View upgradeDialogView = LayoutInflater.from(this).inflate(R.layout.upgrade_dialog, null, false);

        List<String> productIds = new ArrayList<>(Arrays.asList(
                MR_REMOVEADS
        ));

        // Looks up the store listing for the remove-ads product; when the list is null or empty
        // the price view keeps the text defined in the layout.
        List<SkuDetails> skuDetailsList = mBillingProcessor.getPurchaseListingDetails(productIds);
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (SkuDetails skuDetails : skuDetailsList) {
                switch (skuDetails.productId) {
                    case MR_REMOVEADS:
                        ((TextView) upgradeDialogView.findViewById(R.id.tv_price_ad_remove)).setText(skuDetails.priceText);
                        break;
                }
            }
        }

        //create and show dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(upgradeDialogView);
        // Stored so the cancel listener can dismiss this dialog.
        mUpgradeDialog = builder.create();

        upgradeDialogView.findViewById(R.id.cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpgradeDialog.dismiss();
            }
        });

        upgradeDialogView.findViewById(R.id.confirm_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the store purchase flow; its result comes back through onActivityResult,
                // which passes it to the processor, and a completed purchase ends in
                // onProductPurchased. The dialog stays open after this call.
                mBillingProcessor.purchase(MainActivity.this, MR_REMOVEADS);
            }
        });

        // Replaces the dialog window's background with plain white before the dialog is shown.
        mUpgradeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mUpgradeDialog.show();
    }

    @NonNull
    private BillingProcessor getBillingProcessor() {
        // Creates the processor with this activity as both context and IBillingHandler, so the
        // billing callbacks below are delivered here.
        return new BillingProcessor(this, "!!!!!!!!", this);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Only the remove-ads product leads to an action; any other product id falls through the
        // switch with no effect.
        switch (productId) {
            case MR_REMOVEADS:
                removeAds();
                break;
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        //nothing special
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets first claim on every activity result; only results it does
        // not recognize reach the superclass.
        if (!mBillingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Shows the throwable's message as a long toast; an error reported with only an error code
        // and a null throwable shows nothing.
        if (error != null) {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBillingInitialized() {
        // Runs once the processor reports it is ready, and queries the remove-ads listing.
        checkPurchasePrices();
    }

    //========================= Choose Country ===============================

    private void showChooseCountryDialog() {
        // Builds the country picker; the cancel row and every country row share mOnClickListener,
        // which acts on the tapped view's id.
        View contryDialogView = LayoutInflater.from(this).inflate(R.layout.select_country_dialog, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(contryDialogView);
        mChooseCountryDialog = builder.create();

        contryDialogView.findViewById(R.id.tvCancel).setOnClickListener(mOnClickListener);

        contryDialogView.findViewById(R.id.tvUS).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvUK).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvArgentina).setOnClickListener(mOnClickListener);

        contryDialogView.findViewById(R.id.tvAustralia).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvBrazil).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvCanada).setOnClickListener(mOnClickListener);

        contryDialogView.findViewById(R.id.tvChile).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvColombia).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvCroatia).setOnClickListener(mOnClickListener);

        contryDialogView.findViewById(R.id.tvFrance).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvGermany).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvIndia).setOnClickListener(mOnClickListener);

        contryDialogView.findViewById(R.id.tvItaly).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvJapan).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvMexico).setOnClickListener(mOnClickListener);

        contryDialogView.findViewById(R.id.tvNetherlands).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvNewZealand).setOnClickListener(mOnClickListener);
        contryDialogView.findViewById(R.id.tvPeru).setOnClickListener(mOnClickListener);

        contryDialogView.findViewById(R.id.tvSweden).setOnClickListener(mOnClickListener);

        mChooseCountryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Shown before sizing, so the size set below is applied to the displayed dialog's window.
        mChooseCountryDialog.show();

        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the metrics with the default display's pixel size, used to size the dialog.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Sizes the dialog to three quarters of the screen in each direction, dividing before
        // multiplying: a 1080 x 1920 screen gives 3 * 270 = 810 by 3 * 480 = 1440 pixels, and a
        // width of 1081 still gives 810 because 1081 / 4 truncates to 270.
        mChooseCountryDialog.getWindow().setLayout(3 * (width / 4), 3 * (height / 4));
    }

    /**
     * Shared by every row of the country dialog. Each country row stores a country name under the
     * preferred_country key in the shared_prefs file and then dismisses the dialog; the cancel row
     * only dismisses, and any other view id reaches default and does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An editor is opened on every tap, including cancel, but only the country branches
            // write to it; apply() saves in the background without blocking the click.
            SharedPreferences.Editor editor = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE).edit();
            switch (view.getId()) {
                case R.id.tvCancel:
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvUS:
                    // The key is read from a string resource, so any reader of this preference
                    // must use the same resource; the value stored is the name string as written
                    // in each case.
                    editor.putString(getString(R.string.preferred_country), "US");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvUK:
                    editor.putString(getString(R.string.preferred_country), "UK");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvArgentina:
                    editor.putString(getString(R.string.preferred_country), "Argentina");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvAustralia:
                    editor.putString(getString(R.string.preferred_country), "Australia");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvBrazil:
                    editor.putString(getString(R.string.preferred_country), "Brazil");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvCanada:
                    editor.putString(getString(R.string.preferred_country), "Canada");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvChile:
                    editor.putString(getString(R.string.preferred_country), "Chile");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvColombia:
                    editor.putString(getString(R.string.preferred_country), "Colombia");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvCroatia:
                    editor.putString(getString(R.string.preferred_country), "Croatia");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvFrance:
                    editor.putString(getString(R.string.preferred_country), "France");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvGermany:
                    editor.putString(getString(R.string.preferred_country), "Germany");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvIndia:
                    editor.putString(getString(R.string.preferred_country), "India");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvItaly:
                    editor.putString(getString(R.string.preferred_country), "Italy");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvJapan:
                    editor.putString(getString(R.string.preferred_country), "Japan");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvMexico:
                    editor.putString(getString(R.string.preferred_country), "Mexico");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvNetherlands:
                    editor.putString(getString(R.string.preferred_country), "Netherkand");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvNewZealand:
                    editor.putString(getString(R.string.preferred_country), "New Zealand");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvPeru:
                    editor.putString(getString(R.string.preferred_country), "Peru");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                case R.id.tvSweden:
                    editor.putString(getString(R.string.preferred_country), "Sweden");
                    editor.apply();
                    mChooseCountryDialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    //=====================================================================================
    //===================== onClick ======================================================
    @Override
    public void onClick(View view) {
        // Each tile opens ListActivity with its own extras. The main tiles send MOVIE_OR_TV,
        // SORTED_BY and TITLE, and all but one also send KIND; the genre tiles send movie, the
        // marker genre under GENRE, an int GENRE_ID and a TITLE, with no KIND or SORTED_BY. Ids
        // not listed are ignored.
        switch (view.getId()) {

            case R.id.fl_most_popular_movies:
                Intent goToList = new Intent(MainActivity.this, ListActivity.class);
                goToList.putExtra(MOVIE_OR_TV, "movie");
                goToList.putExtra(KIND, "popular");
                goToList.putExtra(SORTED_BY, "popularity");
                goToList.putExtra(TITLE, "Most popular movies");
                startActivity(goToList);
                break;

            case R.id.fl_netflix:
                Intent goToNetflix = new Intent(MainActivity.this, ListActivity.class);
                // This tile sends its own MOVIE_OR_TV value, distinct from movie and tv, and no
                // KIND extra.
                goToNetflix.putExtra(MOVIE_OR_TV, "netflix");
                goToNetflix.putExtra(SORTED_BY, "popularity");
                goToNetflix.putExtra(TITLE, "Netflix movies");
                startActivity(goToNetflix);
                break;

            case R.id.fl_most_popular_tv:
                Intent goToListTv = new Intent(MainActivity.this, ListActivity.class);
                goToListTv.putExtra(MOVIE_OR_TV, "tv");
                goToListTv.putExtra(KIND, "popular");
                goToListTv.putExtra(SORTED_BY, "popularity");
                goToListTv.putExtra(TITLE, "Most popular TV");
                startActivity(goToListTv);
                break;

            case R.id.fl_recently_added:
                Intent goToListRA = new Intent(MainActivity.this, ListActivity.class);
                goToListRA.putExtra(MOVIE_OR_TV, "movie");
                goToListRA.putExtra(KIND, "now_playing");
                goToListRA.putExtra(SORTED_BY, "popularity");
                goToListRA.putExtra(TITLE, "Recently added");
                startActivity(goToListRA);
                break;

            case R.id.fl_action:
                Intent goToListA = new Intent(MainActivity.this, ListActivity.class);
                goToListA.putExtra(MOVIE_OR_TV, "movie");
                goToListA.putExtra(GENRE, "genre");
                // GENRE_ID is put as an int, so the receiving side has to read it with an int
                // getter; the genre tiles differ only in this number and their title.
                goToListA.putExtra(GENRE_ID, 28);
                goToListA.putExtra(TITLE, "Action");
                startActivity(goToListA);
                break;

            case R.id.fl_anime:
                Intent goToListAn = new Intent(MainActivity.this, ListActivity.class);
                goToListAn.putExtra(MOVIE_OR_TV, "movie");
                goToListAn.putExtra(GENRE, "genre");
                goToListAn.putExtra(GENRE_ID, 16);
                goToListAn.putExtra(TITLE, "Anime");
                startActivity(goToListAn);
                break;

            case R.id.fl_comedy:
                Intent goToListC = new Intent(MainActivity.this, ListActivity.class);
                goToListC.putExtra(MOVIE_OR_TV, "movie");
                goToListC.putExtra(GENRE, "genre");
                goToListC.putExtra(GENRE_ID, 35);
                goToListC.putExtra(TITLE, "Comedy");
                startActivity(goToListC);
                break;

            case R.id.fl_documentary:
                Intent goToListD = new Intent(MainActivity.this, ListActivity.class);
                goToListD.putExtra(MOVIE_OR_TV, "movie");
                goToListD.putExtra(GENRE, "genre");
                goToListD.putExtra(GENRE_ID, 99);
                goToListD.putExtra(TITLE, "Documetary");
                startActivity(goToListD);
                break;

            case R.id.fl_drama:
                Intent goToListDr = new Intent(MainActivity.this, ListActivity.class);
                goToListDr.putExtra(MOVIE_OR_TV, "movie");
                goToListDr.putExtra(GENRE, "genre");
                goToListDr.putExtra(GENRE_ID, 18);
                goToListDr.putExtra(TITLE, "Drama");
                startActivity(goToListDr);
                break;

            case R.id.fl_horror:
                Intent goToListH = new Intent(MainActivity.this, ListActivity.class);
                goToListH.putExtra(MOVIE_OR_TV, "movie");
                goToListH.putExtra(GENRE, "genre");
                goToListH.putExtra(GENRE_ID, 27);
                goToListH.putExtra(TITLE, "Horror");
                startActivity(goToListH);
                break;

            case R.id.fl_sci_fi:
                Intent goToListSfi = new Intent(MainActivity.this, ListActivity.class);
                goToListSfi.putExtra(MOVIE_OR_TV, "movie");
                goToListSfi.putExtra(GENRE, "genre");
                goToListSfi.putExtra(GENRE_ID, 878);
                goToListSfi.putExtra(TITLE, "Sci-Fi");
                startActivity(goToListSfi);
                break;

            case R.id.fl_thriller:
                Intent goToListT = new Intent(MainActivity.this, ListActivity.class);
                goToListT.putExtra(MOVIE_OR_TV, "movie");
                goToListT.putExtra(GENRE, "genre");
                goToListT.putExtra(GENRE_ID, 53);
                goToListT.putExtra(TITLE, "Thriller");
                startActivity(goToListT);
                break;

            default:
                break;
        }
    }

    //==================== Cross Promotion Observer ============================

    @Override
    public void update(Observable observable, Object data) {
        // Every notification is expected to carry a NotifyHelper.NotifyEvent; data of any other
        // type makes this cast throw.
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) data;

        // Only the config-fetched action is handled: the new Config replaces the field, the banner
        // is set up and the superclass loads its interstitial. Any other action is ignored.
        switch (event.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED":
                // event.data is cast to Config, so the sender must put a Config there for this
                // action.
                mConfig = (Config) event.data;
                initBanner(mConfig);
                loadInter(mConfig);
                break;
        }
    }
}
