/*
 * Realm model for one page of TV shows, holding its results.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class TvShowResult extends RealmObject {

    private RealmList<TVShow> results;

    public RealmList<TVShow> getResults() {
        return results;
    }
}
