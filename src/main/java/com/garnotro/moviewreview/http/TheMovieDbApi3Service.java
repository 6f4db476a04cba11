/*
 * Retrofit interface for version 3 of the movie database API, each method one GET relative to the
 * base URL, with the key sent as the api_key query parameter. Gson maps each reply onto the model
 * type named in the Call.
 */
package com.garnotro.moviewreview.http;

import com.garnotro.moviewreview.model.Actor;
import com.garnotro.moviewreview.model.CastResult;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.model.MovieResult;
import com.garnotro.moviewreview.model.SearchMediaResults;
import com.garnotro.moviewreview.model.TVShow;
import com.garnotro.moviewreview.model.TvShowResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TheMovieDbApi3Service {

    /**
     * kind fills the path: "top_rated" with page 2 gives
     * movie/top_rated?api_key=…&page=2&region=…; Retrofit leaves out a query whose value is null,
     * so a null region is not sent.
     */
    @GET("movie/{kind}")
    Call<MovieResult> getMovies(@Path("kind") String kind,
                                @Query("api_key") String apiKey,
                                @Query("page") int page,
                                @Query("region") String region);

    @GET("tv/{kind}")
    Call<TvShowResult> getTvShows(@Path("kind") String kind,
                                  @Query("api_key") String apiKey,
                                  @Query("page") int page,
                                  @Query("region") String region);

    /**
     * Lists the movies of one genre id, page by page; no region is sent.
     */
    @GET("discover/movie")
    Call<MovieResult> getMoviesByGenre(@Query("with_genres") int genreId,
                                       @Query("api_key") String apiKey,
                                       @Query("page") int page);

    /**
     * append_to_response names extra sections to embed in the same reply, which Gson maps onto
     * like-named fields such as videos and credits.
     */
    @GET("movie/{id}")
    Call<Movie> getMovieById(@Path("id") int id,
                             @Query("api_key") String apiKey,
                             @Query("append_to_response") String appendToResponse);

    @GET("tv/{id}")
    Call<TVShow> getTvById(@Path("id") int id,
                           @Query("api_key") String apiKey,
                           @Query("append_to_response") String appendToResponse);

    @GET("person/{id}")
    Call<Actor> getActorById(@Path("id") int id,
                             @Query("api_key") String apiKey,
                             @Query("append_to_response") String appendToResponse);

    /**
     * Returns mixed hits, each telling its kind in media_type.
     */
    @GET("search/multi")
    Call<SearchMediaResults> searchForMoviesOrTvShows(@Query("api_key") String apiKey,
                                                      @Query("query") String query);

    @GET("discover/movie")
    Call<MovieResult> discoverSortedMovies(@Query("api_key") String apiKey,
                                           @Query("sort_by") String sortBy);

    /**
     * Parameter order differs from the path, but Retrofit binds by name, so ("credits", 7, key)
     * requests person/7/credits.
     */
    @GET("person/{id}/{kind}")
    Call<CastResult> getActorsMovies(@Path("kind") String kind,
                                     @Path("id") int actorId,
                                     @Query("api_key") String apiKey);
}
