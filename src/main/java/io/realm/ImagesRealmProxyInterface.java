/*
 * Declares the accessor pair for the Images profiles list.
 */
package io.realm;

import com.garnotro.moviewreview.model.Profile;

public interface ImagesRealmProxyInterface {
    public RealmList<Profile> realmGet$profiles();
    public void realmSet$profiles(RealmList<Profile> value);
}
