/*
 * Robolectric tests with native graphics for EraseActivity. One drags on the brush over a 200 by
 * 200 green bitmap and checks the copy that done hands back. The other draws BrushImageView onto a
 * plain bitmap canvas to check where it paints and which canvas saves it restores.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import best.app.diwaliphotoeditor.diwaliphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 7, the eraser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {
    @Test
    public void dragErasesUnderTheCircleAboveTheFingerAndDoneHandsItBack() {
        EditorActivity.currentBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        EditorActivity.currentBitmap.eraseColor(Color.GREEN);
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        ImageView photo = activity.findViewById(R.id.iv_erase);
        BrushImageView brush = activity.findViewById(R.id.iv_brush);

        // Bitmap pixel 100,100 is mapped to screen coordinates, and the finger is placed offsetY
        // below it, so the centre of the brush circle lands on that pixel.
        float[] circle = {100, 100};
        photo.getImageMatrix().mapPoints(circle);
        float fingerY = circle[1] + brush.offsetY;
        // A one pixel drag ends exactly on that point, so the last touch erases there.
        Views.drag(brush, circle[0] - 1, fingerY, circle[0], fingerY);
        assertEquals(circle[0], brush.centerX, 0);
        assertEquals(fingerY, brush.centerY, 0);
        Views.click(activity, R.id.btn_done);

        Bitmap erased = EraseActivity.erasedBitmap;
        // Pixel 100,100 is cleared, 100,160 is 60 px lower and outside the circle so it stays
        // green, and the editor's own bitmap stays green because only a copy was erased.
        assertEquals(Color.TRANSPARENT, erased.getPixel(100, 100));
        assertEquals(Color.GREEN, erased.getPixel(100, 160));
        assertEquals(Color.GREEN, EditorActivity.currentBitmap.getPixel(100, 100));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void brushDrawsInTheCallersCanvasStateAndRestoresOnlyItsOwnSave() {
        EditorActivity.currentBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        BrushImageView brush = Robolectric.buildActivity(EraseActivity.class).setup().get().findViewById(R.id.iv_brush);
        Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        brush.draw(canvas);
        // A draw with no save from the caller leaves the canvas at its base count of 1.
        assertEquals(1, canvas.getSaveCount());

        // With the caller's save and translation in place, the count stays 2 after the draw, so
        // the brush restores only its own save; red 50 px to the right of its centre shows it drew
        // under the caller's translation.
        canvas.save();
        canvas.translate(50, 0);
        brush.draw(canvas);
        assertEquals(2, canvas.getSaveCount());
        assertEquals(Color.RED, screen.getPixel((int) brush.centerX + 50, (int) brush.centerY));
    }
}
