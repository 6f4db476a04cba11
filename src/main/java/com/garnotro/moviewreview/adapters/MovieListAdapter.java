/*
 * Shows movie posters in a RecyclerView. Tapping a poster opens DetailActivity with the movie id,
 * its Netflix id and the type "movie". When the adapter's context is a ListActivity, the tap may
 * also call showInter on it. That call is paced by a counter kept in the default
 * SharedPreferences, so the pacing carries over between launches of the screen and the app.
 */
package com.garnotro.moviewreview.adapters;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.model.Movie;
import com.garnotro.moviewreview.ui.DetailActivity;
import com.garnotro.moviewreview.ui.ListActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    // get movie or tv show constants
    private static final String BASE_IMAGE_URL = "http://image.tmdb.org/t/p/w185/";
    /**
     * Extra keys for the detail screen; a reader must use these same strings.
     */
    private static final String MOVIE_ID = "movie_id";
    private static final String NETFLIX_ID = "netflix_id";
    private static final String MOVIE_OR_TV = "movie_or_tv";

    private List<Movie> movieList;


    public MovieListAdapter(Context context, List<Movie> movies) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        movieList = movies;

    }


    public void replaceData(List<Movie> movies) {
        setList(movies);
        notifyDataSetChanged();
    }


    private void setList(List<Movie> movies) {
        movieList = movies;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.movie_list_rv_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Poster URL is the w185 base plus the movie's poster path.
        String imageFinal = movieList.get(position).getPosterPath();
        Picasso.with(mContext)
                .load(BASE_IMAGE_URL+ imageFinal)
                .fit()
                .centerCrop()
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return movieList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imageView;


        ViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_recyclerview);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Read from movieList at tap time so the intent matches the list current after
                    // any replaceData.
                    int movieId = movieList.get(pos).getId();

                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra(MOVIE_ID, movieId);
                    intent.putExtra(NETFLIX_ID, movieList.get(pos).getNetflixId());
                    intent.putExtra(MOVIE_OR_TV, "movie");
                    mContext.startActivity(intent);

                    // The cast check guards showInter, which exists only on ListActivity; in any
                    // other context the counter is neither read nor advanced.
                    if (mContext instanceof ListActivity) {
                        // The count is checked before it is incremented, so showInter fires on
                        // stored values 0, 3, 6 and so on: with a fresh counter, taps 1, 4 and 7
                        // trigger it and the taps in between do not.
                        if (getInterCount() % 3 == 0) {
                            ((ListActivity) mContext).showInter(itemView);
                        }
                        incrementInterCounter();
                    }
                }
            });
        }

        /**
         * Returns 0 when the key has never been written, which makes the very first tap a trigger.
         */
        private int getInterCount() {
            return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("inter_counter", 0);
        }

        private void incrementInterCounter() {
            // Reads the stored value again and writes value + 1; apply() saves asynchronously, but
            // the in-memory preferences show the new value at once for the next tap.
            int interCount = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("inter_counter", 0);
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("inter_counter", interCount + 1).apply();
        }
    }

}
