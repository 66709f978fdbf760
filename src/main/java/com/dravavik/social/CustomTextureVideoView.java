/*
 * A TextureVideoView that remembers the last path given to setVideoPath and carries a prepared
 * flag that callers set and read; nothing in this class changes the flag by itself.
 */
package com.dravavik.social;

import android.content.Context;
import android.util.AttributeSet;

import com.sprylab.android.widget.TextureVideoView;

public class CustomTextureVideoView extends TextureVideoView{
	
	boolean isPrepared;	
        String videoPath;	
	
	public CustomTextureVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	public CustomTextureVideoView(Context context) {
		super(context);		
	}

	public CustomTextureVideoView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	@Override
	public void setVideoPath(String path) {
		super.setVideoPath(path);
		// Recorded after the parent call; getVideoPath returns null until a path has been set.
		videoPath=path;
	}
	
	
	public void setIsPrepared(boolean flag)
	{
		isPrepared=flag;
	}
	
	public boolean isPrepared()
	{
		return isPrepared;
	}
	
	public String getVideoPath()
	{
		return videoPath;
	}

}
