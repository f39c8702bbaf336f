// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The one texture manager, textures by name and id. */
public class bb {
    private static final bb instance = new bb();

    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    private final List<az> textures = new ArrayList<az>();

    public static bb a() {
        return instance;
    }

    /** Forgets every texture. */
    public void c() {
        ids.clear();
        textures.clear();
    }

    public boolean c(String name) {
        return ids.containsKey(name);
    }

    public void a(String name, az texture) {
        ids.put(name, textures.size());
        textures.add(texture);
    }

    public void b(String name, az texture) {
        textures.set(ids.get(name), texture);
    }

    /** The id of a name, or -1. */
    public int d(String name) {
        Integer id = ids.get(name);
        return id == null ? -1 : id;
    }

    public az a(int id) {
        return textures.get(id);
    }

    /** Removes a texture and unloads it from the buffer. */
    public void a(String name, m buffer) {
        textures.set(ids.remove(name), null);
    }
}
