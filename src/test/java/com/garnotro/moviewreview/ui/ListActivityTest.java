/*
 * Tests ListActivity and MovieRepository against fixed test data. open builds a list screen from a
 * movie, tv or netflix kind, an optional list kind and an optional genre id, and keeps the
 * controller in mController so later steps can reach the activity or run its lifecycle. loaded
 * waits for an exact item count, and tapAll taps each row in turn and collects the ids of the
 * detail intents, which turns the display order into a list that can be compared. The cases cover
 * ordering and storage, keeping lists apart, paging with a slow and a failing page,
 * pull-to-refresh, teardown clearing Realm, genre and Netflix lists and the interstitial counter.
 */
package com.garnotro.moviewreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garnotro.moviewreview.AppTestCase;
import com.garnotro.moviewreview.MovieReviewApp;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.http.TheMovieDbApi3Service;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.repository.MovieRepository;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListActivityTest extends AppTestCase {

    /**
     * Holds the controller from the latest open; each call replaces it.
     */
    private ActivityController<ListActivity> mController;

    private RecyclerView open(String movieOrTv, String kind, int genreId) {
        Intent intent = new Intent(app(), ListActivity.class)
                .putExtra("movie_or_tv", movieOrTv)
                .putExtra("sorted_by", "popularity")
                .putExtra("title", "List");
        // A null kind and a zero genre id leave those extras out entirely, e.g. ("movie", null,
        // 53) sends genre_id 53 and no kind.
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
            // Each tap must start DetailActivity with the expected kind; a missing movie_id extra
            // would show up as 0 in the result.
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
        // Most popular first, from 101 to 108, and all eight stay stored in Realm.
        assertEquals(Arrays.asList(101, 106, 102, 104, 107, 105, 103, 108), tapAll(list, "movie"));
        assertEquals(8, Realm.getDefaultInstance().where(Movie.class).findAll().size());

        // a movie opened from the list stays in it
        Intent detail = new Intent(app(), DetailActivity.class).putExtra("movie_or_tv", "movie").putExtra("movie_id", 106);
        // The detail screen works on the same Realm; waiting for its title makes sure its write is
        // done before the list is read again.
        TextView title = Robolectric.buildActivity(DetailActivity.class, detail).setup().get().findViewById(R.id.tvTitle);
        idleUntil(() -> title.getText().length() > 0);
        assertEquals(Arrays.asList(101, 106, 102, 104, 107, 105, 103, 108), tapAll(list, "movie"));
    }

    @Test
    public void eachListShowsOnlyTheTitlesItsRequestStored() {
        // Rows are stored beforehand through storeOtherTitles; each list below must still show
        // exactly its own titles and count.
        storeOtherTitles();
        assertEquals(Arrays.asList(101, 106, 102, 104, 107, 105, 103, 108), tapAll(loaded(open("movie", "popular", 0), 8), "movie"));
        assertEquals(Arrays.asList(201, 202, 203, 204), tapAll(loaded(open("tv", "popular", 0), 4), "tv"));
        assertEquals(Arrays.asList(106, 104), tapAll(loaded(open("movie", null, 53), 2), "movie"));
        // The Netflix list is only counted here; its order is checked in
        // netflixListCarriesTheListsMovies.
        assertEquals(5, loaded(open("netflix", null, 0), 5).getAdapter().getItemCount());
    }

    @Test
    public void aListIsReportedOnceEveryPageHasAnswered() {
        // the first page answers last, and the tenth page of TV shows fails
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Page 1 is held back 300ms and page 10 of any /3/tv/ request fails; every other
            // request passes through unchanged.
            String page = chain.request().url().queryParameter("page");
            if (page.equals("1")) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // Rethrown as IOException, the checked exception an OkHttp interceptor may
                    // throw.
                    throw new IOException(e);
                }
            } else if (page.equals("10") && chain.request().url().encodedPath().startsWith("/3/tv/")) {
                throw new IOException("no answer");
            }
            return chain.proceed(chain.request());
        }).build();
        MovieReviewApp.service = new Retrofit.Builder().baseUrl(app().getString(R.string.api3_base_url)).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(TheMovieDbApi3Service.class);
        MovieRepository repository = new MovieRepository(app());
        List<Integer> movies = new ArrayList<>();
        List<Integer> tvShows = new ArrayList<>();
        List<Integer> genre = new ArrayList<>();
        // Each callback records the size it receives; a one-element list means the callback ran
        // exactly once, after every page, e.g. tvShows is [4] even though page 10 failed and page
        // 1 came last.
        repository.getMovies("popular", "popularity", loaded -> movies.add(loaded.size()));
        repository.getTvShows("popular", "popularity", loaded -> tvShows.add(loaded.size()));
        repository.getMoviesByGenre(53, loaded -> genre.add(loaded.size()));
        idleUntil(() -> !movies.isEmpty() && !tvShows.isEmpty() && !genre.isEmpty());
        assertEquals(Arrays.asList(8), movies);
        assertEquals(Arrays.asList(4), tvShows);
        assertEquals(Arrays.asList(2), genre);
    }

    @Test
    public void pullToRefreshLoadsAgainAndLeavingClearsTheStore() {
        // The controller is kept so the test can call onRefresh and later run the lifecycle to its
        // end.
        RecyclerView list = loaded(open("movie", "now_playing", 0), 4);
        SwipeRefreshLayout refresh = mController.get().findViewById(R.id.swiperefresh);
        // Clearing Realm and notifying the adapter empties the list, so only the refresh can bring
        // the four rows back.
        Realm.getDefaultInstance().deleteAll();
        list.getAdapter().notifyDataSetChanged();
        mController.get().onRefresh();
        // The indicator is already off right after onRefresh, while the rows are awaited
        // afterwards.
        assertFalse(refresh.isRefreshing());
        idleUntil(() -> Realm.getDefaultInstance().where(Movie.class).findAll().size() == 4);
        // US is the country when none was chosen
        assertEquals(Arrays.asList(101, 106, 102, 104), tapAll(list, "movie"));

        // Pause, stop and destroy in that order finish the screen, after which the store must be
        // empty.
        mController.pause().stop().destroy();
        assertTrue(Realm.getDefaultInstance().where(Movie.class).findAll().isEmpty());
    }

    @Test
    public void popularTvShowsOpenTheirTvDetail() {
        RecyclerView list = loaded(open("tv", "popular", 0), 4);
        assertEquals(Arrays.asList(201, 202, 203, 204), tapAll(list, "tv"));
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

        // a page past the list's end answers with an error, without a body
        boolean[] idsLoaded = {false};
        // The callback must still run for such a page; the test only waits for it to have fired.
        new MovieRepository(app()).loadNetflixMoviesIds(() -> idsLoaded[0] = true, 2);
        idleUntil(() -> idsLoaded[0]);
    }

    @Test
    public void everyThirdTapShowsAnInterstitial() {
        waitForConfig();
        RecyclerView list = loaded(open("movie", "popular", 0), 8);
        // From the default 0, the first tap advances the counter to 1, the next two leave it, and
        // the fourth advances it to 2, giving [1, 1, 1, 2].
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
        // The config is fetched only after the list exists, yet the tap must still leave an
        // interstitial chosen in mInter.
        waitForConfig();
        tap(list, 0);
        assertEquals("Facebook", mController.get().mInter);
    }
}
