/*
 * Follows a cast tap from a movie detail screen to the actor screen and on to that actor's titles.
 * The intent started by tapping the first cast row is checked for its target and actor id, then
 * used unchanged to build ActorDetailActivity. Once photos, top movies and top TV shows have
 * loaded, the test checks the name and bio and that tapping the first top movie and the first top
 * TV show each start a detail intent with the right kind and id.
 */
package com.garnotro.moviewreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garnotro.moviewreview.AppTestCase;
import com.garnotro.moviewreview.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActorDetailActivityTest extends AppTestCase {

    @Test
    public void aCastMemberOpensTheActorWithPhotosAndTopTitles() {
        Intent detail = new Intent(app(), DetailActivity.class).putExtra("movie_or_tv", "movie").putExtra("movie_id", 102);
        DetailActivity movie = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        RecyclerView cast = movie.findViewById(R.id.rvCast);
        // The cast list fills asynchronously, so the tap waits for exactly two rows; tapping
        // earlier would hit an empty list.
        idleUntil(() -> cast.getAdapter().getItemCount() == 2);
        tap(cast, 0);
        Intent actor = nextStarted();
        assertEquals(ActorDetailActivity.class.getName(), actor.getComponent().getClassName());
        assertEquals(303, actor.getIntExtra("actor_id", 0));

        // The captured intent is reused as it is, so the screen reads exactly the extras the cast
        // tap put there.
        ActorDetailActivity activity = Robolectric.buildActivity(ActorDetailActivity.class, actor).setup().get();
        RecyclerView photos = activity.findViewById(R.id.rvActorPhoto);
        RecyclerView movies = activity.findViewById(R.id.rvTopMovies);
        RecyclerView tvShows = activity.findViewById(R.id.rvTopTvShows);
        // All three lists load separately, and the test taps two of them, so it waits for every
        // count first.
        idleUntil(() -> photos.getAdapter().getItemCount() > 0 && movies.getAdapter().getItemCount() == 4
                && tvShows.getAdapter().getItemCount() == 1);
        assertEquals("Ines Okonkwo-Hale", ((TextView) activity.findViewById(R.id.tvActorName)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvActorBio)).getText().length() > 0);

        tap(movies, 0);
        Intent topMovie = nextStarted();
        assertEquals("movie", topMovie.getStringExtra("movie_or_tv"));
        assertEquals(102, topMovie.getIntExtra("movie_id", 0));
        TextView year = movies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvYear);
        // The year cell must hold exactly four digits, such as "2024"; a full date string would
        // fail the match.
        assertTrue(year.getText().toString().matches("\\d{4}"));
        tap(tvShows, 0);
        Intent topTv = nextStarted();
        assertEquals("tv", topTv.getStringExtra("movie_or_tv"));
        // A top TV entry opens the same detail screen as a movie, told apart only by the "tv" kind
        // extra.
        assertEquals(203, topTv.getIntExtra("movie_id", 0));
    }
}
