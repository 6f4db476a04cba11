package com.garnotro.moviewreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.garnotro.moviewreview.AppTestCase;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.model.Movie;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ListActivityTest extends AppTestCase {

    private ActivityController<ListActivity> mController;

    private RecyclerView open(String movieOrTv, String kind, int genreId) {
        Intent intent = new Intent(app(), ListActivity.class)
                .putExtra("movie_or_tv", movieOrTv)
                .putExtra("sorted_by", "popularity")
                .putExtra("title", "List");
        if (kind != null) {
            intent.putExtra("kind", kind);
        }
        if (genreId != 0) {
            intent.putExtra("genre", "genre").putExtra("genre_id", genreId);
        }
        mController = Robolectric.buildActivity(ListActivity.class, intent).setup();
        return mController.get().findViewById(R.id.rvMovieList);
    }

    /** Taps every item and collects the ids the detail screen is opened with. */
    private static List<Integer> tapAll(RecyclerView list, String movieOrTv) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            tap(list, i);
            Intent detail = nextStarted();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(movieOrTv, detail.getStringExtra("movie_or_tv"));
            ids.add(detail.getIntExtra("movie_id", 0));
        }
        return ids;
    }

    private static RecyclerView loaded(RecyclerView list, int count) {
        idleUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void popularMoviesAreStoredAndShownMostPopularFirst() {
        RecyclerView list = loaded(open("movie", "popular", 0), 8);
        assertEquals(Arrays.asList(101, 106, 102, 104, 107, 105, 103, 108), tapAll(list, "movie"));
        assertEquals(8, Realm.getDefaultInstance().where(Movie.class).findAll().size());
    }

    @Test
    public void pullToRefreshLoadsAgainAndLeavingClearsTheStore() {
        RecyclerView list = loaded(open("movie", "now_playing", 0), 4);
        SwipeRefreshLayout refresh = mController.get().findViewById(R.id.swiperefresh);
        Realm.getDefaultInstance().deleteAll();
        list.getAdapter().notifyDataSetChanged();
        mController.get().onRefresh();
        assertFalse(refresh.isRefreshing());
        idleUntil(() -> Realm.getDefaultInstance().where(Movie.class).findAll().size() == 4);
        // US is the country when none was chosen
        assertEquals(Arrays.asList(101, 106, 102, 104), tapAll(list, "movie"));

        mController.pause().stop().destroy();
        assertTrue(Realm.getDefaultInstance().where(Movie.class).findAll().isEmpty());
    }

    @Test
    public void popularTvShowsOpenTheirTvDetail() {
        RecyclerView list = loaded(open("tv", "popular", 0), 3);
        assertEquals(Arrays.asList(201, 202, 203), tapAll(list, "tv"));
    }

    @Test
    public void genreListShowsThatGenresMovies() {
        RecyclerView list = loaded(open("movie", null, 53), 2);
        assertEquals(Arrays.asList(106, 104), tapAll(list, "movie"));
    }

    @Test
    public void netflixListCarriesTheListsMovies() {
        RecyclerView list = loaded(open("netflix", null, 0), 5);
        assertEquals(Arrays.asList(101, 102, 104, 105, 106), tapAll(list, "movie"));
    }

    @Test
    public void everyThirdTapShowsAnInterstitial() {
        waitForConfig();
        RecyclerView list = loaded(open("movie", "popular", 0), 8);
        int[] rotationAfterTap = new int[4];
        for (int i = 0; i < 4; i++) {
            tap(list, i);
            rotationAfterTap[i] = PreferenceManager.getDefaultSharedPreferences(app()).getInt("inter_rotation", 0);
        }
        assertEquals("[1, 1, 1, 2]", Arrays.toString(rotationAfterTap));
    }

    @Test
    public void configArrivingAfterTheListOpenedStillServesTheInterstitial() {
        RecyclerView list = loaded(open("movie", "popular", 0), 8);
        waitForConfig();
        tap(list, 0);
        assertEquals("Facebook", mController.get().mInter);
    }
}
