/*
 * Lists blend-mode previews, each showing the two bitmaps combined through one Xfermode with a
 * text label under it. The item count comes from the blend mode array, and position i pairs
 * blendModes[i] with labels[i], so the two must stay in the same order. Binding scales both
 * bitmaps to fit a 54x64 dp box and stores their offsets and scale matrices on the
 * ItemExposureView. It then sets the mode and invalidates so the view redraws, and attaches a
 * click listener built with the position to the row container.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Xfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.editor.ItemExposureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.editor.bridge.BlendModes;
import app.image.core.analysis.ImageUtils;
import app.util.ResUtil;
import common.helper.DrawHelper;

public class ExposureAdapter extends RecyclerView.Adapter {

    /**
     * Taken from BlendModes.blendModes; its length is the row count.
     */
    public Xfermode[] blendModes;
    public Bitmap bottomBitmap;
    public Context context;
    /**
     * Five labels in the order screen, multiply, darken, lighten, add; the label at index i
     * describes blendModes[i].
     */
    public List<String> labels;
    public ExposureCallback listener;
    public Bitmap topBitmap;

    public interface ExposureCallback {
    }

    public class ExposureView extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public View selectedLine;
        public ItemExposureView exposureView;
        public TextView labelView;

        public ExposureView(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.llItemExposureContainer);
            this.selectedLine = view.findViewById(R.id.vSelected);
            this.exposureView = (ItemExposureView) view.findViewById(R.id.ievItemExposure);
            this.labelView = (TextView) view.findViewById(R.id.tvItemExposure);
        }
    }

    @Override
    public int getItemCount() {
        Xfermode[] xfermodeArr = this.blendModes;
        return xfermodeArr != null ? xfermodeArr.length : 0;
    }

    public ExposureAdapter(Context context2, ExposureCallback exposureCallback, Bitmap bitmap, Bitmap bitmap2) {
        this.blendModes = BlendModes.blendModes;
        ArrayList<String> arrayList = new ArrayList<>();
        this.labels = arrayList;
        arrayList.add(ResUtil.getString(R.string.screen));
        this.labels.add(ResUtil.getString(R.string.multiply));
        this.labels.add(ResUtil.getString(R.string.darken));
        this.labels.add(ResUtil.getString(R.string.lighten));
        this.labels.add(ResUtil.getString(R.string.exposureAdd));
        this.blendModes = BlendModes.blendModes;
        this.context = context2;
        this.listener = exposureCallback;
        this.topBitmap = bitmap;
        this.bottomBitmap = bitmap2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExposureView exposureView = (ExposureView) viewHolder;
        String str = this.labels.get(i);
        exposureView.labelView.setText(str);
        ItemExposureView itemExposureView = exposureView.exposureView;
        Bitmap topBitmap = this.topBitmap;
        Bitmap bottomBitmap = this.bottomBitmap;
        Xfermode xfermode = this.blendModes[i];
        Objects.requireNonNull(itemExposureView);
        int itemWidth = ImageUtils.dpToPx(54);
        int itemHeight = ImageUtils.dpToPx(64);
        // Fit each bitmap into the item box and center it
        if (topBitmap != null) {
            itemExposureView.dstBitmap = topBitmap;
            int width = topBitmap.getWidth();
            int height = topBitmap.getHeight();
            // This is the height when the width fills the box. If the box comes out as 162x192 px
            // and the bitmap is 1000x2000, this gives 324, which exceeds 192. The width then
            // becomes 192*1000/2000 = 96 and the height 192, so left is (162-96)/2 = 33 and top is
            // 0. A 2000x1000 bitmap gives height 81 and width 162, so top is (192-81)/2 = 55 by
            // integer division.
            int scaledHeight = itemWidth * height / width;
            int scaledWidth;
            if (scaledHeight > itemHeight) {
                scaledWidth = itemHeight * width / height;
                scaledHeight = itemHeight;
            } else {
                scaledWidth = itemWidth;
            }
            // The offsets are pixels inside the item box, stored on the view next to the matrix
            // for drawing.
            itemExposureView.dstTop = (itemHeight - scaledHeight) / 2;
            itemExposureView.dstLeft = (itemWidth - scaledWidth) / 2;
            // Reset before postScale so rebinding a recycled view does not stack the scale from an
            // earlier bitmap.
            itemExposureView.dstMatrix.reset();
            itemExposureView.dstMatrix.postScale((float) scaledWidth / width, (float) scaledHeight / height);
            System.out.println(DrawHelper.newStringBuilder("Item Exposure View: set Bitmap dst ").append(xfermode.toString()).toString());
        }
        // The bottom bitmap gets the same fit, stored in the src fields instead of the dst fields.
        if (bottomBitmap != null) {
            itemExposureView.srcBitmap = bottomBitmap;
            int width = bottomBitmap.getWidth();
            int height = itemExposureView.srcBitmap.getHeight();
            int scaledHeight = itemWidth * height / width;
            int scaledWidth;
            if (scaledHeight > itemHeight) {
                scaledWidth = itemHeight * width / height;
                scaledHeight = itemHeight;
            } else {
                scaledWidth = itemWidth;
            }
            itemExposureView.srcTop = (itemHeight - scaledHeight) / 2;
            itemExposureView.srcLeft = (itemWidth - scaledWidth) / 2;
            itemExposureView.srcMatrix.reset();
            itemExposureView.srcMatrix.postScale((float) scaledWidth / width, (float) scaledHeight / height);
            System.out.println(DrawHelper.newStringBuilder("Item Exposure View: set Bitmap src").append(xfermode.toString()).toString());
        }
        // The mode is set after both bitmaps so the single invalidate redraws with all the new
        // values.
        itemExposureView.xfermode = xfermode;
        itemExposureView.invalidate();
        // A new listener per bind captures this row's current position.
        exposureView.container.setOnClickListener(new ExposureClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row uses item_double_exposure.
        return new ExposureView(LayoutInflater.from(this.context).inflate(R.layout.item_double_exposure, viewGroup, false));
    }
}
