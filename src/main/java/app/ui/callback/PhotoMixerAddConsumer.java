/*
 * Adds a loaded photo to PhotoMixerActivity as a new semi-transparent layer. For each non-null
 * bitmap, it creates a MixerFadeLayout holding an ImageView and puts it in the mixer photo area.
 * It records the layer in the activity's layout and photo lists, then creates or refreshes the
 * horizontal thumbnail list. If hasBackground is set, the mixer area is first resized to the
 * measured background and centred. The path and isNew flag are fixed at construction and go into
 * the new FlagItem.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.PhotoMixerActivity;
import com.syneno.photocollage.module.mixer.MixerFadeLayout;

import app.photo.editor.module.mixer.adapter.MixerPhotoAdapter;
import app.photo.editor.module.mixer.view.touch.MixerTouchListener;
import app.image.core.analysis.ImageUtils;
import app.model.FlagItem;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class PhotoMixerAddConsumer<T> implements Consumer<Bitmap> {
    public final PhotoMixerActivity activity;
    /**
     * Photo path, set on the fade layout and stored in the FlagItem.
     */
    public final String path;
    public final boolean isNew;

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap != null) {
            PhotoMixerActivity activity = this.activity;
            String path = this.path;
            boolean isNew = this.isNew;
            MixerFadeLayout fadeLayout = new MixerFadeLayout(activity);
            fadeLayout.setPhotoPath(path);
            ((RelativeLayout) activity._$_findCachedViewById(R.id.rlMixerPhotos)).addView(fadeLayout);
            // mixPhotoLayouts and mixPhotos each gain one entry per added photo, appended
            // together, so one index refers to the same photo in both.
            activity.mixPhotoLayouts.add(fadeLayout);
            activity.mixPhotos.add(new FlagItem(path, isNew));
            RecyclerView.Adapter photoAdapter = activity.mixPhotoAdapter;
            // The adapter is built on first use over the activity's mixPhotos list, with the
            // layout manager and adapter set on the RecyclerView. Later photos only notify the
            // existing adapter.
            if (photoAdapter == null) {
                activity.mixPhotoAdapter = new MixerPhotoAdapter(activity, activity.mixPhotos, activity.mixPhotoListener);
                RecyclerView rvMixerPhotos = (RecyclerView) activity._$_findCachedViewById(R.id.rvMixerPhotos);
                Intrinsics.checkExpressionValueIsNotNull(rvMixerPhotos, "rvMixerPhotos");
                // Orientation 0 is horizontal, and false means items are not laid out in reverse.
                rvMixerPhotos.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                rvMixerPhotos = (RecyclerView) activity._$_findCachedViewById(R.id.rvMixerPhotos);
                Intrinsics.checkExpressionValueIsNotNull(rvMixerPhotos, "rvMixerPhotos");
                rvMixerPhotos.setAdapter(activity.mixPhotoAdapter);
            } else {
                photoAdapter.notifyDataSetChanged();
            }

            RecyclerView rvMixerPhotos = (RecyclerView) activity._$_findCachedViewById(R.id.rvMixerPhotos);
            Intrinsics.checkExpressionValueIsNotNull(rvMixerPhotos, "rvMixerPhotos");
            // Visibility 8 is View.GONE; a list set to GONE is shown once it has a photo.
            if (rvMixerPhotos.getVisibility() == 8) {
                rvMixerPhotos = (RecyclerView) activity._$_findCachedViewById(R.id.rvMixerPhotos);
                Intrinsics.checkExpressionValueIsNotNull(rvMixerPhotos, "rvMixerPhotos");
                rvMixerPhotos.setVisibility(View.VISIBLE);
            }

            // first photo after a background change: fit and center the mixer area
            if (activity.hasBackground) {
                // The flag is cleared first, so only the first photo after it was set triggers the
                // resize.
                activity.hasBackground = false;
                activity.measureBgSize();
                Log.d("Mixer Photo", "Mixer Photo show " + activity.bgWidth + ", " + activity.bgHeight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.bgWidth, activity.bgHeight);
                // The margins centre the area. With an area width of 1000 and a background width
                // of 800, the left margin is (1000 - 800) / 2 = 100, and the top margin is worked
                // out the same way from the heights.
                params.setMargins((activity.areaWidth - activity.bgWidth) / 2, (activity.areaHeight - activity.bgHeight) / 2, 0, 0);
                RelativeLayout rlMixerArea = (RelativeLayout) activity._$_findCachedViewById(R.id.rlMixerArea);
                Intrinsics.checkExpressionValueIsNotNull(rlMixerArea, "rlMixerArea");
                rlMixerArea.setLayoutParams(params);
            }

            // -1 is MATCH_PARENT, so the layer and its image both fill the mixer area.
            fadeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            ImageView imageView = new ImageView(activity);
            imageView.setImageBitmap(bitmap);
            fadeLayout.addView(imageView);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // The fades are first switched off and set to zero, then touch handling and 50% alpha
            // are applied. Finally all four edges fade over a quarter of the screen width; on a
            // 1080 px wide screen that is 270 px.
            fadeLayout.setFadeEdges(false, false, false, false);
            fadeLayout.setFadeSizes(0, 0, 0, 0);
            // Touches on the layer are wrapped and passed to the activity's shared
            // onTouchListener.
            fadeLayout.setOnTouchListener(new MixerTouchListener(activity.onTouchListener));
            fadeLayout.setAlpha(0.5F);
            fadeLayout.setFadeEdges(true, true, true, true);
            int fadeSize = ImageUtils.getScreenWidth() / 4;
            fadeLayout.setFadeSizes(fadeSize, fadeSize, fadeSize, fadeSize);
        }
    }

    public PhotoMixerAddConsumer(PhotoMixerActivity activity, String path, boolean isNew) {
        this.activity = activity;
        this.path = path;
        this.isNew = isNew;
    }
}
