/*
 * Robolectric tests with native graphics that drive EditorActivity through touches and clicks on
 * its views. They check layer margins, scale and rotation, panel visibility, the drawables each
 * pick shows, and the screens the editor starts for results. Before each test, start puts a 2 by 1
 * red and blue photo into FreeCropActivity.croppedBitmap and then builds the activity, which shows
 * that bitmap. The static fields the tests read and set, such as stickerIndex, erasedBitmap and
 * finalBitmap, keep their values from one test to the next.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import best.app.diwaliphotoeditor.diwaliphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

/**
 * Job 6, the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    private EditorActivity activity;

    @Before
    public void start() {
        // the cut photo: red on the left, blue on the right
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        photo.setPixel(0, 0, Color.RED);
        photo.setPixel(1, 0, Color.BLUE);
        FreeCropActivity.croppedBitmap = photo;
        // setup() takes the activity through creation until it is visible, so its views exist
        // before any test touches them.
        activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
    }

    private Bitmap shownPhoto() {
        return ((BitmapDrawable) activity.imgView.getDrawable()).getBitmap();
    }

    /**
     * Sends one event with two pointers, ids 0 and 1, at the given points; for POINTER_DOWN and
     * POINTER_UP the action must carry the index of the finger that changes.
     */
    private void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[0].id = 0;
        pointers[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dragMovesTheCheckedLayerAndPinchScalesAndTurnsIt() {
        // The editor shows the very bitmap set in start, not a copy of it.
        assertSame(FreeCropActivity.croppedBitmap, shownPhoto());
        RelativeLayout.LayoutParams photo = (RelativeLayout.LayoutParams) activity.imgView.getLayoutParams();
        RelativeLayout.LayoutParams sticker = (RelativeLayout.LayoutParams) activity.stickerView.getLayoutParams();

        // the sticker lies over the photo's corner, but only the checked layer answers
        Views.drag(activity.mainLayout, 20, 20, 70, 50);
        assertEquals(50, photo.leftMargin);
        assertEquals(30, photo.topMargin);
        assertEquals(0, sticker.leftMargin);

        // Once the sticker is checked, the same starting point moves the sticker by 10 and 40, and
        // the photo stays at 50.
        Views.click(activity, R.id.rb_sticker);
        Views.drag(activity.mainLayout, 20, 20, 30, 60);
        assertEquals(10, sticker.leftMargin);
        assertEquals(40, sticker.topMargin);
        assertEquals(50, photo.leftMargin);

        // The fingers spread from 100 to 150 px apart, giving a scale of 1.5, and the line between
        // them turns from horizontal to vertical, giving 90 degrees; the unchecked photo keeps a
        // scale of 1.
        pinchHeld();
        assertEquals(1.5f, activity.stickerView.getScaleX(), 0.001f);
        assertEquals(90f, activity.stickerView.getRotation(), 0.001f);
        assertEquals(1f, activity.imgView.getScaleX(), 0f);

        // With the photo checked, the same pinch now scales and turns the photo.
        Views.click(activity, R.id.rb_photo);
        pinchHeld();
        assertEquals(1.5f, activity.imgView.getScaleX(), 0.001f);
        assertEquals(90f, activity.imgView.getRotation(), 0.001f);
    }

    /**
     * Spreads two fingers from 100 to 150 px apart and turns them by 90 degrees, then holds them
     * there for a second move.
     */
    private void pinchHeld() {
        Views.touch(activity.mainLayout, MotionEvent.ACTION_DOWN, 120, 60);
        // Pointer index 1, shifted into the action's index bits, marks the second finger as the
        // one going down.
        twoFingers(activity.mainLayout, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 120, 60, 20, 60);
        // The same move is sent twice with a second of idle time between, so the checks also show
        // that a held pinch does not keep growing: the scale stays 1.5 and does not become 2.25.
        for (int move = 0; move < 2; move++) {
            twoFingers(activity.mainLayout, MotionEvent.ACTION_MOVE, 20, 210, 20, 60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("DBG " + activity.stickerView.getScaleX() + " " + activity.stickerView.getRotation()+ " " + activity.imgView.getScaleX());
        }
        // The second finger lifts first, then ACTION_UP ends the gesture for the first.
        twoFingers(activity.mainLayout, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 20, 210, 20, 60);
        Views.touch(activity.mainLayout, MotionEvent.ACTION_UP, 20, 210);
    }

    @Test
    public void panelsOpenAndTheirPicksShowStickerBackgroundAndColour() {
        Views.click(activity, R.id.iv_sticker);
        assertEquals(View.VISIBLE, activity.stickerList.getVisibility());
        // a drag scrolls the row without picking; a tap then picks the item under the finger
        Views.drag(activity.stickerList, 200, 30, 100, 30);
        assertEquals(100, activity.stickerList.getScrollX());
        assertNull(activity.stickerView.getDrawable());
        // Position 3 shows sticky3 and is stored in the static stickerIndex, because position 0
        // holds the transparent item.
        Views.tapItem(activity.stickerList, 3);
        assertTrue(Views.shows(activity.stickerView.getDrawable(), R.drawable.sticky3));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_sticker)).isChecked());
        assertEquals(3, EditorActivity.stickerIndex);
        Views.tapItem(activity.stickerList, 0);
        assertTrue(Views.shows(activity.stickerView.getDrawable(), R.drawable.transperent));

        // Opening one panel hides the panel that was open before.
        Views.click(activity, R.id.iv_background);
        assertEquals(View.GONE, activity.stickerList.getVisibility());
        // Here positions count from 0 and drawable names from 1: position 2 is bg3 and position 4
        // is gcolor_5.
        Views.tapItem(activity.bgList, 2);
        assertTrue(Views.shows(activity.mainLayout.getBackground(), R.drawable.bg3));

        // The background and colour panels both set the layout's background, so the later pick
        // replaces the earlier one.
        Views.click(activity, R.id.iv_color);
        assertEquals(View.GONE, activity.bgList.getVisibility());
        Views.tapItem(activity.gcolorList, 4);
        assertTrue(Views.shows(activity.mainLayout.getBackground(), R.drawable.gcolor_5));
    }

    @Test
    public void flipEraseAndDoneChainTheScreens() {
        // Flip mirrors the photo sideways, so the 2 by 1 photo's red and blue pixels swap places.
        Views.click(activity, R.id.iv_flip);
        assertEquals(Color.BLUE, shownPhoto().getPixel(0, 0));
        assertEquals(Color.RED, shownPhoto().getPixel(1, 0));

        Views.click(activity, R.id.iv_eraser);
        // The eraser starts EraseActivity for a result with request code 1200.
        IntentForResult erase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1200, erase.requestCode);
        assertEquals(EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        // erasedBitmap is filled before the result arrives because the editor reads that static
        // field on RESULT_OK and shows that very bitmap.
        EraseActivity.erasedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        EraseActivity.erasedBitmap.eraseColor(Color.MAGENTA);
        shadowOf(activity).receiveResult(erase.intent, Activity.RESULT_OK, null);
        assertSame(EraseActivity.erasedBitmap, shownPhoto());

        // Done captures the whole layout into finalBitmap: the capture is as wide as mainLayout,
        // the magenta photo covers 10,10, and the bottom right pixel is white.
        Views.click(activity, R.id.iv_done);
        Bitmap captured = EditorActivity.finalBitmap;
        assertEquals(activity.mainLayout.getWidth(), captured.getWidth());
        assertEquals(Color.MAGENTA, captured.getPixel(10, 10));
        assertEquals(Color.WHITE, captured.getPixel(captured.getWidth() - 1, captured.getHeight() - 1));
        // A RESULT_OK from the screen started with code 1000 makes the editor finish with
        // RESULT_OK too, so the chain of screens closes.
        IntentForResult finalEditor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, finalEditor.requestCode);
        shadowOf(activity).receiveResult(finalEditor.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
