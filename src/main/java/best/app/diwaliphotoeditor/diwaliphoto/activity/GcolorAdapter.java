/*
 * Shows ThumbAdapter thumbnails of the given drawable ids and marks the one at
 * EditorActivity.gcolorIndex as picked.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;

public class GcolorAdapter extends ThumbAdapter {
    public GcolorAdapter(Context context, int[] thumbIds) {
        super(context, thumbIds);
    }

    @Override
    int pickedIndex() {
        return EditorActivity.gcolorIndex;
    }
}
