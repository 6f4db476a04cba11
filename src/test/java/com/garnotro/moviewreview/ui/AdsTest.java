/*
 * Checks the ad choices made by the config and by the ads_removed flag, writing preferences
 * directly and reading them back. open builds any of the four screens with one set of tv/popular
 * extras, and banner returns the first view in the banner container or null. Interstitial tests
 * drive StartActivity.showInter and read the rotation counter; banner tests set app().mConfig's
 * banner provider before each open, so each screen is built after the switch. The preference
 * helpers use commit, which writes synchronously, so the value is in place before the screen under
 * test reads it.
 */
package com.garnotro.moviewreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnotro.moviewreview.AppTestCase;
import com.garnotro.moviewreview.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Interstitial rotation and banners, as the config and the ads_removed flag choose them. */
public class AdsTest extends AppTestCase {

    private static void store(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt(key, value).commit();
    }

    private static void removeAds() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("ads_removed", true).commit();
    }

    /**
     * One set of extras serves all four screens in the banner tests, so each can be opened without
     * setup of its own.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(app(), screen).putExtra("movie_or_tv", "tv").putExtra("kind", "popular")
                .putExtra("sorted_by", "popularity");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Null for an empty container is how the tests tell that no banner view was added, as opposed
     * to a banner of the wrong type.
     */
    private static View banner(Activity activity) {
        FrameLayout container = activity.findViewById(R.id.banner);
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    /** The banner, laid out on the phone-sized screen, is 50dp high and leaves the rest to the content. */
    private static View laidOutBanner(Activity activity) {
        idleUntil(() -> true);
        FrameLayout container = activity.findViewById(R.id.banner);
        ViewGroup screen = (ViewGroup) container.getParent();
        View toolbar = activity.findViewById(R.id.toolbar);
        // 50dp in pixels at the emulated density, e.g. 50 × 2.625 = 131.25, which rounds to 131.
        int bannerHeight = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        assertEquals(bannerHeight, container.getHeight());
        // Adds up the heights of every sibling except the toolbar and the banner; the assertion
        // requires them to fill exactly what is left, e.g. a 1000px screen with a 112px toolbar
        // and a 131px banner leaves 757px.
        int content = 0;
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            content += child == toolbar || child == container ? 0 : child.getHeight();
        }
        assertEquals(screen.getHeight() - toolbar.getHeight() - bannerHeight, content);
        return banner(activity);
    }

    @Test
    public void theStoredCounterPicksTheInterstitialCyclicallyAndShowingAdvancesIt() {
        waitForConfig();
        // A stored counter of 4 selects the Facebook interstitial; each showInter moves the choice
        // one step, giving Startapp and then Admob.
        store("inter_rotation", 4);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        assertEquals("Facebook", activity.mInter);
        assertNotNull(activity.mFacebookInter);
        activity.showInter(null);
        assertEquals("Startapp", activity.mInter);
        activity.showInter(null);
        assertEquals("Admob", activity.mInter);
        assertNotNull(activity.mAdmobInter);
        // Two shows starting from 4 leave 6 in preferences, so each show writes the advanced
        // counter back.
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(app()).getInt("inter_rotation", 0));
    }

    @Test
    public void noInterstitialLoadsOrShowsOnceAdsAreRemoved() {
        waitForConfig();
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Ads are removed after the activity was built, so showInter itself must check the flag
        // and leave the counter at its default 0, and a freshly built activity must then pick no
        // interstitial at all.
        removeAds();
        activity.showInter(null);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app()).getInt("inter_rotation", 0));
        assertNull(Robolectric.setupActivity(StartActivity.class).mInter);
    }

    @Test
    public void eachScreenBuildsTheConfiguredBanner() {
        waitForConfig();
        for (Class<? extends Activity> screen : java.util.Arrays.asList(MainActivity.class, ListActivity.class,
                DetailActivity.class, ActorDetailActivity.class)) {
            // The provider is switched before each open and read when the screen is created;
            // Startapp adds nothing to the container and instead shows the separate startAppBanner
            // view.
            app().mConfig.setBanner_UsedAds("Admob");
            assertTrue(laidOutBanner(open(screen)) instanceof com.google.android.gms.ads.AdView);
            app().mConfig.setBanner_UsedAds("Facebook");
            assertTrue(laidOutBanner(open(screen)) instanceof com.facebook.ads.AdView);
            app().mConfig.setBanner_UsedAds("Startapp");
            Activity startapp = open(screen);
            assertNull(banner(startapp));
            assertEquals(View.VISIBLE, startapp.findViewById(R.id.startAppBanner).getVisibility());
        }
    }

    @Test
    public void noBannerOnceAdsAreRemoved() {
        waitForConfig();
        removeAds();
        for (Class<? extends Activity> screen : java.util.Arrays.asList(MainActivity.class, ListActivity.class,
                DetailActivity.class, ActorDetailActivity.class)) {
            // Even with Startapp configured, the flag must hide startAppBanner as GONE, not just
            // leave the container empty.
            app().mConfig.setBanner_UsedAds("Startapp");
            Activity activity = open(screen);
            assertNull(banner(activity));
            assertEquals(View.GONE, activity.findViewById(R.id.startAppBanner).getVisibility());
        }
    }

    @Test
    public void aConfigArrivingLaterStillBuildsTheBanner() throws ReflectiveOperationException {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(MainActivity.class, ListActivity.class,
                DetailActivity.class, ActorDetailActivity.class)) {
            // beforeConfig and fetchConfig bracket each open, so the screen is created with no
            // config and must add an Admob banner when the config arrives, without being built
            // again.
            beforeConfig();
            Activity activity = open(screen);
            assertNull(banner(activity));
            fetchConfig();
            assertTrue(banner(activity) instanceof com.google.android.gms.ads.AdView);
        }
    }
}
