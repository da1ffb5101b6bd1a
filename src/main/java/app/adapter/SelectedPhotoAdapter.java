/*
 * Shows the picked photos as square cells in a RecyclerView grid, loading each photoUri with Glide
 * and sizing cells from the screen width and span count the same way AlbumAdapter does. On each
 * bind, the cell's remove icon gets a RemoveBeanClickListener built from this adapter and the
 * bound SelectedPhotoBean. A null photo list counts as empty.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.image.core.analysis.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syneno.photocollage.R;
import com.syneno.photocollage.bean.album.SelectedPhotoBean;

import java.util.ArrayList;

public final class SelectedPhotoAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<SelectedPhotoBean> photos;
    public int spanCount = 1;

    public RemoveListener listener;

    @Override
    public int getItemCount() {
        ArrayList<SelectedPhotoBean> arrayList = this.photos;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        SelectedPhotoViewHolder selectedPhotoViewHolder = (SelectedPhotoViewHolder) holder;
        // Stays null when the list is null, in which case Glide is given a null model.
        SelectedPhotoBean selectedPhotoBean = null;
        ArrayList<SelectedPhotoBean> arrayList = this.photos;
        if (arrayList != null) {
            selectedPhotoBean = arrayList.get(i);
        }
        Context context = this.context;
        // Nothing is bound when context is null or the holder has no photo view: no image, no size
        // and no remove click listener are set on the cell.
        if (context != null) {
            RequestBuilder<Drawable> request = Glide.with(context).load(selectedPhotoBean != null ? selectedPhotoBean.photoUri : null);
            ImageView photoImage = selectedPhotoViewHolder.photoImage;
            if (photoImage != null) {
                request.into(photoImage);
                int dpToPx = ImageUtils.dpToPx(2);
                // Same sizing as AlbumAdapter. Example: screen 1080 px, gap 6 px and spanCount 4
                // give (1074 / 4) - 6 = 268 - 6 = 262 px, with integer division dropping the .5 of
                // 268.5.
                int screenWidth = ((ImageUtils.getScreenWidth() - dpToPx) / this.spanCount) - dpToPx;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                // Each cell gets the gap only on its left and top; the next cell's left margin
                // forms the space between columns.
                layoutParams.setMargins(dpToPx, dpToPx, 0, 0);
                RelativeLayout relativeLayout = selectedPhotoViewHolder.layoutView;
                relativeLayout.setLayoutParams(layoutParams);
                ImageView removeImage = selectedPhotoViewHolder.removeImage;
                // A fresh listener on each bind ties the remove icon to the bean now at this
                // position, not to one left from a recycled bind.
                removeImage.setOnClickListener(new RemoveBeanClickListener(this, selectedPhotoBean));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView can attach the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selected_photo, viewGroup, false);
        return new SelectedPhotoViewHolder(inflate);
    }

    public SelectedPhotoAdapter(Context context, ArrayList<SelectedPhotoBean> photos, int spanCount, RemoveListener removeListener) {
        this.context = context;
        this.photos = photos;
        this.spanCount = spanCount;
        this.listener = removeListener;
    }

    /**
     * Caches the container, photo and remove icon found by id in item_selected_photo; the casts
     * require those ids to be a RelativeLayout and two ImageViews.
     */
    public static final class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public ImageView photoImage;
        public ImageView removeImage;

        public SelectedPhotoViewHolder(View view) {
            super(view);
            View rlItemSelectedPhoto = view.findViewById(R.id.rlItemSelectedPhoto);
            this.layoutView = (RelativeLayout) rlItemSelectedPhoto;
            View ivSelectedPhoto = view.findViewById(R.id.ivSelectedPhoto);
            this.photoImage = (ImageView) ivSelectedPhoto;
            View ivRemoveItem = view.findViewById(R.id.ivRemoveItem);
            this.removeImage = (ImageView) ivRemoveItem;
        }
    }

    public interface RemoveListener {
        void onRemoveBean(SelectedPhotoBean selectedPhotoBean);
    }
}
