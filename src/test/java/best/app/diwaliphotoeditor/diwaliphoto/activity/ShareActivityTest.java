/*
 * Writes a 12 by 8 JPEG into the app's save folder, opens ShareActivity with its path in the URI
 * extra, and checks the preview, the share intent and the home button.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import best.app.diwaliphotoeditor.diwaliphoto.R;
import best.app.diwaliphotoeditor.diwaliphoto.SplashExit.activities.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Job 9, the share screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    @Test
    public void showsTheSavedPictureSharesItAndHomeClosesTheChain() throws Exception {
        // The share URI below must be built from this test's storage, so FileProvider's kept roots
        // are cleared first.
        Views.forgetFileProviderRoots();
        // The name follows the saved pattern of eight digits, an underscore and six digits.
        File saved = new File(Environment.getExternalStorageDirectory(), "Diwali Photo Editor Frame/20261218_120000.jpg");
        saved.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("URI", saved.getPath());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        ImageView picture = activity.findViewById(R.id.iv_share);
        // A width of 12 shows the view holds the decoded file itself.
        assertEquals(12, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The picture goes out typed image/jpeg, wrapped in a chooser, as a content URI from
        // FileProvider under the app's provider authority.
        assertEquals(FileProvider.getUriForFile(activity, "best.app.diwaliphotoeditor.diwaliphoto.provider", saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.btn_home).performClick();
        // Home finishes with RESULT_OK, which the final editor in turn takes as its signal to
        // finish.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
