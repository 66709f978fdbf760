package com.syrofen.megopush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.bean.FieldType;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomEventNotifier;
import com.syrofen.megopush.slave.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/** Device registration part of the push SDK; holds the context it registers with. */
public class DeviceUpdateManager {

    private Context context;

    void setDeviceContext(Context context) {
        this.context = context;
    }

    /**
     * A push message names a notification only (its id and type); the push itself is fetched from
     * the push service (events from the event service, the rest from trials) and shown: a prompt
     * on its own screen (read back from AppPrefrences), any other push in the notification tray.
     */
    public void updateDeviceMessageMevolife(Bundle bundle) {
        JSONObject message = new JSONObject();
        try {
            message.put(FieldType.NOTIFICATION_ID, bundle.getString(FieldType.NOTIFICATION_ID));
            message.put(FieldType.NOTIFICATION_TYPE, bundle.getString(FieldType.NOTIFICATION_TYPE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NotificationRequest request = new NotificationRequest(message.toString());
        final boolean event = Constants.NOTIFICATION_TYPE_EVENT.equals(request.notificationType);
        RestApiController controller = new RestApiController(context, new Response() {
            @Override
            public void onResponseObtained(Object response, int requestType, boolean fromCache) {
                Push push = new Gson().fromJson(response.toString(), Push.class);
                if (Constants._PUSH_TYPE_PROMPT.equals(push.pushType)) {
                    AppPrefrences.getAppPrefrences().setDesktopNotification(context, response.toString());
                    context.startActivity(new Intent(context, event ? EventDesktopNotification.class : TrialDesktopNotification.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    new CustomEventNotifier(context).createTrialNotification(push);
                }
            }

            @Override
            public void onErrorObtained(String error, int requestType) {
                System.out.println("DeviceUpdateManager push not fetched: " + error);
            }
        }, event ? RestApiController.FETCHEVENTDETAIL : RestApiController.GETTRIALPUSHDETAIL, false);
        if (event) {
            controller.getEventRequest(request);
        } else {
            controller.getDataRequest(request);
        }
    }
}
