/*
 * Shows a list of image path strings as photos in a RecyclerView: each path is appended to a fixed
 * base URL and Picasso loads the result into the single ImageView of an inflated row. The adapter
 * keeps the caller's list object itself rather than a copy. After that list is replaced through
 * replaceData, every row is rebound.
 */
package com.garnotro.moviewreview.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnotro.moviewreview.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActorImagesAdapter extends RecyclerView.Adapter<ActorImagesAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private static final String BASE_IMAGE_URL = "http://image.tmdb.org/t/p/w185/";

    private List<String> mImagesList;


    public ActorImagesAdapter(Context context, List<String> movies) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mImagesList = movies;

    }


    /**
     * Swaps the backing list and tells RecyclerView to rebind every visible row; without the
     * notify, the view keeps using the old item count and stale rows.
     */
    public void replaceData(List<String> images) {
        setList(images);
        notifyDataSetChanged();
    }


    private void setList(List<String> images) {
        mImagesList = images;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.actor_images_rv_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String imageFinal = mImagesList.get(position);
        // fit() sizes the request to the ImageView's measured bounds and centerCrop() fills them,
        // trimming whichever edges overflow; into() also cancels any earlier Picasso request aimed
        // at the same recycled view.
        Picasso.with(mContext)
                .load(BASE_IMAGE_URL+imageFinal)
                .fit()
                .centerCrop()
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return mImagesList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imageView;


        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivActorPhotoImage);


        }
    }


}
