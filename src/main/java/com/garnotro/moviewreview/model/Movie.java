/*
 * Movie stored in Realm and filled by Gson from list and detail replies; @SerializedName maps
 * snake_case keys onto camelCase fields.
 */
package com.garnotro.moviewreview.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Movie extends RealmObject {

    @SerializedName("poster_path")
    private String posterPath;
    private Double popularity;
    @SerializedName("release_date")
    private String releaseDate;
    private String overview;
    /**
     * Primary key, so copyToRealmOrUpdate replaces an earlier row with the same id, its
     * kindOfRequest included.
     */
    @PrimaryKey
    private Integer id;
    @SerializedName("original_title")
    private String originalTitle;
    @SerializedName("original_language")
    private String originalLanguage;
    private String title;
    /**
     * Has no annotation, so Gson reads the key under this exact name.
     */
    private String backdrop_path;
    /**
     * Runtime, tagline, videos, credits and genres stay null whenever the reply lacks them.
     */
    private Integer runtime;
    private String tagline;
    private Videos videos;
    private Credits credits;
    private RealmList<Genre> genres;
    private String netflixId;
    /**
     * Tags the request that stored the row, such as "top_rated"; set it before copying into Realm,
     * since one movie row keeps only its last tag.
     */
    private String kindOfRequest;

    public String getPosterPath() {
        return posterPath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getOverview() {
        return overview;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public Integer getRuntime() {
        return runtime;
    }

    public String getTagline() {
        return tagline;
    }

    public Videos getVideos() {
        return videos;
    }

    public Credits getCredits() {
        return credits;
    }

    public RealmList<Genre> getGenres() {
        return genres;
    }

    public String getNetflixId() {
        return netflixId;
    }

    public void setNetflixId(String netflixId) {
        this.netflixId = netflixId;
    }

    public String getKindOfRequest() {
        return kindOfRequest;
    }

    public void setKindOfRequest(String kindOfRequest) {
        this.kindOfRequest = kindOfRequest;
    }
}
