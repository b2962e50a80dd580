/*
 * Shows the given drawable ids as ThumbAdapter thumbnails, marking the one at
 * EditorActivity.stickerIndex as picked.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;

public class StickerAdapter extends ThumbAdapter {
    public StickerAdapter(Context context, int[] stickerIds) {
        super(context, stickerIds);
    }

    @Override
    int pickedIndex() {
        return EditorActivity.stickerIndex;
    }
}
