/*
 * Single-method callback that receives a float percent when a view updates.
 */
package com.dravavik.bledemo.dravavik;

public interface onViewUpdateListener {

	void onViewUpdate(float percent);
	
}
