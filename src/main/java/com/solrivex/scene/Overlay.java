package com.solrivex.scene;

import com.a.a.ae;
import com.a.a.ak;
import com.a.a.am;
import com.a.a.as;
import com.a.a.au;
import com.a.a.ax;
import com.a.a.az;
import com.a.a.ba;
import com.a.a.bb;
import com.a.a.bg;
import com.a.a.f;
import com.a.a.m;

import java.io.Serializable;

public class Overlay implements Serializable {

    private static int s = 0;

    private bg world;
    private am quad;

    private OverlayVertexController vertexController;

    //Screen corners of the quad
    private int left, top, right, bottom;
    //Source rectangle in texture pixels
    private int sourceLeft, sourceTop;
    private int sourceRight, sourceBottom;
    //Optional rotation pivot on the screen, -999999999 when unset
    private int pivotX, pivotY;
    private float depth;

    private boolean disposed;

    private boolean sourceChanged;
    private float rotation;
    private boolean rotated;

    private ax corner1;
    private ax corner2;
    private ax corner3;
    private ax corner4;
    private ax cameraPosition;
    private ax pivot;
    private ak matrix;

    /**
     * A quad over the screen rectangle from (left, top) to (right, bottom), showing the whole of
     * a texture that the texture manager knows by name.
     */
    public Overlay(bg world, int left, int top, int right, int bottom, String texture) {
        this.world = world;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        az texData = bb.a().a(bb.a().d(texture));
        sourceRight = texData.b();
        sourceBottom = texData.c();
        pivotX = -999999999;
        pivotY = -999999999;
        depth = 1.5f;
        quad = au.a(1, 1f);
        quad.c(texture);
        vertexController = new OverlayVertexController();
        quad.x().a(vertexController);
        this.world.b(quad);
        corner1 = new ax();
        corner2 = new ax();
        corner3 = new ax();
        corner4 = new ax();
        cameraPosition = new ax();
        pivot = new ax();
        matrix = new ak();
    }

    /**
     * Tears down only once: the disposed flag turns later calls, including the one from finalize,
     * into no-ops. Synchronized so two threads cannot both pass the check. Afterwards world, quad
     * and vertexController are null.
     */
    public synchronized void dispose() {
        if (!disposed) {
            disposed = true;
            world.a(quad);
            quad.a((Object) null);
            world=null;
            quad=null;
            vertexController=null;
        }
    }

    public synchronized void update(m camera) {
        if (!disposed && quad.i()) {

            //Recompute the texture coordinates from the source rectangle
            if (sourceChanged) {
                as effectData=quad.y();
                int texIndex=effectData.a(0);
                az texData= bb.a().a(texIndex);

                // The float casts avoid integer division, which would give 0 here. Example:
                // sourceLeft=64 on a 256-pixel-wide texture gives u0=0.25.
                float u0=(float)sourceLeft/texData.b();
                float v0=(float)sourceTop/texData.c();
                float u=(float)sourceRight/texData.b();
                float v=(float)sourceBottom/texData.c();

                // The two triangles share the (u0,v) and (u,v0) corners, so together they cover
                // the rectangle.
                effectData.a(0,new ba(texIndex,u0,v0,u0,v,u,v0));
                effectData.a(1,new ba(texIndex,u0,v,u,v,u,v0));
            }


            f view = world.b();
            boolean hasPivot=pivotX != -999999999;
            ax q1 = ae.a(view,camera,left,top,depth,corner1);
            ax q2 = ae.a(view,camera,left,bottom,depth,corner2);
            ax q3 = ae.a(view,camera,right,bottom,depth,corner3);
            ax q4 = ae.a(view,camera,right,top,depth,corner4);
            // Computed only when the pivot is set; stays null otherwise and is used only then.
            ax pivotPoint = hasPivot ? ae.a(view, camera, pivotX, pivotY, depth, pivot) : null;


            ak contextProjMatrix = world.b().f();
            ax root = world.b().a(cameraPosition);
            root.a(contextProjMatrix);
            q1.g(root);
            q2.g(root);
            q3.g(root);
            q4.g(root);
            ak finalMatrix = contextProjMatrix.b(matrix);
            q1.a(finalMatrix);
            q2.a(finalMatrix);
            q3.a(finalMatrix);
            q4.a(finalMatrix);
            if (hasPivot) {
                pivotPoint.g(root);
                pivotPoint.a(finalMatrix);
            }
            // The corners are passed as (left,top), (left,bottom), (right,top), (right,bottom),
            // not in ring order.
            vertexController.setCorners(q1,q2,q4,q3);

            quad.x().a();
            if (rotated) {
                quad.t().b();
                // root now refers to corner1, so the earlier root value is no longer used.
                root = this.corner1;
                if (!hasPivot) {
                    //Average of the four corners
                    this.corner1.a(q1);
                    root.g(q2);
                    root.g(q4);
                    root.g(q3);
                    // Sum times 0.25. Example: x values 0, 0, 4, 4 give 2.
                    root.a(.25f);
                } else {
                    root.a(pivotPoint);
                }
                quad.d(root);
                quad.a(finalMatrix.c(), rotation);
            }
            quad.g();
        }
    }

    @Override
    protected void finalize() {
        dispose();
    }
}
