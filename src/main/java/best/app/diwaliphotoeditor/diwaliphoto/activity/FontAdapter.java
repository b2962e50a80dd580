/*
 * Builds a RecyclerView row in which every item is the same white sample text. Binding sets the
 * item's typeface from the asset path at that position, marks it if it matches
 * FinalEditorActivity.fontIndex, and gives it a click that passes the bound position to the
 * FontAdapter.FontListener.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a sample of each font in its own typeface; a tap reports the position, and the font at
 * FinalEditorActivity.fontIndex is marked.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface FontListener {
        void onFontSelected(int fontIndex);
    }

    private final Context context;
    private final FontListener listener;
    private final String[] fontPaths;

    public FontAdapter(Context context, FontListener listener, String[] fontPaths) {
        this.context = context;
        this.listener = listener;
        this.fontPaths = fontPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The items differ only by the typeface set when binding, so the same view can be reused
        // for any font.
        TextView view = new TextView(context);
        view.setText("Abc");
        view.setTextColor(Color.WHITE);
        view.setTextSize(22);
        view.setPadding(24, 8, 24, 8);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        // The font is loaded from assets again on each bind, so scrolling back to an item reloads
        // its file.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        // The mark is read while binding, so a change of fontIndex shows only after the items are
        // bound again.
        ThumbAdapter.mark(view, position == FinalEditorActivity.fontIndex);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFontSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontPaths.length;
    }
}
