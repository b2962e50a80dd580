/*
 * Checks how MainActivity starts the camera, the gallery, the crop screen, the free cut and the
 * editor, each for a result, and what it does with each answer. The tests call onActivityResult
 * directly with the request codes the activity used. nextStarted takes the next started-for-result
 * intent off the shadow and checks its code, so successive calls see successive starts. The
 * class-level shadow makes MediaStore.Images.Media.getBitmap decode the real file, so the crop
 * test can check pixels.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import best.app.diwaliphotoeditor.diwaliphoto.R;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Jobs 2 to 4: camera, gallery and the crop's result, as MainActivity chains them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainActivityTest.DecodingMediaImages.class)
public class MainActivityTest {
    /**
     * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank bitmap; this
     * one runs the framework's code, which decodes the file.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // The reflector with @Direct calls the framework's own method past this shadow;
            // calling getBitmap itself here would come straight back to this method.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private IntentForResult nextStarted(int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Fails when the next start used another request code; when nothing was started, started
        // is null and this line throws.
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private void assertCropStartedFrom(Uri source) {
        Intent crop = nextStarted(69).intent;
        // A crop counts only with code 69, UCropActivity as its target and the source as its input
        // URI.
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(source, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void cameraPhotoIsNumberedSharedThroughTheProviderAndCropped() throws Exception {
        // FileProvider may still hold the roots of an earlier test's folders; clearing them makes
        // the URI below come from this test's storage.
        Views.forgetFileProviderRoots();
        // Putting the public folders inside external storage keeps Pictures in this test's own
        // space.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".picFolder");
        // photoCounter is static and outlives other tests, so it is reset; the first press then
        // makes 1.jpg and the second 2.jpg.
        MainActivity.photoCounter = 0;
        Views.click(activity, R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(1888).intent.getAction());
        // The file exists before the camera answers, so the activity makes it when it sends the
        // intent.
        assertTrue(new File(folder, "1.jpg").exists());

        Views.click(activity, R.id.btn_camera);
        Uri photo = nextStarted(1888).intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(FileProvider.getUriForFile(activity, "best.app.diwaliphotoeditor.diwaliphoto.provider", new File(folder, "2.jpg")), photo);

        // The camera gives no data intent, so the crop must start from the URI the activity kept
        // when it sent the camera.
        activity.onActivityResult(1888, Activity.RESULT_OK, null);
        assertCropStartedFrom(photo);

        // the process may die while the camera is in front; the new screen has the saved state
        Bundle state = new Bundle();
        // Saving and rebuilding with that Bundle gives a fresh instance; that it still crops the
        // same URI shows the URI is kept in the saved state.
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        activity.onActivityResult(1888, Activity.RESULT_OK, null);
        assertCropStartedFrom(photo);
    }

    @Test
    public void galleryPickIsCroppedAndAResultWithoutUriSaysTryAgain() {
        Views.click(activity, R.id.btn_pick);
        // The pick goes out as a chooser with request code 1, with the GET_CONTENT intent for any
        // image type inside it.
        Intent chooser = nextStarted(1).intent;
        Intent getContent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertCropStartedFrom(picked);

        // A result with no URI toasts and starts nothing.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals("Try Again!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void cropResultOpensTheFreeCutThenTheEditorWhoseResultFinishes() throws Exception {
        Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A 4 by 3 red PNG in the cache serves as the crop's output; its width and corner pixel
        // can be seen only because the shadow above gives a real decode, not a blank bitmap.
        File cropped = new File(activity.getCacheDir(), "cropped.png");
        try (OutputStream out = new FileOutputStream(cropped)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        assertEquals(4, MainActivity.croppedBitmap.getWidth());
        assertEquals(Color.RED, MainActivity.croppedBitmap.getPixel(3, 2));
        assertEquals(FreeCropActivity.class.getName(), nextStarted(1025).intent.getComponent().getClassName());

        // A crop result with no output URI toasts the same way a pick without one does.
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent());
        assertEquals("Try Again!", ShadowToast.getTextOfLatestToast());

        // A cancelled free cut starts nothing; an accepted one opens EditorActivity with code
        // 2500.
        activity.onActivityResult(1025, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.onActivityResult(1025, Activity.RESULT_OK, null);
        assertEquals(EditorActivity.class.getName(), nextStarted(2500).intent.getComponent().getClassName());

        // A cancelled editor leaves MainActivity open; RESULT_OK finishes it and passes RESULT_OK
        // back.
        activity.onActivityResult(2500, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        activity.onActivityResult(2500, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
