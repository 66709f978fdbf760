/*
 * Shows a device settings prompt chosen by the phone's manufacturer, switching between an
 * auto-start screen and a battery-optimization screen. getInstance keeps one shared instance.
 * setDafaultSetting hands valucount to setDafaultMainSetting, which picks a vendor method or falls
 * back to Utility.callBettaryOpt. Each vendor method reads the AUTOSTARTMANAGER flag in
 * AppPreference. When the flag is false it shows the auto-start prompt, whose confirm handler sets
 * the flag true. When it is true it shows the battery prompt and resets the flag to false, so
 * repeated calls alternate between the two prompts.
 */
package com.app.defaultsetting;

import android.content.Context;
import android.os.Build;

import com.app.defaultsetting.Utility.Utility;
import com.app.defaultsetting.preference.AppPreference;

public class DefaultSetting {
    private Context context;
    /**
     * Shared instance created on the first getInstance call; it keeps the Context from that first
     * call.
     */
    private static  DefaultSetting defaultSetting;
    private AppPreference appPreference;
    /**
     * Read by Utility.showDialog: while false, dialogs are still built and stored but never shown.
     */
    public static boolean isshow = true;
    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static DefaultSetting getInstance(Context context)
    {
      if(defaultSetting!=null)
      {
          return defaultSetting;
      }
      else
      {
          defaultSetting = new DefaultSetting(context);
      }

     return   defaultSetting;
    }
    /**
     * Public, so code that bypasses getInstance gets a separate instance with its own
     * AppPreference.
     */
    public DefaultSetting(Context context)
    {
        this.context = context;
        appPreference = new AppPreference(context);

    }

    public  void setDafaultSetting(int valucount)
    {
        setDafaultMainSetting(valucount);

    }
    /**
     * Manufacturer matching ignores case, so "oppo" and "OPPO" pick the same branch. Any unmatched
     * manufacturer goes straight to the battery prompt with no auto-start step.
     */
    public void setDafaultMainSetting(int valucount)
    {
        String manufeturer = Build.MANUFACTURER;
        System.out.println("DefaultSetting.setDafaultSetting manufeturer name "+manufeturer);
        if(manufeturer.equalsIgnoreCase("OPPO")) {
            callOppo(valucount);
            Utility.writeLogs( "oppo>>>>");
        }
       else if(manufeturer.equalsIgnoreCase("Xiaomi")) {
            callXiomi(valucount);
            Utility.writeLogs( "Xiaomi>>>>");
        }
        else
        if(manufeturer.equalsIgnoreCase("Vivo")) {
            callVivo(valucount);
            Utility.writeLogs( "Vivo>>>>");
        }else
        {
            Utility.callBettaryOpt(context,valucount);
            Utility.writeLogs( "oppo>>>>else");
        }



    }


    /**
     * Example: with AUTOSTARTMANAGER false, the auto-start prompt opens; confirming it sets the
     * flag true. The next call then takes the else branch, shows the battery prompt and clears the
     * flag, so the call after that starts the cycle again.
     */
    public void callOppo(int valucount)
    {
        if(!appPreference.getBoolean(AppPreference.AUTOSTARTMANAGER))
        {
            Utility.callOppoAutoStart(context,valucount);
        }
        else
        {
            Utility.callBettaryOpt(context,valucount);
            appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,false);
        }

    }

    /**
     * Toggles OTHERTMANAGER and AUTOSTARTMANAGER together. When both are true it clears both
     * without prompting; otherwise it sets both and shows the battery prompt.
     */
    public void callOppo_(int valucount)
    {
        if(appPreference.getBoolean(AppPreference.OTHERTMANAGER)&&appPreference.getBoolean(AppPreference.AUTOSTARTMANAGER))
        {
            AppPreference appPreference1 = new AppPreference(context);
            appPreference1.setBoolean(AppPreference.OTHERTMANAGER,false);
            appPreference1.setBoolean(AppPreference.AUTOSTARTMANAGER,false);


        }else
        {
            appPreference.setBoolean(AppPreference.OTHERTMANAGER,true);
            appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,true);
            Utility.callBettaryOpt(context,valucount);
        }

    }
    /**
     * Same alternation as callOppo, but the auto-start step uses the intent-action launcher in
     * Utility.callXiamiAutoStart.
     */
    public void callXiomi(int valucount)
    {


        System.out.println("DefaultSetting.callOppo check value mss callXiomi"+appPreference.getBoolean(AppPreference.AUTOSTARTMANAGER)+"\t\t"+appPreference.getBoolean(AppPreference.BATTERYMANAGER));


        if(!appPreference.getBoolean(AppPreference.AUTOSTARTMANAGER))
        {
            Utility.callXiamiAutoStart(context,valucount);
        }
        else
        {
            Utility.callBettaryOpt(context,valucount);
            appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,false);
        }




    }
    /**
     * Same alternation as callOppo, opening the background start-up manager component when
     * AUTOSTARTMANAGER is false.
     */
    public void callVivo(int valucount)
    {


        if(!appPreference.getBoolean(AppPreference.AUTOSTARTMANAGER))
        {
            Utility.callVivoAutoStart(context,valucount);
        }
        else
        {
            Utility.callBettaryOpt(context,valucount);
            appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,false);
        }

    }
}
