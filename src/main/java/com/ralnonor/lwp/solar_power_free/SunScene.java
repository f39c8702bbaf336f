/*
 * Assembles and animates the sun. The constructor loads textures, the sun model, five flare types
 * with three FlareSprites each, and a CoronaGlow; addToScene puts all of them into a bg. update
 * runs each frame with the camera position: it may spawn a flare, ticks every flare, turns the sun
 * and animates the corona. FlareSprite and CoronaGlow read resources, textures, sunColor, random,
 * pi and sequencer from this object.
 */
package com.ralnonor.lwp.solar_power_free;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.a.a.ah;
import com.a.a.ak;
import com.a.a.am;
import com.a.a.av;
import com.a.a.ax;
import com.a.a.az;
import com.a.a.ba;
import com.a.a.bb;
import com.a.a.bg;

import java.util.Random;

public class SunScene implements com.a.a.h {
	private Context context;
	bb textures;
	
	private com.a.a.m graphics;
	private int flareTypes = 5;
	public int flareChance = 40;
	Random random = new Random();
	float pi = (float)Math.PI;
	
	Resources resources;
	private AssetManager assets;
	
	private float pulse = 0f;
	private boolean pulseUp = true;
	
	private float rotation = 0f;
	
	av sunColor = new av(255, 150, 40);
	
	private am sunMesh = null;
	
	private FlareSprite flares[] = new FlareSprite[flareTypes * 3];
	
	private CoronaGlow corona = null;
	
	private az flareGlowTexture = null;
	
	private com.a.a.a_2 flareSequences[] = new com.a.a.a_2[flareTypes];

	private az sunTextureA = null;
	private az sunTextureB = null;
	private ba sunMaterial = null;

	private ak rotationMatrix = new ak();
	
	AssetFrameCache sequencer;
	
	public SunScene(Context context, bb textures, com.a.a.m graphics) {
		this.context = context;
		this.textures = textures;
		this.graphics = graphics;
		
		resources = this.context.getResources();
		assets = resources.getAssets();
		
		// sequencer, resources and sunColor must be set before loadFlares and the CoronaGlow
		// constructor, because both read them from this object.
		sequencer = new AssetFrameCache(assets);
		
		flareGlowTexture = new az(resources.openRawResource(R.raw.tex_flare_glow), true);
		
		sunTextureA = new az(resources.openRawResource(R.raw.tex_sun));
		// Both sun names share one texture object. When sun_a is not yet known, both go to a;
		// otherwise both go to b.
		sunTextureB = sunTextureA;
		
		if (this.textures.c("sun_a") == false) {
			this.textures.a("sun_a", sunTextureA);
			this.textures.a("sun_b", sunTextureB);
		}
		else {
			this.textures.b("sun_a", sunTextureA);
			this.textures.b("sun_b", sunTextureB);
		}
		
		sunMaterial = new ba(this.textures.d("sun_a"));
		sunMaterial.a(this.textures.d("sun_b"), 1);
		
		// The glow texture must be registered before loadFlares, since each FlareSprite's glow
		// refers to flare_glow_tex by name.
		if (this.textures.c("flare_glow_tex") == false) {
			this.textures.a("flare_glow_tex", flareGlowTexture);
		}
		
		sunMesh = ah.a(resources.openRawResource(R.raw.obj_sun), 1f)[0];
		sunMesh.a(this);
		sunMesh.a(1);
		sunMesh.b(1);
		sunMesh.b(sunColor);
		sunMesh.a(sunMaterial);
				
		registerFlareTextures();
		loadFlares();
		
		sunMesh.h();

		corona = new CoronaGlow(this, ah.a(resources.openRawResource(R.raw.obj_corona), 1f)[0]);
	}
		
	/**
	 * After j(), each mesh's x() becomes one frame of the sequence at seqs[index], which is sized
	 * to the mesh count.
	 */
	private void buildSequence(am[] group, com.a.a.a_2[] seqs, int index) {
		seqs[index] = new com.a.a.a_2(group.length);
		seqs[index].a("a");
		for (int i = 0; i < group.length; i++) {
			group[i].j();
			seqs[index].a(group[i].x());
		}
	}
	
