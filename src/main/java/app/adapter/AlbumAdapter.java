/*
 * Binds a list of AlbumInfo entries to square grid cells in a RecyclerView, each showing the album
 * thumbnail loaded with Glide, the album name and the count in parentheses. Cell size is computed
 * at bind time from the screen width, a 2 dp gap and the span count given to the constructor, so
 * that value has to match the grid's real column count. A click on a cell goes through
 * AlbumItemClickListener, which reads this adapter's listener field at click time and passes it
 * the bound album. A null album list is treated as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.core.analysis.ImageUtils;
import app.album.model.AlbumInfo;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;
import com.syneno.photocollage.bean.album.AlbumThumbnailBean;

import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero items and onBindViewHolder treats the album as
     * null.
     */
    public List<AlbumInfo> albums;
    /**
     * Number of grid columns; the screen width is divided by it when sizing cells, so zero would
     * throw ArithmeticException.
     */
    public int spanCount = 1;
    public AlbumClickListener listener;
    public Context context;

    @Override
    public int getItemCount() {
        List<AlbumInfo> list = this.albums;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        List<AlbumInfo> list = this.albums;
        final AlbumInfo album = list != null ? list.get(i) : null;
        // If the album has a thumbnail but context is null, binding stops here and a recycled cell
        // keeps the size, click listener and text from its earlier bind; with no thumbnail, no
        // image is loaded but the rest of the bind still runs.
        if ((album != null ? album.thumbnail : null) != null) {
            AlbumThumbnailBean albumThumbnailBean = album != null ? album.thumbnail : null;
            Context context = this.context;
            if (context != null) {
                Glide.with(context).load(albumThumbnailBean != null ? albumThumbnailBean.thumbnailUri : null).into(albumViewHolder.coverImage);
            } else {
                return;
            }
        }

        int dpToPx = ImageUtils.dpToPx(2);
        // Cell width: subtract one gap from the screen width, divide by the span count with
        // integer division, then subtract the gap again for this cell's left margin. Example:
        // screen 1080 px, dpToPx(2) returning 6, spanCount 3 gives (1074 / 3) - 6 = 352 px.
        int screenWidth = ((ImageUtils.getScreenWidth() - dpToPx) / this.spanCount) - dpToPx;
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        ImageView imageView = albumViewHolder.coverImage;
        imageView.setLayoutParams(coverParams);
        // The row is the square cover plus 40 dp for the text below it, e.g. 352 + 120 = 472 px
        // when 40 dp is 120 px.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(screenWidth, screenWidth + ImageUtils.dpToPx(40));

        List<AlbumInfo> albumList = this.albums;
        int size = albumList != null ? albumList.size() : 0;
        // Extra bottom space below the last album
        if (i == size - 1) {
            itemParams.setMargins(dpToPx, dpToPx, 0, ImageUtils.dpToPx(210));
        } else {
            itemParams.setMargins(dpToPx, dpToPx, 0, 0);
        }
        LinearLayout itemLayout = albumViewHolder.layoutView;
        itemLayout.setLayoutParams(itemParams);

        LinearLayout clickableLayout = albumViewHolder.layoutView;
        // A new listener is made on each bind, so it carries the album now at this position and a
        // recycled cell never reports its previous album.
        clickableLayout.setOnClickListener(new AlbumItemClickListener(this, album));
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        // A count of 12 is shown as (12).
        sb.append(album != null ? Integer.valueOf(album.count) : null);
        sb.append(')');
        String countText = sb.toString();
        TextView countView = albumViewHolder.countView;
        countView.setText(countText);
        TextView nameView = albumViewHolder.nameView;
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(album != null ? album.name : null);
        nameBuilder.append("");
        nameView.setText(nameBuilder.toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album, viewGroup, false);
        return new AlbumViewHolder(inflate);
    }

    public AlbumAdapter(Context context, List<AlbumInfo> albums, int spanCount, AlbumClickListener albumClickListener) {
        this.context = context;
        this.albums = albums;
        this.spanCount = spanCount;
        this.listener = albumClickListener;
    }

    public interface AlbumClickListener {
        void onClickItem(AlbumInfo albumInfo);
    }

    /**
     * Looks up the four child views by id in item_album once, so each bind can reuse them; the
     * casts require those ids to be a LinearLayout, an ImageView and two TextViews.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView countView;
        public LinearLayout layoutView;
        public TextView nameView;

        public AlbumViewHolder(View view) {
            super(view);
            View llItemAlbum = view.findViewById(R.id.llItemAlbum);
            this.layoutView = (LinearLayout) llItemAlbum;
            View ivAlbumCover = view.findViewById(R.id.ivAlbumCover);
            this.coverImage = (ImageView) ivAlbumCover;
            View tvItemCount = view.findViewById(R.id.tvItemCount);
            this.countView = (TextView) tvItemCount;
            View tvItemName = view.findViewById(R.id.tvItemName);
            this.nameView = (TextView) tvItemName;
        }
    }
}
