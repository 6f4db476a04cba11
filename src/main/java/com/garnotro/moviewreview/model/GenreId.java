/*
 * Realm model holding one nullable Integer genre id.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmObject;

public class GenreId extends RealmObject {

    private Integer genreId;
}
