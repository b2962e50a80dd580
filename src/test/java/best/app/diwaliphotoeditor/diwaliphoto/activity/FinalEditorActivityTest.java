/*
 * Drives FinalEditorActivity through Robolectric with native graphics, so bitmaps hold real pixels
 * and saved files decode. Each test puts a 60 by 40 grey bitmap into the static
 * EditorActivity.finalBitmap and builds the screen. It then presses buttons and list items through
 * the Views helpers and checks the stickers, the text panel, the overlay and tint, and the saved
 * picture. The sticker taps depend on mainView's laid-out size.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import best.app.diwaliphotoeditor.diwaliphoto.R;
import best.app.diwaliphotoeditor.diwaliphoto.SplashExit.activities.ShareActivity;

import common.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 8, the final editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalEditorActivityTest {
    private FinalEditorActivity activity;

    @Before
    public void start() {
        // The bitmap goes into the static field before the activity is built, so it is in place
        // once setup() creates the screen.
        EditorActivity.finalBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        EditorActivity.finalBitmap.eraseColor(Color.GRAY);
        // setup() takes the activity through create, start, resume and visible, so mainView is
        // laid out and has the width and height the taps below use.
        activity = Robolectric.buildActivity(FinalEditorActivity.class).setup().get();
    }

    /**
     * Collects mainView's StickerView children in child order and skips every other child; the
     * tests take index 0 as the sticker added first.
     */
    private List<StickerView> stickers() {
        List<StickerView> stickers = new ArrayList<>();
        for (int i = 0; i < activity.mainView.getChildCount(); i++) {
            if (activity.mainView.getChildAt(i) instanceof StickerView) {
                stickers.add((StickerView) activity.mainView.getChildAt(i));
            }
        }
        return stickers;
    }

    private static boolean inEdit(StickerView sticker) throws Exception {
        // True marks the selected sticker; the field is private, so Views.field reads it by
        // reflection.
        return Views.<Boolean>field(sticker, "inEdit");
    }

    @Test
    public void stickersAreAddedSelectedDeletedDuplicatedAndLeftByATapOnThePhoto() throws Exception {
        Views.click(activity, R.id.iv_sticker);
        Views.tapItem(activity.stickerList, 0);
        Views.tapItem(activity.stickerList, 1);
        StickerView first = stickers().get(0);
        StickerView second = stickers().get(1);
        assertFalse(inEdit(first));
        assertTrue(inEdit(second));

        // both show a 96 px picture in the middle, the delete control on its top left corner
        float left = (activity.mainView.getWidth() - 96) / 2f;
        // Both stickers are centred, so their top left corner sits half the spare room in on each
        // axis; with a 480 by 800 mainView, left is 192 and top is 352.
        float top = (activity.mainView.getHeight() - 96) / 2f;
        // The two stickers lie on one another and the second is the selected one, so this tap on
        // the delete corner removes it and leaves the first.
        Views.tap(activity.mainView, left, top);
        assertEquals(1, stickers().size());

        // The centre, 48 px in from the corner, selects the remaining sticker.
        Views.tap(activity.mainView, left + 48, top + 48);
        assertTrue(inEdit(first));
        // A point 2 px from the view's corner lies outside the sticker, so this tap on bare photo
        // clears the selection.
        Views.tap(activity.mainView, 2, 2);
        assertFalse(inEdit(first));

        Views.tap(activity.mainView, left + 48, top + 48);
        // With the first sticker selected, a tap on its top right corner makes a copy, which is
        // added after it and takes the selection.
        Views.tap(activity.mainView, left + 96, top);
        assertEquals(2, stickers().size());
        StickerView copy = stickers().get(1);
        assertTrue(inEdit(copy));
        assertFalse(inEdit(first));
        Bitmap trimmed = Views.field(copy, "bitmap");
        // The check assumes list item 0 shows R.drawable.str_1: the copy's bitmap is narrower than
        // that resource, so the copy carries a trimmed picture, not the full drawable.
        Bitmap original = BitmapFactory.decodeResource(activity.getResources(), R.drawable.str_1);
        assertTrue(trimmed.getWidth() < original.getWidth());
    }

    @Test
    public void textPanelStylesTheTextAndAddsItAsASticker() {
        Views.click(activity, R.id.iv_text);
        assertEquals(View.VISIBLE, activity.textLayout.getVisibility());
        // Done with empty text only toasts and leaves the panel open.
        Views.click(activity, R.id.iv_done);
        assertEquals("Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.textLayout.getVisibility());

        Typeface before = activity.textInput.getTypeface();
        // findViewHolderForAdapterPosition gives null for a holder not yet laid out, so this
        // relies on setup() having laid out the font list; the choice is kept in the static
        // fontIndex.
        activity.fontList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotSame(before, activity.textInput.getTypeface());
        assertEquals(2, FinalEditorActivity.fontIndex);

        Views.click(activity, R.id.iv_color);
        assertEquals(View.GONE, activity.fontList.getVisibility());
        activity.colorList.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(activity.colors[3], activity.textInput.getCurrentTextColor());

        activity.textInput.setText("Happy Diwali");
        // With text in place, done closes the panel, empties the input and adds the text as one
        // sticker.
        Views.click(activity, R.id.iv_done);
        assertEquals(View.GONE, activity.textLayout.getVisibility());
        assertEquals("", activity.textInput.getText().toString());
        assertEquals(1, stickers().size());

        Views.click(activity, R.id.iv_text);
        Views.click(activity, R.id.iv_txtclose);
        assertEquals(View.GONE, activity.textLayout.getVisibility());
    }

    @Test
    public void overlayShowsAtFortyPercentAndATintColoursThePhoto() {
        Views.click(activity, R.id.iv_overlay);
        Views.tapItem(activity.overlayList, 2);
        // Overlay item 2 puts R.drawable.overlay_2 on overlayForeground at alpha 0.4; the zero
        // delta asks for that exact float.
        assertEquals(0.4f, activity.overlayForeground.getAlpha(), 0);
        assertTrue(Views.shows(activity.overlayForeground.getBackground(), R.drawable.overlay_2));

        Views.click(activity, R.id.iv_effect);
        Views.tapItem(activity.effectList, 1);
        // Effect item 1 tints mainImage with rainbowColors[1] in SRC_ATOP mode;
        // PorterDuffColorFilter compares by colour and mode, so a newly made filter can be checked
        // for equality.
        assertEquals(new PorterDuffColorFilter(activity.rainbowColors[1], PorterDuff.Mode.SRC_ATOP), activity.mainImage.getColorFilter());
    }

    @Test
    public void saveWritesAJpegHasItScannedAndOpensShareWhoseResultFinishes() {
        Views.click(activity, R.id.iv_doneee);

        File saved = new File(Globals.savedImageUri.substring("file://".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Diwali Photo Editor Frame"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds reads the type and size without the pixels; the width matching
        // mainView's shows the picture is saved at the view's own size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(activity.mainView.getWidth(), options.outWidth);

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast asks the media scanner to index the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1300, share.requestCode);
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(saved.getPath(), share.intent.getStringExtra("URI"));
        // Handing back ShareActivity's RESULT_OK finishes the editor and passes RESULT_OK on to
        // whatever started it.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoShare() throws Exception {
        // a file stands where the pictures' folder would be made
        Environment.getExternalStorageDirectory().mkdirs();
        // createNewFile returns true only when nothing stood at that path, so the check also
        // proves the storage starts without that name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Diwali Photo Editor Frame").createNewFile());
        Views.click(activity, R.id.iv_doneee);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
