/*
 * Realm model for a title's videos; the JSON key results feeds the videos field.
 */
package com.garnotro.moviewreview.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Videos extends RealmObject {

    @SerializedName("results")
    private RealmList<Video> videos;

    public RealmList<Video> getVideos() {
        return videos;
    }
}
