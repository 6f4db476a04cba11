/*
 * Shows TV show posters in a RecyclerView, reusing the movie-list row layout. Tapping a poster
 * opens DetailActivity with the show's id and the type "tv". The list is held by reference, and
 * replaceData swaps it and rebinds every row so taps and images follow the new data.
 */
package com.garnotro.moviewreview.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.model.TVShow;
import com.garnotro.moviewreview.ui.DetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TvShowsListAdapter extends RecyclerView.Adapter<TvShowsListAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    // get movie or tv show constants
    private static final String BASE_IMAGE_URL = "http://image.tmdb.org/t/p/w185/";
    /**
     * The show id travels under the same "movie_id" key as movies; MOVIE_OR_TV is what marks it as
     * a show.
     */
    private static final String MOVIE_ID = "movie_id";
    private static final String MOVIE_OR_TV = "movie_or_tv";

    private List<TVShow> mTvshowsList;


    public TvShowsListAdapter(Context context, List<TVShow> tvShows) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mTvshowsList = tvShows;

    }


    public void replaceData(List<TVShow> tvShows) {
        setList(tvShows);
        notifyDataSetChanged();
    }


    private void setList(List<TVShow> tvShows) {
        mTvshowsList = tvShows;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The movie-list row layout is shared, so its iv_recyclerview image view is the one looked
        // up in the holder.
        View view = mLayoutInflater.inflate(R.layout.movie_list_rv_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Poster URL is the w185 base plus the show's poster path.
        String imageFinal = mTvshowsList.get(position).getPosterPath();
        Picasso.with(mContext)
                .load(BASE_IMAGE_URL+ imageFinal)
                .fit()
                .centerCrop()
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return mTvshowsList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imageView;


        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_recyclerview);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is gone or pending a data change, so the tap is
                    // dropped instead of indexing the list.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int movieId = mTvshowsList.get(pos).getId();

                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra(MOVIE_ID, movieId);
                    // The constant "tv" tells the detail screen to treat MOVIE_ID as a show id.
                    intent.putExtra(MOVIE_OR_TV, "tv");
                    mContext.startActivity(intent);

                }
            });
        }
    }

}
