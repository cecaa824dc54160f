/*
 * Builds a ViewPager over the URL list from its launch intent and wires a share control and a
 * download control to hooks registered through static setters before launch. Share runs its hook
 * on a background task; download runs its hook on the main thread with the URL of the page shown
 * at the tap. The static shown field lets code without a reference to this activity toggle its
 * progress view while a download runs.
 */
package com.galvirex.imagegallery.library.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import java.util.List;

/**
 * Pages through the images of its KEY_IMAGES extra, starting at KEY_POSITION, with a share
 * control and, once setShowIconDownload(true) was called, a download control.
 */
public class FullScreenImageGalleryActivity extends AppCompatActivity {

    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    /**
     * These hooks are static and read when a gallery is created or tapped, so each must be set
     * before that; every instance shares them.
     */
    private static FullScreenImageGalleryAdapter.FullScreenImageLoader fullScreenImageLoader;
    private static FullScreenImageGalleryAdapter.FullScreenImageDownloader fullScreenImageDownloader;
    private static FullScreenImageGalleryAdapter.FullScreenImageShare fullScreenImageShare;
    private static boolean showIconDownload;
    /** The gallery on screen, whose progress indicator showDownloadingFile and hideDownloadingFile set. */
    private static FullScreenImageGalleryActivity shown;

    private List<String> images;
    private ViewPager viewPager;

    public static void setFullScreenImageLoader(FullScreenImageGalleryAdapter.FullScreenImageLoader loader) {
        fullScreenImageLoader = loader;
    }

    public static void setFullScreenImageDownloader(FullScreenImageGalleryAdapter.FullScreenImageDownloader downloader) {
        fullScreenImageDownloader = downloader;
    }

    public static void setFullScreenImageShare(FullScreenImageGalleryAdapter.FullScreenImageShare share) {
        fullScreenImageShare = share;
    }

    public static void setShowIconDownload(boolean show) {
        showIconDownload = show;
    }

    /**
     * Static so a downloader can call it without a reference to the activity; with no gallery
     * alive it does nothing.
     */
    public static void showDownloadingFile() {
        setProgressVisibility(View.VISIBLE);
    }

    public static void hideDownloadingFile() {
        setProgressVisibility(View.GONE);
    }

    private static void setProgressVisibility(int visibility) {
        if (shown != null) {
            shown.findViewById(R.id.progress).setVisibility(visibility);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image_gallery);
        // The newest gallery takes over progress reporting; onDestroy clears it only if no newer
        // gallery has replaced it.
        shown = this;

        images = getIntent().getStringArrayListExtra(KEY_IMAGES);
        viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new FullScreenImageGalleryAdapter(images, fullScreenImageLoader));
        // Without KEY_POSITION the pager opens at the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_POSITION, 0));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read on the main thread at tap time, so swiping while the share runs
                // does not change what is shared.
                final String imageUrl = shownImage();
                // shareFullScreenImage reads the network, which the main thread may not.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        fullScreenImageShare.shareFullScreenImage(imageUrl);
                    }
                });
            }
        });
        View download = findViewById(R.id.download);
        // Read once per creation, so a later setShowIconDownload call only affects galleries
        // opened after it.
        download.setVisibility(showIconDownload ? View.VISIBLE : View.GONE);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreenImageDownloader.downloadFullScreenImage(shownImage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shown == this) {
            shown = null;
        }
    }

    /**
     * Indexes the same list the pager adapter was given, so page numbers and list positions match.
     */
    private String shownImage() {
        return images.get(viewPager.getCurrentItem());
    }
}
