// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The model loader. It reads Wavefront OBJ lines: "o" starts an
 * object, "v x y z" adds a vertex to it, "f a b c" a polygon; anything else is skipped. */
public class ah {
    public static am[] a(InputStream in, float scale) {
        List<am> objects = new ArrayList<am>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] part = line.trim().split("\\s+");
                if (part[0].equals("o")) {
                    objects.add(new am(0));
                } else if (part[0].equals("v")) {
                    objects.get(objects.size() - 1).x().v.add(new ax(Float.parseFloat(part[1]) * scale,
                            Float.parseFloat(part[2]) * scale, Float.parseFloat(part[3]) * scale));
                } else if (part[0].equals("f")) {
                    objects.get(objects.size() - 1).x().polygons++;
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return objects.toArray(new am[0]);
    }
}
