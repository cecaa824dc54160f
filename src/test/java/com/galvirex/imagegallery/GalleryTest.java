/*
 * Checks the route from the start screen's open button to the thumbnail grid, the grid's square
 * thumbnails and its tap into the full-screen gallery, and the same grid inside
 * ImageGalleryFragment. Images come from a local ImageServer, and assertThumbnailsLoaded waits
 * until every cell with a URL has a drawable before checking sizes.
 */
package com.galvirex.imagegallery;

import static com.galvirex.imagegallery.ImageServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.galvirex.imagegallery.activities.ImageGalleryFragment;
import com.galvirex.imagegallery.activities.MainActivity;
import com.galvirex.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private ImageServer server;
    private MainActivity main;

    @Before
    public void startApp() throws IOException {
        server = new ImageServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void openStartsGalleryWithAllImagesOnceInterstitialFails() {
        main.findViewById(R.id.open).performClick();
        // Nothing starts on the click itself; the grid opens only once the interstitial's failure
        // is delivered on the main looper.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), intent.getComponent().getClassName());
        // The full built-in list of 276 URLs goes out with an empty title.
        assertEquals(276, intent.getStringArrayListExtra("IMAGES").size());
        assertEquals("", intent.getStringExtra("KEY_TITLE"));
    }

    @Test
    public void gridLoadsSquareThumbnailsAndTapOpensFullScreenAtThatImage() throws Exception {
        ArrayList<String> images = images(8);
        // An empty URL at position 2 must leave that cell without a drawable while the others
        // still load.
        images.set(2, "");
        Intent intent = new Intent(main, ImageGalleryActivity.class)
                .putStringArrayListExtra("IMAGES", images)
                .putExtra("KEY_TITLE", "Rangoli");
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        assertEquals("Rangoli", gallery.getTitle().toString());

        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.rv);
        assertThumbnailsLoaded(grid, images);

        // The test relies on child 5 being position 5, as all eight cells are laid out from the
        // top.
        grid.getChildAt(5).performClick();
        Intent fullScreen = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullScreenImageGalleryActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals(5, fullScreen.getIntExtra(FullScreenImageGalleryActivity.KEY_POSITION, -1));
        // The full-screen gallery gets the whole list, empty entry included, not just the tapped
        // image.
        assertEquals(images, fullScreen.getStringArrayListExtra(FullScreenImageGalleryActivity.KEY_IMAGES));
    }

    @Test
    public void fragmentShowsGridOfItsArguments() throws Exception {
        ArrayList<String> images = images(4);
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("IMAGES", images);
        fragment.setArguments(arguments);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow builds the fragment's view before the check starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertThumbnailsLoaded((RecyclerView) fragment.getView(), images);
    }

    private ArrayList<String> images(int count) throws IOException {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each image differs in its red channel: t0 is 0x204080 and t7 is 0x904080.
            images.add(server.put("t" + i + ".png", 0x204080 + 0x100000 * i));
        }
        return images;
    }

    /** Each cell is a square of a third of the grid's width, holding its image cropped to that size. */
    private static void assertThumbnailsLoaded(final RecyclerView grid, ArrayList<String> images) throws InterruptedException {
        waitFor(() -> {
            int loaded = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A cell counts once it has a drawable, or at once if its URL is empty; child i is
                // taken as position i.
                loaded += images.get(i).isEmpty() || ((ImageView) grid.getChildAt(i)).getDrawable() != null ? 1 : 0;
            }
            return loaded == images.size();
        });
        // Three columns, matching the adapter's width over span count: a 1080-pixel grid gives
        // 360.
        int side = grid.getWidth() / 3;
        for (int i = 0; i < images.size(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i);
            assertEquals(side, cell.getWidth());
            if (images.get(i).isEmpty()) {
                assertNull(cell.getDrawable());
            } else {
                Bitmap thumbnail = ((BitmapDrawable) cell.getDrawable()).getBitmap();
                // Each 320 by 16 source comes back as a side by side bitmap, whatever the cell
                // size.
                assertEquals(side, thumbnail.getWidth());
                assertEquals(side, thumbnail.getHeight());
            }
        }
    }
}
