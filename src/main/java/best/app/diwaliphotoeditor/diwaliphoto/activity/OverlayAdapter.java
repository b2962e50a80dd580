/*
 * Shows the given drawable ids as ThumbAdapter thumbnails, marking the one at
 * FinalEditorActivity.overlayIndex as picked.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;

public class OverlayAdapter extends ThumbAdapter {
    public OverlayAdapter(Context context, int[] thumbIds) {
        super(context, thumbIds);
    }

    @Override
    int pickedIndex() {
        return FinalEditorActivity.overlayIndex;
    }
}
