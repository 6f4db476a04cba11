package com.garnotro.moviewreview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.garnotro.moviewreview.crosspromote.NotifyHelper;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.model.TVShow;

import io.realm.Realm;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ConfigStandIn;
import standin.TmdbStandIn;

/**
 * Runs the app under Robolectric against the stand-in servers, with an empty Realm store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServers() {
        TmdbStandIn.start();
        ConfigStandIn.start();
    }

    @Before
    public void emptyStore() {
        Realm.getDefaultInstance().deleteAll();
    }

    @After
    public void forgetObservers() {
        NotifyHelper.getInstance().deleteObservers();
    }

    public static MovieReviewApp app() {
        return (MovieReviewApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Delivers the main looper's messages (Retrofit's callbacks) until the condition holds, the clock
     * moving on as it waits, so that delayed messages (Picasso's batches) come too.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the list out and taps the item at the position, as a user would. */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A movie and a TV show, the most popular of all, stored by another request. */
    public static void storeOtherTitles() {
        Movie movie = new Gson().fromJson("{\"id\": 901, \"title\": \"Other\", \"popularity\": 500}", Movie.class);
        movie.setKindOfRequest("top_rated");
        TVShow show = new Gson().fromJson("{\"id\": 902, \"name\": \"Other\", \"popularity\": 500}", TVShow.class);
        show.setKindOfRequest("top_rated");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(movie);
        realm.copyToRealmOrUpdate(show);
        realm.commitTransaction();
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void waitForConfig() {
        idleUntil(() -> app().mConfig != null);
    }

    /** Waits for the config fetched at start, then forgets it, as before it arrives. */
    public static void beforeConfig() {
        waitForConfig();
        app().mConfig = null;
    }

    /** Fetches the config again as the app does at start, and waits until it has arrived. */
    public static void fetchConfig() throws ReflectiveOperationException {
        Method fetch = MovieReviewApp.class.getDeclaredMethod("fetchConfig");
        fetch.setAccessible(true);
        fetch.invoke(app());
        waitForConfig();
    }
}
