/*
 * Plays one flare together with a glow companion held in the same group. launch aims the group
 * along a direction and resets progress to 0.5. tick runs each frame while active: it advances
 * progress, maps it onto 0..1 to drive the glow and to choose a frame name through
 * scene.sequencer, then clears active once past 1.0. SunScene reads active to find a free sprite.
 */
package com.ralnonor.lwp.solar_power_free;

import com.a.a.ah;
import com.a.a.am;
import com.a.a.av;
import com.a.a.ax;
import com.a.a.bg;

class FlareSprite extends am {
	final SunScene scene;
			
	public boolean active = false;
	private float progress = 0.5f;
	private float speed = 0.003f;
	private float maxProgress = 1.0f;
	
	private am glowMesh = null;
	private com.a.a.a_2 glowSequence = null;

	private am group;
	
	private String baseName;
	private com.a.a.a_2 flareSequence;
	private String currentName;
	
	public FlareSprite(SunScene newScene, am mesh, String newBaseName, com.a.a.a_2 newFlareSequence) {
		super(mesh);

		scene = newScene;
		baseName = newBaseName;
		flareSequence = newFlareSequence;
		currentName = baseName + "_" + 0;
		
		group = am.b();
		a(flareSequence);
		d(false);
		c(currentName);
		c(1000);
		b(1);
		d(1);
		b(scene.sunColor);
				
		am[] glowMeshes = ah.a(scene.resources.openRawResource(R.raw.obj_flare_glow), 1.0f);
		glowSequence = new com.a.a.a_2(4);
		glowSequence.a("seq");
		// The glow sequence reuses the loaded meshes in the order 2, 1, 0, 1, so the file must
		// yield at least three of them.
		for (int i = 0; i < glowMeshes.length; i++) {
			glowMeshes[i].j();
		}
		glowSequence.a(glowMeshes[2].x());
		glowSequence.a(glowMeshes[1].x());
		glowSequence.a(glowMeshes[0].x());
		glowSequence.a(glowMeshes[1].x());
		
		glowMesh = new am(glowMeshes[2]);
		glowMesh.b(1);
		glowMesh.b(scene.sunColor);
		glowMesh.c("flare_glow_tex");
		glowMesh.c(1000);
		glowMesh.d(1);
		glowMesh.d(false);
		glowMesh.a(glowSequence);
		
		group.a(this);
		group.a(glowMesh);
	}
	
	public void tick() {
		if (active == true) {
			// At 0.003 per tick, progress passes 1.0 after 167 increments, so the sprite stops on
			// the tick after that.
			if (progress > maxProgress) {
				active = false;
				group.u();
				v();
				glowMesh.v();
				return;
			}
			
			progress += speed;
			
			glowMesh.a((progress - 0.5f) * 2f);
			
			a(progress);
			
			String frameName = scene.sequencer.getFrameName(baseName, (progress - 0.5f) * 2f);
			
			if (frameName.equals(currentName) == false) {
				currentName = frameName;
				c(currentName);
			}
		}
	}
	
	public void setColor(av color) {
		b(color);
		glowMesh.b(color);
	}
	
	public void launch(ax direction) {
		active = true;
		progress = 0.5f;
		
		// Scale lies in [1, 3). The flare's z offset rises with it from 12.1 to 13.1, while the
		// glow stays at 12.2.
		float scale = scene.random.nextFloat() * 2f + 1f;
		e(scale);
		b(new ax(0f, 0f, 12.1f + (scale - 1f)/2f));
		
		glowMesh.e(scale);
		glowMesh.b(new ax(0f,0f,12.2f));
		
		group.a(direction.c());
		group.a(direction, scene.random.nextFloat() * 2f * scene.pi);
	}
	
	public void addToScene(bg scene) {
		scene.b(this);
		scene.b(glowMesh);
	}
}
