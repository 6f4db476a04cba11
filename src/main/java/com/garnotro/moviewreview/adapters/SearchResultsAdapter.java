/*
 * Shows mixed search results (people, movies and TV shows) in one RecyclerView and routes taps by
 * each result's media type. Binding picks the image field, title field and date field for the
 * type. Tapping opens ActorDetailActivity for "person" and DetailActivity for "movie" or "tv",
 * with MOVIE_OR_TV telling the two apart. The list may be null until the first results arrive.
 */
package com.garnotro.moviewreview.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnotro.moviewreview.R;
import com.garnotro.moviewreview.model.SearchMedia;
import com.garnotro.moviewreview.ui.ActorDetailActivity;
import com.garnotro.moviewreview.ui.DetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    // get movie or tv show constants
    private static final String BASE_IMAGE_URL = "http://image.tmdb.org/t/p/w185/";
    /**
     * ACTOR_ID goes to the actor screen; MOVIE_ID and MOVIE_OR_TV go to the detail screen for both
     * movies and TV shows.
     */
    private static final String ACTOR_ID = "actor_id";
    private static final String MOVIE_ID = "movie_id";
    private static final String MOVIE_OR_TV = "movie_or_tv";

    private List<SearchMedia> mSearchList;


    public SearchResultsAdapter(Context context, List<SearchMedia> movies) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mSearchList = movies;

    }


    public void replaceData(List<SearchMedia> movies) {
        setList(movies);
        notifyDataSetChanged();
    }


    private void setList(List<SearchMedia> movies) {
        mSearchList = movies;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.top_movies_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // a recycled row may still show the year of the title it held before
        holder.tvYear.setText("");

        // check if actor needs a picture and different format
        if (mSearchList.get(position).getMediaType().equals("person")) {
            // People use a profile path instead of a poster path and get no year, so the year
            // stays at the blank set above.
            String imageFinal = mSearchList.get(position).getProfilePath();
            Picasso.with(mContext)
                    .load(BASE_IMAGE_URL + imageFinal)
                    .fit()
                    .centerCrop()
                    .into(holder.imageViewPoster);

            holder.tvTitle.setText(mSearchList.get(position).getName());
        }

        // check if movie and display in specific format
        if (mSearchList.get(position).getMediaType().equals("movie")) {
            // Movies supply the title and, from the release date, the year.
            String imageFinal = mSearchList.get(position).getPosterPath();
            Picasso.with(mContext)
                    .load(BASE_IMAGE_URL + imageFinal)
                    .fit()
                    .centerCrop()
                    .into(holder.imageViewPoster);

            holder.tvTitle.setText(mSearchList.get(position).getTitle());


            // format release date
            if (mSearchList.get(position).getRelease_date().length() > 4) {
                // Keeps the first four characters, e.g. "2017-06-02" gives "2017"; the test is
                // strictly greater than 4, so a date of exactly "2017" leaves the year blank.
                String dateSplit = mSearchList.get(position).getRelease_date().substring(0, 4);
                holder.tvYear.setText(dateSplit);
            }
        }

        // check if tv Show
        if (mSearchList.get(position).getMediaType().equals("tv")) {
            // TV shows use the poster path like movies but take their title from the original name
            // and their year from the first air date.
            String imageFinal = mSearchList.get(position).getPosterPath();
            Picasso.with(mContext)
                    .load(BASE_IMAGE_URL + imageFinal)
                    .fit()
                    .centerCrop()
                    .into(holder.imageViewPoster);

            holder.tvTitle.setText(mSearchList.get(position).getOriginal_name());

            // format release date
            if (mSearchList.get(position).getFirst_air_date().length() > 4) {
                // Same year cut as for movies, applied to the first air date: "2011-04-17" shows
                // "2011".
                String dateSplit = mSearchList.get(position).getFirst_air_date().substring(0, 4);
                holder.tvYear.setText(dateSplit);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView can be attached before any search has
        // run.
        return mSearchList == null ? 0 : mSearchList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imageViewPoster;
        private TextView tvTitle;
        private TextView tvYear;

        ViewHolder(View itemView) {
            super(itemView);

            imageViewPoster = itemView.findViewById(R.id.ivPoster);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvYear = itemView.findViewById(R.id.tvYear);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // depending on type of search object chosen take to proper by path
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only "person", "movie" and "tv" are handled; a result of any other type does
                    // nothing when tapped.
                    SearchMedia searchMediaClicked = mSearchList.get(pos);


                    // actor person
                    if (searchMediaClicked.getMediaType().equals("person")) {
                        Intent intent = new Intent(mContext, ActorDetailActivity.class);
                        intent.putExtra(ACTOR_ID, searchMediaClicked.getId());
                        mContext.startActivity(intent);
                    }

                    // movie
                    else if (searchMediaClicked.getMediaType().equals("movie")) {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra(MOVIE_OR_TV, "movie");
                        // The TV branch below sends its id under the same MOVIE_ID key;
                        // MOVIE_OR_TV is the only thing that distinguishes them.
                        intent.putExtra(MOVIE_ID, searchMediaClicked.getId());
                        mContext.startActivity(intent);
                    }

                    // tv show
                    else if (searchMediaClicked.getMediaType().equals("tv")) {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra(MOVIE_OR_TV, "tv");
                        intent.putExtra(MOVIE_ID, searchMediaClicked.getId());
                        mContext.startActivity(intent);
                    }

                }
            });
        }
    }


}
