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
	 * w and h give the texture region in pixels. res is stored as size and drives the on-screen
	 * scale.
	 */
	public GlareSprite(ax pos, com.a.a.f cam, az tex, float s, float oX, float oY, int w, int h, com.a.a.m graphics, int l, av c, int res, int shaderID)
	{
        position = pos;
        camera = cam;
        
        texture = tex;
        
        scale = s;
        
        offsetX = oX;
        offsetY = oY;
        
        width = w;
        height = h;
        
        layer = l;
        
        color = c;
        
        size = res;
    }
	
	public void draw(com.a.a.m graphics)
	{
		if (visible)
		{
			ax vp = ae.a(camera, graphics, position);		
		
			float d = camera.c().e(position);		
		
			// The screen size grows with size and scale, and shrinks with the square root of
			// camera.d() and with d. For example, size 1024, camera.d() 4, d 8 and scale 3 give
			// 1024 / 2 / 8 * 3 = 192. That value is then multiplied by width and height.
			float sx = ((float)size / (float)Math.sqrt(camera.d())) / d * scale;
			float sy = sx;		
		
			sx *= width;
			sy *= height;		
		
			// With offsets of 0.5, the sprite is centred on the projected point.
			float oX = offsetX * sx;
			float oY = offsetY * sy;		
		
			int x = (int)vp.b - (int)oX;
			int y = (int)vp.c - (int)oY;
			int w = width;
			int h = height;
		
			// A failed draw is dropped so the rest of the frame still renders.
			try
			{
				graphics.a(texture, 0, 0, x, y, w, h, (int)sx, (int)sy, layer, true, color);
			}
			catch (Exception e)
			{
		
			}
		}
	}
}
