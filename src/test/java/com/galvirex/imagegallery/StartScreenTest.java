/*
 * Checks the start screen in Robolectric: its banner ad answers with no fill, the window is full
 * screen, and one native test ad is shown with its AdChoices mark and texts; and the back button
 * leads to the Exit screen, whose yes and no buttons are each tried on a fresh Exit built from the
 * same intent.
 */
package com.galvirex.imagegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.galvirex.imagegallery.activities.Exit;
import com.galvirex.imagegallery.activities.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void startShowsOpenButtonAndNativeTestAd() {
        // Only created here, so the listener below is attached before the activity is started and
        // made visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // The stand-ins answer on the main looper: hear the banner's answer to its load.
        final int[] bannerError = {-1};
        ((AdView) activity.findViewById(R.id.ad_view_start)).setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerError[0] = errorCode;
            }
        });
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, bannerError[0]);

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.open).getVisibility());
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.native_ad_container_StartScreen);
        // Exactly one native ad view is inflated into the container.
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        // The AdChoices mark must be the first child of its container in the ad view.
        assertTrue(((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("This is a test ad.", ((TextView) ad.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Learn more", ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }

    @Test
    public void backAsksToExitWhereYesClosesAndNoReturnsToStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent exitIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Exit.class.getName(), exitIntent.getComponent().getClassName());
        // Back does not return to an earlier screen: main starts Exit and finishes itself.
        assertTrue(main.isFinishing());

        Exit yes = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        // Yes starts nothing, so the app closes.
        assertNull(shadowOf(yes).getNextStartedActivity());

        Exit no = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        // No starts a new MainActivity as it finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
    }
}
