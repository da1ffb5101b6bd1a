/*
 * Builds the file-system paths the app writes to: a shared "rescache" cache folder, resource and
 * filter cache files, an HTTP cache folder, and timestamped temporary, hidden and gallery image
 * files. Every cache location picks the app's external cache directory when external storage is
 * mounted or not removable, and falls back to the internal cache directory otherwise. Most methods
 * create the needed directories as a side effect before returning the path string. The static
 * cacheDirPath is filled lazily by getCacheDirPath or getFilterCachePath, and later calls to
 * either one reuse it. It also forms server file URLs and returns fixed colour palettes for text
 * styling.
 */
package app.storage;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.syneno.photocollage.AppApplication;

import common.helper.DrawHelper;
import app.server.download.ServerUrlProvider;
import app.util.DateHelper;

import java.io.File;

/**
 * 存放一些常用的路径
 */
public class StoragePaths {
    /**
     * Evaluated once when the class is loaded, so it keeps the storage root found at that moment
     * and ends with a separator.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().toString() + File.separator
            + "Photo Collage" + File.separator;

    /**
     * Environment.getExternalStorageState()是判断当前内存是什么状态
     * MEDIA_MOUNTED： 外存可用
     * MEDIA_UNMOUNTED： 外存不可用
     * MEDIA_MOUNTED_READ_ONLY： 外存可用，但只读
     * MEDIA_REMOVED： 安全移除
     * MEDIA_EJECTING： 正在移除
     * MEDIA_BAD_REMOVAL： 非安全移除
     * Environment.isExternalStorageRemovable()如果当前内存类型是可以移除的
     * 则返回true，反之false
     */
    public static String cacheDirPath = "";
    /**
     * 中间文件缓存地址
     */
    public static String getCacheDirPath() {
        // A non-empty cacheDirPath means a previous call, here or in getFilterCachePath, already
        // resolved and created the folder, so it is returned unchanged; the field is public, so
        // whatever another class stores there is returned too.
        if (!TextUtils.isEmpty(cacheDirPath)) {
            return cacheDirPath;
        } else {
            String cachePath = "";
            // The external app cache is used if the state is MEDIA_MOUNTED, or if the primary
            // storage is built in and so cannot be removed.
            if (Environment.MEDIA_MOUNTED.equals(
                            Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                cachePath = DrawHelper.appendSegments(new StringBuilder().append(AppApplication.instance.getExternalCacheDir().getPath()), File.separator, "rescache");
            } else {
                cachePath = DrawHelper.appendSegments(new StringBuilder().append(AppApplication.instance.getCacheDir().getPath()), File.separator, "rescache");
            }

            // The folder is created before the path is cached, so callers can write into it
            // straight away; the boolean result of mkdirs is not checked.
            File file = new File(cachePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The cached value ends with a separator, matching the form getFilterCachePath stores,
            // so file names can be appended directly.
            cacheDirPath = DrawHelper.toBuilder(cachePath).append(File.separator).toString();
            return cacheDirPath;
        }
    }

    /**
     * 获得缓存中资源路径
     *
     * @param resourcePath 资源路径
     */
    public static String getCacheResourcePath(String resourcePath, boolean isCacheOriginal) {
        // Unlike getCacheDirPath, this recomputes the rescache folder on every call and neither
        // reads nor writes cacheDirPath; the base here has no trailing separator.
        String cachePath = "";
        if (Environment.MEDIA_MOUNTED.equals(
                        Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = AppApplication.instance.getExternalCacheDir().getPath();
        } else {
            cachePath = AppApplication.instance.getCacheDir().getPath();
        }
        cachePath = DrawHelper.appendSegments(DrawHelper.toBuilder(cachePath), File.separator, "rescache");

        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        String retPath;
        // In original mode the extension after the last dot is dropped and ".resource" is added,
        // e.g. "img/a.b.png" becomes cachePath + "/img/a.b.resource".
        if(isCacheOriginal) {
            if (!TextUtils.isEmpty(resourcePath) && resourcePath.contains(".")) {
                int dotIndex = resourcePath.lastIndexOf(".");
                resourcePath = resourcePath.substring(0, dotIndex);
            }

            // A leading "/" already supplies the separator, so "/x/y.png" becomes cachePath +
            // "/x/y.resource" with no doubled slash.
            if (resourcePath.startsWith("/")) {
                retPath = DrawHelper.joinThree(cachePath, resourcePath, ".resource");
            } else {
                retPath = cachePath + File.separator + resourcePath + ".resource";
            }
        } else {
            // Outside original mode the name is kept as given, extension included, with the same
            // rule for a leading "/".
            if (resourcePath.startsWith("/")) {
                retPath = DrawHelper.joinTwo(cachePath, resourcePath);
            } else {
                retPath = DrawHelper.joinThree(cachePath, File.separator, resourcePath);
            }
        }

        // Creating the parent of the returned file also creates any subfolders named inside
        // resourcePath, so the caller can open the file at once.
        File saveFile = new File(retPath);
        File parent = saveFile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return retPath;
    }

    /**
     * 滤镜生成的缓存图片缓存地址
     */
    public static String getFilterCachePath(String savePath) {
        // Shares the cacheDirPath cache with getCacheDirPath; when it is empty this builds the
        // same rescache folder with a trailing separator and stores it.
        String cacheDir = "";
        if (!TextUtils.isEmpty(cacheDirPath)) {
            cacheDir = cacheDirPath;
        } else {
            if (Environment.MEDIA_MOUNTED.equals(
                            Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                cacheDir = AppApplication.instance.getExternalCacheDir().getPath() + File.separator + "rescache" + File.separator;
            } else {
                cacheDir = AppApplication.instance.getCacheDir().getPath() + File.separator + "rescache" + File.separator;
            }

            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            cacheDirPath = cacheDir;
        }

        // savePath is appended right after the separator-terminated folder, so it is expected to
        // be relative: "a/b" gives rescache + "/a/b.filtercache", while "/a/b" would give a
        // doubled separator. No parent folders of savePath are created here.
        String cachePath = DrawHelper.joinThree(cacheDir, savePath, ".filtercache");
        return cachePath;
    }

    /**
     * 获得网络请求缓存地址
     */
    public static String getHttpCachePath() {
        // The HTTP cache lives in its own "HttpCache" folder beside rescache, is not memoized, and
        // the returned path ends with a separator.
        String cachePath = "";
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = AppApplication.instance.getExternalCacheDir().getPath();
        } else {
            cachePath = AppApplication.instance.getCacheDir().getPath();
        }
        String cacheDir = DrawHelper.toBuilder(cachePath).append(File.separator).append("HttpCache")
                .append(File.separator).toString();

        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();

        }
        return cacheDir;
    }

    /**
     * 获取新的保存隐私照片路径 ，路径后缀为 .jpghidden
     */
    public static String getNewHidePicturePath() {
        // The hidden picture is placed directly in the cache root, not in rescache.
        String dirPath = "";
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            dirPath = AppApplication.instance.getExternalCacheDir().getPath();
        } else {
            dirPath = AppApplication.instance.getCacheDir().getPath();
        }
        // The file name is the current time in milliseconds plus ".jpghidden", so two calls within
        // the same millisecond return the same path.
        long now = System.currentTimeMillis();
        String cacheFile = DrawHelper.toBuilder(dirPath).append(File.separator).append(now)
                .append(".jpghidden").toString();

        File saveFile = new File(cacheFile);
        File parent = saveFile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return cacheFile;
    }

    /**
     * 获取产生新的保存相册的路径
     */

    public static String getNewSaveDirPathBelowQ() {
        // Public Pictures/PhotoCollage is chosen whenever the state equals MEDIA_MOUNTED; a state
        // equal to MEDIA_MOUNTED cannot also equal MEDIA_MOUNTED_READ_ONLY, so the second test
        // does not change the outcome.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            StringBuilder builder = DrawHelper.toBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getPath());
            builder.append(File.separator).append("PhotoCollage").append(File.separator);
            return builder.toString();
        }
        // Fallback when public storage is not mounted: a PhotoCollage folder under the app cache.
        // This method only forms the folder path and, unlike the gallery file methods, does not
        // create it.
        String cachePath = "";
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = DrawHelper.appendSegments(new StringBuilder().append(AppApplication.instance.getExternalCacheDir().getPath()), 
                    File.separator, "PhotoCollage");
        } else {
            cachePath = DrawHelper.appendSegments(new StringBuilder().append(AppApplication.instance.getCacheDir().getPath()), File.separator, "PhotoCollage");
        }

