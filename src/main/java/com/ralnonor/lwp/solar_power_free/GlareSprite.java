package com.ralnonor.lwp.solar_power_free;

import com.a.a.ae;
import com.a.a.av;
import com.a.a.ax;
import com.a.a.az;

public class GlareSprite
{
	private int width;
	private int height;

	private int layer;
	
	private float scale;
	
	private float offsetX;
	private float offsetY;
	
	private ax position;
	
	private com.a.a.f camera;
	private az texture;
	
	private av color;
	
	private boolean visible = true;
	
	private int size;
			
	public void setLayer(int value)
	{
		layer = value;
	}
	
	public void setColor(av value)
	{
		color = value;
	}
	
	/**
	 * width and height give the texture region in pixels. viewWidth is stored as size and drives
	 * the on-screen scale; viewHeight is not used.
	 */
	public GlareSprite(ax position, com.a.a.f camera, az texture, float scale, float offsetX, float offsetY, int width, int height, com.a.a.m graphics, int layer, av color, int viewWidth, int viewHeight)
	{
        this.position = position;
        this.camera = camera;
        
        this.texture = texture;
        
        this.scale = scale;
        
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        
        this.width = width;
        this.height = height;
        
        this.layer = layer;
        
        this.color = color;
        
        size = viewWidth;
    }
	
	public void draw(com.a.a.m graphics)
	{
		if (visible)
		{
			ax vp = ae.a(camera, graphics, position);		
		
			float distance = camera.c().e(position);		
		
			// The screen size grows with size and scale, and shrinks with the square root of
			// camera.d() and with distance. For example, size 1024, camera.d() 4, distance 8 and
			// scale 3 give 1024 / 2 / 8 * 3 = 192. That value is then multiplied by width and height.
			float sx = (size / (float)Math.sqrt(camera.d())) / distance * scale;
			float sy = sx;		
		
			sx *= width;
			sy *= height;		
		
			// With offsets of 0.5, the sprite is centred on the projected point.
			float oX = offsetX * sx;
			float oY = offsetY * sy;		
		
			int x = (int)vp.b - (int)oX;
			int y = (int)vp.c - (int)oY;
		
			// A failed draw is dropped so the rest of the frame still renders.
			try
			{
				graphics.a(texture, 0, 0, x, y, width, height, (int)sx, (int)sy, layer, true, color);
			}
			catch (Exception e)
			{
		
			}
		}
	}
}
