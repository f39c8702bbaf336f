// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A texture; its size is read from the PNG header. */
public class az implements java.io.Serializable {
    private final int width, height;
    private final boolean alpha;
    private boolean clamp, mipmap, filter = true;

    public az(InputStream in) {
        this(in, false);
    }

    public az(InputStream in, boolean useAlpha) {
        alpha = useAlpha;
        try {
            DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            width = data.readInt();
            height = data.readInt();
            data.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }

    public void b(boolean value) {
        clamp = value;
    }

    public void c(boolean value) {
        mipmap = value;
    }

    public void a(boolean value) {
        filter = value;
    }
}
