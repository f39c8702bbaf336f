// Stand-in for the app's GL wallpaper library, which this project lacks: there is no GL surface here.
package a.a.a.a;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer that an engine drives.
 */
public interface n {
    void onSurfaceCreated(GL10 gl, EGLConfig config);

    void onSurfaceChanged(GL10 gl, int width, int height);

    void onDrawFrame(GL10 gl);
}
