/*
 * setAdapter registers an observer, so any data change asks for a new layout. onLayout then drops
 * every child and asks the adapter for fresh views, placing them left to right. onTouchEvent keeps
 * downX and lastX across a gesture: a move scrolls by the finger's step within the content, and an
 * up that ends within the touch slop of the down point counts as a tap.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's items in one row of squares as high as the list, scrolled sideways by a drag.
 * A tap reports the item under the finger through the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int contentWidth;
    private float downX;
    private float lastX;
    /**
     * The platform's distance, in pixels, that a finger may wander and still count as a tap.
     */
    private final int touchSlop;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Items are made again on the next layout, so a changed mark shows.
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // No views are reused: getView always receives null, so each layout builds every item
        // anew.
        removeAllViewsInLayout();
        int size = bottom - top;
        int x = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, this);
            addViewInLayout(item, -1, generateDefaultLayoutParams(), true);
            // Each item is forced to size by size; for example, in a list 60 px high the items sit
            // at x 0, 60, 120 and so on.
            item.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            item.layout(x, 0, x + size, size);
            x += size;
        }
        // The total row width bounds the scroll in onTouchEvent.
        contentWidth = x;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The scroll moves by lastX minus the new x, so dragging left scrolls right,
                // clamped to 0..maxScroll; maxScroll is 0 when all items fit.
                int maxScroll = Math.max(0, contentWidth - getWidth());
                scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) (lastX - event.getX()))), 0);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop) {
                    // Adding the scroll turns a screen x into row x; for example, x 30 at scroll
                    // 100 gives 130, which falls in the 60 px item from 120 to 180, position 2.
                    int x = (int) event.getX() + getScrollX();
                    for (int i = 0; i < getChildCount(); i++) {
                        View item = getChildAt(i);
                        if (x >= item.getLeft() && x < item.getRight()) {
                            // The child index equals the adapter position, because onLayout adds
                            // exactly one child per item, in order.
                            performItemClick(item, i, adapter.getItemId(i));
                        }
                    }
                }
                break;
        }
        // Updated on every event, the down included, so the first move measures from where the
        // finger went down.
        lastX = event.getX();
        return true;
    }
}
