/*
 * Animates a glow layered on the sun. The constructor loads two raw images and registers each
 * under a fixed name only if that name is still free, then binds both names to one material.
 * Animate runs once per frame with the camera position. It advances a phase and a spin angle, and
 * rescales the glow from the value inputAxis.e(ax.a).
 */
package com.ralnonor.lwp.solar_power_free;

import com.a.a.ak;
import com.a.a.am;
import com.a.a.ax;
import com.a.a.az;
import com.a.a.ba;

class CoronaGlow extends am {
	final SunScene scene;
	
	private az coronaTextureA = null;
	private az coronaTextureB = null;
	private ba coronaMaterial = null;
	
	public float speed = 0.007f;
	
	private float phase = 0f;
	private float angle = 0f;

	private am glowMesh;
	
	public CoronaGlow(SunScene newScene, am mesh) {
		super(mesh);
		scene = newScene;
		
		coronaTextureA = new az(scene.resources.openRawResource(R.raw.tex_corona_a), true);
		coronaTextureB = new az(scene.resources.openRawResource(R.raw.tex_corona_b), true);

		if (scene.textures.c("corona_a") == false) {
			scene.textures.a("corona_a", coronaTextureA);
		}
		
		if (scene.textures.c("corona_b") == false) {
			scene.textures.a("corona_b", coronaTextureB);
		}
		
		coronaMaterial = new ba(scene.textures.d("corona_a"));
		coronaMaterial.a(scene.textures.d("corona_b"), 1);
		a(coronaMaterial);
		
		glowMesh = am.b();
		glowMesh.a(this);
		d(1);
		c(1000);
		d(false);
		b(1);
		b(scene.sunColor);
	}
	
	public void animate(ax inputAxis) {
		float maxDistance = 70f;
		float minDistance = 10f;
		
		float distance = inputAxis.e(ax.a);
		ak transform = new ak();

		phase += speed;
		angle += speed * 3f;
		
		if (angle > 2f * scene.pi) {
			angle = 0f;
		}
		
		transform.d(angle);
		
		if (distance > maxDistance) {
			distance = maxDistance;
		}
		
		// Values at or below 10 skip e and keep the last scale. Above 10, the clamped maximum of
		// 70 maps to sqrt(60 × 0.026 + 0.35) ≈ 1.38.
		if (distance > minDistance) {
			distance -= minDistance;
			distance *= 0.026f;
			distance += 0.35f;
			distance = (float)Math.sqrt(distance);
			e(distance);
		}
		
		glowMesh.a(inputAxis.c());
		glowMesh.a(inputAxis, phase);
		
		b(transform);
		
		v();
		
		a(0f, 0f, 12.6f);
	}
}
