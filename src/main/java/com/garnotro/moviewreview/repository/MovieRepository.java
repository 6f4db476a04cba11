/*
 * Fetches movies, TV shows, actors, search results and cast lists from the remote API through
 * Retrofit, stores most of them in the default Realm, and hands them back through the callbacks
 * declared in MovieRepositoryInterface. List loads run in two steps. First, a *FromApi method
 * requests ten pages, tags every stored item with a kind-of-request string, and notifies once
 * every page has answered. Then the matching get method queries Realm by that tag and passes the
 * results on. Detail, search and cast lookups make one request and report only on a non-null body,
 * and a failure is only logged. Each method re-opens the default Realm into the shared field
 * mRealm, which the response handlers read when they run.
 */
package com.garnotro.moviewreview.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garnotro.moviewreview.MovieReviewApp;
import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.http.CommentsDeserializer;
import com.garnotro.moviewreview.http.TheMovieDbApi4Service;
import com.garnotro.moviewreview.model.Actor;
import com.garnotro.moviewreview.model.CastResult;
import com.garnotro.moviewreview.model.CommentsList;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.model.MovieResult;
import com.garnotro.moviewreview.model.SearchMedia;
import com.garnotro.moviewreview.model.SearchMediaResults;
import com.garnotro.moviewreview.model.TVShow;
import com.garnotro.moviewreview.model.TvShowResult;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Needs a Context for the shared preferences and for the string resources, including the API key
 * sent with every request.
 */
public class MovieRepository implements MovieRepositoryInterface {
    /**
     * Name of the private preferences file that holds the preferred country.
     */
    private static final String APP_PREFERENCES = "shared_prefs";
    private static final String TAG = "MovieRepository";

    private Context mContext;
    /**
     * Shared by all methods and reassigned by each call. The asynchronous handlers use whatever
     * instance the field holds when they run, not the instance that was open when their request
     * was sent.
     */
    private Realm mRealm;


    public MovieRepository(Context context) {
        mContext = context;
    }

