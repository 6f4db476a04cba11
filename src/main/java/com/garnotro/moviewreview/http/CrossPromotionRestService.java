/*
 * Retrofit call for the config, its address given whole on each request through @Url.
 */
package com.garnotro.moviewreview.http;

import com.garnotro.moviewreview.crosspromote.Config;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CrossPromotionRestService {

    @GET
    Call<Config> getConfig(@Url String url);
}
