/*
 * Builds FreeCropActivity over a 100 by 100 blue MainActivity.croppedBitmap and traces an outline
 * on its photo view with a finger drag. trace takes points in the photo's own pixels and maps them
 * to screen points through the view's image matrix, so the checks can speak of photo pixels.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import best.app.diwaliphotoeditor.diwaliphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5, the free cut.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropActivityTest {
    private FreeCropActivity activity;
    private ImageView photo;

    @Before
    public void start() {
        MainActivity.croppedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        MainActivity.croppedBitmap.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        photo = activity.findViewById(R.id.iv_freecrop);
    }

    /**
     * Traces the photo's pixels at these points on the screen.
     */
    private void trace(float... points) {
        // mapPoints rewrites the array in place; with a scale of 3 and a 30 px offset on each
        // axis, photo point (10, 10) becomes screen point (60, 60).
        photo.getImageMatrix().mapPoints(points);
        Views.drag(photo, points);
    }

    @Test
    public void doneKeepsWhatLiesInsideTheTracedOutline() {
        // The triangle's box is 80 by 80, allowed 1 px either way. Cut pixel (10, 10) is photo
        // pixel (20, 20), inside, so blue. Cut (70, 70) is photo (80, 80), past the edge where x +
        // y = 100, so transparent.
        trace(10, 10, 90, 10, 10, 90);
        Views.click(activity, R.id.btn_done);

        Bitmap cut = FreeCropActivity.croppedBitmap;
        assertEquals(80, cut.getWidth(), 1);
        assertEquals(80, cut.getHeight(), 1);
        assertEquals(Color.BLUE, cut.getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, cut.getPixel(70, 70));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void doneWithoutAnOutlineCutsNothingAndSaysSo() {
        trace(10, 10, 90, 10, 10, 90);
        // Reset throws the traced outline away, so done finds nothing to cut.
        Views.click(activity, R.id.btn_reset);
        Views.click(activity, R.id.btn_done);

        assertEquals("Draw around the part to keep", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
