/*
 * Drives the full-screen gallery in Robolectric against images served by a local ImageServer: page
 * colouring and sizing, the permission-gated download with its progress view and toast, the hidden
 * download control, and sharing through a chooser. Each test first builds MainActivity, through
 * which the download's permission request and result pass, then launches the gallery directly with
 * open().
 */
package com.galvirex.imagegallery;

import static com.galvirex.imagegallery.ImageServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.galvirex.imagegallery.activities.MainActivity;
import com.galvirex.imagegallery.library.activities.FullScreenImageGalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FullScreenGalleryTest {

    private static final int RED = 0xFFC02020;
    private static final int GREY_BLUE = 0xFF6080A0;
    private static final int BLUE = 0xFF2040C0;

    private ImageServer server;
    private MainActivity main;
    private ArrayList<String> images;

    @Before
    public void startApp() throws IOException {
        server = new ImageServer();
        // Mounted storage lets a granted download write to the public pictures folder; one test
        // unmounts it again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A vibrant swatch over a muted one; a muted one alone; a vibrant one alone.
        images = new ArrayList<>(Arrays.asList(
                server.put("red.png", RED, GREY_BLUE),
                server.put("grey-blue.png", GREY_BLUE),
                server.put("blue.png", BLUE)));
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void opensAtTappedImageSwipesAndColoursEachPageByPalette() throws Exception {
        FullScreenImageGalleryActivity gallery = open(0);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp);
        assertEquals(0, pager.getCurrentItem());
        // Moving to page 1 makes the pager, which keeps one page on each side, create page 2 as
        // well, so all three pages exist.
        pager.setCurrentItem(1);

        // Each page's background takes the vibrant swatch first, then the muted one.
        waitFor(() -> backgrounds(pager).size() == 3);
        // red.png gives RED, since its vibrant swatch wins; grey-blue.png has no vibrant swatch
        // and falls back to GREY_BLUE; blue.png gives BLUE.
        assertEquals(new HashSet<>(Arrays.asList(RED, GREY_BLUE, BLUE)), backgrounds(pager));
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i).findViewById(R.id.iv);
            // Each image is scaled to the width the adapter passes, which the test expects to
            // equal the pager's own width.
            assertEquals(pager.getWidth(), page.getDrawable().getIntrinsicWidth());
        }
    }

    @Test
    public void downloadAsksForStorageThenSavesShownImage() throws Exception {
        FullScreenImageGalleryActivity gallery = open(0);
        ((ViewPager) gallery.findViewById(R.id.vp)).setCurrentItem(1);
        gallery.findViewById(R.id.download).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Nothing is fetched until the storage permission is granted: the request carries code
        // 123, and after idling no file exists yet.
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Gallery/grey-blue.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());

        // Answering the request through main resumes the download, and the progress view shows at
        // once, before the image arrives.
        main.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        View progress = gallery.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
        // The saved file is the shown page's image, not the first one, and the progress view is
        // hidden again once saving ends.
        assertEquals(GREY_BLUE, BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void downloadSavesNothingWithoutExternalStorageAndIsHiddenUnlessEnabled() throws Exception {
        // With permission already granted no request is made, so the unmounted storage is the only
        // thing that stops the save, leaving no file and no toast.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        open(0).findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Gallery/red.png").exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Read when a gallery is created, so only the gallery opened next hides the control.
        FullScreenImageGalleryActivity.setShowIconDownload(false);
        assertEquals(View.GONE, open(0).findViewById(R.id.download).getVisibility());
    }

    @Test
    public void shareWritesShownImageAndOffersItToSend() throws Exception {
        open(2).findViewById(R.id.share).performClick();

        // The share hook runs on a background task, so the chooser appears only after waiting.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The shown image, blue.png at position 2, is written to the external cache as toShare.PNG
        // and offered by file URI.
        File shared = new File(main.getExternalCacheDir(), "toShare.PNG");
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap image = BitmapFactory.decodeFile(shared.getPath());
        assertEquals(BLUE, image.getPixel(0, 0));

        // A fetch that fails shares nothing, not even the image shared before it.
        images = new ArrayList<>(images);
        // The URL path becomes missing.png, which the server never received, so the fetch gets a
        // 404.
        images.add(images.get(2).replace("blue", "missing"));
        open(3).findViewById(R.id.share).performClick();
        CountDownLatch shareDone = new CountDownLatch(1);
        // AsyncTask.execute runs tasks one at a time in order, so this latch opens only after the
        // share task queued before it has finished.
        AsyncTask.execute(shareDone::countDown);
        assertTrue(shareDone.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private FullScreenImageGalleryActivity open(int position) {
        Intent intent = new Intent(main, FullScreenImageGalleryActivity.class)
                .putStringArrayListExtra(FullScreenImageGalleryActivity.KEY_IMAGES, images)
                .putExtra(FullScreenImageGalleryActivity.KEY_POSITION, position);
        return Robolectric.buildActivity(FullScreenImageGalleryActivity.class, intent).setup().get();
    }

    /**
     * Pages the loader has not coloured yet have no ColorDrawable and are skipped; being a set,
     * equal colours would count once.
     */
    private static Set<Integer> backgrounds(ViewPager pager) {
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getBackground() instanceof ColorDrawable) {
                colours.add(((ColorDrawable) pager.getChildAt(i).getBackground()).getColor());
            }
        }
        return colours;
    }
}
