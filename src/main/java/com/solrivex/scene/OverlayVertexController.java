package com.solrivex.scene;

import com.a.a.ax;
import com.a.a.w;

class OverlayVertexController extends w {

    private ax[] corners = new ax[4];

    public void setCorners(ax first, ax second, ax third, ax fourth) {
        corners[0]=first;
        corners[1]=second;
        corners[2]=third;
        corners[3]=fourth;
    }

    //Copies the stored vertices into the destination array
    @Override
    public void c() {
        ax[] buffer=a();
        // Copies references only, so the same four ax objects are shared with corners.
        for (int i=0;i<4;i++) buffer[i]=corners[i];
    }
}
