package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import best.app.diwaliphotoeditor.diwaliphoto.R;

/**
 * Shows each item as a thumbnail for a HorizontalListView and marks the one at the screen's picked
 * index. The items are drawable ids unless a subclass shows them else.
 */
public abstract class ThumbAdapter extends BaseAdapter {
    final Context context;
    final int[] items;

    ThumbAdapter(Context context, int[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The position the screen picked last, read from its static index.
     */
    abstract int pickedIndex();

    /**
     * Marks a picked item with R.color.dis behind it.
     */
    static void mark(View view, boolean picked) {
        view.setBackgroundColor(picked ? view.getResources().getColor(R.color.dis) : Color.TRANSPARENT);
    }

    void show(ImageView view, int item) {
        view.setImageResource(item);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        mark(view, position == pickedIndex());
        show(view, items[position]);
        return view;
    }
}
