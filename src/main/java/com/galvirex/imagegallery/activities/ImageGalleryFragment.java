/*
 * Inflates the shared image_gallery layout as its whole view and fills it with an
 * ImageGalleryAdapter over the URL list in its arguments, using a loader set beforehand through
 * the static setter.
 */
package com.galvirex.imagegallery.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.adapters.ImageGalleryAdapter;

/**
 * The thumbnail grid of ImageGalleryActivity for a screen that hosts it; its images come from its
 * arguments under IMAGES.
 */
public class ImageGalleryFragment extends Fragment {

    /**
     * Static, so one loader serves every instance; set it before the grid binds a cell, as the
     * adapter calls it for each one.
     */
    private static ImageGalleryAdapter.ImageThumbnailLoader imageThumbnailLoader;

    public static void setImageThumbnailLoader(ImageGalleryAdapter.ImageThumbnailLoader loader) {
        imageThumbnailLoader = loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.image_gallery, container, false);
        // The arguments must exist and hold the list under ImageGalleryActivity.KEY_IMAGES, the
        // key the activity itself reads.
        rv.setAdapter(new ImageGalleryAdapter(getArguments().getStringArrayList(ImageGalleryActivity.KEY_IMAGES), imageThumbnailLoader));
        return rv;
    }
}