	private void loadFlares() {
		am[] tempMesh = new am[] {};
		String name;
		
		for (int i = 0; i < flareTypes; i++) {
			if (i == 0) {
				tempMesh = ah.a(resources.openRawResource(R.raw.obj_flare_1), 1f);
			}
			else if (i == 1) {
				tempMesh = ah.a(resources.openRawResource(R.raw.obj_flare_2), 1f);
			}
			else if (i == 2) {
				tempMesh = ah.a(resources.openRawResource(R.raw.obj_flare_3), 1f);
			}
			else if (i == 3) {
				tempMesh = ah.a(resources.openRawResource(R.raw.obj_flare_4), 1f);
			}
			else if (i == 4) {
				tempMesh = ah.a(resources.openRawResource(R.raw.obj_flare_5), 1f);
			}
			
			// The names flare_1 to flare_5 match those registered with sequencer, and FlareSprite
			// builds its frame names from them.
			name = "flare_" + String.valueOf(i + 1);
			
			buildSequence(tempMesh, flareSequences, i);
			// The three sprites of type i sit at i*3, i*3+1 and i*3+2, sharing the first mesh and
			// the sequence. launchFlare picks only the first of them directly.
			flares[(i*3)] = new FlareSprite(this, tempMesh[0], name, flareSequences[i]);
			flares[(i*3)+1] = new FlareSprite(this, tempMesh[0], name, flareSequences[i]);
			flares[(i*3)+2] = new FlareSprite(this, tempMesh[0], name, flareSequences[i]);
		}
	}
	
	private void registerFlareTextures() {
		sequencer.putFrames("flare_1", false, true, graphics);
        sequencer.putFrames("flare_2", false, true, graphics);
        sequencer.putFrames("flare_3", false, true, graphics);
        sequencer.putFrames("flare_4", false, true, graphics);
        sequencer.putFrames("flare_5", false, true, graphics);
	}
	
	private void spawnFlare() {
		// Each component lies in [−0.5, 0.5).
		ax direction = new ax(random.nextFloat() - 0.5f, random.nextFloat() - 0.5f, random.nextFloat() - 0.5f);
		launchFlare(direction);
	}
	
	public void setColor(av color) {
		sunMesh.b(color);
		corona.b(color);
		
		for (int i = 0; i < flares.length; i++) {
			flares[i].setColor(color);
		}
	}
	
	public void launchFlare(ax direction) {
		int flareType = random.nextInt(flareTypes);
		
		// A type's first sprite sits at flareType*3. If it is busy, the first inactive flare in the
		// whole array launches instead. If all 15 are active, nothing launches.
		if (flares[flareType * 3].active == true) {
			for (int i = 0; i < flares.length; i++) {
				if (flares[i].active == false) {
					flares[i].launch(direction);
					return;
				}
			}
		}
		else {
			flares[flareType * 3].launch(direction);
		}
	}

	public void addToScene(bg scene) {
		scene.b(this.sunMesh);
		scene.b(this.corona);
		
		for (int i = 0; i < flares.length; i++) {
			flares[i].addToScene(scene);
		}
	}

	@Override
	public void a(com.a.a.g e) {
		launchFlare(e.b());
	}
	
	@Override
	public boolean a() {
		return false;
	}

	public ax getPosition() {
		return sunMesh.A();
	}
	
	public void update(ax cameraPosition) {
		// A flareChance of −1 disables spawning. Otherwise each call spawns with chance 1 in
		// flareChance, e.g. 1/40 by default. A value of 1 never spawns, and 0 or anything below −1
		// makes nextInt throw.
		if (flareChance != -1) {
			if (random.nextInt(flareChance) == 1) {
				spawnFlare();
			}
		}
		
		for (int i = 0; i < flares.length; i++) {
			flares[i].tick();
		}
		
		if (pulseUp == true) {
			pulse += 0.0007f;
			
			if (pulse > 0.9f) {
				pulse = 0.9f;
				pulseUp = false;
			}
		}
		else {
			pulse -= 0.0007f;
			
			if (pulse < 0) {
				pulse = 0;
				pulseUp = true;
			}
		}
		
		// Rotation climbs by 0.0007 per update and restarts at 0 after about 1429 updates.
		rotation += 0.0007f;
		if (rotation >= 1) {
			rotation = 0;
		}
		
		rotationMatrix = new ak();
		rotationMatrix.a(-rotation, -rotation, 0f);
		rotationMatrix.a(2f);
		
		sunMesh.c(0.0007f/2f);
		sunMesh.b(rotationMatrix);
		
		corona.animate(cameraPosition);
	}
}
