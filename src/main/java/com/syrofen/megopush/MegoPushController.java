/*
 * Wires one Context into the SDK's location, automation and device-update managers and starts
 * device registration. The constructor creates the three managers once and gives each the same
 * context, so the getters return those same instances for the controller's lifetime. initializeSDK
 * starts authorisation, and the registration-update service is started only when authorisation
 * succeeds and Google Play Services report SUCCESS. updateDeviceId stores the caller's listener in
 * a field and then runs a background task. That task fetches an instance ID token, saves it to
 * shared preferences, and finally calls the listener on the main thread.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopush.slave.advCallback.HandlePush;
import com.syrofen.megopush.slave.advCallback.HandlePushSocial;
import com.syrofen.megopush.slave.updatemanager.UpdateRegistrationService;

public class MegoPushController {

    private Context context;
    private LocationManager locationInstance;
    private AutomationManager automationInstance;
    private DeviceUpdateManager updateManagerInstance;
    /**
     * Set by updateDeviceId and read later by fetchDeviceId.onPostExecute, so it has to be
     * assigned before the task is executed.
     */
    private IDeviceidUpdate iDeviceidUpdate;

    public MegoPushController(Context context)
    {
        this.context=context;
        locationInstance=new LocationManager();
        automationInstance=new AutomationManager();
        updateManagerInstance=new DeviceUpdateManager();
        // Each manager gets the controller's own context; these calls depend on the getters
        // returning the instances created just above.
        getLocationController().setLocationContext(context);
        getAutomationController().setAutomationContext(context);
        getUpdateManager().setDeviceContext(context);

    }

    public void initializeSDK() throws MegoPushException
    {
        regAuth(context);
    }

    public LocationManager getLocationController()
    {

        return locationInstance;
    }

    public AutomationManager getAutomationController()
    {
        return automationInstance;
    }

    public DeviceUpdateManager getUpdateManager()
    {
        return updateManagerInstance;
    }

    /**
     * Static, so it works only with the context passed in, not the controller's fields. The
     * unified ID and keys handed to the success callback are not used here.
     */
    private  static  void  regAuth(final Context context) {

        final MegoAuthorizer megoAuthorizer;
        megoAuthorizer = new MegoAuthorizer(context);
        megoAuthorizer.register(new IAuthorized()
        {
            @Override
            public void onSucessAuthorization(String unifiedId, String accessKey, String key)
            {
                // Starting the service depends on Play Services being available; otherwise
                // checkPlayServices may show a dialog or finish the activity instead.
                if (checkPlayServices(context))
                {
                    Intent intent = new Intent(context, UpdateRegistrationService.class);
                    context.startService(intent);
                }


            }
            @Override
            public void onFailureAuthorization(String error)
            {

            }
        });
    }


    /**
     * The context parameter is not used; the task reads the controller's context field. An
     * exception while starting the task is printed and swallowed, in which case the listener is
     * not called.
     */
    public void updateDeviceId(final Context context, IDeviceidUpdate iDeviceidUpdate)
    {
        try{
            this.iDeviceidUpdate=iDeviceidUpdate;
            new fetchDeviceId().execute();
        }catch (Exception  exception)
        {
            exception.printStackTrace();
            System.out.println("value of exception is "+exception);
        }
    }

    /**
     * An inner class, so it can reach the enclosing controller's context and iDeviceidUpdate. An
     * AsyncTask instance runs only once, so each call creates a new one.
     */
    public class fetchDeviceId extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String newIID = InstanceID.getInstance(context).getId();
                System.out.println("152 newIID is  "+newIID);
        // Asks for a token scoped to the sender ID from resources; the call blocks, which is why
        // it runs in doInBackground.
        String token= InstanceID.getInstance(context)
                .getToken(context.getString(R.string.senderID),
                        "GCM");

                AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
                // The token is stored under "pushdeviceid". If either InstanceID call throws, the
                // empty catch swallows it and nothing is stored.
                authorisedPreference.setString("pushdeviceid", token);

                System.out.println("152 newIID is  "+authorisedPreference.getString("pushdeviceid"));

            }catch (Exception exception){}



            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            System.out.println("152 newIID is onPostExecute");

            // Runs on the main thread after doInBackground whether or not a token was fetched,
            // because exceptions are swallowed there and the callback carries no result.
            iDeviceidUpdate.onSuccessFailureDeviceIdUpdate();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Checks for Google Play Services. If missing, shows the resolution dialog
     * when the error is user resolvable, otherwise finishes the activity.
     */
    private static boolean checkPlayServices(Context context) {

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS returns false. The dialog and finish() both need an
        // Activity, so a plain Context gets false without any user-visible effect; 9000 is the
        // request code passed to the error dialog.
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!(context instanceof Activity)) {
                return false;
            }
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog((Activity) context, resultCode, 9000)
                        .show();
            } else {
                Activity activity = (Activity) context;
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Registers with the HandlePush singleton, so the callback is held there and not in this
     * controller.
     */
    private void showAdvancePush(OnPushCallBack onPushCallBack)
    {
        HandlePush.getInstance().register(onPushCallBack);
    }
    /**
     * Same pattern as showAdvancePush, using the HandlePushSocial singleton.
     */
    public void showAdvancePushSocial(OnPushCallBackSocial onPushCallBack)
    {
        HandlePushSocial.getInstance().register(onPushCallBack);
    }
    private static void registerForGCM(final Context context,String senderId) {}

}
