package com.solrivex.scene;

import com.a.a.ax;
import com.a.a.w;

class c extends w {

    private ax[] a = new ax[4];

    public void a(ax first, ax second, ax third, ax fourth) {
        a[0]=first;
        a[1]=second;
        a[2]=third;
        a[3]=fourth;
    }

    //Copies the stored vertices into the destination array
    @Override
    public void c() {
        ax[] buffer=a();
        // Copies references only, so the same four ax objects are shared with a.
        for (int i=0;i<4;i++) buffer[i]=a[i];
    }
}
