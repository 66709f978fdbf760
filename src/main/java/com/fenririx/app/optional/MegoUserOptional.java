package com.fenririx.app.optional;

import android.content.Context;

import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;

/**
 * Acts as an optional bridge to the MeUserSDKMevo SDK. isEnabled checks by reflection whether the
 * SDK class is present. getInstance creates the SDK instance and forwards its responses. onStart
 * and onStop reach the SDK only after getInstance has stored that instance.
 */
public class MegoUserOptional {

    private static MeUserSDKMevo meUser;

    /**
     * Returns nothing. It keeps the SDK instance in a static field and relays each SDK response
     * unchanged to responseHandler.
     */
    public static void getInstance(Context context, final IResponseHandlerCustom responseHandler){
        meUser = MeUserSDKMevo.getInstance(context, new MeUserSDKMevo.IResponseHandler() {
            @Override
            public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
                responseHandler.onResponse(megoUserType,e,profileDetailsResponse);
            }
        });
    }

    public static void initSdk(Context context){
    }

    public static boolean isEnabled(Context context){
        Class<?> meUserSDK = null;
        try {
            // Class.forName throws when the class is absent, so reaching the return means the
            // class was found and the method returns true.
            meUserSDK = Class.forName("com.syrofen.activities.MeUserSDKMevo");
        }
        catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        return (meUserSDK == null) ? false : true;
    }

    public static void onStart(){
        // Before getInstance has run, meUser is null and the call is skipped.
        if(meUser != null) meUser.onStart();
    }

    public static void onStop(){
        if(meUser != null) meUser.onStop();
    }

    public interface IResponseHandlerCustom {
        void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException megoUserException, ProfileDetailsResponse profileDetailsResponse);
    }
}
