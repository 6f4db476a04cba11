/*
 * Realm model for one profile image path, read from file_path.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmObject;

public class Profile extends RealmObject {

    private String file_path;

    public String getFilePath() {
        return file_path;
    }
}
