/*
 * Static helpers that use AppApplication.instance as their context, so the application object must
 * exist before they are called. Decoding follows one order: a bounds-only pass reads the size,
 * sampleForMax picks a power-of-two sample, the real decode runs, fitMax scales to the exact limit
 * and rotate applies the EXIF angle. Other helpers resolve Uris to paths and media-store rows,
 * start share, keyboard and store actions, keep the VIP flag in ConfigService, draw a tiled
 * watermark, and turn an image black and white by local mean brightness.
 */
package app.image.core.analysis;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import app.database.manager.ConfigService;
import app.model.ItemConfig;
import app.model.WatermarkConfig;
import app.photo.editor.image.gpu.effect.BlurSize;
import app.server.download.BlueprintListener;
import app.server.download.IoMainTransformer;
import app.server.download.ServerKissFetcher;
import app.server.download.StringResultConsumer;
import app.storage.StoragePaths;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片、屏幕与设备的常用工具（BitmapUtil / Md5Utils / ServerKeyClient 也指向这里）
 */
public final class ImageUtils {

    /**
     * The constructor is private and every method is static, so this field is never needed to make
     * a call.
     */
    public static final ImageUtils INSTANCE = new ImageUtils();

    private ImageUtils() {
    }

    /**
     * Multiplies by the display density and rounds: 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * AppApplication.instance.getResources().getDisplayMetrics().density);
    }

    /**
     * Read from the application resources' display metrics on every call, so the value follows the
     * current configuration.
     */
    public static int getScreenWidth() {
        DisplayMetrics dm = AppApplication.instance.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = AppApplication.instance.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Uses the application context, so a toast can be shown without an activity; this overload
     * takes a string resource id.
     */
    public static void show(int resId) {
        Toast.makeText(AppApplication.instance, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(AppApplication.instance, text, Toast.LENGTH_SHORT).show();
    }

    // ---------------- 解码 ----------------

    public static Bitmap decodeBitmapFromFile(String path) {
        // A limit of -1 means no size limit; EXIF rotation is still applied.
        return decodeBitmapFromFile(path, -1);
    }

    /**
     * maxSize <= 0 不限制；否则最长边不超过 maxSize，并按 EXIF 旋转
     */
    public static Bitmap decodeBitmapFromFile(String path, int maxSize) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight and loads no pixels.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            // With a longest side of 3000 and maxSize 1000, the sample is 2, the decode is 1500
            // px, and fitMax then brings it to exactly 1000.
            opt.inSampleSize = sampleForMax(opt.outWidth, opt.outHeight, maxSize);
            opt.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
            // Rotation comes last. The longest side is the same before and after it, so fitMax can
            // measure the stored image.
            return rotate(fitMax(bitmap, maxSize), readPictureDegree(path));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmapFromUri(Uri uri) {
        return getBitmapFromUri(uri, -1);
    }

    public static Bitmap getBitmapFromUri(Uri uri, int maxSize) {
        try {
            Context context = AppApplication.instance;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            // Each pass (bounds, pixels, then EXIF) opens a new stream, because a content stream
            // cannot be rewound.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, opt);
            }
            opt.inSampleSize = sampleForMax(opt.outWidth, opt.outHeight, maxSize);
            opt.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opt);
            }
            int degree = 0;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                degree = degreeOf(new ExifInterface(in).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            } catch (Exception e) {
                // 无 EXIF 时不旋转
            }
            // A failed decode gives null, which fitMax and rotate pass through, so the method
            // returns null.
            return rotate(fitMax(bitmap, maxSize), degree);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the asset at full size with no sampling or rotation; returns null when the asset is
     * missing or unreadable.
     */
    public static Bitmap getBitmapFromAsset(String path) {
        try (InputStream in = AppApplication.instance.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getAlphaBitmapFromRes(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(AppApplication.instance.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        // Keeps only the alpha channel as a mask. The full-colour bitmap is not returned, so it is
        // recycled at once.
        Bitmap alpha = bitmap.extractAlpha();
        bitmap.recycle();
        return alpha;
    }

    /**
     * With a non-positive width or height request it decodes at full size. It never applies EXIF
     * rotation, and the result can be larger than requested because sampling only halves.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        if (reqWidth > 0 && reqHeight > 0) {
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
            opt.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(path, opt);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // Doubles the sample while both halved sides stay at or above the request, so the
            // decode is never smaller than asked. Example: 4000 x 3000 asked for 1000 x 1000 gives
            // half sides 2000 x 1500. Sample 2 passes; at sample 2, 1500 / 2 = 750 fails. The
            // result is 2, and the decode is 2000 x 1500.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Gives 0 when the file has no EXIF data or cannot be read, so the result can always be passed
     * to rotate.
     */
    public static int readPictureDegree(String path) {
        try {
            return degreeOf(new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap createScaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A factor of -1 mirrors along that axis; sx -1 with sy 1 flips left to right. createBitmap
     * moves the mapped result back into view, so the output keeps the source size.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.preScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Finds the largest power of two that keeps the longest side at or above maxSize. For 4000 and
     * maxSize 1000, it tests 2000 and 1000 (both pass), then 500 (fails), giving 4. A non-positive
     * maxSize gives 1.
     */
    private static int sampleForMax(int width, int height, int maxSize) {
        int longest = Math.max(width, height);
        int sample = 1;
        if (maxSize > 0) {
            while (longest / (sample * 2) >= maxSize) {
                sample *= 2;
            }
        }
        return sample;
    }

    /**
     * Completes what power-of-two sampling cannot: it scales so the longest side equals maxSize
     * exactly, keeping the aspect ratio. Math.max(1, ...) stops a very thin side from rounding to
     * 0, which createScaledBitmap rejects.
     */
    private static Bitmap fitMax(Bitmap bitmap, int maxSize) {
        if (bitmap == null || maxSize <= 0) {
            return bitmap;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Only the three plain rotations map to an angle. Normal, unknown and mirrored orientations
     * all give 0.
     */
    private static int degreeOf(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // createBitmap sizes the output to the rotated bounds, so 90 and 270 swap width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---------------- Uri 与路径 ----------------

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // Picker document Uris carry an id whose form depends on the provider, so the authority
        // decides how it is read. Ids from any other provider, and ids these branches cannot read,
        // return null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                // An id such as primary:DCIM/a.jpg becomes the external storage root followed by
                // /DCIM/a.jpg. Ids on other volumes fall through to null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A raw: id already holds the file path after its four-character prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Any other download id must be a numeric row id; a non-numeric id ends in
                    // null through the NumberFormatException.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // An id such as image:42 is split on the colon, and 42 is looked up as _ID in the
                // external images table, whatever the type before the colon.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(scheme)) {
            return getDataColumn(context, uri, null, null);
        }
        // A Uri with no scheme is treated as a bare file path.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        return null;
    }

    public static String getAbsoluteImagePath(Uri uri) {
        return getImageAbsolutePath(AppApplication.instance, uri);
    }

    public static String getFilePathByUri(Uri uri) {
        return getImageAbsolutePath(AppApplication.instance, uri);
    }

    /**
     * Returns the DATA column of the first matching row. It returns null when there is no cursor
     * or no row, when the column is missing, or when the query throws.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 文件路径转媒体库 content Uri；库中没有时插入一条
     */
    public static Uri PathToUri(String path) {
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        Context context = AppApplication.instance;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A path with no media row is inserted only if the file exists. insert returns the new
        // row's Uri, or null if the resolver refuses.
        if (!new File(path).exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static Uri applyTempBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
        String path = StoragePaths.getNewTempPicturePath();
        try (OutputStream out = new FileOutputStream(path)) {
            // A null format leaves the default to the editor: JPEG, as its save uses.
            bitmap.compress(format != null ? format : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Copies the Uri's content into path in 8 KB chunks, creating or overwriting the file; any
     * error returns false.
     */
    public static boolean copyFileTo(Uri uri, String path) {
        try (InputStream in = AppApplication.instance.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(AppApplication.instance, new String[]{path}, null, null);
    }

    /**
     * Hashes the file in 8 KB chunks. Each digest byte becomes two lowercase hex digits, so
     * success gives 32 characters and any failure gives an empty string.
     */
    public static String getMD5Checksum(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---------------- 设备 ----------------

    public static void shareFile(Activity activity, Uri uri, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open a content Uri it has no permission of its own
        // for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void showSoftKeyboard(EditText editText) {
        // Focus is requested first because the input method only shows for a focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding uses the field's window token, so the field does not need to hold focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void gotoMarket() {
        // Opens the store page of this app's own package.
        gotoMarket(AppApplication.instance.getPackageName());
    }

    /**
     * 参数可以是包名，也可以是完整的 market:// 或 http 地址
     */
    public static void gotoMarket(String target) {
        String url = target.contains("://") ? target : "market://details?id=" + target;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity. When no app can handle the Url, the exception is only
            // printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppApplication.instance.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getHuaweiRomVersion() {
        try {
            // Reads a system property through the hidden SystemProperties class by reflection,
            // with an empty default. Any reflection failure, or a device without the property,
            // gives an empty string.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String version = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.build.version.emui", "");
            return version != null ? version : "";
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------- VIP 与服务器 ----------------

    public static void setVip() {
        // The VIP state is only this boolean key; setVip and endVip overwrite it.
        ConfigService.getInstance().setBoolean("key_is_vip", true);
    }

    public static void endVip() {
        ConfigService.getInstance().setBoolean("key_is_vip", false);
    }

    /**
     * 取服务器 key：非空字符串回调 onSuccess，否则 onFail（主线程）
     */
    public static void getServerKiss(BlueprintListener listener) {
        // Returns at once, and the listener is reached later through the subscription. The
        // Disposable from subscribe is not kept.
        Observable.create(new ServerKissFetcher())
                .compose(new IoMainTransformer())
                .subscribe(new StringResultConsumer(listener));
    }

    // ---------------- 海报尺寸 ----------------

    /**
     * 海报尺寸列表：第一项为自定义尺寸（checked），其余 style 为图标资源
     */
    public static List<ItemConfig> getSizeList() {
        // Entries are width and height in pixels. The first entry has a size of 0 x 0 and is the
        // only checked one; the rest are fixed presets such as 1080 x 1920.
        ArrayList<ItemConfig> list = new ArrayList<>();
        list.add(new ItemConfig(0, 0, "Custom", true));
        list.add(new ItemConfig(1080, 1080, "Instagram Post", R.drawable.ic_watermark_ins));
        list.add(new ItemConfig(1080, 1920, "Instagram Story", R.drawable.ic_watermark_ins));
        list.add(new ItemConfig(1200, 630, "Facebook Post", R.drawable.ic_watermark_facebook));
        list.add(new ItemConfig(820, 312, "Facebook Cover", R.drawable.ic_watermark_facebook));
        list.add(new ItemConfig(1024, 512, "Twitter Post", R.drawable.ic_watermark_twitter));
        list.add(new ItemConfig(1500, 500, "Twitter Header", R.drawable.ic_watermark_twitter));
        list.add(new ItemConfig(1000, 1500, "Pinterest Pin", R.drawable.ic_watermark_pinterest));
        return list;
    }

    // ---------------- 水印 ----------------

    /**
     * 按 AntiCounterfeitView 的画法把水印网格画到图片上。
     * photoSource 为预览时照片的显示宽度（像素），用于把预览尺寸换算到图片尺寸；0 表示不缩放
     */
    public static Bitmap generateWatermarkBitmap(Bitmap source, WatermarkConfig config) {
        // Draws on a mutable ARGB_8888 copy, leaving source untouched.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Scales the canvas so every config value stays in preview units. A 3000 px wide image
        // previewed at 1000 px gives scale 3, so textSize 40 draws 120 px tall. width and height
        // below are the image size in those units.
        float scale = config.photoSource > 0 ? (float) result.getWidth() / config.photoSource : 1f;
        canvas.scale(scale, scale);
        float width = result.getWidth() / scale;
        float height = result.getHeight() / scale;

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(config.textColor);
        textPaint.setTextSize(config.textSize);
        // An alpha of -1 keeps whatever alpha is already in the colour.
        if (config.textAlpha > -1) {
            textPaint.setAlpha(config.textAlpha);
        }
        Paint iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
        // Transparent means no tint. Any other colour is applied with SRC_IN, which repaints the
        // icon's visible pixels in iconColor and keeps its shape.
        if (config.iconColor != Color.TRANSPARENT) {
            iconPaint.setColorFilter(new PorterDuffColorFilter(config.iconColor, PorterDuff.Mode.SRC_IN));
        }
        if (config.iconAlpha > -1) {
            iconPaint.setAlpha(config.iconAlpha);
        }

        String text = config.contentWatermark1;
        Bitmap icon = config.iconBitmap;
        int padding = 10;
        float textLen = TextUtils.isEmpty(text) ? 0 : textPaint.measureText(text);
        float cellLen = textLen;
        int imageWidth = 0;
        int imageHeight = 0;
        if (icon != null) {
            imageWidth = (int) (icon.getWidth() * config.iconScaleTimes);
            imageHeight = (int) (icon.getHeight() * config.iconScaleTimes);
            // Styles 1 and 3 stack the icon and text, so a cell is as wide as the wider one; other
            // styles put them side by side, so the widths add. A 60 wide icon with 100 wide text
            // gives 100 when stacked and 160 side by side.
            cellLen = config.layoutStyle == 1 || config.layoutStyle == 3 ? Math.max(imageWidth, textLen) : imageWidth + textLen;
        }
        float columnWidth = cellLen + config.columnSpace;
        // A row is as tall as the taller of the icon and the text size, plus lineSpace.
        float lineHeight = imageHeight > config.textSize ? imageHeight + config.lineSpace : config.lineSpace + config.textSize;

        // The whole grid is rotated by angleDegree about the image centre.
        canvas.rotate(config.angleDegree, width / 2, height / 2);
        Matrix iconMatrix = new Matrix();
        float lineY = 0;
        for (int i = 0; i < config.lines; i++, lineY += lineHeight) {
            // Each row starts 500 units left of the canvas origin, and the first text baseline
            // sits at y = 0.
            float columnX = -500;
            for (int j = 0; j < config.columns; j++, columnX += columnWidth) {
                if (icon != null) {
                    iconMatrix.reset();
                    iconMatrix.preScale(config.iconScaleTimes, config.iconScaleTimes);
                    // Style 1 centres the icon across the cell, with its bottom padding above the
                    // top of the text (baseline minus textSize). Any style from 1 to 4 not handled
                    // below leaves the icon scaled at the canvas origin.
                    if (config.layoutStyle == 1) {
                        iconMatrix.postTranslate(columnX + (cellLen - imageWidth) / 2, lineY - config.textSize - imageHeight - padding);
                    } else if (config.layoutStyle == 3) {
                        // Style 3 hangs the icon padding below the baseline.
                        iconMatrix.postTranslate(columnX + (cellLen - imageWidth) / 2, lineY + padding);
                    } else if (config.layoutStyle == 2) {
                        // Style 2 places the icon padding to the left of the text. The offset
                        // centres it on the band from baseline minus textSize up to the baseline.
                        iconMatrix.postTranslate(columnX - imageWidth - padding, lineY - config.textSize - (imageHeight - config.textSize) / 2f);
                    } else if (config.layoutStyle == 4) {
                        // Style 4 places the icon padding after the end of the text, centred on
                        // the same band.
                        iconMatrix.postTranslate(columnX + textLen + padding, lineY - config.textSize - (imageHeight - config.textSize) / 2f);
                    }
                    canvas.drawBitmap(icon, iconMatrix, iconPaint);
                }
                if (!TextUtils.isEmpty(text)) {
                    // columnX and lineY are the start of the text baseline, which is why every
                    // icon position is measured from lineY.
                    canvas.drawText(text, columnX, lineY, textPaint);
                }
            }
        }
        return result;
    }

    // ---------------- 自适应阈值 ----------------

    /**
     * 亮度高于邻域均值（减去少量偏移）为白，否则为黑；邻域半径由 blurSize 决定
     */
    public static Bitmap processFastAdaptiveThreshold(BlurSize blurSize, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // A summed-area table with an extra leading row and column of zeros. Entry (y+1, x+1)
        // holds the luminance total of every pixel above and to the left of (y, x), inclusive, so
        // any rectangle's sum takes four lookups.
        long[] sum = new long[(w + 1) * (h + 1)];
        int[] lum = new int[w * h];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                // Integer luma with weights 0.299, 0.587 and 0.114, ranging from 0 to 255.
                int l = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                lum[y * w + x] = l;
                row += l;
                // The running sum of this row plus the entry directly above gives the inclusive
                // prefix total.
                sum[(y + 1) * (w + 1) + x + 1] = sum[y * (w + 1) + x + 1] + row;
            }
        }
        int r = blurSize.radius;
        for (int y = 0; y < h; y++) {
            // The window reaches r pixels each way and is clipped at the edges. With r = 1, a
            // corner pixel averages only the 2 x 2 pixels that lie inside the image.
            int y0 = Math.max(0, y - r), y1 = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - r), x1 = Math.min(w, x + r + 1);
                // Adding and subtracting the four corner entries gives the window total; the
                // divisor is the clipped pixel count, so edge means stay true averages.
                long area = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                long mean = area / ((long) (x1 - x0) * (y1 - y0));
                // A pixel at least as bright as its local mean minus 8 becomes white, so flat
                // areas turn white and only clearly darker pixels turn black. The original alpha
                // is kept.
                int v = lum[y * w + x] >= mean - 8 ? 255 : 0;
                pixels[y * w + x] = Color.argb(Color.alpha(pixels[y * w + x]), v, v, v);
            }
        }
        // A new bitmap is built from the pixel array; the input bitmap is not modified.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
