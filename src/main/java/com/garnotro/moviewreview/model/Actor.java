/*
 * Person details stored in Realm; id is the primary key, so copyToRealmOrUpdate replaces the row
 * with the same id.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Actor extends RealmObject {

    @PrimaryKey
    private Integer id;
    private String name;
    private String biography;
    private Images images;

    public String getName() {
        return name;
    }

    public String getBiography() {
        return biography;
    }

    public Images getImages() {
        return images;
    }
}
