// Stand-in for the app's GL wallpaper library, which this project lacks: there is no GL surface here.
package a.a.a.a;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * An engine that hands the surface's creation and size to its renderer and, while visible, draws
 * frames with a null GL10 on a steady tick of its thread's Handler. Mode 0 draws once on request,
 * mode 1 continuously.
 */
public class m extends WallpaperService.Engine {
    private static final long TICK_MS = 16;

    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable tick = new Runnable() {
        public void run() {
            renderer.onDrawFrame(null);
            if (mode == 1) {
                schedule();
            }
        }
    };
    private n renderer;
    private int mode = 1;
    private boolean visible;
    private boolean sized;

    public m(WallpaperService service) {
        service.super();
    }

    public void a(n newRenderer) {
        renderer = newRenderer;
    }

    public void a(int renderMode) {
        mode = renderMode;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (visible && sized) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        renderer.onSurfaceCreated(null, null);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        renderer.onSurfaceChanged(null, width, height);
        sized = true;
        schedule();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        visible = isVisible;
        schedule();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        sized = false;
        schedule();
    }
}
