/*
 * Robolectric tests of SearchActivity that type a query into its SearchView and read what
 * rvSearchResults, the Realm store and the sort dialog end up holding. Each test waits through
 * idleUntil for the expected count, then taps rows and checks the intent each tap started, taken
 * from nextStarted. Search and discover answers both go through the Realm store, which the tests
 * clear and inspect directly. The expected titles, years and ids are fixed, so the data the tests
 * run on must stay the same.
 */
package com.garnotro.moviewreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnotro.moviewreview.AppTestCase;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.model.SearchMedia;
import com.garnotro.moviewreview.repository.MovieRepository;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SearchActivityTest extends AppTestCase {

    /**
     * Set by search or by the test itself; later steps find views and call listener methods on it.
     */
    private SearchActivity mActivity;

    private RecyclerView search(String query) {
        // Robolectric.setupActivity gives a new activity each call, already created, started,
        // resumed and visible.
        mActivity = Robolectric.setupActivity(SearchActivity.class);
        ((SearchView) mActivity.findViewById(R.id.search_view)).setQuery(query, false);
        return mActivity.findViewById(R.id.rvSearchResults);
    }

    /**
     * The position must already have a bound view holder, else findViewHolderForAdapterPosition
     * returns null and this throws NullPointerException.
     */
    private static String shown(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aQueryListsMoviesTvShowsAndPeopleWithTheirYears() {
        RecyclerView results = search("the");
        // The results arrive after setQuery returns, so the test waits for the count instead of
        // reading it at once.
        idleUntil(() -> results.getAdapter().getItemCount() == 6);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Each row is tapped so the class its intent starts can be paired with its title and
            // year.
            tap(results, i);
            rows.add(shown(results, i, R.id.tvTitle) + " " + shown(results, i, R.id.tvYear)
                    + " " + nextStarted().getComponent().getShortClassName());
        }
        // Movies and TV shows open DetailActivity and the one person opens ActorDetailActivity; a
        // row with no year leaves tvYear empty, hence the double space.
        assertEquals(Arrays.asList(
                "The Copper Horizon 2024 .ui.DetailActivity",
                "The Quiet Tenant 2024 .ui.DetailActivity",
                "Grandma Versus the Robots 2020 .ui.DetailActivity",
                "The Lighthouse Ledger  .ui.DetailActivity",
                "The Allotment Society 2021 .ui.DetailActivity",
                "Mara Quillfeather  .ui.ActorDetailActivity"), rows);
    }

    @Test
    public void thePersonResultOpensTheActor() {
        RecyclerView results = search("wren");
        idleUntil(() -> results.getAdapter().getItemCount() == 1);
        tap(results, 0);
        // The default of 0 differs from the expected id, so a missing actor_id extra fails the
        // test.
        assertEquals(302, nextStarted().getIntExtra("actor_id", 0));
    }

    @Test
    public void theCloseButtonClearsTheResultsAndAnEmptyQueryStartsNoSearch() {
        RecyclerView results = search("wren");
        idleUntil(() -> results.getAdapter().getItemCount() == 1);
        SearchView searchView = mActivity.findViewById(R.id.search_view);
        searchView.findViewById(R.id.search_close_btn).performClick();
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals("", searchView.getQuery().toString());

        // With the store empty, any SearchMedia found below could only come from the empty-query
        // calls.
        Realm.getDefaultInstance().deleteAll();
        assertFalse(mActivity.onQueryTextSubmit(""));
        assertFalse(mActivity.onQueryTextChange(""));
        // The condition is already true; the call is there to idle, so a search started by an
        // empty query would have time to store something.
        idleUntil(() -> true);
        assertNull(Realm.getDefaultInstance().where(SearchMedia.class).findFirst());
    }

    @Test
    public void aSearchOrDiscoverListHoldsOnlyItsOwnAnswer() {
        RecyclerView results = search("copper");
        ((SearchView) mActivity.findViewById(R.id.search_view)).setQuery("wren", false);
        // The store ends with two SearchMedia objects, yet the list below shows one row: only the
        // answer to "wren".
        idleUntil(() -> Realm.getDefaultInstance().where(SearchMedia.class).findAll().size() == 2);
        assertEquals(1, results.getAdapter().getItemCount());

        storeOtherTitles();
        List<Integer> ids = new ArrayList<>();
        // The ids come back through a callback, so they are waited for instead of read at once.
        new MovieRepository(mActivity).discoverSortedMovies("revenue.desc", movies -> movies.forEach(movie -> ids.add(movie.getId())));
        idleUntil(() -> !ids.isEmpty());
        // The order must match the sort dialog test exactly, so the titles the searches stored do
        // not change the discover list.
        assertEquals(Arrays.asList(106, 101, 102, 107, 104, 105, 103, 108), ids);
    }

    @Test
    public void theSortDialogGivesADiscoverListSortedThatWay() {
        mActivity = Robolectric.setupActivity(SearchActivity.class);
        mActivity.findViewById(R.id.btnSort).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.parameter_spinner)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.asc_spinner)).setSelection(1);
        // Spinner delivers selection callbacks later, so idling lets them run before btn_sort is
        // clicked.
        idleUntil(() -> true);
        dialog.findViewById(R.id.btn_sort).performClick();

        RecyclerView discovered = mActivity.findViewById(R.id.rvDiscoverResults);
        idleUntil(() -> discovered.getAdapter().getItemCount() == 8);
        // Clicking the sort button closes the dialog as well as loading the list.
        assertFalse(dialog.isShowing());
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            tap(discovered, i);
            ids.add(nextStarted().getIntExtra("movie_id", 0));
        }
        // by revenue, highest first
        assertEquals(Arrays.asList(106, 101, 102, 107, 104, 105, 103, 108), ids);
    }
}
