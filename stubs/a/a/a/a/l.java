package a.a.a.a;

/**
 * Stand-in for the app's GL wallpaper library (no GL surface here): the service base.
 */
public abstract class l extends android.service.wallpaper.WallpaperService {
}
