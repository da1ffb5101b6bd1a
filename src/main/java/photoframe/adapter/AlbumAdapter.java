package photoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.core.analysis.ImageUtils;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;
import com.syneno.photocollage.bean.album.AlbumThumbnailBean;
import com.syneno.photocollage.bean.album.SelectedPhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Square photo grid of the gallery picker. With a select limit of 1 a tap picks the photo at once;
 * otherwise a tap adds it to the selection, and each tile shows how often it is selected.
 */
public final class AlbumAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AlbumThumbnailBean> photos;
    public int spanCount = 1;
    public OnSelectListener listener;
    public int selectLimit;
    public ArrayList<SelectedPhotoBean> selectedPhotos;

    public AlbumAdapter(Context context, List<AlbumThumbnailBean> photos, int spanCount, OnSelectListener listener, int selectLimit) {
        this.context = context;
        this.photos = photos;
        this.spanCount = spanCount;
        this.listener = listener;
        this.selectLimit = selectLimit;
    }

    public AlbumAdapter(Context context, List<AlbumThumbnailBean> photos, int spanCount, OnSelectListener listener, int selectLimit, String listName, ArrayList<SelectedPhotoBean> selectedPhotos) {
        this(context, photos, spanCount, listener, selectLimit);
        this.selectedPhotos = selectedPhotos;
    }

    @Override
    public int getItemCount() {
        return this.photos != null ? this.photos.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_photo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        final AlbumThumbnailBean bean = this.photos.get(i);
        // Each tile has a 1 dp margin on every side, so each column loses 2 dp. For example, a
        // 1080 px screen at 3 px per dp with 4 columns gives (1080 - 6 * 4) / 4 = 264 px. A
        // spanCount of 0 makes this divide by zero.
        int size = (ImageUtils.getScreenWidth() - ImageUtils.dpToPx(2) * this.spanCount) / this.spanCount;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(ImageUtils.dpToPx(1), ImageUtils.dpToPx(1), ImageUtils.dpToPx(1), ImageUtils.dpToPx(1));
        photoHolder.itemLayout.setLayoutParams(params);
        Glide.with(this.context).load(bean.thumbnailUri).into(photoHolder.photoView);
        // The same photo may be picked more than once; the badge shows how many times.
        int count = 0;
        // selectedPhotos stays null when the five-argument constructor is used; then no badge is
        // ever shown.
        if (this.selectedPhotos != null) {
            for (SelectedPhotoBean selected : this.selectedPhotos) {
                // Photos are matched by equal URI strings, so duplicates in selectedPhotos each
                // add one to the count.
                if (selected.photoUri != null && selected.photoUri.equals(bean.thumbnailUri)) {
                    count++;
                }
            }
        }
        // The badge is hidden at zero, but its text is still set, so a recycled tile never keeps
        // an old number.
        photoHolder.countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        photoHolder.countView.setText(String.valueOf(count));
        photoHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // A limit of 0 or below also counts as single select.
                if (selectLimit <= 1) {
                    listener.onSingleSelect(bean);
                } else if (selectedPhotos != null && selectedPhotos.size() >= selectLimit) {
                    listener.exceedLimit();
                } else {
                    listener.onSelectBean(bean);
                    // Rebinds every tile so that all badges are counted again from selectedPhotos.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public interface OnSelectListener {
        void onSelectBean(AlbumThumbnailBean bean);

        void onSingleSelect(AlbumThumbnailBean bean);

        void exceedLimit();
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout itemLayout;
        public ImageView photoView;
        public TextView countView;

        public PhotoViewHolder(View view) {
            super(view);
            this.itemLayout = (FrameLayout) view.findViewById(R.id.flItemAlbumPhoto);
            this.photoView = (ImageView) view.findViewById(R.id.ivAlbumPhoto);
            this.countView = (TextView) view.findViewById(R.id.tvSelectCount);
        }
    }
}
