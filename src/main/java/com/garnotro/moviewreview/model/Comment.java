/*
 * Realm model with no fields, referenced from MovieResult's comment field.
 */
package com.garnotro.moviewreview.model;

import io.realm.RealmObject;

public class Comment extends RealmObject {
}
