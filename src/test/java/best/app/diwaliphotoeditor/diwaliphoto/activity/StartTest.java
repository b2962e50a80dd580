/*
 * Starts the launcher screen and MainActivity with the ad loads answering or failing, and checks
 * the buttons, the native ad card, the dialog and the interstitial. Loads answer on the main
 * looper, so each test idles it before looking. The first test also draws the whole window into
 * target/start.png.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import best.app.diwaliphotoeditor.diwaliphoto.R;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Job 1, the start. Its first test is the README's start command: it writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @After
    public void answerLoads() {
        // The fail flags are static, so they are turned off after every test; otherwise one test's
        // failing loads would carry into the next.
        AdError.failLoads = false;
        AdRequest.failLoads = false;
    }

    @Test
    public void launcherShowsTheButtonsAndTheLoadedAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is whatever the manifest names, so this follows the app's real entry point
        // rather than a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs the posted ad answers.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Camera", ((TextView) activity.findViewById(R.id.btn_camera)).getText().toString());
        assertEquals("Gallery", ((TextView) activity.findViewById(R.id.btn_pick)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.native_ad_title)).getText().length() > 0);
        // Once the loads have answered, the dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Views.<InterstitialAd>field(activity, "admobInterstitial").isLoaded());

        View screen = activity.getWindow().getDecorView();
        // The decor view is drawn at its laid-out size and written as PNG; the path is relative to
        // the working directory, so target must already exist there.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void failedAdLoadsHideTheCardAndCloseTheDialog() throws Exception {
        AdError.failLoads = true;
        AdRequest.failLoads = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a failed load the activity keeps no interstitial in admobInterstitial.
        assertNull(Views.field(activity, "admobInterstitial"));
    }
}
