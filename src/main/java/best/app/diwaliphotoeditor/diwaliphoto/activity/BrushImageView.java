package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws a brush cursor: a red circle at alpha 200 of 255, drawn offsetY above (centerX, centerY),
 * plus a small opaque dot at that point while offsetY is positive.
 */
public class BrushImageView extends AppCompatImageView {
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    /**
     * The cast truncates: density 2.625 becomes 2 and 0.75 becomes 0, so every size set below is 0
     * on such screens.
     */
    int density = (int) metrics.density;
    int alpha = 200;
    public float offsetY;
    public float centerX, centerY, outerRadius, innerRadius;

    public BrushImageView(Context context) {
        super(context);
        // sizes scale with the integer screen density
        int density = this.density;
        this.offsetY = density * 100;
        this.centerX = density * 166;
        this.centerY = density * 200;
        this.outerRadius = density * 33;
        this.innerRadius = density * 3;
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int density = this.density;
        this.offsetY = density * 100;
        this.centerX = density * 166;
        this.centerY = density * 200;
        this.outerRadius = density * 33;
        this.innerRadius = density * 3;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("SAVE_COUNT", "" + canvas.getSaveCount());
        // Pops one earlier save before saving again, so one draw adds at most one level.
        if (canvas.getSaveCount() > 1) {
            canvas.restore();
        }

        canvas.save();
        Paint pt;
        if (this.offsetY > 0.0F) {
            pt = new Paint();
            pt.setColor(Color.argb(255, 255, 0, 0));
            pt.setAntiAlias(true);
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, pt);
        }

        pt = new Paint();
        pt.setColor(Color.argb(this.alpha, 255, 0, 0));
        pt.setAntiAlias(true);
        canvas.drawCircle(this.centerX, this.centerY - this.offsetY, this.outerRadius, pt);
    }
}
