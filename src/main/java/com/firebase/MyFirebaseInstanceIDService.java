/*
 * Handles a refreshed Firebase instance token. onTokenRefresh reads the current token, prints it
 * and passes it to sendRegistrationToServer. That method packs the context and token into a
 * SetDeviceRequest and sends it through a RestApiController. The reply is only printed, so a
 * failed send is not repeated here.
 */
package com.firebase;

import android.content.Context;

import com.telvetia.updateapp.Response;
import com.telvetia.updateapp.RestApiController;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String tokenn = FirebaseInstanceId.getInstance().getToken();
        System.out.println("tokenn ==== MyFirebaseInstanceIDService  "+tokenn);
        sendRegistrationToServer(this,FirebaseInstanceId.getInstance().getToken());
    }
    public void sendRegistrationToServer(Context context,String token)
    {
        SetDeviceRequest setDeviceRequest = new SetDeviceRequest(context, token);
        // Both callbacks only print, so nothing in this class records whether the server accepted
        // the token.
        RestApiController restApiController = new RestApiController(context, new Response() {
            @Override
            public void onResponseObtained(Object response, int statusCode, boolean isSuccess) {
                System.out.println("MyFirebaseInstanceIDService.onResponseObtained resonse ");
            }

            @Override
            public void onErrorObtained(String errorDescription, int errorCode) {
                System.out.println("MyFirebaseInstanceIDService.onErrorObtained error "+errorDescription);
            }
        }, 5);
        restApiController.setDeviceIdRequest(setDeviceRequest);
    }

}
