/*
 * Declares accessors for one page of Movie results, with the page number, total pages and total
 * results, plus a single linked Comment.
 */
package io.realm;

import com.garnotro.moviewreview.model.Comment;
import com.garnotro.moviewreview.model.Movie;

public interface MovieResultRealmProxyInterface {
    public Integer realmGet$page();
    public void realmSet$page(Integer value);
    public RealmList<Movie> realmGet$results();
    public void realmSet$results(RealmList<Movie> value);
    public Integer realmGet$totalPages();
    public void realmSet$totalPages(Integer value);
    public Integer realmGet$totalResults();
    public void realmSet$totalResults(Integer value);
    public Comment realmGet$comment();
    public void realmSet$comment(Comment value);
}
