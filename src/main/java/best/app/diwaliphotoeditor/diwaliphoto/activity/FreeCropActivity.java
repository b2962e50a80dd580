package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import best.app.diwaliphotoeditor.diwaliphoto.R;

/**
 * Free cut: the finger traces an outline over MainActivity.croppedBitmap; done keeps what lies
 * inside it, cut to the outline's bounds, in croppedBitmap for EditorActivity.
 */
public class FreeCropActivity extends AppCompatActivity implements View.OnTouchListener {
    public static Bitmap croppedBitmap;
    ImageView cropImage;
    /**
     * A copy of the photo with the traced line drawn on it; the cut takes the untouched photo.
     */
    Bitmap preview;
    Canvas previewCanvas;
    /**
     * The outline in the photo's own pixels.
     */
    Path outline = new Path();
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float lastX, lastY;

    /**
     * Maps points on the view to the shown photo's own pixels, whatever the photo's scale on the
     * screen.
     */
    static Matrix viewToPhoto(ImageView view) {
        Matrix inverse = new Matrix();
        view.getImageMatrix().invert(inverse);
        return inverse;
    }

    private void resetOutline() {
        outline.reset();
        preview = MainActivity.croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        previewCanvas = new Canvas(preview);
        cropImage.setImageBitmap(preview);
    }

    private void cutOutline() {
        Bitmap photo = MainActivity.croppedBitmap;
        RectF outlineBounds = new RectF();
        outline.computeBounds(outlineBounds, true);
        Rect area = new Rect();
        outlineBounds.roundOut(area);
        // no outline, one beside the photo, or a line without area
        if (!area.intersect(0, 0, photo.getWidth(), photo.getHeight()) || area.isEmpty()) {
            Toast.makeText(this, "Draw around the part to keep", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap cut = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        canvas.translate(-area.left, -area.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(outline, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(photo, 0, 0, paint);
        croppedBitmap = cut;
        setResult(RESULT_OK);
        finish();
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                resetOutline();
                break;
            case R.id.btn_done:
                cutOutline();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = viewToPhoto(cropImage);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new outline.
                resetOutline();
                linePaint.setStrokeWidth(inverse.mapRadius(4));
                outline.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                outline.lineTo(point[0], point[1]);
                previewCanvas.drawLine(lastX, lastY, point[0], point[1], linePaint);
                break;
            case MotionEvent.ACTION_UP:
                outline.lineTo(point[0], point[1]);
                outline.close();
                previewCanvas.drawPath(outline, linePaint);
                break;
        }
        lastX = point[0];
        lastY = point[1];
        cropImage.invalidate();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        cropImage = findViewById(R.id.iv_freecrop);
        cropImage.setOnTouchListener(this);
        linePaint.setColor(Color.YELLOW);
        linePaint.setStyle(Paint.Style.STROKE);
        resetOutline();
    }
}
