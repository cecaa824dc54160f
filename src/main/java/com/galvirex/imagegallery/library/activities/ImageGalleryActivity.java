/*
 * Fills the image_gallery layout's RecyclerView with an ImageGalleryAdapter over the URL list in
 * its launch extras, using a thumbnail loader registered through the static setter before launch.
 */
package com.galvirex.imagegallery.library.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.adapters.ImageGalleryAdapter;

/**
 * Shows the images of its IMAGES extra as a grid of thumbnails, under the title of its KEY_TITLE
 * extra.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    /**
     * Not the same string as FullScreenImageGalleryActivity.KEY_IMAGES, so extras built for one
     * screen don't serve the other.
     */
    public static final String KEY_IMAGES = "IMAGES";
    public static final String KEY_TITLE = "KEY_TITLE";

    private static ImageGalleryAdapter.ImageThumbnailLoader imageThumbnailLoader;

    public static void setImageThumbnailLoader(ImageGalleryAdapter.ImageThumbnailLoader loader) {
        imageThumbnailLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_gallery);

        // The launching intent must carry extras, since they are read with no null check.
        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString(KEY_TITLE));
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setAdapter(new ImageGalleryAdapter(extras.getStringArrayList(KEY_IMAGES), imageThumbnailLoader));
    }
}
