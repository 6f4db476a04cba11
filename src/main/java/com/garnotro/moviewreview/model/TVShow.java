/*
 * TV show stored in Realm; field names match the JSON keys, so Gson needs no annotations, and only
 * the getters use camelCase.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TVShow extends RealmObject {

    /**
     * Primary key, so copyToRealmOrUpdate replaces the stored show with the same id.
     */
    @PrimaryKey
    private Integer id;
    private String name;
    private String first_air_date;
    private String overview;
    private String backdrop_path;
    private String poster_path;
    private Double popularity;
    private RealmList<Genre> genres;
    private Credits credits;
    private Videos videos;
    /**
     * Request tag such as "top_rated", set in code before storing; a show reached by two requests
     * keeps only the last tag.
     */
    private String kindOfRequest;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstAirDate() {
        return first_air_date;
    }

    public String getOverview() {
        return overview;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public String getPosterPath() {
        return poster_path;
    }

    public RealmList<Genre> getGenres() {
        return genres;
    }

    public Credits getCredits() {
        return credits;
    }

    public Videos getVideos() {
        return videos;
    }

    public String getKindOfRequest() {
        return kindOfRequest;
    }

    public void setKindOfRequest(String kindOfRequest) {
        this.kindOfRequest = kindOfRequest;
    }
}
