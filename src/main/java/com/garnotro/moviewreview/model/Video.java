/*
 * Realm model for one video, holding only its key.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmObject;

public class Video extends RealmObject {

    private String key;

    public String getKey() {
        return key;
    }
}