        String saveDir = DrawHelper.toBuilder(cachePath).append(File.separator).toString();
        return saveDir;
    }

    /**
     * The plain path string is parsed as-is, with no scheme added, and whatever
     * getNewTempPicturePath returns, including its failure value, is parsed.
     */
    public static Uri getNewTempPictureUri() {
        return Uri.parse(getNewTempPicturePath());
    }

    /**
     * 获取保存临时图片路径，路径后缀为 .photocollagetemp
     */
    public static String getNewTempPicturePath() {
        // Any exception while resolving folders or creating them is printed, and an empty string
        // is returned instead of a path.
        try {
            String cachePath = "";
            if (Environment.MEDIA_MOUNTED.equals(
                            Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                // Temporary images use a separate "tempres" folder, apart from rescache and the
                // HTTP cache.
                cachePath = AppApplication.instance.getExternalCacheDir().getPath() + File.separator + "tempres";
            } else {
                cachePath = AppApplication.instance.getCacheDir().getPath() + File.separator + "tempres";
            }
            String saveDir = cachePath + File.separator;

            File file = new File(saveDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Name is the millisecond timestamp plus ".photocollagetemp", so calls within the same
            // millisecond collide.
            String saveFile = DrawHelper.toBuilder(saveDir).append(
                            System.currentTimeMillis()).append(".photocollagetemp").toString();

            // The parent is the tempres folder already created above, so this check normally finds
            // it present.
            File saveImage = new File(saveFile);
            File parent = saveImage.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            return saveFile;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取相册保存路径
     */
    public static String getSaveGalleryJpgPathBelowQ() {
        // Uses the same folder choice as getNewSaveDirPathBelowQ, but also creates the folder and
        // returns a full file path.
        String saveDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            StringBuilder builder = DrawHelper.toBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getPath());
            builder.append(File.separator).append("PhotoCollage").append(File.separator);
            saveDir = builder.toString();
        }
        // An empty saveDir here means the public Pictures folder was not chosen, so the app cache
        // fallback is used.
        if (TextUtils.isEmpty(saveDir)) {
            String cachePath = "";
            if (Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                cachePath = DrawHelper.appendSegments(new StringBuilder().append(AppApplication.instance.getExternalCacheDir().getPath()), File.separator, "PhotoCollage");
            } else {
                cachePath = DrawHelper.appendSegments(new StringBuilder().append(AppApplication.instance.getCacheDir().getPath()), File.separator, "PhotoCollage");
            }

            saveDir = DrawHelper.toBuilder(cachePath).append(File.separator).toString();
        }
        File file = new File(saveDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The file name comes from DateHelper's current-time format plus ".jpg"; two saves that
        // produce the same formatted time get the same path.
        String saveFile = DrawHelper.toBuilder(saveDir).append(DateHelper.getCurrentYMDHMSFormat()).append(".jpg").toString();

        File saveImage = new File(saveFile);
        File parent = saveImage.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return saveFile;
    }

    /**
     * 获取相册保存路径
     */
    public static String getSaveGalleryPngPathBelowQ() {
        // Same folder selection and creation as the JPEG variant; only the ".png" extension
        // differs.
        String saveDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            StringBuilder builder = DrawHelper.toBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getPath());
            builder.append(File.separator).append("PhotoCollage").append(File.separator);
            saveDir = builder.toString();
        }
        if (TextUtils.isEmpty(saveDir)) {
            String cachePath = "";
            if (Environment.MEDIA_MOUNTED.equals(
                            Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                cachePath = DrawHelper.appendSegments(new StringBuilder().append(AppApplication.instance.getExternalCacheDir().getPath()), File.separator, "PhotoCollage");
            } else {
                cachePath = DrawHelper.appendSegments(new StringBuilder().append(AppApplication.instance.getCacheDir().getPath()), File.separator, "PhotoCollage");
            }

            saveDir = DrawHelper.toBuilder(cachePath).append(File.separator).toString();
        }
        File file = new File(saveDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Shares the time-based naming of the JPEG variant, so a JPEG and a PNG saved at the same
        // formatted time differ only by extension.
        String saveFile = DrawHelper.toBuilder(saveDir).append(DateHelper.getCurrentYMDHMSFormat()).append(".png").toString();

        File saveImage = new File(saveFile);
        File parent = saveImage.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return saveFile;
    }


    /**
     * Joins the base URL, "/file/" and savePath with no normalising, so a base URL ending in "/"
     * or a savePath starting with "/" yields a doubled slash.
     */
    public static String getServerFilePath(String savePath) {
        return DrawHelper.joinThree(ServerUrlProvider.getBaseUrl(), "/file/", savePath);
    }

    /**
     * A new array is built on each call, so a caller may change its copy freely. Index 0 is an
     * empty string, so palette positions run one ahead of getTextColor for shared entries, and
     * "#FF6666" appears twice (indexes 6 and 8), so a search by value finds only the first.
     */
    public static String[] getTextBackgroundColor() {
        String[] array = {
                "",
                "#FFFFFF",
                "#CCCCCC",
                "#FFCCCC",
                "#FF9999",
                "#CC9999",
                "#FF6666",
                "#CC3333",
                "#FF6666",
                "#CC0033",
                "#990033",
                "#FF0033",

                "#993333",
                "#FFCC99",
                "#FF9900",
                "#ec8e00",
                "#FF6600",
                "#CC6600",
                "#FFFF00",
                "#CCCC00",
                "#99CC99",
                "#33CC33",
                "#99CC33",
                "#009966",

                "#339933",
                "#006633",
                "#66CCCC",
                "#009999",
                "#003366",
                "#3399CC",
                "#99CCFF",
                "#336699",
                "#CCCCFF",
                "#9999FF",
                "#6666FF",
                "#003399",

                "#333366",
                "#FF99CC",
                "#CC99CC",
                "#FF33CC",
                "#990066",
                "#666666",
                "#999999",
                "#000000",

                 "#c1f8ff",
                "#2eade2",
                "#436979",
                "#2c3437",
                "#4722d2"
        };
        return array;
    }

    /**
     * Same core sequence as the background palette but without the leading empty entry, with
     * "#FF9933" where that list has "#ec8e00", and with a different tail; "#FF6666" repeats at
     * indexes 5 and 7.
     */
    public static String[] getTextColor() {
        String[] array = {
                "#FFFFFF",
                "#CCCCCC",
                "#FFCCCC",
                "#FF9999",
                "#CC9999",
                "#FF6666",
                "#CC3333",
                "#FF6666",
                "#CC0033",
                "#990033",
                "#FF0033",

                "#993333",
                "#FFCC99",
                "#FF9900",
                "#FF9933",
                "#FF6600",
                "#CC6600",
                "#FFFF00",
                "#CCCC00",
                "#99CC99",
                "#33CC33",
                "#99CC33",
                "#009966",

                "#339933",
                "#006633",
                "#66CCCC",
                "#009999",
                "#003366",
                "#3399CC",
                "#99CCFF",
                "#336699",
                "#CCCCFF",
                "#9999FF",
                "#6666FF",
                "#003399",

                "#333366",
                "#FF99CC",
                "#CC99CC",
                "#FF33CC",
                "#990066",
                "#666666",
                "#999999",
                "#000000",

                "#f88248",
                "#48f8a7",
                "#a1dcc1",
                "#848e77",
                "#8035dd",
                "#b42af4",
        };
        return array;
    }

    /**
     * A separate, shorter palette for shadows; its indexes do not line up with the text or
     * background colour lists, so an index from one list cannot be reused in another.
     */
    public static String[] getTextShadowColor() {
        String[] array = {
                "#FFFFFF",
                "#FF5349",
                "#C8E7E7",
                "#C0D9C2",
                "#EFDECD",
                "#FDFC74",
                "#33C778",
                "#FAEAA1",
                "#EDF3E9",
                "#1DACD6",
                "#E635E4",

                "#99CCCC",
                "#CCCCFF",
                "#009966",
                "#FF99CC",
                "#a1dcc1",
                "#848e77",
                "#8035dd",


                "#FF9900",
                "#FF9933",
                "#FF6600"
        };
        return array;
    }
}
