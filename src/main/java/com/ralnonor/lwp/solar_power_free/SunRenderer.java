/*
 * Drives the wallpaper scene frame by frame. onSurfaceChanged creates, or rebuilds at a new size,
 * the com.a.a.m graphics object; the first onDrawFrame then builds the scene with initScene, which
 * hands that object to SunScene and GlareSprite, so a surface change must come before the first
 * frame. Each frame rereads the shared preferences, acting only on values that differ from the
 * cached fields, then moves the camera, backdrop, stars and asteroids, updates the sun color and
 * glare layer, checks orientation and draws; onScroll and onTouch steer the camera or scene from
 * outside.
 */
package com.ralnonor.lwp.solar_power_free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.a.a.ae;
import com.a.a.af;
import com.a.a.ah;
import com.a.a.am;
import com.a.a.av;
import com.a.a.ax;
import com.a.a.az;
import com.a.a.bb;
import com.a.a.bg;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SunRenderer implements a.a.a.a.n	
{      	
	private static SunRenderer instance = null;

	private Context context;
	private bb textureCache;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private Resources resources;
	private SunPathController camera;
	
	/**
	 * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, so the first updateOrientation
	 * normally records a change and sets needsResize.
	 */
	private int orientation;
	
    private af light;
    	
	private az solidTexture;
	private az asteroidTexture;
	
	private SmoothingFilter colorCycler;
	
	private bg scene;
	
	private az glareTexture;
	private GlareSprite glare;
	
	private int viewWidth;
	private int viewHeight;
	
	private Asteroid[] asteroids;
	
	private FlareCloud starField;
	private az starsTexture;
		
	private av clearColor;
		
	private SunScene backdrop;
		
	private boolean needsResize;
	
	private com.a.a.m graphics;
	
	public boolean needsInit = false;
	
	private int sunColor;
	private boolean colorCycle;
	private int glareIntensity = 0;
	private SmoothingFilter glareSmoother;
	private int agitation;
	private boolean touchFeedback;
	
	private boolean asteroidsVisible = true;
	/**
	 * applyPreferences acts only when a stored value differs from these fields, so a stored
	 * asteroidOrbit of 60 or viewSpeed of 25 matches the start value and triggers no update there:
	 * each Asteroid.speedScale stays 1.0 and camera.setDynamics is not called.
	 */
	private int asteroidOrbit = 60;
	private String cameraMove = "";
	private int viewSpeed = 25;
	
	private float upperLimit;
	private float lowerLimit;
	
	/**
	 * advanceCamera jumps when this exceeds 150, so starting at 150 the first jump comes on its
	 * second call and later ones every 151 calls.
	 */
	private int constantMoveTicks = 150;
	
	private boolean starsVisible = true;
	
	private int asteroidCount = 100;
	
	private GL10 gl;
	
	private float portraitDistance;
	private float landscapeDistance;
	
	private int[][] palette;
	
	private int colorCycleInterval = 200;
	/**
	 * In colorCycle mode the countdown runs from 200 to 0 and the next call picks a new palette
	 * entry, so the color target changes every 201 frames.
	 */
	private int colorCycleCountdown = colorCycleInterval;
	private int colorIndex = 0;
	
	private boolean sceneReady;
	
	private float anchorX;
	
	private Random random;
	
	public boolean paused;
	public boolean scrolling;

	public SunRenderer(Context c)
	{
		palette = new int[][] {{200, 200, 200}, 
        		  		           {45, 45, 45},
	                               {130, 24, 24},
	                               {181, 164, 21 },
	                               {42, 148, 42 },
	                               {0, 160, 180 },
	                               {88, 82, 191},
	                               {155, 7, 111}};
		
		paused = false;
		portraitDistance = 0.7f;
	    landscapeDistance = 1.4f;
		
		graphics = null;
		
		random = new Random();
		
		// -1 marks that onScroll has not yet set its anchor.
		anchorX = -1;
		
		clearColor = new av(0,0,0);
		sceneReady = false;
		
		textureCache = bb.a();
		backdrop = null;
		
		scrolling = false;
		
		
		needsResize = false;

		textureCache.c();
		
		am.d();
		
		context = c;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
		resources = context.getResources();
		
		com.a.a.k.v = 0.001f;
		com.a.a.k.z = true;
		com.a.a.k.r = 1000.0f;
		com.a.a.k.m = 0.0f;
	}
	
	private void setQuadrant(int quadrant)
    {
    	camera.moveBy(quadrant);
        int[] index = camera.getIndex();   
	    
	    editor.putInt("quadrant", index[0]);
	    editor.putInt("point", index[1]);
	    editor.commit();
    }
	
	private av toColor(int c)
	{
		// Alpha is dropped; the default sunColor 0xFF4A03 gives 255, 74, 3.
		int r = Color.red(c);
		int g = Color.green(c);
		int b = Color.blue(c);
		
		return new av(r, g, b);
	}
	
	private void updateSunColor()
	{
		av avColor = null;
		
		if (colorCycle)
		{			
			if (colorCycleCountdown <= 0)
			{
				colorCycleCountdown = colorCycleInterval;
				
				int newCol = random.nextInt(palette.length);
				
				// Redraws until the entry differs from the current one; palette holds 8 entries,
				// so a different one exists.
				while (newCol == colorIndex)
				{
					newCol = random.nextInt(palette.length);
				}
				
				colorIndex = newCol;
			}
			else
			{
				colorCycleCountdown--;
			}
			avColor = new av(palette[colorIndex][0], palette[colorIndex][1], palette[colorIndex][2]);
		}
		else
		{
			avColor = toColor(sunColor);
		}
		
		float[] target = new float[] {avColor.e(), avColor.g(), avColor.f()};
		
		// The filter is created from the first target, and each later step(target) gives the
		// values used this frame.
		if (colorCycler == null)
		{
			colorCycler = new SmoothingFilter(target);
		}
		
		target = colorCycler.step(target);
		
		av avTarget = new av();
		
		avColor.a((int)target[0], (int)target[1], (int)target[2], 255);
		avTarget.a((int)target[0] + 40, (int)target[1] + 40, (int)target[2] + 40, 255);
		
		// sunColor now holds the smoothed color raised by 40 per channel, which drawGlare uses
		// this frame; while colorCycle is off, the next applyPreferences sees it differ from the
		// stored value and restores that, so the raise does not build up across frames.
		sunColor = avTarget.h();
		
		backdrop.setColor(avColor);
		glare.setColor(avColor);
	}
	
	private void updateGlareLayer()
	{	
		float[] target = {glareIntensity};

		if (glareSmoother == null)
		{
			glareSmoother = new SmoothingFilter(target);
			// glareIntensity passes through its own SmoothingFilter at rate 0.005, and the integer
			// result becomes the glare sprite's layer, which loadGlare set to 2000.
			glareSmoother.setRate(0.005f);
		}
		
		target = glareSmoother.step(target);
		
		glare.setLayer((int)target[0]);
	}
	
	private void advanceCamera()
	{
		if (constantMoveTicks > 150)
		{
			constantMoveTicks = 0;
			camera.jump(2);
		}
		constantMoveTicks++;
	}
	
	public void applyPreferences()
	{
		int sunColorPref = preferences.getInt("sunColor", 0xFF4A03);
		boolean colorCyclePref = preferences.getBoolean("colorCycle", false);
		int glareIntensityPref = 550;
		
		// getInt throws ClassCastException when the stored value is not an int; the key is then
		// rewritten with its default and read again. The same pattern guards agitation,
		// asteroidOrbit and viewSpeed.
		try
		{
			glareIntensityPref = preferences.getInt("glareIntensity", 550);
		}
		catch (Exception e)
		{
			editor.remove("glareIntensity");
			editor.putInt("glareIntensity", 550);        
			editor.commit();
			glareIntensityPref = preferences.getInt("glareIntensity", 550);	
		}   
		
		int agitationPref = 10;
		
		try
		{
			agitationPref = preferences.getInt("agitation", 10);
		}
		catch (Exception e)
		{
			editor.remove("agitation");
			editor.putInt("agitation", 10);        
			editor.commit();
			agitationPref = preferences.getInt("agitation", 10);	
		}   
		
		boolean touchFeedbackPref = preferences.getBoolean("touchFeedback", true);
		boolean asteroidsVisiblePref = preferences.getBoolean("asteroidsVisible", true);
		
		int asteroidOrbitPref = 60;
		
		try
		{
			asteroidOrbitPref = preferences.getInt("asteroidOrbit", 60);
		}
		catch (Exception e)
		{
			editor.remove("asteroidOrbit");
			editor.putInt("asteroidOrbit", 60);      
			editor.commit();
			asteroidOrbitPref = preferences.getInt("asteroidOrbit", 60);	
		}   
		
		int viewSpeedPref = 25;
		
		try
		{
			viewSpeedPref = preferences.getInt("viewSpeed", 25);
		}
		catch (Exception e)
		{
			editor.remove("viewSpeed");
			editor.putInt("viewSpeed", 25);      
			editor.commit();
			viewSpeedPref = preferences.getInt("viewSpeed", 25);	
		} 
		
		String cameraMovePref = preferences.getString("cameraMove", "homescreen");
		
		boolean starsVisiblePref = preferences.getBoolean("starsVisible", true);
		
		int fixedDirPref = preferences.getInt("fixedDir", 0);
		
		// One-shot flag set by PreferenceLauncher; starting an activity from a non-Activity
		// context needs FLAG_ACTIVITY_NEW_TASK, and clearing the flag makes Preferences open once.
		if (preferences.getBoolean("launchSettings", false))
		{
			Intent intent = new Intent(context, Preferences.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			editor.putBoolean("launchSettings", false);
			editor.commit();
		}
		
		// fixedDir is also one-shot: the camera is moved and the key reset to 0.
		if (fixedDirPref != 0)
		{
		    setQuadrant(fixedDirPref);
		    editor.putInt("fixedDir", 0);
    		editor.commit();
		}
			
		if (colorCycle != colorCyclePref)
		{
			colorCycle = colorCyclePref;
		}
		
		if ((sunColor != sunColorPref) && (colorCycle == false))
		{
		    sunColor = sunColorPref;
		}
		
		if (glareIntensity != glareIntensityPref)
		{
		    glareIntensity = glareIntensityPref;
		}
		
		if (agitation != agitationPref)
		{
		    agitation = agitationPref;
	
			// agitation above 3 sets flareChance to 53 minus it, so 10 gives 43 and 50 gives 3; 3
			// or less sets -1.
			if (agitation > 3)
			{
				backdrop.flareChance = 53 - agitation;
			}
			else
			{
				backdrop.flareChance = -1;
			}
		}
		
		if (touchFeedback != touchFeedbackPref)
		{
		    touchFeedback = touchFeedbackPref;
		}
		
		if (asteroidsVisible != asteroidsVisiblePref)
		{
		    asteroidsVisible = asteroidsVisiblePref;
		     
		    for (int i = 0; i < asteroids.length; i++)
		    {
		        asteroids[i].b(asteroidsVisible);
		    }
		}
		
		if (asteroidOrbit != asteroidOrbitPref)
		{
			asteroidOrbit = asteroidOrbitPref;
			
			// Percent to factor: 60 becomes 0.6 for each Asteroid.speedScale.
			float orbitScale = asteroidOrbit / 100.0f;

			for (int i = 0; i < asteroids.length; i++)
			{			
				asteroids[i].speedScale = orbitScale;
			}
		}
		
		if (!(cameraMove.equals(cameraMovePref)))
		{
		    cameraMove = cameraMovePref;
		}
		
		if (viewSpeed != viewSpeedPref)
		{
			viewSpeed = viewSpeedPref;
			camera.setDynamics(viewSpeed / 10000.0f, 0.9f);
		}
		
		if (starsVisible != starsVisiblePref)
		{	
			starsVisible = starsVisiblePref;
		    starField.setVisible(starsVisible);
		}		
	}
	
	
	public void onScroll(float x, float offset)
	{
		// A true scrolling flag suppresses just this call and is then cleared.
		if (!scrolling)
		{
			if (camera != null)
			{
				if (cameraMove.equals("homescreen"))
				{
					// In homescreen mode the first x sets a window of offset on either side;
					// coming within half an offset of an edge jumps the camera that way and
					// recentres the window on that edge. For example, anchor 0.5 and offset 0.25
					// give limits 0.25 and 0.75; x at 0.625 or more calls jump(1) and shifts the
					// window to 0.5 through 1.0.
					if (anchorX == -1)
					{
						anchorX = x;
						upperLimit = anchorX + offset;
						lowerLimit = anchorX - offset;
					}
			
					if (x >= (upperLimit - (offset / 2)))
					{
						camera.jump(1);
			
						anchorX = upperLimit;
						upperLimit = anchorX + offset;
						lowerLimit = anchorX - offset;
					}
					else if (x <= (lowerLimit + (offset / 2)))
					{
						camera.jump(0);
			
						anchorX = lowerLimit;
						upperLimit = anchorX + offset;
						lowerLimit = anchorX - offset;
					}
				}
			}
		}
		
		scrolling = false;
	}
	
	public void onTouch(MotionEvent e)
	{
		// sceneReady is set by drawFrame, so touches before the first drawn frame, when camera and
		// graphics may not exist yet, are ignored.
		if (sceneReady)
		{
			if (e.getAction() == MotionEvent.ACTION_DOWN)
			{
				ax direction = ae.a(camera, graphics, (int)e.getX(), (int)e.getY()).b();
				
				ax position = camera.c();
				
				if (touchFeedback)
				{
					scene.a(position, direction, 1000.0f);				
				}
			}
		}
	}
	
	public void cacheTexture(String name, az texture, Boolean replaceExisting)
	{
		// Adds the texture if the name is new; an existing one is replaced only when
		// replaceExisting is true, and a null replaceExisting throws there on unboxing.
		if (textureCache.c(name) == false)
		{
			textureCache.a(name, texture);
		}
		else
		{
			if (replaceExisting == true)
			{
				textureCache.b(name, texture);
			}
		}
	}
	
	private void loadAsteroids()
	{
    	asteroidTexture = new az(resources.openRawResource(R.raw.tex_asteroid));
    	// The texture is cached under tex_asteroid before model.c refers to that name.
    	cacheTexture("tex_asteroid", asteroidTexture, true);

		am model = ah.a(resources.openRawResource(R.raw.obj_asteroid), 1.0f)[0];
    	model.c("tex_asteroid");
    	model.h();
		
		model.k();
		
		asteroids = new Asteroid[asteroidCount];
		
		// Builds asteroidCount (100) asteroids, each on model.z(), and adds each one and its body
		// to scene.
		for (int i = 0; i < asteroidCount; i++)
		{
			asteroids[i] = new Asteroid(model.z());
			asteroids[i].addToScene(scene);
		}
	}
	 
	private void updateAsteroids()
	{
		for (int i = 0; i < asteroids.length; i++)
		{
		   asteroids[i].update(scene, backdrop);
		}
	}
	 
	private void loadGlare()
	{
		glareTexture = new az(resources.openRawResource(R.raw.tex_glare_star), true);
		cacheTexture("glare_tex", glareTexture, true);
		
		// Centred on the backdrop position (offsets 0.5), scale 3, a 64 by 64 texture region and
		// layer 2000; the orange color is replaced on the first updateSunColor.
		glare = new GlareSprite(backdrop.getPosition(), camera, glareTexture, 3.0f, 0.5f, 0.5f, 64, 64, graphics, 2000, new av(255, 150, 40), viewWidth, viewHeight);
	}
	
	private void drawGlare()
	{
		// (20 - camera.c().e(origin)) * 200, capped at 2000: a value of 16 gives 800, 10 or less
		// gives 2000, and 20 or more draws nothing.
		float brightness = 20 - camera.c().e(new ax(0, 0, 0));
		
		brightness *= 200;
				
		if (brightness > 2000)
		 	{
		 		brightness = 2000;
		 	}		 
		   		
		if (brightness > 0)
		{
			// An 8 by 8 region of solidTexture is stretched over the whole view in the current
			// sunColor.
			graphics.a(solidTexture, 0, 0, 0, 0, 8, 8,
					   viewWidth, viewHeight, (int)brightness, false, toColor(sunColor));
		} 
	}
	
	public void initScene()
	{
		// Order matters: textures are cached before objects refer to them by name, scene exists
		// before things are added to it, and backdrop and camera exist before loadGlare reads
		// them.
		solidTexture = new az(resources.openRawResource(R.raw.tex_solid));
		
		starsTexture = new az(resources.openRawResource(R.raw.tex_stars), true);
		cacheTexture("tex_stars", starsTexture, true);
		
		scene = new bg();		
		scene.a(50,50,50);	
        scene.a(0.0001f, 1000.0f);
        
        backdrop = new SunScene(context, textureCache, graphics);		
		backdrop.addToScene(scene);
		
		light = new af(scene);
		light.a(255f, 255f, 255f);
		light.a(new ax(0, 0, -5.0f));
		
		loadAsteroids();
		
		camera = new SunPathController();
		
		scene.a(camera);
		
		starField = new FlareCloud(600, scene);
	    starField.setTexture("tex_stars");
		
		loadGlare();
	}
	 
	 public void updateOrientation()
	 {
		if (context.getResources().getConfiguration().orientation != orientation)
	    {
	    	orientation = context.getResources().getConfiguration().orientation;
	    	needsResize = true;
	    }
	    
	    // The camera gets 1.4 in landscape and 0.7 in portrait on every call, not only on a
	    // change.
	    if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
	    	camera.a(landscapeDistance);
	    }
	    else
	    {
	    	camera.a(portraitDistance);
		}
	 }
	 
	 public void drawFrame()
	 {			
			graphics.a(clearColor);		
			
			sceneReady = true;
			
			scene.a(graphics);
			scene.b(graphics);
			
			glare.draw(graphics);
			drawGlare();
			
			graphics.f();
	 }
	
	 public void onDrawFrame(GL10 gl)
	 {			 		   
	    // First frame: the scene is built here, after onSurfaceChanged has created graphics.
	    if (backdrop == null || scene == null) 
	    {
	    	initScene();
	    	needsInit = true;
	    }
	    
	    if (cameraMove.equals("constant"))
		{
			advanceCamera();
		}
	    
	    // applyPreferences touches backdrop, asteroids, camera and starField, so it must follow
	    // the lazy initScene above.
	    applyPreferences();
	    camera.update();    
	    backdrop.update(camera.c());   
	    
	    starField.followTarget(camera);
	    
	    updateAsteroids();
	    
	    updateSunColor();
	    updateGlareLayer();
	   
	    updateOrientation();
	    drawFrame();
	 }
	 
	 public void onSurfaceChanged(GL10 gl, int width, int height) 
	 {		
		 if (instance == null)
		 {
			 instance = this;
		 }
		 
		 // A rotation can change the surface before the next frame reads the new orientation.
		 needsResize |= graphics != null && (width != viewWidth || height != viewHeight);
		 viewWidth = width;
		 viewHeight = height;	
		 
		 this.gl = gl;

		 // After an orientation or size change, the old graphics object is released and rebuilt at
		 // the new size.
		 if (needsResize) 
		 {
			graphics.c();
			graphics = new com.a.a.m(this.gl, viewWidth, viewHeight);
			needsResize = false;
		 }

		 // First surface: no graphics object yet, so one is created at the reported size.
		 if ((graphics == null)) 
		 {
			graphics = new com.a.a.m(gl, viewWidth, viewHeight);
		 }
	 }

	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{

	}

}
