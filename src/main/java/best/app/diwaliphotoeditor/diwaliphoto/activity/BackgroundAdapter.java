/*
 * Shows ThumbAdapter thumbnails of the given drawable ids and marks the one at
 * EditorActivity.bgIndex as picked.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;

public class BackgroundAdapter extends ThumbAdapter {
    public BackgroundAdapter(Context context, int[] thumbIds) {
        super(context, thumbIds);
    }

    @Override
    int pickedIndex() {
        return EditorActivity.bgIndex;
    }
}
