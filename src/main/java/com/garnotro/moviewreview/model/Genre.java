/*
 * Realm model for a genre; only its name has a getter.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmObject;

public class Genre extends RealmObject {

    private int id;
    private String name;

    public String getName() {
        return name;
    }
}
