/*
 * Grid adapter that shows picker entries as square tiles. Each tile is a "none" icon, a drawable
 * resource or an image file loaded through Glide, and the entry at selectedIndex carries a mark.
 * Tile side is itemSize divided by columns, both given to the constructor. Each bound tile gets an
 * ItemPickClick built from this adapter and its position, which handles taps. A new selectedIndex
 * shows on screen only when the affected rows are bound again.
 */
package app.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.image.core.analysis.ImageUtils;
import app.model.PathInfo;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;

import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    public Context     context;
    public ImagePickListener listener;
    public List<PathInfo> items;
    /**
     * -1 matches no position, since positions start at 0, so no tile is marked until a real index
     * is stored.
     */
    public int selectedIndex = -1;
    public int columns = 6;
    /**
     * Screen width by default, but the constructor always overwrites it together with columns.
     */
    public int itemSize = ImageUtils.getScreenWidth();

    public ImagePickerAdapter(Context context, List<PathInfo> items, ImagePickListener listener, int columns, int itemSize){
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.columns = columns;
        this.itemSize = itemSize;
    }

    @Override
    public int getItemCount(){
        // A null list is shown as an empty grid instead of failing.
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // Holders come only from onCreateViewHolder, so the cast holds. Every branch below sets
        // both image views because a recycled holder keeps the visibility left by its previous
        // item.
        ImageViewHolder imageHolder = (ImageViewHolder) holder;

        PathInfo info = items.get(position);
        // mode 0: "none" entry, mode 1: drawable resource, otherwise: file path
        if(info.mode == 0){
            imageHolder.image.setVisibility(View.GONE);
            imageHolder.noneImage.setVisibility(View.VISIBLE);
            imageHolder.noneImage.setImageResource(R.drawable.ic_forbid);
        }
        else if(info.mode == 1){
            imageHolder.image.setVisibility(View.VISIBLE);
            imageHolder.noneImage.setVisibility(View.GONE);
            // The type field is boxed as an Integer so that Glide loads it as a resource id rather
            // than as a path string.
            Glide.with(context).load(Integer.valueOf(info.type)).into(imageHolder.image);
        }
        else{
            imageHolder.image.setVisibility(View.VISIBLE);
            imageHolder.noneImage.setVisibility(View.GONE);
            Glide.with(context).load(info.path).into(imageHolder.image);
        }

        // Integer division: an itemSize of 1080 with 6 columns gives 180-pixel square tiles, and
        // any remainder is dropped. A columns value of 0 would throw an ArithmeticException here.
        final int size = itemSize / columns;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        imageHolder.container.setLayoutParams(params);

        // The mark is also cleared for unselected rows, so a recycled holder does not keep a mark
        // from an earlier position.
        if(selectedIndex == position){
            imageHolder.selectedMark.setVisibility(View.VISIBLE);
        }
        else{
            imageHolder.selectedMark.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind, so it captures this row's current position.
        imageHolder.container.setOnClickListener(new ItemPickClick(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_image_picker, parent, false));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout container;
        public ImageView noneImage;
        public ImageView image;
        public View selectedMark;

        public ImageViewHolder(View itemView){
            super(itemView);

            this.container = (RelativeLayout) itemView.findViewById(R.id.rlItemTextImageContainer);
            this.noneImage = (ImageView) itemView.findViewById(R.id.ivItemTextNoneImage);
            this.image = (ImageView) itemView.findViewById(R.id.ivItemTextImage);
            this.selectedMark = itemView.findViewById(R.id.vItemTextImageSelected);
        }
    }

    public interface ImagePickListener {
        void onPick(int i);
    }
}
