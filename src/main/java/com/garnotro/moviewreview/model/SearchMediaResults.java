/*
 * Realm model for a multi-search reply, holding its results list.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SearchMediaResults extends RealmObject {

    private RealmList<SearchMedia> results;

    public RealmList<SearchMedia> getResults() {
        return results;
    }
}
