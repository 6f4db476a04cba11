/*
 * Declares the repository operations the app calls. Each operation reports asynchronously through
 * a single-method callback declared alongside it, instead of returning a value.
 */
package com.garnotro.moviewreview.repository;

import com.garnotro.moviewreview.model.Actor;
import com.garnotro.moviewreview.model.Cast;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.model.SearchMedia;
import com.garnotro.moviewreview.model.TVShow;

import java.util.List;

public interface MovieRepositoryInterface {

    /**
     * Only signals completion. Callers read the stored, tagged movies back from Realm afterwards,
     * as getMovies does.
     */
    void loadMoviesFromApi(final String kindOfRequest, final LoadFromApiMoviesCallback loadFromApiMoviesCallback);

    void loadTvShowsFromApi(final String kindOfRequest, final LoadFromApiTVShowsCallback loadFromApiTVShowsCallback);

    /**
     * Loads pages from the API first, then delivers the stored list for that kind of request,
     * sorted descending by the given field.
     */
    void getMovies(String kindOfRequest, String sortedByKey, LoadMoviesCallback loadMoviesCallback);

    void getTvShows(String kindOfRequest, String sortedBy, LoadTvShowsCallback loadTvShowsCallback);

    void getMovie(int movieId, GetMovieCallback getMovieCallback);

    void getTvShow(int tvId, GetTvShowCallback getTvShowCallback);

    void getActorDetail(int actorId, GetActorCallback getActorCallback);

    void searchMoviesOrTvShows(String query, GetSearchMediaResultCallback getSearchMediaResultCallback);

    void discoverSortedMovies(String sortedBy, LoadMoviesCallback loadMoviesCallback);

    void getActorMoviesOrTVshows(String kindOfRequest, int actorId, GetCastResultCallback getCastResultCallback);

    void clearDatabase();

    void loadNetflixMovies(LoadMoviesCallback loadMoviesCallback);

    /**
     * Fetches one page of list ids. The page number matches the movie page being loaded.
     */
    void loadNetflixMoviesIds(LoadIdsCallback loadIdsCallback, int page);

    void getMoviesByGenreFromApi(int genreId, LoadFromApiMoviesCallback loadFromApiMoviesCallback);

    void getMoviesByGenre(int genreId, LoadMoviesCallback loadMoviesCallback);

    interface LoadFromApiMoviesCallback {

        /**
         * Carries no data, because the movies are already in the database when this fires.
         */
        void onMoviesLoadedFromApi();
    }

    interface LoadMoviesCallback {

        /**
         * May receive Realm query results or managed copies returned from a store.
         */
        void onMoviesLoaded(List<Movie> movies);
    }

    interface LoadFromApiTVShowsCallback {

        void onTvShowsLoadedFromApi();
    }

    interface LoadTvShowsCallback {

        void onTvShowsLoaded(List<TVShow> tvShows);
    }

    interface GetMovieCallback {

        void onMovieLoaded(Movie movie);
    }

    interface GetTvShowCallback {

        void onTvShowLoaded(TVShow tvShow);
    }

    interface GetActorCallback {

        void onActorDetailLoaded(Actor actor);
    }

    interface GetSearchMediaResultCallback {

        void onMediaResultsLoaded(List<SearchMedia> searchMediaResults);
    }

    interface GetCastResultCallback {

        /**
         * The cast entries arrive straight from the response and are not stored.
         */
        void onCastLoaded(List<Cast> cast);
    }

    interface LoadIdsCallback {

        /**
         * Signals only that the id page was answered, whatever its content.
         */
        void onIdsLoaded();
    }
}
