package app.filter.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import app.model.IconData;
import app.storage.StoragePaths;
import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import app.image.core.analysis.ImageUtils;
import app.photo.editor.image.gpu.FilterRunnable;
import app.photo.editor.image.gpu.GpuFilterGlRenderer;
import app.photo.editor.image.gpu.GpuFilterRenderer;
import app.photo.editor.image.gpu.effect.BlurSize;
import app.photo.editor.image.gpu.effect.EdgeFilter;
import app.photo.editor.image.gpu.effect.EmbossFilter;
import app.photo.editor.image.gpu.effect.SharpenFilter;
import app.photo.editor.image.gpu.filter.CachedImage;
import app.photo.editor.image.gpu.filter.ContrastFilter;
import app.photo.editor.image.gpu.filter.CurveFilter;
import app.photo.editor.image.gpu.filter.ExposureFilter;
import app.photo.editor.image.gpu.filter.FadeFilter;
import app.photo.editor.image.gpu.filter.FilterBase;
import app.photo.editor.image.gpu.filter.GrayscaleFilter;
import app.photo.editor.image.gpu.filter.HueFilter;
import app.photo.editor.image.gpu.filter.IntensityFilter;
import app.photo.editor.image.gpu.filter.InvertFilter;
import app.photo.editor.image.gpu.filter.PassThroughFilter;
import app.photo.editor.image.gpu.filter.SaturationFilter;
import app.photo.editor.image.gpu.filter.SepiaFilter;
import app.photo.editor.image.gpu.filter.SoftFocusFilter;
import app.photo.editor.image.gpu.filter.TintFilter;
import app.photo.editor.image.gpu.filter.VignetteFilter;
import app.photo.editor.image.gpu.filter.WarmthFilter;
import app.photo.editor.image.gpu.filter.BrightnessFilter;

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

/**
 * Static helpers that build filter icons and filtered bitmaps from an IconData, keyed by its type
 * and style codes, with a soft in-memory cache for lookup images.
 */
public class FilterCache
{
    public interface FilterIconListener
    {
        void onChangeIcon();
    }

    public interface FilterCreatedListener
    {
        void onCreated(String path);
    }

    /**
     * Entries are keyed by IconData.extra; the garbage collector may clear a SoftReference under
     * memory pressure, so a present key does not guarantee a usable image.
     */
    public static HashMap<String, SoftReference<CachedImage>> softFilterCache = new HashMap<>();
    /**
     * Maps IconData.extra names to drawable ids for the lookup filters of types 103 to 116; a name
     * missing here has no image to load.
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
        // The work runs on the scheduler given to subscribeOn and the callback runs on the main
        // thread, so listener code may touch views.
        new ObservableCreate<>(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Bitmap image = BitmapFactory.decodeResource(AppApplication.instance.getResources(), resourceId);
                Bitmap newImage;
                // Pinned icons go through the threshold path chosen by style; that path returns
                // null for unlisted styles, and compress would then throw outside the try block.
                if(iconData.pinned == true) {
                    newImage = getLookupFilterBitmap(iconData, image);
                }else {
                    newImage = applyFilter(image, iconData);
                }
                // The file name comes from iconData.text, so two icons with the same text
                // overwrite each other's cache file.
                String path = StoragePaths.getFilterCachePath(iconData.text);
                try {
                    FileOutputStream out = new FileOutputStream(path);
                    newImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The path is emitted even when writing failed, so the listener may receive a path
                // to a missing or partial file.
                emitter.onNext(path);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                if(listener != null) {
                    listener.onCreated(path);
                }
            }
        });
    }

    /**
     * Renders on a mutable ARGB_8888 copy so the decoded source bitmap is left unchanged.
     */
    public static Bitmap applyFilter(Bitmap image, IconData iconData) {
        FilterBase iconFilter = getFilter(iconData);
        Bitmap newImage = image.copy(Bitmap.Config.ARGB_8888, true);

        GpuFilterRenderer gpuFilterRenderer = new GpuFilterRenderer(AppApplication.instance);
        gpuFilterRenderer.setImage(newImage, false);
        gpuFilterRenderer.setFilter(iconFilter);

        return gpuFilterRenderer.getBitmapWithFilterApplied();
    }

