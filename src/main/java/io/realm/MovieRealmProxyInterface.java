/*
 * Declares a getter and setter for each Movie property. Code can cast an object to this interface
 * to read or write its fields whether or not a realm manages it, as ImagesRealmProxy does with its
 * own interface. The numeric properties use boxed Integer and Double types, so null is a valid
 * value for each of them. Videos and Credits are each a single model reference, while genres is a
 * RealmList of Genre.
 */
package io.realm;

import com.garnotro.moviewreview.model.Credits;
import com.garnotro.moviewreview.model.Genre;
import com.garnotro.moviewreview.model.Videos;

public interface MovieRealmProxyInterface {
    public String realmGet$posterPath();
    public void realmSet$posterPath(String value);
    public Double realmGet$popularity();
    public void realmSet$popularity(Double value);
    public String realmGet$releaseDate();
    public void realmSet$releaseDate(String value);
    public String realmGet$overview();
    public void realmSet$overview(String value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$originalTitle();
    public void realmSet$originalTitle(String value);
    public String realmGet$originalLanguage();
    public void realmSet$originalLanguage(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$backdrop_path();
    public void realmSet$backdrop_path(String value);
    public Integer realmGet$runtime();
    public void realmSet$runtime(Integer value);
    public String realmGet$tagline();
    public void realmSet$tagline(String value);
    public Videos realmGet$videos();
    public void realmSet$videos(Videos value);
    public Credits realmGet$credits();
    public void realmSet$credits(Credits value);
    public RealmList<Genre> realmGet$genres();
    public void realmSet$genres(RealmList<Genre> value);
    public String realmGet$netflixId();
    public void realmSet$netflixId(String value);
    public String realmGet$kindOfRequest();
    public void realmSet$kindOfRequest(String value);
}
