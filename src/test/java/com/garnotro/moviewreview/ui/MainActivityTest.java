/*
 * Drives MainActivity's tiles, navigation drawer, country dialog and remove-ads purchase, and
 * checks AboutActivity. select creates one MainActivity on first use, keeps it in mActivity for
 * later calls, invokes onNavigationItemSelected directly with the menu item and returns the next
 * started intent. describe flattens a list intent's five extras into one string, so each tile's
 * request compares as a single line. Preferences are read from the default store for ads_removed
 * and from the shared_prefs file for the chosen country.
 */
package com.garnotro.moviewreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garnotro.moviewreview.AppTestCase;
import com.garnotro.moviewreview.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    private MainActivity mActivity;

    private Intent select(int itemId) {
        // Reuse matters: the drawer test checks isFinishing and the drawer state on the instance
        // earlier items acted on.
        mActivity = mActivity != null ? mActivity : Robolectric.setupActivity(MainActivity.class);
        NavigationView navigation = mActivity.findViewById(R.id.nav_view);
        mActivity.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        return nextStarted();
    }

    private static String describe(Intent intent) {
        // Missing string extras print as "null" and a missing genre id as 0, e.g. a genre tile
        // gives "movie null null 28 Action".
        return intent.getStringExtra("movie_or_tv") + " " + intent.getStringExtra("kind") + " "
                + intent.getStringExtra("sorted_by") + " " + intent.getIntExtra("genre_id", 0) + " "
                + intent.getStringExtra("title");
    }

    @Test
    public void eachTileOpensItsList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        List<String> opened = new ArrayList<>();
        for (int tile : new int[] {R.id.fl_most_popular_movies, R.id.fl_netflix, R.id.fl_most_popular_tv,
                R.id.fl_recently_added, R.id.fl_action, R.id.fl_anime, R.id.fl_comedy, R.id.fl_documentary,
                R.id.fl_drama, R.id.fl_horror, R.id.fl_sci_fi, R.id.fl_thriller}) {
            activity.findViewById(tile).performClick();
            Intent list = nextStarted();
            assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
            opened.add(describe(list));
        }
        // List tiles carry a kind and sorted_by with no genre; genre tiles carry only a genre id
        // and a title.
        assertEquals(Arrays.asList(
                "movie popular popularity 0 Most popular movies",
                "netflix null popularity 0 Netflix movies",
                "tv popular popularity 0 Most popular TV",
                "movie now_playing popularity 0 Recently added",
                "movie null null 28 Action",
                "movie null null 16 Anime",
                "movie null null 35 Comedy",
                "movie null null 99 Documetary",
                "movie null null 18 Drama",
                "movie null null 27 Horror",
                "movie null null 878 Sci-Fi",
                "movie null null 53 Thriller"), opened);
    }

    @Test
    public void theDrawerLeadsToEachPart() {
        // The drawer entry sends the same now_playing request as the Recently added tile, but with
        // no title.
        assertEquals("movie now_playing popularity 0 null", describe(select(R.id.nav_new_titles)));
        assertEquals(SearchActivity.class.getName(), select(R.id.nav_search).getComponent().getClassName());
        // Opening search also finishes the main screen.
        assertTrue(mActivity.isFinishing());
        assertEquals(AboutActivity.class.getName(), select(R.id.nav_about).getComponent().getClassName());
        DrawerLayout drawer = mActivity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation so the test can see nav_discover, which starts
        // nothing, close it.
        drawer.openDrawer(GravityCompat.START, false);
        assertEquals(null, select(R.id.nav_discover));
        // frames of the closing animation
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Upgrade and set-country open dialogs rather than activities, each recognised by a view
        // only it holds.
        select(R.id.nav_upgrade);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_exit) != null);
        select(R.id.nav_set_country);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvSweden) != null);
    }

    @Test
    public void theChosenCountryIsSentWithLaterListRequests() {
        select(R.id.nav_set_country);
        // Picking Germany closes the dialog and saves the name under the preferred_country key.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGermany).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Germany", app().getSharedPreferences("shared_prefs", Context.MODE_PRIVATE)
                .getString(app().getString(R.string.preferred_country), null));

        Intent recent = select(R.id.nav_new_titles);
        ListActivity list = Robolectric.buildActivity(ListActivity.class, recent).setup().get();
        RecyclerView movies = list.findViewById(R.id.rvMovieList);
        // With Germany chosen the now_playing request returns three movies, where the default
        // country gives four.
        idleUntil(() -> movies.getAdapter().getItemCount() == 3);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tap(movies, i);
            ids.add(nextStarted().getIntExtra("movie_id", 0));
        }
        assertEquals(Arrays.asList(101, 106, 104), ids);
    }

    @Test
    public void removeAdsIsOfferedButBillingAnswersUnpaid() {
        select(R.id.nav_upgrade);
        // The price text stays empty, and the purchase attempt shows an "unavailable" toast and
        // leaves ads_removed false.
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price_ad_remove)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_exit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unavailable"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("ads_removed", false));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_exit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPurchaseRemovesTheAds() {
        // Calling the purchase callback directly with the remove-ads product id and null details
        // is enough to set ads_removed.
        Robolectric.setupActivity(MainActivity.class).onProductPurchased(MainActivity.MR_REMOVEADS, null);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("ads_removed", false));
    }

    @Test
    public void theAboutScreenNamesTheAppAndItsVersion() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The about text is the app name and its version joined by a space.
        assertEquals("Movie Review 1.0", ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
    }
}
