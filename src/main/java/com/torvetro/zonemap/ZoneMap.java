package com.torvetro.zonemap;

/**
 *  Static class for controlling setDebug() and isDebug()
 */
public class ZoneMap {

    /**
     * One process-wide flag, off until setDebug is called.
     */
    public static boolean debug = false;

    public static void setDebug(boolean isDebug){
        debug = isDebug;
    }
    public static boolean isDebug(){
        return debug;
    }

}
