/*
 * Stand-in, tests only: Android 16's WallpaperDescription, absent from the SDK 35 that the tests
 * run on. Robolectric 4.18.1's WallpaperManager shadow names the class in its fields and method
 * signatures, so WallpaperManager can't load without it. Nothing here calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
