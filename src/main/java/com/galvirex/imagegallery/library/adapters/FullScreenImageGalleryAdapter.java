/*
 * Supplies ViewPager pages: each is a freshly inflated layout whose ImageView and background are
 * handed to a FullScreenImageLoader together with the image URL and the display width, and the
 * page view itself serves as the pager's key for lookup and removal.
 */
package com.galvirex.imagegallery.library.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvirex.imagegallery.R;

import java.util.List;

/**
 * The pages of the full-screen gallery: one image each, on a background LinearLayout that the
 * loader may colour.
 */
public class FullScreenImageGalleryAdapter extends PagerAdapter {

    private final List<String> images;
    private final FullScreenImageLoader fullScreenImageLoader;

    public FullScreenImageGalleryAdapter(List<String> images, FullScreenImageLoader fullScreenImageLoader) {
        this.images = images;
        this.fullScreenImageLoader = fullScreenImageLoader;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached because the page must be added to the container exactly once, below;
        // attaching here as well would add it twice.
        LinearLayout bgLinearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.full_screen_image, container, false);
        ImageView iv = (ImageView) bgLinearLayout.findViewById(R.id.iv);
        // The display width, not the container's, e.g. 1080 on a 1080-pixel-wide screen, lets the
        // loader size each image to fill the screen width.
        int width = container.getResources().getDisplayMetrics().widthPixels;
        fullScreenImageLoader.loadFullScreenImage(iv, images.get(position), width, bgLinearLayout);
        container.addView(bgLinearLayout);
        return bgLinearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so a change to it needs notifyDataSetChanged before the
        // pager sees it.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface FullScreenImageLoader {
        void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout);
    }

    public interface FullScreenImageDownloader {
        void downloadFullScreenImage(String imageUrl);
    }

    public interface FullScreenImageShare {
        void shareFullScreenImage(String imageUrl);
    }
}
