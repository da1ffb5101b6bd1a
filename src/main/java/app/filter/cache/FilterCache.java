/*
 * Produces filtered bitmaps for filter icons from an IconData: its x code picks a GPUImage filter,
 * its pinned flag and style route instead to adaptive-threshold processing through ImageUtils, and
 * its extra names a lookup-table drawable. createFilterIcon filters a decoded drawable on the io
 * scheduler, writes it as a JPEG to the StoragePaths cache path for iconData.text and passes that
 * path to a FilterCreatedListener on the main thread; findCachedFilter checks whether such a file
 * exists. changeFilter and changeFilterProgress apply the same choices on the calling thread, the
 * latter setting one filter parameter from a float.
 */
package app.filter.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import app.model.IconData;
import app.storage.StoragePaths;
import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import app.image.core.analysis.ImageUtils;
import app.filter.gpu.CompositeFilter;
import app.photo.editor.image.gpu.effect.BlurSize;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class FilterCache
{
    /**
     * A no-argument callback; the FilterIconUpdater classes cast it to
     * FilterScrollLayout.FilterScrollCallback before calling onChangeIcon, so an implementation
     * passed to them has to be that type.
     */
    public interface FilterIconListener
    {
        void onChangeIcon();
    }

    /**
     * Receives the cache file path built by createFilterIcon; that method calls it on the Android
     * main thread.
     */
    public interface FilterCreatedListener
    {
        void onCreated(String path);
    }

    /**
     * Lookup filters keyed by IconData.extra, held by soft references so the collector may clear
     * them; getFilter reads this map and falls back to decoding the drawable when an entry is
     * absent or cleared.
     */
    public static HashMap<String, SoftReference<GPUImageLookupFilter>> softFilterCache = new HashMap<>();
    /**
     * Maps the lookup names used as IconData.extra for x codes 103 to 116 to their drawable
     * resources; it holds 14 names, and getFilter unboxes the result, so an unknown name throws
     * NullPointerException there.
     */
    public static final HashMap<String, Integer> filterResourceIds;

    static {
        filterResourceIds = new HashMap<>(32);
        filterResourceIds.put("DAISY", R.drawable.filter_daisy);
        filterResourceIds.put("BREEZE", R.drawable.filter_breeze);
        filterResourceIds.put("JEJU", R.drawable.filter_jeju);
        filterResourceIds.put("PINK", R.drawable.filter_pink);
        filterResourceIds.put("MILD", R.drawable.filter_mild);
        filterResourceIds.put("COLD", R.drawable.filter_cold);
        filterResourceIds.put("GLOOMY", R.drawable.filter_gloomy);
        filterResourceIds.put("TOKYO", R.drawable.filter_tokyo);
        filterResourceIds.put("SUGAR", R.drawable.filter_sugar);
        filterResourceIds.put("QUIET", R.drawable.filter_quiet);
        filterResourceIds.put("CAMOMILE", R.drawable.filter_camomile);
        filterResourceIds.put("CANDY", R.drawable.filter_candy);
        filterResourceIds.put("COLD2", R.drawable.filter_cold2);
        filterResourceIds.put("MISTY", R.drawable.filter_misty);
    }

    // Renders the filtered icon in the background, writes it to the cache file and reports the path on the main thread.
    public static void createFilterIcon(final int resourceId, final IconData iconData, FilterCreatedListener listener) {
        // subscribeOn makes the body below run on the io scheduler and observeOn moves the
        // consumer to the main thread, so both the decode and the file write stay off the UI
        // thread.
        new ObservableCreate<>(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The drawable is decoded again on each call; pinned icons are processed by style
                // through getLookupFilterBitmap, all others by the GPU filter chosen from x.
                Bitmap image = BitmapFactory.decodeResource(AppApplication.instance.getResources(), resourceId);
                Bitmap newImage;
                if(iconData.pinned == true) {
                    newImage = getLookupFilterBitmap(iconData, image);
                }else {
                    newImage = applyFilter(image, iconData);
                }
                // findCachedFilter resolves its uniqueId through the same StoragePaths call, so
                // passing iconData.text there locates the file written here.
                String path = StoragePaths.getFilterCachePath(iconData.text);
                try {
                    FileOutputStream out = new FileOutputStream(path);
                    newImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(path);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                // With a null listener the icon is still rendered and written; only the
                // notification is skipped.
                if(listener != null) {
                    listener.onCreated(path);
                }
            }
        });
    }

    /**
     * Runs the filter from getFilter on an ARGB_8888 mutable copy; unlike changeFilter it reads
     * neither style nor pinned, so icons with codes 103 to 116 still need a valid extra.
     */
    public static Bitmap applyFilter(Bitmap image, IconData iconData) {
        GPUImageFilter iconFilter = getFilter(iconData);
        Bitmap newImage = image.copy(Bitmap.Config.ARGB_8888, true);

        GPUImage gpuFilterRenderer = new GPUImage(AppApplication.instance);
        gpuFilterRenderer.setImage(newImage);
        gpuFilterRenderer.setFilter(iconFilter);

        return gpuFilterRenderer.getBitmapWithFilterApplied();
    }

    /**
     * Returns the cache path for uniqueId when that file exists; a missing file or an exception
     * while resolving the path gives an empty string instead.
     */
    public static String findCachedFilter(String uniqueId) {
        try {
            String path = StoragePaths.getFilterCachePath(uniqueId);
            if(new File(path).exists()) {
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Checks style before pinned: style 1 hands back the same bitmap object for any icon, pinned
     * icons then go to getLookupFilterBitmap, and the rest are rendered like applyFilter.
     */
    public static Bitmap changeFilter(Bitmap image, IconData iconData) {
        if (iconData.style == 1) {
            return image;
        }

        Bitmap newImage;
        // A pinned icon here has a style other than 1; unless it is 8, 9, 16, 17 or 18,
        // getLookupFilterBitmap returns null, which is returned from here as is.
        if(iconData.pinned == true) {
            newImage = getLookupFilterBitmap(iconData, image);
        } else {
            GPUImageFilter iconFilter = getFilter(iconData);
            newImage = image.copy(Bitmap.Config.ARGB_8888, true);

            GPUImage gpuFilterRenderer = new GPUImage(AppApplication.instance);
            gpuFilterRenderer.setImage(newImage);
            gpuFilterRenderer.setFilter(iconFilter);

            newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
        }
        return newImage;
    }

    /**
     * Re-renders the bitmap with one filter parameter set from f, for x codes 102, 205, 304, 206,
     * 207 and 208 only; a null or recycled bitmap, a null iconData or any other code returns the
     * input object untouched.
     */
    public static Bitmap changeFilterProgress(Bitmap image, IconData iconData, float f) {
        if(image == null || image.isRecycled()) {
            return image;
        }

        // Unlike changeFilter, no copy is made: the caller's bitmap goes straight to GPUImage, and
        // only a matched code replaces newImage with the rendered result.
        Bitmap newImage = image;
        if (iconData == null) {
            return newImage;
        }

        GPUImage gpuFilterRenderer;
        // Example: x = 205 with f = 0.5 sets a swirl angle of 0.5 and returns a new bitmap, while
        // x = 101 matches no case and returns image itself.
        switch (iconData.x) {
            case 102:
                gpuFilterRenderer = new GPUImage(AppApplication.instance);
                GPUImageVignetteFilter vignetteFilter = new GPUImageVignetteFilter();
                // Only the end is taken from f; centre, colour and start keep the no-argument
                // constructor's values, not the centre 0.5, 0.5, black and start 0.3 that
                // getFilter passes for code 102.
                vignetteFilter.setVignetteEnd(f);
                gpuFilterRenderer.setImage(newImage);
                gpuFilterRenderer.setFilter(vignetteFilter);
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 205:
                gpuFilterRenderer = new GPUImage(AppApplication.instance);
                GPUImageSwirlFilter swirlFilter = new GPUImageSwirlFilter();
                swirlFilter.setAngle(f);
                gpuFilterRenderer.setImage(newImage);
                gpuFilterRenderer.setFilter(swirlFilter);
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 304:
                gpuFilterRenderer = new GPUImage(AppApplication.instance);
                GPUImageFalseColorFilter falseColorFilter = new GPUImageFalseColorFilter();
                // Only the first component of the colour follows f; the other two are kept at
                // zero.
                falseColorFilter.setSecondColor(new float[]{f, 0f, 0f});
                gpuFilterRenderer.setImage(newImage);
                gpuFilterRenderer.setFilter(falseColorFilter);
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 206:
                gpuFilterRenderer = new GPUImage(AppApplication.instance);
                GPUImageBulgeDistortionFilter bulgeFilter = new GPUImageBulgeDistortionFilter();
                bulgeFilter.setScale(f);
                gpuFilterRenderer.setImage(newImage);
                gpuFilterRenderer.setFilter(bulgeFilter);
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 207:
                gpuFilterRenderer = new GPUImage(AppApplication.instance);
                // Code 207 is the adjustable emboss; getFilter also returns an emboss filter for
                // 202, but that code has no case here and comes back unchanged.
                GPUImageEmbossFilter intensityFilter = new GPUImageEmbossFilter();
                intensityFilter.setIntensity(f);
                gpuFilterRenderer.setImage(newImage);
                gpuFilterRenderer.setFilter(intensityFilter);
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 208:
                gpuFilterRenderer = new GPUImage(AppApplication.instance);
                // The composite ignores f and always renders with the filter's default strength.
                CompositeFilter compositeFilter = new CompositeFilter();
                gpuFilterRenderer.setImage(newImage);
                gpuFilterRenderer.setFilter(compositeFilter);
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
        }
        return newImage;
    }

    /**
     * Maps x to a new filter instance in three nested switches covering 101 to 116, 201 to 210 and
     * 301 to 307; any code outside those ranges, such as 117 or 211, gives null.
     */
    public static GPUImageFilter getFilter(IconData iconData) {
        switch (iconData.x) {
            case 101:
                return new GPUImageFilter();
            case 102:
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f);
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
                GPUImageLookupFilter f2TiltshiftFilter;
                // All fourteen codes from 103 to 116 share this branch; the table they use is
                // chosen by iconData.extra, not by x.
                String uniqueId = iconData.extra;
                SoftReference<GPUImageLookupFilter> reference = softFilterCache.get(uniqueId);
                // A hit returns the cached instance itself, so callers share one filter object per
                // key; a cleared soft reference counts as a miss.
                if (reference != null && (f2TiltshiftFilter = reference.get()) != null) {
                    return f2TiltshiftFilter;
                }
                // A new lookup filter is built but never put into softFilterCache, so each miss
                // decodes the drawable again.
                f2TiltshiftFilter = new GPUImageLookupFilter();

                // extra must be a key of filterResourceIds: a null or unknown key makes get return
                // null, and unboxing it into int throws NullPointerException.
                int resourceId = filterResourceIds.get(uniqueId);
                Bitmap filterBitmap = BitmapFactory.decodeResource(AppApplication.instance.getResources(), resourceId);
                f2TiltshiftFilter.setBitmap(filterBitmap);
                return f2TiltshiftFilter;
            default:
                // Reached for any code outside 101 to 116; emboss is returned for both 202 and
                // 207, and hue for both 209 and 302 further down.
                switch (iconData.x) {
                    case 201:
                        return new GPUImageSobelEdgeDetectionFilter();
                    case 202:
                        return new GPUImageEmbossFilter();
                    case 203:
                        return new GPUImageToonFilter();
                    case 204:
                        return new GPUImageSmoothToonFilter();
                    case 205:
                        return new GPUImageSwirlFilter();
                    case 206:
                        return new GPUImageBulgeDistortionFilter();
                    case 207:
                        return new GPUImageEmbossFilter();
                    case 208:
                        return new CompositeFilter();
                    case 209:
                        return new GPUImageHueFilter();
                    case 210:
                        return new GPUImageSaturationFilter();
                    default:
                        switch (iconData.x) {
                            case 301:
                                return new GPUImageSepiaToneFilter();
                            case 302:
                                return new GPUImageHueFilter();
                            case 303:
                                return new GPUImageColorInvertFilter();
                            case 304:
                                return new GPUImageFalseColorFilter();
                            case 305:
                                return new GPUImageMonochromeFilter();
                            case 306:
                                return new GPUImageHazeFilter();
                            case 307:
                                return new GPUImageToneCurveFilter();
                        }
                        return null;
                }
        }
    }

    // Style 1 keeps the bitmap, 8/9/16/17/18 pick a threshold blur size, any other style gives null.
    public static Bitmap getLookupFilterBitmap(IconData iconData, Bitmap bitmap) {
        Bitmap filterImg = null;

        // Only style is read here; pinned is checked by the callers before they reach this method.
        int type = iconData.style;
        if (type == 1) {
            filterImg = bitmap;
        } else if (type == 8) {
            filterImg = ImageUtils.processFastAdaptiveThreshold(BlurSize.BLURSIZE_1, bitmap);
        } else if (type == 9) {
            filterImg = ImageUtils.processFastAdaptiveThreshold(BlurSize.BLURSIZE_1M, bitmap);
        } else if (type == 16) {
            filterImg = ImageUtils.processFastAdaptiveThreshold(BlurSize.BLURSIZE_2, bitmap);
        } else if (type == 17) {
            filterImg = ImageUtils.processFastAdaptiveThreshold(BlurSize.BLURSIZE_2M, bitmap);
        } else if (type == 18) {
            filterImg = ImageUtils.processFastAdaptiveThreshold(BlurSize.BLURSIZE_BASE, bitmap);
        }
        return filterImg;
    }
}
