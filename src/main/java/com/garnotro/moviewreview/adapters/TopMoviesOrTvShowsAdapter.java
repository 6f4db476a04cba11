/*
 * Lists a person's movie or TV credits as poster rows with title and year, built from Cast
 * entries. Binding picks the title and year from whichever of the movie or TV fields are present.
 * The mMovieOrTv flag set at construction decides only what a tap sends to DetailActivity.
 * replaceData swaps the list by reference and rebinds all rows.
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
import com.garnotro.moviewreview.model.Cast;
import com.garnotro.moviewreview.ui.DetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopMoviesOrTvShowsAdapter extends RecyclerView.Adapter<TopMoviesOrTvShowsAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    // get movie or tv show constants
    private static final String BASE_IMAGE_URL = "http://image.tmdb.org/t/p/w185/";
    private static final String MOVIE_ID = "movie_id";
    private static final String MOVIE_OR_TV = "movie_or_tv";

    private List<Cast> mCastList;
    /**
     * True makes every tap open the item as a movie, false as a TV show; it applies to the whole
     * list, not per item.
     */
    private boolean mMovieOrTv;


    public TopMoviesOrTvShowsAdapter(Context context, List<Cast> movies, boolean movieOrTv) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mCastList = movies;
        mMovieOrTv = movieOrTv;

    }


    public void replaceData(List<Cast> movies) {
        setList(movies);
        notifyDataSetChanged();
    }


    private void setList(List<Cast> movies) {
        mCastList = movies;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.top_movies_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Poster URL is the w185 base plus the entry's poster path, whether the credit is a movie
        // or a show.
        String imageFinal = mCastList.get(position).getPosterPath();
        Picasso.with(mContext)
                .load(BASE_IMAGE_URL+imageFinal)
                .fit()
                .centerCrop()
                .into(holder.imageViewPoster);

        // The title is set first; the name check at the end overrides it, so an entry with a
        // non-null name shows the name instead.
        holder.tvTitle.setText(mCastList.get(position).getTitle());
        // a recycled row may still show the year of the title it held before
        holder.tvYear.setText("");

        // The null check comes first so length() is only called on a present date; "2019-05-31"
        // yields "2019", and a date of four characters or fewer leaves the blank.
        if (mCastList.get(position).getReleaseDate() != null && mCastList.get(position).getReleaseDate().length() > 4) {
            String dateSplit = mCastList.get(position).getReleaseDate().substring(0, 4);
            holder.tvYear.setText(dateSplit);
        }

        // Checked after the release date, so when both dates exist the first air date's year is
        // the one shown.
        if (mCastList.get(position).getFirst_air_date() != null && mCastList.get(position).getFirst_air_date().length() > 4) {
            String dateSplit = mCastList.get(position).getFirst_air_date().substring(0, 4);
            holder.tvYear.setText(dateSplit);
        }

        // Names are set last so they win over titles, matching the TV fields used for the year.
        if (mCastList.get(position).getName() != null) {
            holder.tvTitle.setText(mCastList.get(position).getName());
        }
    }


    @Override
    public int getItemCount() {
        return mCastList.size();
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
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Read at tap time from the current list; only its id is used, and the flag,
                    // not the entry, picks the type.
                    Cast movieCastClicked = mCastList.get(pos);

                    // if movie
                    if (mMovieOrTv) {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra(MOVIE_OR_TV, "movie");
                        intent.putExtra(MOVIE_ID, movieCastClicked.getId());
                        mContext.startActivity(intent);
                    }

                    // if tv show
                    else {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra(MOVIE_OR_TV, "tv");
                        intent.putExtra(MOVIE_ID, movieCastClicked.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }


}
