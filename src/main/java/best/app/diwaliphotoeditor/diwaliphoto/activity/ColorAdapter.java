/*
 * Builds a RecyclerView row of square colour swatches whose size comes from the parent's height.
 * Binding gives each swatch its colour, its mark and a click that passes the bound position to the
 * TextColorListener.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows each text colour as a swatch; a tap reports the position, and the colour at
 * FinalEditorActivity.textColorIndex is marked.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface TextColorListener {
        void onTextColorSelected(int colorIndex);
    }

    private final Context context;
    private final TextColorListener listener;
    private final int[] colors;

    public ColorAdapter(Context context, TextColorListener listener, int[] colors) {
        this.context = context;
        this.listener = listener;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Each swatch is a square as high as the list; if the parent has not been laid out yet,
        // its height is 0 and the swatch is 0 by 0.
        int size = parent.getHeight();
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // One eighth of padding on each side leaves the colour in the middle, so the mark's
        // background shows as a border around it; for example, 8 px of a 64 px square.
        view.setPadding(size / 8, size / 8, size / 8, size / 8);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageDrawable(new ColorDrawable(colors[position]));
        // The mark is read while binding, so a new textColorIndex shows only once the items are
        // bound again.
        ThumbAdapter.mark(view, position == FinalEditorActivity.textColorIndex);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this item was bound.
                listener.onTextColorSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
