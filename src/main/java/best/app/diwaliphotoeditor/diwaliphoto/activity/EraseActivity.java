/*
 * Works on a copy of the editor's bitmap with a Canvas drawn straight into it. Each touch on the
 * brush view moves the brush circle to the finger, maps the circle's centre and radius into bitmap
 * pixels, and paints a CLEAR circle there so those pixels turn transparent. Done publishes the
 * copy through the static erasedBitmap and returns RESULT_OK.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import best.app.diwaliphotoeditor.diwaliphoto.R;

/**
 * Erases a copy of EditorActivity.currentBitmap to transparent under BrushImageView's circle, which
 * stands offsetY above the finger; done hands the copy back in erasedBitmap.
 */
public class EraseActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Static so the caller can read the result after this screen has finished; only done sets it.
     */
    public static Bitmap erasedBitmap;
    ImageView eraseImage;
    BrushImageView brush;
    Bitmap workingBitmap;
    Canvas eraseCanvas;
    /**
     * Its CLEAR mode is set in onCreate; without that mode the circles would paint colour instead
     * of erasing.
     */
    Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void OnClick(View view) {
        if (view.getId() == R.id.btn_done) {
            erasedBitmap = workingBitmap;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        brush.centerX = event.getX();
        brush.centerY = event.getY();
        brush.invalidate();
        // The erase point is offsetY above the finger, which is where the brush circle is drawn,
        // so the finger does not hide the spot being erased.
        float[] point = {brush.centerX, brush.centerY - brush.offsetY};
        // Inverting the image matrix puts both the point and the radius in bitmap pixels; for
        // example, with the photo shown at twice its size, a 40 px circle erases 20 px of the
        // bitmap.
        Matrix inverse = FreeCropActivity.viewToPhoto(eraseImage);
        inverse.mapPoints(point);
        eraseCanvas.drawCircle(point[0], point[1], inverse.mapRadius(brush.outerRadius), erasePaint);
        // The ImageView shows this same bitmap object, so a redraw is enough to show the new hole.
        eraseImage.invalidate();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        eraseImage = findViewById(R.id.iv_erase);
        brush = findViewById(R.id.iv_brush);
        brush.setOnTouchListener(this);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A copy, so leaving without done keeps the editor's photo as it was.
        workingBitmap = EditorActivity.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(workingBitmap);
        eraseImage.setImageBitmap(workingBitmap);
    }
}
