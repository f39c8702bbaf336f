/*
 * Randomly placed and rotated scene object: the constructor sets its axis, speeds and placement
 * from random values, update turns it each frame by amounts scaled by speedScale, and the touch
 * callback registered in the constructor starts a brightness sequence that ends by asking SunScene
 * to launch a flare.
 */
package com.ralnonor.lwp.solar_power_free;

import com.a.a.am;
import com.a.a.ax;
import com.a.a.bg;

import java.util.Random;

public class Asteroid extends am implements com.a.a.h
{
	public float speedScale = 1.0f;
	
	private boolean touched = false;
	private boolean fading = false;
	private Random random = new Random();	
	public float brightness = 1.0f;
	
    ax rotationAxis;
    private float spinSpeed;
	private float tumbleSpeed;
	
	am body = null;

	public Asteroid(am parent)
	{
		super(parent);	
		
		C();			
		
		// Axis components fall in [-0.5, 0.5), spinSpeed in [-0.05, 0.05) and tumbleSpeed in
		// [0.001, 0.006).
		rotationAxis = new ax((random.nextFloat() - 0.5f), (random.nextFloat() - 0.5f), (random.nextFloat() - 0.5f));
		spinSpeed = (random.nextFloat() - 0.5f) / 10;
		tumbleSpeed = (random.nextFloat() / 200) + 0.001f;
		
		body = am.b();
		
		body.a((am) this);

		a(new ax(random.nextFloat(), random.nextFloat(), random.nextFloat()), random.nextFloat());		
		e(1.0f + (random.nextFloat() * 2));	
		a(26 + (random.nextFloat() * 18), (random.nextFloat() - 0.5f) * 10, 0.0f);
		body.c(random.nextFloat() * 6.2831855f);

		a((com.a.a.h) this);
		a(1);
	}
		
	public void addToScene(bg scene)
	{
		scene.b(this);
		scene.b(body);
	}
	
	public void update(bg scene, SunScene backdrop)
	{	
		// After a touch, brightness falls by 0.005 per update until B().e(ax.a) is below 12; then
		// it jumps to 4, the flare is launched at B(), and fading lowers it back to 1, which takes
		// 600 updates.
		if (touched)
		{	
			brightness -= 0.005f;
			body.e(brightness);
			
			if (B().e(ax.a) < 12) 
			{
				brightness = 4;
				fading = true;
				touched = false;
				backdrop.launchFlare(B());				
			}
		}
		else if (fading)
		{
			brightness -= 0.005f;
			body.e(brightness);
			
			if (brightness < 1.0f) 
			{
				brightness = 1.0f;
				fading = false;
			}
		}
		
		a(rotationAxis, spinSpeed * speedScale);
		body.c(tumbleSpeed * speedScale);
	}
	
	@Override
	public void a(com.a.a.g event) 
	{
		touched = true;
	}
	
	@Override
	public boolean a()
	{
		return false;
	}
}
