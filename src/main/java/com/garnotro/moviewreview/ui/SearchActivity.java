/*
 * Lets the user either search movies and TV shows by text or browse a sorted discovery list, both
 * backed by MovieRepository. Typing or submitting non-empty text calls search, which clears the
 * repository's database, shows a loading indicator and fills the horizontal search row when its
 * callback returns. The sort button opens a dialog whose two spinners write mParameter and mOrder.
 * The dialog's Sort button joins them into one sort key, clears the database and the search row,
 * and fills the three-column grid. Both adapters are created once in onCreate, and afterwards only
 * their data is replaced.
 */
package com.garnotro.moviewreview.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.adapters.MovieListAdapter;
import com.garnotro.moviewreview.adapters.SearchResultsAdapter;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.model.SearchMedia;
import com.garnotro.moviewreview.repository.MovieRepository;
import com.garnotro.moviewreview.repository.MovieRepositoryInterface;
import com.garnotro.moviewreview.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity
        extends AppCompatActivity
        implements SearchView.OnQueryTextListener {

    private MovieRepository mMovieRepository;
    private SearchResultsAdapter mSearchResultsAdapter;
    private MovieListAdapter mMovieSortedListAdapter;
    private SearchView mSearchBox;
    private Button mBtnSort;

    /**
     * Sort field and direction picked in the sorting dialog's spinners. They stay on the activity
     * between dialog openings and are joined as parameter + "." + order when sorting.
     */
    private String mParameter;
    private String mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        mMovieRepository = new MovieRepository(this);

        mSearchBox = findViewById(R.id.search_view);
        mSearchBox.setOnQueryTextListener(this);
        mSearchBox.setQueryHint(getString(R.string.search_hint));
        mSearchBox.setIconifiedByDefault(false);

        // The close button is looked up inside the SearchView by its id, and this handler replaces
        // its click behaviour. It empties the results row, clears the query without submitting,
        // drops focus and hides the keyboard. It reads mSearchResultsAdapter and mBtnSort, which
        // are only assigned further down in onCreate. That works because the handler runs on a
        // later click, not during onCreate.
        ImageView searchClose = mSearchBox.findViewById(R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchResultsAdapter.replaceData(null);
                mSearchBox.setQuery("", false);
                mSearchBox.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view attached to the window can supply the token, and the sort button is
                // used here.
                imm.hideSoftInputFromWindow(mBtnSort.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        mBtnSort = findViewById(R.id.btnSort);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The keyboard is hidden before the dialog opens, so it does not stay over the dialog.
        mBtnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mBtnSort.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                openSortingDialog();
            }
        });

        //Adapter for search results
        mSearchResultsAdapter = new SearchResultsAdapter(this, new ArrayList<SearchMedia>(0));
        //Prepare recyclerView for search results
        RecyclerView movieListRecyclerView = findViewById(R.id.rvSearchResults);
        // Search results scroll sideways in a single row, while discovered movies use a
        // three-column grid.
        movieListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        movieListRecyclerView.setNestedScrollingEnabled(true);
        movieListRecyclerView.setAdapter(mSearchResultsAdapter);

        //Adapter for discovered movies
        mMovieSortedListAdapter = new MovieListAdapter(this, new ArrayList<Movie>(0));
        //Prepare recyclerView for discovered movies
        RecyclerView movieSortedListRecyclerView = findViewById(R.id.rvDiscoverResults);
        movieSortedListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        movieSortedListRecyclerView.setNestedScrollingEnabled(true);
        movieSortedListRecyclerView.setAdapter(mMovieSortedListAdapter);
    }


    private void openSortingDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because setView makes the AlertDialog its container.
        View sortingDialogView = inflater.inflate(R.layout.sorting_dialog, null, false);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(sortingDialogView);

        Spinner spParam = sortingDialogView.findViewById(R.id.parameter_spinner);
        ArrayAdapter<CharSequence> adapterParam =
                ArrayAdapter.createFromResource(this, R.array.parameters, R.layout.simple_spinner_dropdown_item);
        adapterParam.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spParam.setAdapter(adapterParam);
        // Maps the spinner's display label to a field name. Labels with spaces become underscore
        // names, so "release date" gives "release_date", while "popularity" and "revenue" pass
        // through unchanged. A label not listed leaves mParameter as it was.
        spParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = (String) parent.getItemAtPosition(position);
                switch (selectedItem) {
                    case "popularity":
                        mParameter = selectedItem;
                        break;
                    case "revenue":
                        mParameter = selectedItem;
                        break;
                    case "vote average":
                        mParameter = "vote_average";
                        break;
                    case "vote count":
                        mParameter = "vote_count";
                        break;
                    case "release date":
                        mParameter = "release_date";
                        break;
                    case "original title":
                        mParameter = "original_title";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mParameter = "popularity";
            }
        });


        Spinner spOrder = sortingDialogView.findViewById(R.id.asc_spinner);
        ArrayAdapter<CharSequence> adapterOrder =
                ArrayAdapter.createFromResource(this, R.array.asc, R.layout.simple_spinner_dropdown_item);
        adapterOrder.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spOrder.setAdapter(adapterOrder);
        spOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = (String) parent.getItemAtPosition(position);
                // Only the exact label "ascending" gives "asc". Any other label, or no selection,
                // gives "desc".
                if (selectedItem.equals("ascending")) {
                    mOrder = "asc";
                } else {
                    mOrder = "desc";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mOrder = "desc";
            }
        });

        // The dialog is built before the button handlers so they can capture it as a final local
        // and dismiss it.
        final AlertDialog sortDialog = dialogBuilder.create();
        sortingDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();
            }
        });

        sortingDialogView.findViewById(R.id.btn_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored data and the search row are cleared so that only the sorted results show.
                // With parameter "vote_average" and order "desc", the key sent is
                // "vote_average.desc". The dialog stays open until the callback delivers results,
                // and only then closes.
                mMovieRepository.clearDatabase();
                mSearchResultsAdapter.replaceData(null);
                mMovieRepository.discoverSortedMovies(mParameter + "." + mOrder, new MovieRepositoryInterface.LoadMoviesCallback() {
                    @Override
                    public void onMoviesLoaded(List<Movie> results) {
                        mMovieSortedListAdapter.replaceData(results);
                        sortDialog.dismiss();
                    }
                });

            }
        });

        sortDialog.show();
    }


    /**
     * The loading indicator is shown before the request and hidden only when the callback arrives.
     * At that point the results row is replaced with what was found.
     */
    public void search(String query) {
        mMovieRepository.clearDatabase();
        UiUtils.showLoading(this);
        mMovieRepository.searchMoviesOrTvShows(query, new MovieRepositoryInterface.GetSearchMediaResultCallback() {
            @Override
            public void onMediaResultsLoaded(List<SearchMedia> results) {
                UiUtils.hideLoading();
                mSearchResultsAdapter.replaceData(results);
            }
        });
    }

    /**
     * Empty text is not searched, and false is returned so the SearchView keeps its own handling.
     * Non-empty text is searched and reported as handled.
     */
    @Override
    public boolean onQueryTextSubmit(String newText) {
        if (!newText.isEmpty()) {
            search(newText);
            return true;
        } else
            return false;

    }

    /**
     * Runs a search on each change of non-empty text, so every keystroke starts a new request.
     * Clearing the text starts no search and leaves the current results in place; only the close
     * button empties them.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (!newText.isEmpty()) {
            search(newText);
            return true;
        } else
            return false;

    }
}
