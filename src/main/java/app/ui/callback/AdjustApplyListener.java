/*
 * Receives the adjust panel's callbacks for the edit screen. Each slider callback tunes one
 * sub-filter of a FilterGroup on the givFilter preview and asks it to re-render. Apply saves the
 * filtered picture and swaps it into the editor, and cancel only leaves adjust mode. All six
 * change methods first replace a missing or foreign filter with a new FilterGroup, so brightness,
 * contrast, exposure, hue, saturation and shadow settings build up in one group shared by the
 * preview view. Apply does the file save on an I/O thread and hands the resulting Uri back to the
 * main thread.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.AdjustSettingLayout;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.gpuimage.GPUImageView;

import app.filter.gpu.FilterGroup;
import app.storage.StoragePaths;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class AdjustApplyListener implements AdjustSettingLayout.AdjustSettingListener {

    /**
     * The edit screen whose cached views (givFilter, evPhoto) and photoUri field this listener
     * reads and writes.
     */
    public final EditImageActivity activity;

    public AdjustApplyListener(EditImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onApply() {
        // Runs on the io scheduler chosen below, so saving to disk stays off the UI thread. It
        // emits a single Uri and never calls onComplete.
        ObservableOnSubscribe<Uri> future = new ObservableOnSubscribe<Uri>() {
            @Override
            public final void subscribe(ObservableEmitter<Uri> emitter) {
                // Each apply gets a new temporary Uri, so repeated applies write separate files
                // instead of overwriting one.
                Uri filterSavedUri = StoragePaths.getNewTempPictureUri();
                GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
                EditorView evPhoto = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
                Bitmap photoBitmap = evPhoto.getOriginalImageBitmap();
                // The output size comes from the editor's original bitmap, not from the preview
                // view. A 3000x2000 source is saved at 3000x2000 even if the preview is only 1080
                // wide.
                int optimalWidth = photoBitmap.getWidth();
                EditorView evPhoto2 = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
                Bitmap photoBitmap2 = evPhoto2.getOriginalImageBitmap();
                int optimalHeight = photoBitmap2.getHeight();
                givFilter.savePicture(filterSavedUri, optimalWidth, optimalHeight);
                emitter.onNext(filterSavedUri);
            }
        };
        // The work runs on io and the result is observed on the main thread, because the consumer
        // below touches views and activity state.
        new ObservableCreate<>(future).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Uri uri = (Uri) o;
                        if (uri != null) {
                            // photoUri is updated before the editor reloads, so later edits start
                            // from the filtered file.
                            activity.photoUri = uri;
                            EditorView evPhoto = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
                            evPhoto.setImageUri(uri);
                            // Adjust mode is left only after a non-null Uri arrives, while
                            // onCancel leaves it at once.
                            activity.setAdjustMode(false);
                        }
                    }
                });
    }

    @Override
    public void onCancel() {
        // Nothing on the preview filter is changed here; only the mode is switched.
        activity.setAdjustMode(false);
    }

    @Override
    public void onChangeBrightness(float percentage) {
        GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
        GPUImageFilter filterBase = givFilter.getFilter();
        // If no FilterGroup is installed, a new one is set on the view. Its other five settings
        // are whatever FilterGroup's constructor gives, and only brightness is changed below.
        if (filterBase == null || !(filterBase instanceof FilterGroup)) {
            filterBase = new FilterGroup();
            GPUImageView givFilter2 = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
            givFilter2.setFilter(filterBase);
        }

        if (filterBase instanceof FilterGroup) {
            FilterGroup group = (FilterGroup) filterBase;
            group.brightnessFilter.setBrightness(percentage);
            // The group is rebuilt with updateMergedFilters after the setter, and only then is a
            // render requested, so the frame reflects the new value.
            group.updateMergedFilters();
            ((GPUImageView)activity._$_findCachedViewById(R.id.givFilter)).requestRender();
        }
    }

    @Override
    public void onChangeContrast(float percentage) {
        GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
        GPUImageFilter filterBase = givFilter.getFilter();
        // Same lazy install as the brightness path, so contrast changes land in the same shared
        // group.
        if (filterBase == null || !(filterBase instanceof FilterGroup)) {
            filterBase = new FilterGroup();
            GPUImageView givFilter2 = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
            givFilter2.setFilter(filterBase);
        }

        if (filterBase instanceof FilterGroup) {
            FilterGroup group = (FilterGroup) filterBase;
            group.contrastFilter.setContrast(percentage);
            group.updateMergedFilters();
            ((GPUImageView)activity._$_findCachedViewById(R.id.givFilter)).requestRender();
        }
    }

    @Override
    public void onChangeExposure(float percentage) {
        GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
        GPUImageFilter filterBase = givFilter.getFilter();
        // Same lazy install; only the exposure sub-filter changes, and the other settings in the
        // group keep their values.
        if (filterBase == null || !(filterBase instanceof FilterGroup)) {
            filterBase = new FilterGroup();
            GPUImageView givFilter2 = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
            givFilter2.setFilter(filterBase);
        }

        if (filterBase instanceof FilterGroup) {
            FilterGroup group = (FilterGroup) filterBase;
            group.exposureFilter.setExposure(percentage);
            group.updateMergedFilters();
            ((GPUImageView)activity._$_findCachedViewById(R.id.givFilter)).requestRender();

        }
    }

    @Override
    public void onChangeHue(float percentage) {
        GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
        GPUImageFilter filterBase = givFilter.getFilter();
        // Same lazy install; the hue value is passed through unchanged, with no scaling.
        if (filterBase == null || !(filterBase instanceof FilterGroup)) {
            filterBase = new FilterGroup();
            GPUImageView givFilter2 = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
            givFilter2.setFilter(filterBase);
        }

        if (filterBase instanceof FilterGroup) {
            FilterGroup group = (FilterGroup) filterBase;
                group.hueFilter.setHue(percentage);
            group.updateMergedFilters();
            ((GPUImageView)activity._$_findCachedViewById(R.id.givFilter)).requestRender();
        }
    }

    @Override
    public void onChangeSaturation(float percentage) {
        GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
        GPUImageFilter filterBase = givFilter.getFilter();
        // Same lazy install; only the saturation sub-filter changes.
        if (filterBase == null || !(filterBase instanceof FilterGroup)) {
            filterBase = new FilterGroup();
            GPUImageView givFilter2 = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
            givFilter2.setFilter(filterBase);
        }

        if (filterBase instanceof FilterGroup) {
            FilterGroup group = (FilterGroup) filterBase;
            group.saturationFilter.setSaturation(percentage);
            group.updateMergedFilters();
            ((GPUImageView)activity._$_findCachedViewById(R.id.givFilter)).requestRender();
        }
    }

    @Override
    public void onChangeShadow(float percentage) {
        GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
        GPUImageFilter filterBase = givFilter.getFilter();
        // Same lazy install; the shadow value goes to setShadows unchanged.
        if (filterBase == null || !(filterBase instanceof FilterGroup)) {
            filterBase = new FilterGroup();
            GPUImageView givFilter2 = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
            givFilter2.setFilter(filterBase);
        }

        if (filterBase instanceof FilterGroup) {
            FilterGroup group = (FilterGroup) filterBase;
            group.shadowFilter.setShadows(percentage);
            group.updateMergedFilters();
            ((GPUImageView)activity._$_findCachedViewById(R.id.givFilter)).requestRender();
        }
    }
}
