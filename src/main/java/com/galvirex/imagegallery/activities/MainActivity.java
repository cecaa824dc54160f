/*
 * The main screen of an image gallery app, which also serves as the image loader, downloader and
 * sharer for the gallery screens. In onCreate it registers itself with the gallery activity and
 * fragment through their static setters, starts the banner, native, splash and StartApp
 * interstitial ads, and wires the open button. A tap on that button loads an interstitial, and the
 * gallery of remote image URLs opens only when that ad closes or fails to load. The gallery later
 * calls back into this activity to load thumbnails, load full-screen images (tinting their
 * background from a Palette), save an image to the public Pictures folder, and share one. A save
 * may first request the storage permission, and the pending URL is kept in a field until the
 * result arrives.
 */
package com.galvirex.imagegallery.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.galvirex.imagegallery.library.adapters.ImageGalleryAdapter;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Implements the thumbnail loader, full-screen loader, downloader and share callbacks of the
 * gallery adapters, so every image fetch, save and share in the gallery runs through this activity
 * once onCreate has registered it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader, FullScreenImageGalleryAdapter.FullScreenImageDownloader, FullScreenImageGalleryAdapter.FullScreenImageShare {

    /**
     * Request code passed to requestPermissions in downloadFullScreenImage, and matched in
     * onRequestPermissionsResult so that only this storage request can start a save.
     */
    private static int MY_REQUEST_CODE = 123;

    // region Member Variables
    private PaletteColorType paletteColorType;

    /**
     * The URL whose save was put off while the storage permission was requested. It holds only the
     * most recent such URL, so a second download tapped before the answer replaces the first.
     */
    private String imageUrlBeforePermissions;

    /**
     * A new interstitial is built on every tap of the open button, and its listener decides when
     * the gallery opens.
     */
    private InterstitialAd interstitial;
    /**
     * Built when the field is initialised, with this activity as its context, and shared by every
     * call to setStartAppInterstitialAds.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Holds the image last decoded by shareFullScreenImage. Each share overwrites it before
     * writing it to the share file.
     */
    private Bitmap bitmap;

    /**
     * The native ad that was requested. The load listener compares each loaded ad with this field,
     * so only this exact instance is inflated.
     */
    private NativeAd nativeAd;
    /**
     * Set by inflateAd to the container found in the activity layout, the one that receives the
     * inflated native ad view.
     */
    private LinearLayout nativeAdContainer;
    /**
     * Set by inflateAd to the inflated native ad layout. The title, media, icon and button views
     * are looked up inside it.
     */
    private LinearLayout nativeAdView;
    /**
     * Log tag for the native ad callbacks, taken from the simple class name.
     */
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Set by banner() from the layout, then given one ad request.
     */
    private AdView bannerAdView;


    // endregion

    // region Lifecycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the activity is in a valid state before the content
        // view and window flags are set.
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById, ButterKnife binding or banner lookup
        // below, since each of those reads views from it.
        setContentView(R.layout.activity_main);
        // Hides the status bar by applying the full-screen flag with the same value as both flags
        // and mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registers a fixed device identifier with the native ad settings before any native ad is
        // requested below.
        AdSettings.addTestDevice("20ba2f27-75aa-4178-a695-822561c1e92d");
        // The ad calls run in this order: the StartApp interstitial is shown and reloaded, the
        // native ad request goes out, the StartApp SDK is initialised, then the splash is shown
        // with the saved state.
        setStartAppInterstitialAds();
        // Returns at once. The loaded ad comes back through the listener set in loadNativeAd,
        // which fills the container later.
        loadNativeAd();
        setStartAppConfig();
        // Passing savedInstanceState lets the splash call tell a fresh launch from a re-created
        // activity.
        setStartAppShowSplashAds(savedInstanceState);


        // Binds any ButterKnife-annotated views and handlers of this activity to the layout set
        // above.
        ButterKnife.bind(this);
        // Needs the layout from setContentView, because banner() finds its AdView by id.
        banner();

        // The thumbnail loader is registered on both the gallery activity and the gallery
        // fragment, so either screen calls loadImageThumbnail on this activity.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        // The full-screen gallery gets this activity as its image loader, downloader and sharer,
        // which route to loadFullScreenImage, downloadFullScreenImage and shareFullScreenImage.
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageDownloader(this);
        FullScreenImageGalleryActivity.setFullScreenImageShare(this);
        // Turns on the download icon in the full-screen gallery, so taps on it reach
        // downloadFullScreenImage.
        FullScreenImageGalleryActivity.setShowIconDownload(true);


        // This is the only assignment of paletteColorType in the class, so getBackgroundColor
        // always takes its VIBRANT branch.
        paletteColorType = PaletteColorType.VIBRANT;

        // The open button uses its own anonymous listener, not the onClick method of this class.
        ImageButton button = (ImageButton) findViewById(R.id.open);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery does not open here. It opens from the interstitial's listener after
                // the ad is closed or fails to load.
                setAdMobInterstitialAds();

            }
        });

    }

    /**
     * Builds the native ad for the placement id in resources, attaches a listener, and starts an
     * asynchronous load. On success the listener hands the ad to inflateAd, and on failure it only
     * logs the error.
     */
    private void loadNativeAd() {
        // Placement id read from a string resource, so the ad slot is changed in resources, not in
        // code.
        String placementId = this.getResources().getString(R.string.Nativ_Start_StartScren);
        // Instantiate a NativeAd object.
         nativeAd = new NativeAd( this, placementId);
        // The listener must be set before loadAd below so that none of the load callbacks is
        // missed.
        nativeAd.setAdListener(new NativeAdListener() {

            // Called when the ad's media assets have finished downloading. Nothing here depends on
            // it, and it only logs.
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // A failed load only logs the message, so the container stays empty and no retry is
            // made.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Called when the ad data is ready, and the only path that builds the native ad views.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    // Skips the callback when the field is null or refers to a different ad than
                    // the one reported, so an old instance is never inflated.
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);

                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            // Click and impression callbacks only log. Click handling itself is done by the SDK on
            // the views registered in inflateAd.
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Inflates the native ad layout into its container, adds the AdChoices view, fills the text
     * fields from the ad, and registers the ad views for clicks. It must only run after the ad has
     * loaded, because it reads the ad's metadata.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Drops any earlier view registration for this ad before it is registered again with the
        // new views at the end of this method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container_StartScreen);
        // The inflater comes from the activity context so the ad layout gets the activity theme.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        // attachToRoot was false, so the inflated view is added by hand. Each call adds one more
        // ad view to the container.
        nativeAdContainer.addView(nativeAdView);

        // Add the AdChoicesView
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        // An AdChoices view is built for this ad and placed in its own container in the activity
        // layout.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Index 0 puts the AdChoices view before any children already in that container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.May not get all the values
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are clickable, and the media, body and
        // social context views take no clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
        clickableViews);
    }
    /**
     * Opens the image gallery with a fixed list of 276 image URLs, a1.jpg through a276.jpg in
     * order, in the bundle under the gallery's key for images. It is called only from the
     * interstitial listener in setAdMobInterstitialAds, on ad close or failure.
     */
    public void onImageGalleryActivityButtonClicked() {
        // An explicit intent for the gallery activity, which reads the extras bundle built below.
        Intent intent = new Intent(this, ImageGalleryActivity.class);

        // The list order is the order the gallery shows, so the first image is a1.jpg and the last
        // is a276.jpg.
        ArrayList<String> images=new ArrayList<String>();
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a1.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a2.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a3.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a4.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a5.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a6.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a7.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a8.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a9.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a10.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a11.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a12.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a13.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a14.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a15.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a16.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a17.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a18.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a19.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a20.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a21.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a22.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a23.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a24.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a25.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a26.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a27.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a28.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a29.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a30.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a31.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a32.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a33.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a34.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a35.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a36.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a37.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a38.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a39.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a40.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a41.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a42.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a43.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a44.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a45.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a46.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a47.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a48.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a49.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a50.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a51.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a52.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a53.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a54.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a55.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a56.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a57.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a58.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a59.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a60.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a61.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a62.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a63.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a64.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a65.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a66.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a67.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a68.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a69.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a70.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a71.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a72.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a73.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a74.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a75.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a76.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a77.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a78.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a79.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a80.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a81.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a82.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a83.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a84.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a85.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a86.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a87.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a88.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a89.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a90.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a91.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a92.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a93.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a94.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a95.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a96.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a97.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a98.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a99.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a100.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a101.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a102.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a103.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a104.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a105.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a106.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a107.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a108.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a109.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a110.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a111.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a112.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a113.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a114.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a115.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a116.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a117.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a118.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a119.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a120.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a121.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a122.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a123.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a124.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a125.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a126.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a127.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a128.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a129.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a130.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a131.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a132.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a133.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a134.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a135.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a136.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a137.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a138.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a139.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a140.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a141.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a142.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a143.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a144.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a145.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a146.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a147.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a148.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a149.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a150.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a151.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a152.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a153.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a154.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a155.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a156.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a157.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a158.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a159.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a160.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a161.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a162.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a163.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a164.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a165.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a166.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a167.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a168.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a169.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a170.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a171.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a172.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a173.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a174.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a175.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a176.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a177.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a178.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a179.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a180.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a181.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a182.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a183.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a184.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a185.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a186.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a187.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a188.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a189.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a190.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a191.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a192.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a193.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a194.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a195.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a196.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a197.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a198.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a199.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a200.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a201.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a202.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a203.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a204.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a205.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a206.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a207.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a208.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a209.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a210.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a211.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a212.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a213.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a214.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a215.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a216.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a217.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a218.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a219.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a220.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a221.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a222.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a223.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a224.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a225.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a226.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a227.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a228.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a229.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a230.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a231.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a232.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a233.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a234.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a235.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a236.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a237.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a238.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a239.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a240.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a241.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a242.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a243.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a244.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a245.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a246.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a247.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a248.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a249.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a250.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a251.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a252.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a253.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a254.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a255.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a256.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a257.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a258.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a259.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a260.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a261.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a262.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a263.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a264.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a265.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a266.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a267.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a268.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a269.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a270.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a271.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a272.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a273.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a274.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a275.jpg");
        images.add("http://gallery.example/FashionDesign/All/Diwali/Rangoli/J/a276.jpg");

        // The URL list and the title are packed into a single bundle, using the keys exposed by
        // the gallery activity.
        Bundle bundle=new Bundle();
        // Stored as an ArrayList of strings, which is the type the gallery must read back with the
        // same key.
        bundle.putStringArrayList(ImageGalleryActivity.KEY_IMAGES,images);
        bundle.putString(ImageGalleryActivity.KEY_TITLE,"");
        // putExtras copies the bundle's entries into the intent before it is started.
        intent.putExtras(bundle);

        // Starts the gallery on top of this activity, which stays in the back stack.
        startActivity(intent);
    }


    /**
     * Finishes a save that waited on the storage permission. Any other request code, any other
     * permission set, or a denial does nothing, and the remembered URL stays in the field until
     * the next deferred download overwrites it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // All four checks must pass. For example, request code 123 with one permission,
        // WRITE_EXTERNAL_STORAGE, and a grant result of PERMISSION_GRANTED starts the save.
        if(requestCode == MY_REQUEST_CODE &&  permissions.length == 1 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Uses the URL saved by downloadFullScreenImage, since the result callback does not
            // carry it.
            savePhoto(imageUrlBeforePermissions);
        }
    }

    // endregion

    // region ImageGalleryAdapter.ImageThumbnailLoader Methods
    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        // TextUtils.isEmpty is true for both null and an empty string, and either one clears the
        // view so it does not keep showing an older image.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Picasso scales the image to dimension by dimension and center-crops it to fill the
            // square. With dimension 200, a 400 by 300 image becomes 200 by 200 and the wider side
            // is trimmed.
            Picasso.with(iv.getContext())
                    .load(imageUrl)
                    .resize(dimension, dimension)
                    .centerCrop()
                    .into(iv);
        } else {
            // A null drawable leaves the thumbnail blank.
            iv.setImageDrawable(null);
        }
    }
    // endregion

    // region FullScreenImageGalleryAdapter.FullScreenImageLoader Methods
    @Override
    public void loadFullScreenImage(final ImageView iv, String imageUrl, int width, final LinearLayout bgLinearLayout) {
        // Same empty-URL rule as the thumbnail loader: a null or empty URL clears the image view.
        if (!TextUtils.isEmpty(imageUrl)) {

            // A target height of 0 lets Picasso keep the aspect ratio. For example, width 1080
            // with a 2000 by 1000 source gives 1080 by 540.
            Picasso.with(iv.getContext())
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv, new Callback() {
                        // Runs after Picasso has put the image into the view, so the drawable read
                        // below is the loaded image.
                        @Override
                        public void onSuccess() {
                            // The cast relies on the drawable Picasso set being a BitmapDrawable.
                            // The bitmap is then taken from the view, not from the request.
                            BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
                            Bitmap bitmap = bd.getBitmap();
                            // Palette is built asynchronously, and the listener applies the colour
                            // to the layout behind the image once it is ready.
                            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    // bgLinearLayout is final so that these nested callbacks can
                                    // reach it.
                                    applyPalette(palette,bgLinearLayout);
                                }
                            });
                        }

                        // A failed load does nothing, so the view keeps whatever it showed before
                        // and the background is not tinted.
                        @Override
                        public void onError() {

                        }
                    });
        } else {
            // A null or empty URL clears the full-screen image view.
            iv.setImageDrawable(null);
        }
    }
    // endregion

    // region FullScreenImageGalleryAdapter.FullScreenImageDownloader Methods
    @Override
    public void downloadFullScreenImage(String imageUrl) {

        // The check runs on every download, so a permission revoked later is asked for again.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // With the permission already granted, the save starts right away.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // savePhoto does its own checks on storage state and URL.
            savePhoto(imageUrl);
        } else  {
            // remember the url so the download can continue once permission is granted
            imageUrlBeforePermissions = imageUrl;
            // The request result comes back in onRequestPermissionsResult, matched by
            // MY_REQUEST_CODE, which then saves the remembered URL.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_REQUEST_CODE);
        }


    }
    // endregion

    // region Helper Methods
    private void applyPalette(Palette palette, LinearLayout bgLinearLayout) {
        // getBackgroundColor returns -1 when no swatch gives a colour, and this method then leaves
        // the layout background unchanged.
        int bgColor = getBackgroundColor(palette);

        if (bgColor != -1) {
            bgLinearLayout.setBackgroundColor(bgColor);
        }
    }

    /**
     * Picks a background colour from the palette. Each getter returns the default 0x000000 when
     * its swatch is absent, so 0 means "no colour", and the branch for paletteColorType tries its
     * own family first, then the others. For example, with VIBRANT, if the vibrant swatch is
     * absent but light vibrant is present, light vibrant is used. If all six swatches are absent,
     * the result stays -1.
     */
    private int getBackgroundColor(Palette palette) {
        // -1 is the "nothing found" value that applyPalette checks for.
        int bgColor = -1;

        // The three vibrant variants are read first, all with 0x000000 as the absent default.
        int vibrantColor = palette.getVibrantColor(0x000000);
        int lightVibrantColor = palette.getLightVibrantColor(0x000000);
        int darkVibrantColor = palette.getDarkVibrantColor(0x000000);

        // The three muted variants use the same absent default as the vibrant ones.
        int mutedColor = palette.getMutedColor(0x000000);
        int lightMutedColor = palette.getLightMutedColor(0x000000);
        int darkMutedColor = palette.getDarkMutedColor(0x000000);

        // A null paletteColorType skips the switch and returns -1, so the background is left
        // alone.
        if (paletteColorType != null) {
            // Each branch is an else-if chain, so the first present colour in its order wins, and
            // later ones are never looked at.
            switch (paletteColorType) {
                // Order for VIBRANT: vibrant, light vibrant, dark vibrant, then muted, light
                // muted, dark muted.
                case VIBRANT:
                    if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    break;
                // Order for LIGHT_VIBRANT: light vibrant, vibrant, dark vibrant, then the three
                // muted variants.
                case LIGHT_VIBRANT:
                    if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    break;
                // Order for DARK_VIBRANT: dark vibrant, vibrant, light vibrant, then the three
                // muted variants.
                case DARK_VIBRANT:
                    if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    break;
                // Order for MUTED: muted, light muted, dark muted, then vibrant, light vibrant,
                // dark vibrant.
                case MUTED:
                    if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    break;
                // Order for LIGHT_MUTED: light muted, muted, dark muted, then the three vibrant
                // variants.
                case LIGHT_MUTED:
                    if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    break;
                // Order for DARK_MUTED: dark muted, muted, light muted, then the three vibrant
                // variants.
                case DARK_MUTED:
                    if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    break;
            }
        }
        // Either a present swatch colour or -1 when the chosen chain found none.
        return bgColor;
    }






    /**
     * Requires mounted external storage; otherwise it logs and returns without a download.
     */
    public void savePhoto(final String imageUrl) {
        // Checked before any work, so there is no progress indicator and no network call when
        // storage is not mounted.
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.e("SaveFile", "No External Storage!");
            // Returns before showDownloadingFile, so no hideDownloadingFile call is needed on this
            // path.
            return;
        }
        // A null or empty URL does nothing and shows no progress indicator.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Paired with hideDownloadingFile in onPostExecute, which runs whether or not the save
            // worked, so the indicator is always cleared once the task ends.
            FullScreenImageGalleryActivity.showDownloadingFile();
            // The URL is taken from the final parameter of savePhoto, not from the task's varargs,
            // which only receive the empty string passed to execute.
            AsyncTask<String, String, Bitmap> async = new AsyncTask<String, String, Bitmap>() {

                @Override
                protected Bitmap doInBackground(String... params) {
                    try {
                        // Picasso's get() loads the image synchronously, which is allowed here
                        // because doInBackground runs off the main thread. An IOException from it
                        // is caught by the outer handler and gives a null result.
                        Bitmap bitmap = Picasso.with(MainActivity.this)
                                .load(imageUrl)
                                .get();

                        // save the downloaded image
                        if( bitmap != null ) {
                            try {
                                // write the downloaded image to the cache directory
                                String cachedImagePath = MainActivity.this.getCacheDir().getAbsolutePath() + "/" + FilenameUtils.getName(imageUrl);
                                File downloadImageFile = new File(cachedImagePath);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value of 0 does not lower the
                                // output quality.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                                byte[] bytes = stream.toByteArray();
                                // The stream is written inside try/finally, so it is closed even
                                // if the write throws. That exception then goes to the catch-all
                                // below.
                                FileOutputStream fos = new FileOutputStream(cachedImagePath); //path to cache directory downloaded image
                                try {
                                    fos.write(bytes);
                                    fos.flush();
                                } finally {
                                    fos.close();
                                }

                                // The target folder is the public Pictures directory plus a
                                // subfolder named by the app_name string resource.
                                String picturesFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MainActivity.this.getResources().getString(R.string.app_name);

                                File picturesFolder = new File(picturesFolderPath);
                                // mkdir returns false when the folder already exists, so
                                // isDirectory tells an existing folder apart from a failed create.
                                // A failure is only logged, and the copy below is left to report
                                // the error.
                                if (!picturesFolder.mkdir() && !picturesFolder.isDirectory()) {
                                    Log.e("SaveFile", "Directory not created");
                                }

                                // where to save downloaded image
                                String downloadImagePath = picturesFolderPath + "/" + FilenameUtils.getName(imageUrl); //path to external storage (SD card)
                                File downloadImageFileLocation = new File(downloadImagePath);

                                Log.d("SaveFile","dir "+downloadImageFileLocation);

                                // A failed copy is logged and ends the task with a null result,
                                // so no media scan runs and no toast is shown.
                                try {

                                    // saving to destination location
                                    FileUtils.copyFile(downloadImageFile, downloadImageFileLocation);
                                }
                                catch(IOException ex) {
                                    Log.e("Save File", "IOException"+ex.getMessage());
                                    return null;
                                }

                                // A file URI for the saved image, used in the media broadcasts
                                // below.
                                Uri downloadImageUri = Uri.fromFile(downloadImageFileLocation);

                                // Tell the media scanner about the new file so that it is immediately available to the user.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(downloadImageUri);
                                    MainActivity.this.sendBroadcast(mediaScanIntent);
                                } else {
                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, downloadImageUri);
                                    MainActivity.this.sendBroadcast(mediaScanIntent);
                                }


                            } catch(Exception e) {
                                // Any other exception in writing, copying or the broadcast gives a
                                // null result, so no toast is shown.
                                e.printStackTrace();
                                return null;
                            }
                        }
                        // A non-null result means that the image was saved; onPostExecute
                        // uses it to choose whether to show the toast.
                        return bitmap;
                    } catch (IOException e) {
                        // Reached when Picasso's get() fails to load the image, and returns null
                        // like the other failure paths.
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bmp) {
                    // Runs on the main thread after the background work. Only a non-null result
                    // shows the "file saved" toast and triggers a StartApp interstitial.
                    if( bmp != null ) {
                        Toast.makeText(MainActivity.this,MainActivity.this.getResources().getString(R.string.file_saved) , Toast.LENGTH_SHORT).show();
                        setStartAppInterstitialAds();
                    }
                    // Called on every outcome, whether success, copy failure or load failure, so
                    // the indicator started in savePhoto is always cleared.
                    FullScreenImageGalleryActivity.hideDownloadingFile();
                }
            };
            // Starts the task, and the enclosing method returns at once.
            async.execute("");
        }
    }



    // endregion
    @Override
    public void shareFullScreenImage(String imageUrl) {
        // Fetches the image from its URL, decodes it into the bitmap field, writes it as a PNG to
        // the external cache, then opens a chooser for ACTION_SEND. A failure while fetching or
        // writing is printed and the method returns before any intent is sent.
        try {
            // The image is fetched and decoded before the share sheet is opened. If this throws,
            // nothing is shared.
            URL url = new URL( imageUrl );
            // setDoInput(true) lets the connection's input stream be read for the response body
            // below.
            HttpURLConnection connection = ( HttpURLConnection ) url.openConnection();
            connection.setDoInput( true );
            connection.connect();
            InputStream input = connection.getInputStream();
             // decodeStream reads the whole response into the shared bitmap field, replacing
             // whatever an earlier share stored there.
             bitmap = BitmapFactory.decodeStream( input );
            // The stream and the connection are closed only on this success path. An exception
            // skips straight to the catch.
            input.close();
            connection.disconnect();


        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        //Pop intent
        // Every share writes to the same fixed file name in the external cache, so each share
        // replaces the previous image.
        File photo = new File(getExternalCacheDir(), "toShare.PNG");


        try {
            // try/finally closes the file stream even when compress or flush throws. The
            // IOException is then caught just below and ends the share.
            FileOutputStream out = new FileOutputStream(photo);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        // Built only after the file has been written, so the chooser is never shown for a failed
        // write.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard image type lets any app that takes images appear in the chooser.
        shareIntent.setType("image/*");
        // The stream extra is a file URI built from the share file's absolute path.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + photo));
        // NEW_TASK starts the chooser in a new task. The read grant flag asks the receiving app to
        // be allowed to read the shared URI.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser title "Share photo" is fixed here, not taken from resources.
        startActivity(Intent.createChooser(shareIntent, "Share photo"));


    }

    /**
     * Builds a fresh interstitial, loads it, and sets a listener that shows the ad once it loads.
     * Both closing the ad and failing to load call onImageGalleryActivityButtonClicked, so the
     * gallery opens on either outcome.
     */
    public void setAdMobInterstitialAds() {
        interstitial = new InterstitialAd(this);
        // The ad unit id is read from string resources.
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener is attached right after loadAd on the same thread, before any load callback
        // can be delivered.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, with no further user action.
                interstitial.show();
                super.onAdLoaded();
            }
            @Override
            public void onAdClosed() {
                // Opening the gallery only after the ad is closed keeps the ad from covering the
                // gallery.
                onImageGalleryActivityButtonClicked();
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load still opens the gallery, so a missing ad does not block the user.
                // The error code is only passed on to the superclass.
                onImageGalleryActivityButtonClicked();
                super.onAdFailedToLoad(i);
            }
        });
    }

    /**
     * Finds the banner AdView in the layout and starts one load with a default request. It must
     * run after setContentView.
     */
    public void banner(){
        bannerAdView = (AdView) findViewById(R.id.ad_view_start);

// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

// Start loading the ad in the background.
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Initialises the StartApp SDK with the account and application ids from string resources.
     */
    public void setStartAppConfig() {

        StartAppSDK.init(this, getString(R.string.startapp_account_id), getString(R.string.startapp_application_id), true);
    }

    /**
     * Shows the StartApp splash ad. The saved state is passed so it can tell a first launch from a
     * re-creation.
     */
    public void setStartAppShowSplashAds(Bundle savedInstanceState) {

        StartAppAd.showSplash(this,savedInstanceState);
    }

    /**
     * Required by View.OnClickListener, but it has an empty body, and the open button has its own
     * listener set in onCreate.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Back opens the Exit activity and finishes this one, so this screen is removed from the back
     * stack and back does not simply close it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Exit.class));
        finish();
    }


    /**
     * Shows the StartApp interstitial, then starts loading the next one. Each call displays
     * whatever ad is ready at that moment. It is called from onCreate and after each successful
     * save.
     */
    public void setStartAppInterstitialAds() {

        startAppAd.showAd();

        startAppAd.loadAd();

}
}
