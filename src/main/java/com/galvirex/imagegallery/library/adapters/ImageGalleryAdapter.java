/*
 * Backs the thumbnail grid: each new cell is sized as a square from the grid's width and column
 * count, each bind hands the cell, its URL and that side to the ImageThumbnailLoader, and each
 * cell's holder listens for taps and starts the full-screen gallery with the whole list and the
 * tapped position.
 */
package com.galvirex.imagegallery.library.adapters;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.FullScreenImageGalleryActivity;

import java.util.ArrayList;

/**
 * The grid of thumbnails shown by ImageGalleryActivity and ImageGalleryFragment. Each cell is a
 * square whose side is the grid's width over its column count; tapping one opens the full-screen
 * gallery at that image.
 */
public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder> {

    private final ArrayList<String> images;
    private final ImageThumbnailLoader imageThumbnailLoader;
    /**
     * One side length for all cells, recomputed whenever a cell is made and passed to the loader
     * on every bind.
     */
    private int dimension;

    public ImageGalleryAdapter(ArrayList<String> images, ImageThumbnailLoader imageThumbnailLoader) {
        this.images = images;
        this.imageThumbnailLoader = imageThumbnailLoader;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The grid is laid out before its first cell is made, so its width is known here.
        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) parent).getLayoutManager();
        // Integer division: a 1080-pixel grid with 3 columns gives 360-pixel cells, while 1000
        // pixels gives 333 and leaves one pixel unused. The layout manager must be a
        // GridLayoutManager.
        dimension = grid.getWidth() / grid.getSpanCount();
        ImageView iv = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.image_thumbnail, parent, false);
        // These parameters replace the inflated ones so each cell is exactly square.
        iv.setLayoutParams(new RecyclerView.LayoutParams(dimension, dimension));
        return new ViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        imageThumbnailLoader.loadImageThumbnail((ImageView) holder.itemView, images.get(position), dimension);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(ImageView iv) {
            super(iv);
            iv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), FullScreenImageGalleryActivity.class);
            intent.putStringArrayListExtra(FullScreenImageGalleryActivity.KEY_IMAGES, images);
            // The position is looked up at tap time because a holder is reused for different items
            // as the grid scrolls.
            intent.putExtra(FullScreenImageGalleryActivity.KEY_POSITION, getAdapterPosition());
            v.getContext().startActivity(intent);
        }
    }

    public interface ImageThumbnailLoader {
        void loadImageThumbnail(ImageView iv, String imageUrl, int dimension);
    }
}
