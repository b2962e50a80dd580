/*
 * Sends touch events straight to views, clicks views, compares a drawable's pixels with a
 * resource, clears FileProvider's root cache and reads private fields by reflection. Each touch
 * and click idles the main looper afterwards, so work the view posts has run before a test checks.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Touches as a finger makes them, and looks at what views show, for the screens' tests.
 */
final class Views {
    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; x and y are in the view's own
        // coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down at the first point, moves through the others, up at the last.
     */
    static void drag(View view, float... points) {
        // points holds x, y pairs and needs at least one; a lone pair gives a down and an up at
        // one spot, which is how tap works.
        touch(view, MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
    }

    static void tap(View view, float x, float y) {
        drag(view, x, y);
    }

    static void tapItem(HorizontalListView list, int position) {
        View item = list.getChildAt(position);
        // position counts laid-out children, not adapter items; the child's centre is in content
        // coordinates, so the scroll is taken off to reach the touch point.
        tap(list, (item.getLeft() + item.getRight()) / 2f - list.getScrollX(), list.getHeight() / 2f);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(Drawable drawable, int drawableId) {
        // The drawable must be a BitmapDrawable; sameAs compares size, config and every pixel with
        // a fresh decode of the resource.
        return ((BitmapDrawable) drawable).getBitmap().sameAs(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId));
    }

    /**
     * FileProvider keeps the roots that it found first, but each test has storage folders of its own.
     */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
