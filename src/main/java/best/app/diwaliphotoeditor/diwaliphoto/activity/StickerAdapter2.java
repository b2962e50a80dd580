/*
 * Same thumbnail strip as StickerAdapter, except that the marked item follows
 * FinalEditorActivity.stickerIndex instead of EditorActivity's index.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;

public class StickerAdapter2 extends ThumbAdapter {
    public StickerAdapter2(Context context, int[] stickerIds) {
        super(context, stickerIds);
    }

    @Override
    int pickedIndex() {
        return FinalEditorActivity.stickerIndex;
    }
}
