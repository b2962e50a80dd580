/*
 * setBitmap centres the bitmap in bounds at its own pixel size, and onSizeChanged shifts bounds by
 * half of any size change. onDraw stretches the bitmap into bounds and, while inEdit, adds the
 * frame and two round controls on the top corners. onTouchEvent tests a down against the delete
 * control, then the duplicate control, then bounds, calling the listener for whichever is hit.
 * Later moves shift bounds by the finger's step since lastX and lastY.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-size layer that draws one bitmap, at first in its middle. In edit mode it shows a frame
 * with a delete control (X) on the top left corner and a duplicate control (+) on the top right.
 * A touch on the bitmap selects it and a drag moves it; touches elsewhere are left to the views
 * below.
 */
public class StickerView extends View {
    public interface StickerOperationListener {
        void onDelete();

        void onDuplicate(StickerView sticker);

        void onSelect(StickerView sticker);
    }

    private Bitmap bitmap;
    private final RectF bounds = new RectF();
    private boolean inEdit;
    private StickerOperationListener operationListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels, for example 36 px at density 3; it sets both the drawn size and the hit
     * area of the controls, and the control text is 1.4 times it.
     */
    private final float controlRadius;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        controlRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(controlRadius * 1.4f);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Starting from 0,0, this centres the bitmap; for example, a 100 px wide bitmap in a 500
        // px view starts at x 200. Before layout the offset is -50, and onSizeChanged from 0 to
        // 500 adds 250, giving the same 200.
        bounds.offset((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // keeps the picture as far from the middle as it was
        bounds.offset((w - oldw) / 2f, (h - oldh) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setBitmap must have been called before the first draw, because the bitmap is drawn
        // without a check.
        canvas.drawBitmap(bitmap, null, bounds, null);
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(bounds, paint);
            drawControl(canvas, bounds.left, Color.RED, "X");
            drawControl(canvas, bounds.right, Color.rgb(0, 150, 0), "+");
        }
    }

    private void drawControl(Canvas canvas, float x, int color, String word) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, bounds.top, controlRadius, paint);
        paint.setColor(Color.WHITE);
        // The text is centred on x, and its baseline is a third of the text size below the
        // circle's centre, so the symbol sits about in the middle of the circle.
        canvas.drawText(word, x, bounds.top + paint.getTextSize() / 3, paint);
    }

    private boolean onControl(MotionEvent event, float x) {
        // Outside edit mode no control can be hit, so a down there falls through to the bounds
        // test.
        return inEdit && Math.hypot(event.getX() - x, event.getY() - bounds.top) <= controlRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The controls are tested before bounds because each control circle half overlaps
                // a corner of the bitmap; when the bitmap is so narrow that the two circles
                // overlap, delete wins.
                if (onControl(event, bounds.left)) {
                    operationListener.onDelete();
                    return true;
                }
                if (onControl(event, bounds.right)) {
                    operationListener.onDuplicate(this);
                    return true;
                }
                if (!bounds.contains(event.getX(), event.getY())) {
                    // Returning false on a down means the rest of that gesture is not sent here,
                    // so the views below get the touch.
                    return false;
                }
                // The listener must be set before a touch reaches the bitmap, because it is called
                // without a check.
                operationListener.onSelect(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are relative to the last event, so the bitmap keeps the spot where the
                // finger first grabbed it.
                bounds.offset(event.getX() - lastX, event.getY() - lastY);
                invalidate();
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
