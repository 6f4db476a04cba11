/*
 * Realm model for a person's images, holding the profile list.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Images extends RealmObject {

    private RealmList<Profile> profiles;

    public RealmList<Profile> getProfiles() {
        return profiles;
    }
}
