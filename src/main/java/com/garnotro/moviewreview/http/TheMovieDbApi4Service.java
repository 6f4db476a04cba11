/*
 * Retrofit interface that reads one version 4 list, page by page, sending the caller's
 * Authorization header.
 */
package com.garnotro.moviewreview.http;

import com.garnotro.moviewreview.model.MovieResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TheMovieDbApi4Service {

    /**
     * With Object as the type, Gson returns plain maps and lists, so the reply is read by key
     * rather than through a model.
     */
    @GET("list/{list_id}")
    Call<Object> getNetflixMoviesIds(@Path("list_id") String listId,
                                     @Query("api_key") String apiKey,
                                     @Query("page") int page,
                                     @Header("Authorization") String authorization);

    /**
     * Same request, mapped onto MovieResult.
     */
    @GET("list/{list_id}")
    Call<MovieResult> getNetflixMovies(@Path("list_id") String listId,
                                       @Query("api_key") String apiKey,
                                       @Query("page") int page,
                                       @Header("Authorization") String authorization);
}
