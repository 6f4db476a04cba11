/*
 * Exercises DetailActivity against fixed test data. open builds the screen from the three extras
 * it reads, waitForCast waits on the cast list as the sign that loading is done, and text reads a
 * TextView by id. The tests cover movie and TV detail text, the trailer and watch buttons and
 * their browser fallbacks, storage of the Netflix id in Realm, incomplete data (a short date, no
 * video, an unknown id) and the intents sent by the share row. installBrowser switches on
 * Robolectric's activity check, which changes which intent each button ends up starting.
 */
package com.garnotro.moviewreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.garnotro.moviewreview.AppTestCase;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.model.Movie;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DetailActivityTest extends AppTestCase {

    /**
     * netflixId may be null, empty or an id; only a non-empty value makes the watch button
     * visible, as the tests below show.
     */
    private DetailActivity open(String movieOrTv, int id, String netflixId) {
        Intent intent = new Intent(app(), DetailActivity.class)
                .putExtra("movie_or_tv", movieOrTv)
                .putExtra("movie_id", id)
                .putExtra("netflix_id", netflixId);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the cast adapter holds exactly count rows; the tests read text only after that
     * point.
     */
    private static void waitForCast(DetailActivity activity, int count) {
        RecyclerView cast = activity.findViewById(R.id.rvCast);
        idleUntil(() -> cast.getAdapter().getItemCount() == count);
    }

    /** A browser on the device, for the intents that fall back to it. */
    private static void installBrowser() {
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // no registered activity resolves, so only intents this browser matches can start.
        shadowOf(app()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches only ACTION_VIEW with DEFAULT and https data, so a vnd.youtube: URI
        // or an intent aimed at another package still finds no activity and the https fallback is
        // what starts.
        filter.addDataScheme("https");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void movieDetailShowsTheMovieAndItsTrailerOpensYouTube() {
        DetailActivity activity = open("movie", 101, null);
        waitForCast(activity, 2);
        assertEquals("The Copper Horizon", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The title joins the name and the year from the release date, e.g. "The Copper Horizon"
        // and 2024 give "The Copper Horizon 2024".
        assertEquals("The Copper Horizon 2024", text(activity, R.id.tvTitle));
        assertEquals("The sky was never the limit.", text(activity, R.id.tvTagline));
        assertEquals("Action, Science Fiction", text(activity, R.id.tvGenres));
        assertEquals("128 min", text(activity, R.id.tvRuntime));
        assertTrue(text(activity, R.id.tvOverview).startsWith("A salvage pilot"));
        // With no netflix id the watch button stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.btnWatch).getVisibility());

        activity.findViewById(R.id.ivTrailer).performClick();
        // Without installBrowser no activity check is made, so the first-choice vnd.youtube:
        // intent is recorded even though no app handles it.
        assertEquals("vnd.youtube:cH7xQ2rLp0a", nextStarted().getDataString());
    }

    @Test
    public void withoutTheYouTubeAppTheTrailerOpensInTheBrowser() {
        installBrowser();
        DetailActivity activity = open("movie", 101, null);
        waitForCast(activity, 2);
        activity.findViewById(R.id.ivTrailer).performClick();
        assertEquals("https://www.youtube.com/watch?v=cH7xQ2rLp0a", nextStarted().getDataString());
    }

    @Test
    public void watchOnNetflixShowsOnceTheMovieIsStoredAndOpensNetflix() {
        DetailActivity activity = open("movie", 101, "80101001");
        waitForCast(activity, 2);
        View watch = activity.findViewById(R.id.btnWatch);
        assertEquals(View.VISIBLE, watch.getVisibility());
        // The id from the intent must reach the stored Movie row for id 101, read back with a
        // Realm query.
        assertEquals("80101001",
                Realm.getDefaultInstance().where(Movie.class).equalTo("id", 101).findFirst().getNetflixId());

        watch.performClick();
        // The click shows the id in a toast and starts an intent addressed to the Netflix package
        // with a watch URL built from the same id.
        assertEquals("80101001", ShadowToast.getTextOfLatestToast());
        Intent netflix = nextStarted();
        assertEquals("com.netflix.mediaclient", netflix.getComponent().getPackageName());
        assertEquals("http://www.netflix.com/watch/80101001", netflix.getDataString());
    }

    @Test
    public void withoutTheNetflixAppWatchOpensTheTitleInTheBrowser() {
        installBrowser();
        DetailActivity activity = open("movie", 101, "80101001");
        waitForCast(activity, 2);
        activity.findViewById(R.id.btnWatch).performClick();
        // With the app intent unresolvable, the fallback is the web title page for the same id.
        assertEquals("https://www.netflix.com/ua/title/80101001", nextStarted().getDataString());
    }

    @Test
    public void anEmptyNetflixIdKeepsTheWatchButtonHidden() {
        // An empty string counts as no id at all.
        DetailActivity activity = open("movie", 101, "");
        waitForCast(activity, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.btnWatch).getVisibility());
    }

    @Test
    public void tvDetailShowsTheShowWithItsRuntimeHidden() {
        DetailActivity activity = open("tv", 201, null);
        waitForCast(activity, 1);
        assertTrue(text(activity, R.id.tvTitle).matches("Northbound Ferry \\d{4}"));
        assertTrue(text(activity, R.id.tvGenres).length() > 0);
        assertTrue(text(activity, R.id.tvOverview).length() > 0);
        // TV shows hide the runtime and its label as INVISIBLE, which keeps their space, rather
        // than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvRuntime).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvRuntimeLabel).getVisibility());
        activity.findViewById(R.id.ivTrailer).performClick();
        assertTrue(nextStarted().getDataString().startsWith("vnd.youtube:"));
    }

    @Test
    public void aDateTooShortForAYearLeavesTheTitleAsItWasAndNoVideoLeavesTheTrailerIdle() {
        // Movie 108's release date is too short to give a year, so tvTitle keeps its empty
        // starting text while the toolbar still gets the name; the genres filling in is the
        // loading signal here instead of the cast.
        DetailActivity activity = open("movie", 108, null);
        idleUntil(() -> text(activity, R.id.tvGenres).length() > 0);
        assertEquals("", text(activity, R.id.tvTitle));
        assertEquals("Drama", text(activity, R.id.tvGenres));
        assertEquals("The Lighthouse Ledger", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // With no video the click must start nothing and must not throw; nextStarted is checked
        // only once, after both clicks.
        activity.findViewById(R.id.ivTrailer).performClick();

        DetailActivity show = open("tv", 204, null);
        idleUntil(() -> text(show, R.id.tvGenres).length() > 0);
        assertEquals("", text(show, R.id.tvTitle));
        assertEquals("Harbour Lights", ((Toolbar) show.findViewById(R.id.toolbar)).getTitle());
        show.findViewById(R.id.ivTrailer).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void anUnknownIdLeavesTheScreenAsItWas() throws InterruptedException {
        DetailActivity activity = open("movie", 999, null);
        // The sleep gives the background request for the unknown id time to answer before idling;
        // afterwards the title must still be empty and no Movie may be stored.
        Thread.sleep(500);
        idleUntil(() -> true);
        assertEquals("", text(activity, R.id.tvTitle));
        assertNull(Realm.getDefaultInstance().where(Movie.class).findFirst());
    }

    @Test
    public void theShareRowRisesAndEachEntrySendsItsIntent() {
        DetailActivity activity = open("movie", 101, null);
        View shareLayout = activity.findViewById(R.id.shareLayout);
        assertEquals(View.INVISIBLE, shareLayout.getVisibility());
        // Called directly with null in place of the clicked view.
        activity.shareLayoutVisible(null);
        assertEquals(View.VISIBLE, shareLayout.getVisibility());

        activity.findViewById(R.id.llFacebook).performClick();
        // Facebook and Twitter get URL-encoded web share links, WhatsApp a plain ACTION_SEND with
        // its text, Google and More choosers whose wrapped intent is read from EXTRA_INTENT, and
        // Email a chooser itself.
        assertTrue(nextStarted().getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fplay.google.com"));
        activity.findViewById(R.id.llTwitter).performClick();
        assertTrue(nextStarted().getDataString().startsWith("https://twitter.com/intent/tweet?text=I+am+watching+"));
        activity.findViewById(R.id.llWhatsapp).performClick();
        Intent whatsapp = nextStarted();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("Hello, ", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.llGoogle).performClick();
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Movie", email.getStringExtra(Intent.EXTRA_SUBJECT));
        activity.findViewById(R.id.llEmail).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        activity.findViewById(R.id.llMore).performClick();
        Intent more = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/html", more.getType());
    }
}
