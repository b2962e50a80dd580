/*
 * Shows ThumbAdapter items as plain colour swatches and marks the one at
 * FinalEditorActivity.rainbowColorIndex as picked.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Colour swatches: the items are colours, not drawable ids.
 */
public class SwatchAdapter extends ThumbAdapter {
    public SwatchAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    int pickedIndex() {
        return FinalEditorActivity.rainbowColorIndex;
    }

    @Override
    void show(ImageView view, int color) {
        view.setImageDrawable(new ColorDrawable(color));
    }
}
