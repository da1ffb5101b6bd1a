/*
 * Binds the mixer's photo strip from a FlagItem list whose element 0 is never read. The list's
 * size is the item count, so index 0 must hold a placeholder for the add tile. Tapping the add
 * tile calls onClickAdd. Each photo tile has a remove badge that reports the tile's current
 * position, and the caller removes the photo and refreshes the list.
 */
package app.photo.editor.module.mixer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;

import app.model.FlagItem;

import java.util.ArrayList;

/**
 * The mixer's photo strip. Item 0 is the "add" tile; every other item is a photo thumbnail with a
 * remove badge.
 */
public final class MixerPhotoAdapter extends RecyclerView.Adapter<MixerPhotoAdapter.PhotoHolder> {
    public Context context;
    public ArrayList<FlagItem> photos;
    public OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        void onClickAdd();

        void onRemoveClick(int position);
    }

    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public ImageView removeImage;

        public PhotoHolder(View view) {
            super(view);
            this.photoImage = (ImageView) view.findViewById(R.id.ivSelectedPhoto);
            this.removeImage = (ImageView) view.findViewById(R.id.ivRemoveItem);
        }
    }

    public MixerPhotoAdapter(Context context, ArrayList<FlagItem> photos, OnPhotoClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also hides the add tile.
        return this.photos != null ? this.photos.size() : 0;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        // This relies on the list's first element being reserved, because position 0 is drawn as
        // the add tile whatever that element holds.
        if (position == 0) {
            holder.photoImage.setImageResource(R.drawable.ic_add);
            // The badge is hidden here because a recycled photo holder may still show it.
            holder.removeImage.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickAdd();
                }
            });
        } else {
            // The path is a file path or a content Uri string; Glide loads either form.
            Glide.with(this.context).load(this.photos.get(position).text).into(holder.photoImage);
            holder.removeImage.setImageResource(R.drawable.ic_sticker_delete);
            holder.removeImage.setVisibility(View.VISIBLE);
            // Removes a listener left by an earlier add-tile bind, so that tapping a photo doesn't
            // call onClickAdd.
            holder.itemView.setOnClickListener(null);
            holder.removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at tap time, so the index is still right after earlier
                    // removals shift the list.
                    listener.onRemoveClick(holder.getAdapterPosition());
                }
            });
        }
    }
}
