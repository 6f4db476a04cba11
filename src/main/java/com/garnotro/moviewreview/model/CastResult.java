/*
 * Realm model for a person's credit list, filled from the cast key.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CastResult extends RealmObject {

    private RealmList<Cast> cast;

    public RealmList<Cast> getCast() {
        return cast;
    }
}
