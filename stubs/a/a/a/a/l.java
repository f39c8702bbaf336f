// Stand-in for the app's GL wallpaper library, which this project lacks: there is no GL surface here.
package a.a.a.a;

/**
 * The service base.
 */
public abstract class l extends android.service.wallpaper.WallpaperService {
}
