/*
 * One credit entry holding both person fields and title fields, so it serves a title's cast and a
 * person's credits alike; keys missing from the JSON leave fields null and id at 0. With no
 * primary key, each copy into Realm adds a new row.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmObject;

public class Cast extends RealmObject {

    private int id;
    private String name;
    private String character;
    private String profile_path;
    private String poster_path;
    private String title;
    private String release_date;
    private String first_air_date;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCharacter() {
        return character;
    }

    public String getProfilePath() {
        return profile_path;
    }

    public String getPosterPath() {
        return poster_path;
    }

    public String getTitle() {
        return title;
    }

    public String getReleaseDate() {
        return release_date;
    }

    public String getFirst_air_date() {
        return first_air_date;
    }
}
