/*
 * Lists cast members in a RecyclerView, each row showing a profile photo, the actor's name and the
 * character name. Tapping a row opens ActorDetailActivity with that member's id. The list is held
 * by reference and swapped by replaceData, and the click handler reads the same field at tap time.
 * A tap therefore resolves against whatever list is current, not the one present when the row was
 * created.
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
import com.garnotro.moviewreview.ui.ActorDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CastAdapter extends RecyclerView.Adapter<CastAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private static final String BASE_IMAGE_URL = "http://image.tmdb.org/t/p/w185/";
    /**
     * Intent extra key for the actor id; the receiving screen must look it up under this exact
     * string.
     */
    private static final String ACTOR_ID = "actor_id";

    private List<Cast> mCastList;


    public CastAdapter(Context context, List<Cast> movies) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mCastList = movies;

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
        View view = mLayoutInflater.inflate(R.layout.cast_rv_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The photo URL is the w185 base plus the member's profile path, so each path must be
        // relative to that base.
        String imageFinal = mCastList.get(position).getProfilePath();
        Picasso.with(mContext)
                .load(BASE_IMAGE_URL+imageFinal)
                .fit()
                .centerCrop()
                .into(holder.imageView);

        // Name and character come from the same list entry as the photo, so all three parts of the
        // row always describe one cast member.
        holder.tvActor.setText(mCastList.get(position).getName());
        holder.tvCharacter.setText(mCastList.get(position).getCharacter());
    }


    @Override
    public int getItemCount() {
        return mCastList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imageView;
        private TextView tvActor;
        private TextView tvCharacter;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_recyclerview);
            tvActor = itemView.findViewById(R.id.tvActor);
            tvCharacter = itemView.findViewById(R.id.tvCharacter);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION when the row was removed or a data
                    // change has not yet been laid out; indexing the list with it would fail, so
                    // the tap is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Looked up at click time rather than captured at bind time, so a recycled
                    // holder never opens the member it showed before.
                    Cast movieCastClicked = mCastList.get(pos);

                    Intent intent = new Intent(mContext, ActorDetailActivity.class);
                    intent.putExtra(ACTOR_ID, movieCastClicked.getId());
                    mContext.startActivity(intent);

                }
            });
        }
    }


}
