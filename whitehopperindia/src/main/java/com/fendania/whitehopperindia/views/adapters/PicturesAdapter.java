/*
 * Binds photo names to grid cells. The owning activity fills the shared list and changes the size
 * through setSize, then calls notifyDataSetChanged so each visible cell is rebound and reloaded
 * through Picasso.
 */
package com.fendania.whitehopperindia.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendania.whitehopperindia.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid adapter with one square cell per image name in mImages, the photo cropped to mSize x mSize.
 */
public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.ViewHolder> {

    /**
     * Kept by reference, so the caller's notify calls show what it adds.
     */
    private List<String> mImages;
    /**
     * Edge length in pixels, used as both the width and the height of every decoded bitmap.
     */
    private int mSize;

    public PicturesAdapter(List<String> images, int size) {
        mImages = images;
        mSize = size;
    }

    /**
     * Does not rebind anything; cells keep their old bitmaps until the caller notifies the
     * adapter.
     */
    public void setSize(int size) {
        mSize = size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = "file:///android_asset/photos/" + mImages.get(position);

        // The holder's own view supplies the context, so the adapter keeps no context reference.
        Picasso.with(holder.imageView.getContext())
                .load(url)
                .resize(mSize, mSize)
                .centerCrop()
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            // The root of row_picture must be the ImageView itself, since the whole item view is
            // cast to it.
            imageView = (ImageView) view;
        }
    }
}
