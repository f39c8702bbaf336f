/*
 * Loads each file in an asset folder as one frame of a set, registers frame i with textureManager
 * under the key name_i, and turns a progress value into one of those keys. getFrameName reads the
 * frame count from frameSets at the index where names holds the name, so putFrames must store that
 * name first, and the two lists must stay index-aligned.
 */
package com.ralnonor.lwp.solar_power_free;

import android.content.res.AssetManager;

import com.a.a.az;
import com.a.a.bb;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetFrameCache
{
	private ArrayList names;
	private ArrayList frameSets;

	private AssetManager assets;
	private bb textureManager;
	
	public AssetFrameCache(AssetManager assetManager)
	{
		names = new ArrayList();
		frameSets = new ArrayList();
		
		assets = assetManager;
		
		textureManager = bb.a();
		
		names.ensureCapacity(5);
		frameSets.ensureCapacity(5);
	}
	
	/**
	 * Returns null when the asset cannot be opened; the IOException is dropped.
	 */
	private InputStream openAsset(String path, String filename)
	{
		InputStream in = null;
		
		try
		{
			in = assets.open(path + "/" + filename);
		}
		catch(IOException e)
		{
			
		}
		
		return in;
	}
	
	private String[] listFrames(String path)
	{
		String[] fileList = null;
	
		try
		{
			fileList = assets.list(path);
		}
		catch(IOException e)
		{
			// A missing or unreadable folder gives an empty list, so loadFrames then returns zero
			// frames.
			fileList = new String[] {};
		}
		return fileList;
	}
	
	private az[] loadFrames(String name, boolean wrap)
	{
		String[] frameNames = listFrames(name);
		az[] frames = new az[frameNames.length];
		
		for (int i = 0; i < frameNames.length; i++)
		{
			frames[i] = new az(openAsset(name, frameNames[i]), true);
			
			frames[i].b(wrap);
			frames[i].c(false);
			frames[i].a(true);
			
			// b is used when textureManager.c(key) is true, a otherwise; getFrameName builds these
			// same keys.
			if (textureManager.c(name + "_" + String.valueOf(i)))
			{
				textureManager.b(name + "_" + String.valueOf(i), frames[i]);
			}
			else
			{
				textureManager.a(name + "_" + String.valueOf(i), frames[i]);
			}
		}
		
		return frames;
	}
	
	public String getFrameName(String name, float t)
	{	
		// t is clamped to [0, 0.99] so the index stays below the frame count: with 10 frames, t
		// 1.0 gives int(10 * 0.99) = 9 and t 0.5 gives 5, returning name_9 and name_5.
		if (t > 0.99)
		{
			t = 0.99f;
		}
		else if (t < 0)
		{
			t = 0.0f;
		}
		
		int index = names.lastIndexOf(name);
		
		int i = (int)(((az[])(frameSets.get(index))).length * t);
		
		return name + "_" + String.valueOf(i);
	}
	
	public void putFrames(String name, boolean replaceExisting, boolean wrap, com.a.a.m graphics)
	{
		int index = -1;
		
		for (int i = 0; i < names.size(); i++)
		{
			if (((String)names.get(i)).equals(name))
			{
				index = i;
			}
		}
		
		// Frames are loaded unless the name is already stored and replaceExisting is false.
		if (!((index > -1) && (!replaceExisting)))
		{
			az[] frames = loadFrames(name, true);
			
			if ((index > -1) && (!replaceExisting))
			{
				for (int i = 0; i < ((az[])frameSets.get(index)).length; i++)
				{
					textureManager.a(name + "_" + String.valueOf(i), graphics);
				}
				
				frameSets.set(index, frames);
			}
			else
			{
				names.add(0, name);
				frameSets.add(0, frames);
			}
		}
	}
}