    /**
     * Returns the cache path only when the file already exists, otherwise an empty string; errors
     * while building the path also give an empty string.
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
     * Style 1 returns the same bitmap instance, not a copy, so callers must not recycle it while
     * the original is in use.
     */
    public static Bitmap changeFilter(Bitmap image, IconData iconData) {
        if (iconData.style == 1) {
            return image;
        }

        Bitmap newImage;
        if(iconData.pinned == true) {
            newImage = getLookupFilterBitmap(iconData, image);
        } else {
            FilterBase iconFilter = getFilter(iconData);
            newImage = image.copy(Bitmap.Config.ARGB_8888, true);

            GpuFilterRenderer gpuFilterRenderer = new GpuFilterRenderer(AppApplication.instance);
            gpuFilterRenderer.setImage(newImage, false);
            gpuFilterRenderer.setFilter(iconFilter);

            newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
        }
        return newImage;
    }

    /**
     * Applies an adjustable filter with strength f; null or recycled images and null iconData are
     * returned as given.
     */
    public static Bitmap changeFilterProgress(Bitmap image, IconData iconData, float f) {
        if(image == null || image.isRecycled()) {
            return image;
        }

        Bitmap newImage = image;
        if (iconData == null) {
            return newImage;
        }

        GpuFilterRenderer gpuFilterRenderer;
        GpuFilterGlRenderer glRenderer;
        // Only types 102, 204 to 208 and 304 are handled here; any other type returns the input
        // bitmap unchanged.
        switch (iconData.x) {
            case 102:
                gpuFilterRenderer = new GpuFilterRenderer(AppApplication.instance);
                VignetteFilter vignetteFilter = new VignetteFilter();
                vignetteFilter.amount = f;
                // The value is set both on the field and on the shader uniform, and the filter is
                // also queued to the GL thread, so it takes effect whether or not the program is
                // already initialised.
                vignetteFilter.setFloat(vignetteFilter.amountLocation, f);
                gpuFilterRenderer.setImage(newImage, false);
                gpuFilterRenderer.filter = vignetteFilter;
                glRenderer = gpuFilterRenderer.glRenderer;
                glRenderer.runOnDraw(new FilterRunnable(glRenderer, vignetteFilter));
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 205:
                gpuFilterRenderer = new GpuFilterRenderer(AppApplication.instance);
                BrightnessFilter brightnessFilter = new BrightnessFilter();
                brightnessFilter.brightness = f;
                brightnessFilter.setFloat(brightnessFilter.brightnessLocation, f);
                gpuFilterRenderer.setImage(newImage, false);
                gpuFilterRenderer.filter = brightnessFilter;
                glRenderer = gpuFilterRenderer.glRenderer;
                glRenderer.runOnDraw(new FilterRunnable(glRenderer, brightnessFilter));
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 304:
                gpuFilterRenderer = new GpuFilterRenderer(AppApplication.instance);
                ExposureFilter exposureFilter = new ExposureFilter();
                // Exposure uses only the first component of the vector; the other two are kept at
                // zero.
                float[] values = exposureFilter.values = new float[]{f, 0f, 0f};
                exposureFilter.setFloatVec3(exposureFilter.valuesLocation, values);
                gpuFilterRenderer.setImage(newImage, false);
                gpuFilterRenderer.filter = exposureFilter;
                glRenderer = gpuFilterRenderer.glRenderer;
                glRenderer.runOnDraw(new FilterRunnable(glRenderer, exposureFilter));
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 206:
                gpuFilterRenderer = new GpuFilterRenderer(AppApplication.instance);
                ContrastFilter contrastFilter = new ContrastFilter();
                contrastFilter.contrast = f;
                contrastFilter.setFloat(contrastFilter.contrastLocation, f);
                gpuFilterRenderer.setImage(newImage, false);
                gpuFilterRenderer.filter = contrastFilter;
                glRenderer = gpuFilterRenderer.glRenderer;
                glRenderer.runOnDraw(new FilterRunnable(glRenderer, contrastFilter));
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 207:
                gpuFilterRenderer = new GpuFilterRenderer(AppApplication.instance);
                IntensityFilter intensityFilter = new IntensityFilter();
                intensityFilter.setIntensity(f);
                gpuFilterRenderer.setImage(newImage, false);
                gpuFilterRenderer.filter = intensityFilter;
                glRenderer = gpuFilterRenderer.glRenderer;
                glRenderer.runOnDraw(new FilterRunnable(glRenderer, intensityFilter));
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
            case 208:
                gpuFilterRenderer = new GpuFilterRenderer(AppApplication.instance);
                // Sharpen ignores f and always renders with the filter's default strength.
                SharpenFilter sharpenFilter = new SharpenFilter();
                gpuFilterRenderer.setImage(newImage, false);
                gpuFilterRenderer.filter = sharpenFilter;
                glRenderer = gpuFilterRenderer.glRenderer;
                glRenderer.runOnDraw(new FilterRunnable(glRenderer, sharpenFilter));
                gpuFilterRenderer.requestRender();
                newImage = gpuFilterRenderer.getBitmapWithFilterApplied();
                break;
        }
        return newImage;
    }

