/*
 * Panel for blending a second photo over a base photo. It shows the chosen overlay image, a
 * horizontal RecyclerView of ExposureAdapter items built from both bitmaps, and an opacity seek
 * bar, and it handles cancel, apply and pick-photo taps. Each bitmap setter builds a fresh
 * ExposureAdapter from the current base and overlay pair. User actions go to the
 * DoubleExposureListener set through setOnGlitchListener.
 */
package com.syneno.photocollage.module.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;

import app.adapter.ExposureAdapter;
import app.util.ResUtil;

public class DoubleExposureLayout extends LinearLayout implements View.OnClickListener {
    public DoubleExposureListener listener;
    public Context context;
    public AppCompatSeekBar opacitySeekBar;
    public LinearLayout imageContainer;
    public ImageView exposureImageView;
    public TextView photoLabel;
    public RecyclerView photoList;
    /**
     * The base bitmap from setDstBitmap; exposureBitmap below is the overlay from
     * setExposureImage. Either may still be null when an adapter is built.
     */
    public Bitmap dstBitmap;
    public Bitmap exposureBitmap;
    public ExposureAdapter adapter;
    public int currentIndex = 0;
    /**
     * Created in the field initializer, so it exists before initViews runs, and every adapter
     * built by the setters receives this same callback.
     */
    public ExposureAdapter.ExposureCallback adapterListener = new ExposureItemListener(this);

    public DoubleExposureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DoubleExposureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void setOnGlitchListener(DoubleExposureListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_double_exposure, this);
        view.findViewById(R.id.tvCancelExposure).setOnClickListener(this);
        view.findViewById(R.id.tvApplyExposure).setOnClickListener(this);
        imageContainer = view.findViewById(R.id.llExposureImage);
        exposureImageView = view.findViewById(R.id.ivExposureImg);
        photoLabel = view.findViewById(R.id.tvExposurePhoto);
        photoList = view.findViewById(R.id.rvExposureList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoList.setLayoutManager(layoutManager);
        opacitySeekBar = view.findViewById(R.id.sbOpacityLevel);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw seek progress is passed on unchanged, and only for user drags.
                if (fromUser && listener != null) {
                    listener.onChangeOpacity(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The image area is the tap target for picking a photo; onClick routes it to
        // onSelectPhotoClick.
        imageContainer.setOnClickListener(this);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void onClick(View v) {
        // Taps that ResUtil.isFastClick reports as too quick are ignored.
        if(ResUtil.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.tvCancelExposure) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.tvApplyExposure) {
            if (listener != null) {
                listener.onApply();
            }
        } else if (id == R.id.llExposureImage && listener != null) {
            listener.onSelectPhotoClick();
        }
    }

    public void setExposureImage(Bitmap bitmap) {
        // Glide loads the preview asynchronously, while the field and the adapter are updated
        // right away.
        Glide.with(context).load(bitmap).into(exposureImageView);
        exposureImageView.setVisibility(View.VISIBLE);
        exposureBitmap = bitmap;
        adapter = new ExposureAdapter(context, adapterListener, dstBitmap, bitmap);
        photoList.setAdapter(adapter);
        // Once an image is shown, the label switches to the replace text.
        photoLabel.setText(R.string.replace);
    }

    public void setDstBitmap(Bitmap dstBitmap) {
        this.dstBitmap = dstBitmap;
        // Rebuilds the adapter with the current overlay, which stays null until setExposureImage
        // has run.
        adapter = new ExposureAdapter(context, adapterListener, dstBitmap, exposureBitmap);
        photoList.setAdapter(adapter);
    }

    /**
     * The exposure grid's callback: ExposureClickListener reads the owning layout.
     */
    public static final class ExposureItemListener implements ExposureAdapter.ExposureCallback {
        /**
         * The layout this callback was created for, passed in by the layout's field initializer.
         */
        public final DoubleExposureLayout layout;

        public ExposureItemListener(DoubleExposureLayout layout) {
            this.layout = layout;
        }
    }

    /**
     * Callbacks for the panel's actions; onChangeOpacity receives the seek bar's raw progress.
     */
    public interface DoubleExposureListener {
        void onApply();

        void onCancel();

        void onChangeExposure(int exposure);

        void onChangeOpacity(int opacity);

        void onSelectPhotoClick();
    }
}
