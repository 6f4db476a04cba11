/*
 * Supplies square app icons to a list-style AdapterView: each item's app_icon URL is loaded by
 * Picasso into an ImageView. The framework passes back a recycled view when one is free, and
 * getView only builds and sizes a new ImageView when none is given.
 */
package com.garnotro.moviewreview.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnotro.moviewreview.crosspromote.AppDetailItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CrossPromotionImageAdapter extends BaseAdapter {

    private final List<AppDetailItem> mItems;
    private Context mContext;

    public CrossPromotionImageAdapter(Context context, final List<AppDetailItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override public int getCount() {
        return mItems.size();
    }

    @Override public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        if (view == null) {
            // The size, scale type and padding are set only on creation; a recycled view already
            // carries them.
            imageView = new ImageView(mContext);
            // calculate bitmap size
            final int icon_size_px =
                    Math.round(60 * viewGroup.getResources().getDisplayMetrics().density);
            // 60 is in density-independent pixels, so at density 2.0 the icon becomes
            // Math.round(120.0) = 120 px square, keeping the same physical size on every screen.
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    icon_size_px, icon_size_px
            ));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Unlike the icon size, this padding is in raw pixels and is not scaled by density.
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) view;
        }

        Picasso.with(mContext).load(mItems.get(i).app_icon).into(imageView);

        return imageView;
    }

}
