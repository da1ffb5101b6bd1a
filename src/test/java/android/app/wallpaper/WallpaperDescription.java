package android.app.wallpaper;

/**
 * Host stand-in (test side): Robolectric 4.18.1's WallpaperManager shadow names this class of Android 16, which
 * the SDK 35 framework jar lacks, so WallpaperManager cannot load without it. Only its name is needed on SDK 35.
 */
public final class WallpaperDescription {
}
