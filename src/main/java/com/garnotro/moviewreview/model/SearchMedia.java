/*
 * One multi-search hit stored in Realm and keyed by id. Fields that don't apply to a hit stay
 * null, so read media_type before choosing between title and name; a missing id reads as 0 because
 * the field is a primitive int.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SearchMedia extends RealmObject {

    @PrimaryKey
    private int id;
    private String media_type;
    private String name;
    private String title;
    private String original_name;
    private String profile_path;
    private String poster_path;
    private String release_date;
    private String first_air_date;

    public int getId() {
        return id;
    }

    public String getMediaType() {
        return media_type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public String getProfilePath() {
        return profile_path;
    }

    public String getPosterPath() {
        return poster_path;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getFirst_air_date() {
        return first_air_date;
    }
}
