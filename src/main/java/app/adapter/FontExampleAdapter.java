/*
 * Feeds a RecyclerView one row per string path, each row a plain ImageView into which Glide loads
 * that path.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Vertical list of a font package's example images (cached files), one full-width image per row.
 */
public final class FontExampleAdapter extends RecyclerView.Adapter<FontExampleAdapter.ExampleHolder> {
    public Context context;
    public ArrayList<String> examples;

    public static final class ExampleHolder extends RecyclerView.ViewHolder {
        /**
         * The holder's item view is the image itself; no layout is inflated for a row.
         */
        public ImageView image;

        public ExampleHolder(ImageView view) {
            super(view);
            this.image = view;
        }
    }

    public FontExampleAdapter(Context context, ArrayList<String> examples) {
        this.context = context;
        this.examples = examples;
    }

    @Override
    public int getItemCount() {
        return this.examples.size();
    }

    @Override
    public ExampleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(this.context);
        // Full width and wrap-content height; with adjustViewBounds the row height follows the
        // image's aspect ratio, e.g. a 1000 by 500 image in a 360-pixel-wide list gives a row
        // about 180 pixels tall.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setAdjustViewBounds(true);
        return new ExampleHolder(view);
    }

    @Override
    public void onBindViewHolder(ExampleHolder holder, int position) {
        // Glide binds the load to the target view, so a recycled holder shows the newly bound
        // row's image.
        Glide.with(this.context).load(this.examples.get(position)).into(holder.image);
    }
}
