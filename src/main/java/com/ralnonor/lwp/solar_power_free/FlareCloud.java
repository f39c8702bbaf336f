/*
 * Builds a group of polys / 2 particles, each made by au.a from a random value in [250, 375),
 * placed at (0, 900, 0) and turned by a random rotation. It then adds itself and that group to the
 * given scene. followTarget acts on this object, while setTexture and setVisible act on the group.
 */
package com.ralnonor.lwp.solar_power_free;

import com.a.a.ak;
import com.a.a.am;
import com.a.a.au;
import com.a.a.av;
import com.a.a.ax;
import com.a.a.bg;

import java.util.Random;

public class FlareCloud extends am {
	private Random random;
	private float maxAngle;
	
	private am group;
	
	public FlareCloud(int polys, bg scene) {
		super(polys);
		
		random = new Random();
		maxAngle = (float)Math.PI;
		group = null;
		
		am[] particles = new am[polys / 2];
		
		for (int i = 0; i < particles.length; i++) {
			ax particleAxis = new ax(random.nextInt(), random.nextInt(), random.nextInt());
			ak particleMatrix = particleAxis.c();
			// With maxAngle at π, the angle about the random axis falls in [0, 2π).
			particleMatrix.a(particleAxis, random.nextFloat() * (maxAngle * 2f));
			
			particles[i] = au.a(1, (2f + random.nextFloat()) * 125f);
			particles[i].b(maxAngle/2f);
			particles[i].w();
			
			particles[i].a(0f, 900f, 0f);
			particles[i].a(particleMatrix);
			particles[i].b(this);
			particles[i].q();
			particles[i].w();

		}
		
		group = am.a(particles); 
		group.d(false);
		group.b(1);
		group.b(new av(200, 200, 200));
		group.c(2000);
		
		scene.b(this);
		scene.b(group);
		group.b(this);
	}
	
	public void followTarget(com.a.a.f target) {
		v();
		b(target.c());
	}
	
	public void setTexture(String tex) {
		group.c(tex);
	}
	
	public void setVisible(boolean visibility) {
		group.b(visibility);
	}
}
