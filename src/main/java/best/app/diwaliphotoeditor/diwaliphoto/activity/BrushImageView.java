/*
 * Image view that, after drawing its own image, draws a red marker over it: a small opaque dot at
 * (centerX, centerY) and a larger translucent circle lifted above it by offsetY. The public
 * center, radius and offset fields are read on every draw, so changing them moves or resizes the
 * marker from the next draw on.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class BrushImageView extends AppCompatImageView {
    /**
     * Field initializers run after the superclass constructor and before each constructor body, so
     * density is already set when the constructors scale the sizes from it.
     */
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    float density = metrics.density;
    /**
     * Opacity out of 255 for the large circle only; the small dot is always drawn fully opaque.
     */
    int alpha = 200;
    public float offsetY;
    public float centerX, centerY, outerRadius, innerRadius;

    public BrushImageView(Context context) {
        super(context);
        // sizes scale with the screen density
        this.offsetY = density * 100;
        this.centerX = density * 166;
        this.centerY = density * 200;
        this.outerRadius = density * 33;
        this.innerRadius = density * 3;
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.offsetY = density * 100;
        this.centerX = density * 166;
        this.centerY = density * 200;
        this.outerRadius = density * 33;
        this.innerRadius = density * 3;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("SAVE_COUNT", "" + canvas.getSaveCount());
        // Its own save, restored at the end, so the caller's canvas state is left as it was.
        canvas.save();
        Paint pt;
        // The dot marks the actual point and is drawn only while the large circle is lifted off
        // it.
        if (this.offsetY > 0.0F) {
            pt = new Paint();
            pt.setColor(Color.argb(255, 255, 0, 0));
            pt.setAntiAlias(true);
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, pt);
        }

        pt = new Paint();
        pt.setColor(Color.argb(this.alpha, 255, 0, 0));
        pt.setAntiAlias(true);
        // Example at density 2: the center is (332,400) and the offset is 200, so a circle of
        // radius 66 is drawn at (332,200) while the dot of radius 6 stays at (332,400).
        canvas.drawCircle(this.centerX, this.centerY - this.offsetY, this.outerRadius, pt);
        canvas.restore();
    }
}