    @Override
    public void loadMoviesFromApi(String kindOfRequest, LoadFromApiMoviesCallback loadFromApiMoviesCallback) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFERENCES,
                Context.MODE_PRIVATE);
        // The country is read from the preferences under the key held in the preferred_country
        // resource, falls back to "US" when unset, and is sent with every page request.
        String country = sharedPreferences.getString(mContext.getString(R.string.preferred_country), "US");
        // One-element arrays let the anonymous callbacks update these counters, because captured
        // locals must be effectively final. Retrofit delivers its Android callbacks on the main
        // thread, so the increments are not made concurrently.
        final int[] pagesAnswered = {0};
        final boolean[] pageStored = {false};
        // All ten pages are requested at once, and their responses may arrive in any order.
        for (int i = 1; i <= 10; i++) {

            Call<MovieResult> resultCall = MovieReviewApp.getApi().getMovies(kindOfRequest,
                    mContext.getString(R.string.api_key),
                    i,
                    country);

            mRealm = Realm.getDefaultInstance();

            resultCall.enqueue(new Callback<MovieResult>() {
                @Override
                public void onResponse(Call<MovieResult> call, Response<MovieResult> response) {
                    MovieResult movieResults = response.body();
                    if (movieResults != null) {
                        for (Movie movie: movieResults.getResults()) {
                            // getMovies filters on this tag. copyToRealmOrUpdate replaces rows by
                            // primary key, so a movie returned for two kinds of request keeps only
                            // the tag from whichever page was stored last.
                            movie.setKindOfRequest(kindOfRequest);
                        }
                        mRealm.beginTransaction();
                        mRealm.copyToRealmOrUpdate(movieResults.getResults());
                        mRealm.commitTransaction();
                        pageStored[0] = true;
                    }
                    // This runs for null bodies too, such as an error status, so every page still
                    // counts toward the total of ten.
                    pageAnswered();
                }

                @Override
                public void onFailure(Call<MovieResult> call, Throwable t) {
                    Log.e(TAG, t.getMessage());
                    // Failures count as answers as well. If all ten pages fail or come back empty,
                    // loadFromApiMoviesCallback is never invoked.
                    pageAnswered();
                }

                // notify once all ten pages have answered, if any of them was stored
                private void pageAnswered() {
                    // For example, nine failures and one stored page notify on the tenth answer,
                    // while ten failures never notify. The pre-increment makes the first answer
                    // count as 1, so the check matches exactly once.
                    if (++pagesAnswered[0] == 10 && pageStored[0]) {
                        loadFromApiMoviesCallback.onMoviesLoadedFromApi();
                    }
                }
            });
        }
    }

    @Override
    public void loadTvShowsFromApi(String kindOfRequest, LoadFromApiTVShowsCallback loadFromApiTVShowsCallback) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFERENCES,
                Context.MODE_PRIVATE);
        String country = sharedPreferences.getString(mContext.getString(R.string.preferred_country), "US");
        final int[] pagesAnswered = {0};
        final boolean[] pageStored = {false};
        for (int i = 1; i <= 10; i++) {

            Call<TvShowResult> resultCall = MovieReviewApp.getApi().getTvShows(kindOfRequest,
                    mContext.getString(R.string.api_key),
                    i,
                    country);

            mRealm = Realm.getDefaultInstance();
            resultCall.enqueue(new Callback<TvShowResult>() {
                @Override
                public void onResponse(Call<TvShowResult> call, Response<TvShowResult> response) {
                    TvShowResult tvShowResult = response.body();
                    if (tvShowResult != null) {

                        for (TVShow tvShow: tvShowResult.getResults()) {
                            tvShow.setKindOfRequest(kindOfRequest);
                        }
                        mRealm.beginTransaction();
                        mRealm.copyToRealmOrUpdate(tvShowResult.getResults());
                        mRealm.commitTransaction();
                        pageStored[0] = true;
                    }
                    pageAnswered();
                }

                @Override
                public void onFailure(Call<TvShowResult> call, Throwable t) {
                    Log.e(TAG, t.getMessage());
                    pageAnswered();
                }

                // notify once all ten pages have answered, if any of them was stored
                private void pageAnswered() {
                    if (++pagesAnswered[0] == 10 && pageStored[0]) {
                        loadFromApiTVShowsCallback.onTvShowsLoadedFromApi();
                    }
                }
            });
        }
    }

    @Override
    public void getMovies(String kindOfRequest, String sortedByKey, LoadMoviesCallback loadMoviesCallback) {
        loadMoviesFromApi(kindOfRequest, new LoadFromApiMoviesCallback() {
            @Override
            public void onMoviesLoadedFromApi() {
                mRealm = Realm.getDefaultInstance();
                // findAllSorted orders ascending by sortedByKey, and sort then re-orders the same
                // results descending, so the final order is descending by that field. Realm
                // rejects a sortedByKey that is not a field of Movie.
                RealmResults<Movie> movieResults = mRealm.where(Movie.class).equalTo("kindOfRequest", kindOfRequest).findAllSorted(sortedByKey).sort(sortedByKey, Sort.DESCENDING);
                loadMoviesCallback.onMoviesLoaded(movieResults);
            }
        });
    }

    @Override
    public void getTvShows(String kindOfRequest, String sortedKey, LoadTvShowsCallback loadTvShowsCallback) {
        loadTvShowsFromApi(kindOfRequest, new LoadFromApiTVShowsCallback() {
            @Override
            public void onTvShowsLoadedFromApi() {
                mRealm = Realm.getDefaultInstance();
                RealmResults<TVShow> tvShowRealmResults = mRealm.where(TVShow.class).equalTo("kindOfRequest", kindOfRequest).findAllSorted(sortedKey).sort(sortedKey, Sort.DESCENDING);
                loadTvShowsCallback.onTvShowsLoaded(tvShowRealmResults);
            }
        });
    }

    @Override
    public void getMoviesByGenreFromApi(int genreId, LoadFromApiMoviesCallback loadFromApiMoviesCallback) {
        mRealm = Realm.getDefaultInstance();
        final int[] pagesAnswered = {0};
        final boolean[] pageStored = {false};
        for (int i = 1; i <= 10; i++) {
            Call<MovieResult> resultCall = MovieReviewApp.getApi().getMoviesByGenre(genreId,
                    mContext.getString(R.string.api_key),
                    i);
            resultCall.enqueue(new Callback<MovieResult>() {
                @Override
                public void onResponse(Call<MovieResult> call, Response<MovieResult> response) {
                    MovieResult movieResult = response.body();
                    if (movieResult != null) {
                        for (Movie movie: movieResult.getResults()) {
                            movie.setKindOfRequest(String.valueOf(genreId));
                        }
                        mRealm.beginTransaction();
                        mRealm.copyToRealmOrUpdate(movieResult.getResults());
                        mRealm.commitTransaction();
                        pageStored[0] = true;
                    }
                    pageAnswered();
                }

                @Override
                public void onFailure(Call<MovieResult> call, Throwable t) {
                    Log.e(TAG, t.getMessage());
                    pageAnswered();
                }

                // notify once all ten pages have answered, if any of them was stored
                private void pageAnswered() {
                    if (++pagesAnswered[0] == 10 && pageStored[0]) {
                        loadFromApiMoviesCallback.onMoviesLoadedFromApi();
                    }
                }
            });
        }
    }

    @Override
    public void getMoviesByGenre(int genreId, LoadMoviesCallback loadMoviesCallback) {
        getMoviesByGenreFromApi(genreId, new LoadFromApiMoviesCallback() {
            @Override
            public void onMoviesLoadedFromApi() {
                mRealm = Realm.getDefaultInstance();
                RealmResults<Movie> movieRealmResults = mRealm.where(Movie.class)
                        .equalTo("kindOfRequest", String.valueOf(genreId))
                        .findAll()
                        .sort("popularity", Sort.DESCENDING);
                loadMoviesCallback.onMoviesLoaded(movieRealmResults);
            }
        });
    }

    @Override
    public void getMovie(int movieId, GetMovieCallback getMovieCallback) {
        mRealm = Realm.getDefaultInstance();
        Call<Movie> movieCall = MovieReviewApp.getApi().getMovieById(movieId,
                mContext.getString(R.string.api_key),
                "credits,videos");

        movieCall.enqueue(new Callback<Movie>() {
            @Override
            public void onResponse(Call<Movie> call, Response<Movie> response) {
                Movie movie = response.body();
                if (movie != null) {
                    // the lists find their movies by the kind of request that stored them
                    Movie listed = mRealm.where(Movie.class).equalTo("id", movieId).findFirst();
                    if (listed != null) {
                        // Carrying over the stored tag stops copyToRealmOrUpdate from replacing it
                        // with whatever the response holds, which would drop the movie from its
                        // list query.
                        movie.setKindOfRequest(listed.getKindOfRequest());
                    }
                    mRealm.beginTransaction();
                    mRealm.copyToRealmOrUpdate(movie);
                    mRealm.commitTransaction();

                    // The movie is re-queried so the callback receives the managed Realm row
                    // rather than the unmanaged response object.
                    Movie storedMovie = mRealm.where(Movie.class).equalTo("id", movieId).findFirst();

                    getMovieCallback.onMovieLoaded(storedMovie);
                }
            }

            @Override
            public void onFailure(Call<Movie> call, Throwable t) {
                Log.e(TAG, t.getMessage());
            }
        });
    }

    @Override
    public void getTvShow(int tvId, GetTvShowCallback getTvShowCallback) {
        mRealm = Realm.getDefaultInstance();
        Call<TVShow> tvShowCall = MovieReviewApp.getApi().getTvById(tvId,
                mContext.getString(R.string.api_key),
                "credits,videos");

        tvShowCall.enqueue(new Callback<TVShow>() {
            @Override
            public void onResponse(Call<TVShow> call, Response<TVShow> response) {
                TVShow tvShow = response.body();
                if (tvShow != null) {
                    // Looks up the stored row so its tag can be kept, the same way getMovie does.
                    TVShow listed = mRealm.where(TVShow.class).equalTo("id", tvId).findFirst();
                    if (listed != null) {
                        tvShow.setKindOfRequest(listed.getKindOfRequest());
                    }
                    mRealm.beginTransaction();
                    mRealm.copyToRealmOrUpdate(tvShow);
                    mRealm.commitTransaction();

                    // Unlike getMovie, this passes the response object itself, not the stored
                    // Realm row.
                    getTvShowCallback.onTvShowLoaded(tvShow);
                }
            }

            @Override
            public void onFailure(Call<TVShow> call, Throwable t) {
                Log.e(TAG, t.getMessage());
            }
        });
    }

    @Override
    public void getActorDetail(int actorId, GetActorCallback getActorCallback) {
        Call<Actor> actorCall = MovieReviewApp.getApi().getActorById(actorId,
                mContext.getString(R.string.api_key),
                "images");
        mRealm = Realm.getDefaultInstance();
        actorCall.enqueue(new Callback<Actor>() {
            @Override
            public void onResponse(Call<Actor> call, Response<Actor> response) {
                Actor actor = response.body();
                if (actor != null) {
                    mRealm.beginTransaction();
                    mRealm.copyToRealmOrUpdate(actor);
                    mRealm.commitTransaction();

                    // The actor is re-queried so the callback gets the managed row.
                    Actor storedActor = mRealm.where(Actor.class).equalTo("id", actorId).findFirst();

                    getActorCallback.onActorDetailLoaded(storedActor);
                }
            }

            @Override
            public void onFailure(Call<Actor> call, Throwable t) {
                Log.e(TAG, t.getMessage());
            }
        });
    }

    @Override
    public void searchMoviesOrTvShows(String query, GetSearchMediaResultCallback getSearchMediaResultCallback) {
        Call<SearchMediaResults> searchMediaResultsCall = MovieReviewApp.getApi()
                .searchForMoviesOrTvShows(mContext.getString(R.string.api_key), query);
        mRealm = Realm.getDefaultInstance();
        searchMediaResultsCall.enqueue(new Callback<SearchMediaResults>() {
            @Override
            public void onResponse(Call<SearchMediaResults> call, Response<SearchMediaResults> response) {
                SearchMediaResults searchMediaResults = response.body();
                if (searchMediaResults != null) {
                    mRealm.beginTransaction();
                    // copyToRealmOrUpdate returns the managed copies, and those copies are what
                    // the callback receives.
                    List<SearchMedia> mediaResults = mRealm.copyToRealmOrUpdate(searchMediaResults.getResults());
                    mRealm.commitTransaction();

                    getSearchMediaResultCallback.onMediaResultsLoaded(mediaResults);
                }
            }

            @Override
            public void onFailure(Call<SearchMediaResults> call, Throwable t) {
                Log.e(TAG, t.getMessage());
            }
        });
    }

    @Override
    public void discoverSortedMovies(String sortedBy, LoadMoviesCallback loadMoviesCallback) {
        Call<MovieResult> movieResultCall = MovieReviewApp.getApi()
                .discoverSortedMovies(mContext.getString(R.string.api_key),
                        sortedBy);
        mRealm = Realm.getDefaultInstance();
        movieResultCall.enqueue(new Callback<MovieResult>() {
            @Override
            public void onResponse(Call<MovieResult> call, Response<MovieResult> response) {
                MovieResult movieResult = response.body();
                if (movieResult != null) {
                    mRealm.beginTransaction();
                    List<Movie> movies = mRealm.copyToRealmOrUpdate(movieResult.getResults());
                    mRealm.commitTransaction();

                    loadMoviesCallback.onMoviesLoaded(movies);
                }
            }

            @Override
            public void onFailure(Call<MovieResult> call, Throwable t) {
                Log.e(TAG, t.getMessage());
            }
        });
    }

    @Override
    public void getActorMoviesOrTVshows(String kindOfRequest, int actorId, GetCastResultCallback getCastResultCallback) {
        Call<CastResult> castResultCall = MovieReviewApp.getApi()
                .getActorsMovies(kindOfRequest, actorId, mContext.getString(R.string.api_key));
        mRealm = Realm.getDefaultInstance();

        castResultCall.enqueue(new Callback<CastResult>() {
            @Override
            public void onResponse(Call<CastResult> call, Response<CastResult> response) {
                CastResult castResult = response.body();
                if (castResult != null) {
                    getCastResultCallback.onCastLoaded(castResult.getCast());
                }
            }

            @Override
            public void onFailure(Call<CastResult> call, Throwable t) {
                Log.e(TAG, t.getMessage());
            }
        });
    }

    @Override
    public void clearDatabase() {
        mRealm = Realm.getDefaultInstance();

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mRealm.deleteAll();
            }
        });
    }

    @Override
    public void loadNetflixMoviesIds(LoadIdsCallback loadIdsCallback, int page) {
        Gson gson = new GsonBuilder().registerTypeAdapter(CommentsList.class,
                new CommentsDeserializer()).create();

        Retrofit retrofit4 = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.api4_base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        TheMovieDbApi4Service theMovieDbApi4Service = retrofit4.create(TheMovieDbApi4Service.class);

        Call<Object> objectCall = theMovieDbApi4Service.getNetflixMoviesIds(mContext.getString(R.string.list_Id),
                mContext.getString(R.string.api_key),
                page,
                mContext.getString(R.string.bearer_token));


        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Typed as Object, Gson decodes the body into generic maps and lists, which is why
                // it must be serialized again below.
                Object body = response.body();
                // re-serialize the raw body so the CommentsDeserializer can parse it
                String jsonData = new Gson().toJson(body);
                // A null body serializes to "null", which parses back to null. That null is
                // guarded on the next line, so the callback still fires.
                CommentsList commentsList = gson.fromJson(jsonData, CommentsList.class);
                if (commentsList != null && !commentsList.commentsList.isEmpty()) {
                    Log.d(TAG, commentsList.commentsList.get(0));
                }
                // Called on every response, whatever its content. Only a failure skips it.
                loadIdsCallback.onIdsLoaded();

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.getMessage());
            }
        });
    }

    @Override
    public void loadNetflixMovies(LoadMoviesCallback loadMoviesCallback) {
        Retrofit retrofit4 = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.api4_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        TheMovieDbApi4Service theMovieDbApi4Service = retrofit4.create(TheMovieDbApi4Service.class);

        mRealm = Realm.getDefaultInstance();

        for (int i = 1; i <= 10; i++) {
            // A fixed copy of the loop counter, so each callback passes its own page number to
            // loadNetflixMoviesIds.
            final int currentPage = i;
            Call<MovieResult> movieResultCall = theMovieDbApi4Service.getNetflixMovies(mContext.getString(R.string.list_Id),
                    mContext.getString(R.string.api_key),
                    i,
                    mContext.getString(R.string.bearer_token));
            movieResultCall.enqueue(new Callback<MovieResult>() {
                @Override
                public void onResponse(Call<MovieResult> call, Response<MovieResult> response) {
                    MovieResult movieResult = response.body();
                    if (movieResult != null) {
                        for (Movie movie: movieResult.getResults()) {
                            movie.setKindOfRequest("netflix");
                        }
                        mRealm.beginTransaction();
                        mRealm.copyToRealmOrUpdate(movieResult.getResults());
                        mRealm.commitTransaction();

                        loadNetflixMoviesIds(new LoadIdsCallback() {
                            @Override
                            public void onIdsLoaded() {
                                // The query runs after the id load for this page answers. It
                                // returns all tagged rows, not only this page's rows.
                                RealmResults<Movie> movieResults = mRealm.where(Movie.class).equalTo("kindOfRequest", "netflix").findAll();
                                loadMoviesCallback.onMoviesLoaded(movieResults);
                            }
                        }, currentPage);
                    }
                }

                @Override
                public void onFailure(Call<MovieResult> call, Throwable t) {
                    // A failed page only logs. The other pages still store their movies and
                    // report.
                    Log.e(TAG, t.getMessage());
                }
            });
        }
    }
}