    /**
     * Maps a type code to a new filter instance; codes outside the listed ones give null, which
     * callers pass on to the renderer unchecked.
     */
    public static FilterBase getFilter(IconData iconData) {
        switch (iconData.x) {
            case 101:
                return new PassThroughFilter();
            case 102:
                // Centred vignette with a black colour, starting at 0.3 and ending at 0.75 of the
                // distance from the centre.
                return new VignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f);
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
                CachedImage f2TiltshiftFilter;
                String uniqueId = iconData.extra;
                SoftReference<CachedImage> reference = softFilterCache.get(uniqueId);
                // The cached object is reused only if its soft reference still holds it.
                if (reference != null && (f2TiltshiftFilter = reference.get()) != null) {
                    return f2TiltshiftFilter;
                }
                // A new CachedImage is built but never put into softFilterCache, so each miss
                // decodes the drawable again.
                f2TiltshiftFilter = new CachedImage();

                // Unboxing throws a NullPointerException when extra is not a key of
                // filterResourceIds.
                int resourceId = filterResourceIds.get(uniqueId);
                Bitmap filterBitmap = BitmapFactory.decodeResource(AppApplication.instance.getResources(), resourceId);
                f2TiltshiftFilter.setBitmap(filterBitmap);
                return f2TiltshiftFilter;
            default:
                switch (iconData.x) {
                    case 201:
                        return new EdgeFilter();
                    case 202:
                        return new EmbossFilter();
                    case 203:
                        return new SepiaFilter();
                    case 204:
                        return new InvertFilter();
                    case 205:
                        return new BrightnessFilter();
                    case 206:
                        return new ContrastFilter();
                    case 207:
                        return new IntensityFilter();
                    case 208:
                        return new SharpenFilter();
                    case 209:
                        return new HueFilter();
                    case 210:
                        return new SaturationFilter();
                    default:
                        switch (iconData.x) {
                            case 301:
                                return new GrayscaleFilter();
                            case 302:
                                return new SoftFocusFilter();
                            case 303:
                                return new WarmthFilter();
                            case 304:
                                return new ExposureFilter();
                            case 305:
                                return new TintFilter();
                            case 306:
                                return new FadeFilter();
                            case 307:
                                return new CurveFilter();
                        }
                        return null;
                }
        }
    }

    // Style 1 keeps the bitmap, 8/9/16/17/18 pick a threshold blur size, any other style gives null.
    public static Bitmap getLookupFilterBitmap(IconData iconData, Bitmap bitmap) {
        Bitmap filterImg = null;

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
