/*
 * Starts and stops LocationManagerService and saves the minimum push distance. setLocationContext
 * must be called before the instance methods that use the stored context. isLocationServiceStopped
 * takes its own context instead, and setLocationEnabled relies on it to avoid starting the service
 * twice.
 */
package com.syrofen.megopush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.syrofen.megopush.slave.location.LocationManagerService;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.utility.Utility;

public class LocationManager {
	
	private Context context;
	
	
	
	protected void setLocationContext(Context context){
		
		this.context = context;
		 
	}
	
	private void setEnableBackgroundUpdate(boolean value){

	}
	
	
	public boolean isLocationServiceStopped(Context context){
	    boolean notRunning=true;
	   ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	   // Checks up to 1000 running services and compares class names ignoring case; the first
	   // match returns false, otherwise the result is true.
	   for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(1000)) {
		   
		   System.out.println("LocationManager.runningP check size"+service.service.getClassName());
		   
		    if (service.service.getClassName().equalsIgnoreCase("com.syrofen.megopush.slave.location.LocationManagerService"))
		           return false;      
		        }
	   
		return notRunning;
	}

	public void setLocationEnabled()
	{
		  if(!isLocationServiceStopped(context)){
			  System.out.println("LocationManager.setLocationEnabled service already running");
		   }
		   else{
		System.out.println("LocationManager.setLocationEnabled service new start");
		// Without write-external-storage permission the start is skipped silently.
		if(Utility.checkWriteExternalStoragePermission(context)){
		  context.startService(new Intent(context, LocationManagerService.class));
		    }
		}
	}
	
	public void setSelfLocationDisabled(){
		
		  context.stopService(new Intent(context, LocationManagerService.class));
		
	}
	
	public void setMinimumPushRegion(int distance) throws MegoPushException{
		
		// Only zero is rejected, with error code 102; negative distances are stored as given.
		if(distance == 0)
		{
			throw new MegoPushException(102);
		}
		SharedPreference sp = new SharedPreference(context);
		sp.setLocationDistance(distance);
		
	}
	
	
}
