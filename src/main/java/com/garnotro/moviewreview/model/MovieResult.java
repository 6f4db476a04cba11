/*
 * One page of movies: Gson fills page and the totals from page, total_pages and total_results, and
 * results holds the movies.
 */
package com.garnotro.moviewreview.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class MovieResult extends RealmObject {

    private Integer page;
    private RealmList<Movie> results;
    @SerializedName("total_pages")
    private Integer totalPages;
    @SerializedName("total_results")
    private Integer totalResults;
    private Comment comment;

    public RealmList<Movie> getResults() {
        return results;
    }
}
