/*
 * Sends request objects through a RestClient and hands the results back to the listener given at
 * construction. The constructor may replace two of the three default URLs with ones built from a
 * stored base. Each send method passes its URL through ServerConfig.rewrite before
 * client.Communicate, always with this instance's responseType. The controller is the RestClient's
 * own callback and forwards both callbacks unchanged.
 */
package com.telvetia.updateapp;

import android.content.Context;

import com.firebase.SetDeviceRequest;
import com.melnonor.LeaderboardRequest;
import com.syrofen.megoauth.AuthorisedPreference;

import java.lang.ref.WeakReference;

public class RestApiController implements Response{

    private WeakReference<Context> contxt;
    private Response response;
    private int responseType;
    public RestClient client;
    public Context mContext;

    /**
     * Path suffixes appended to a stored base URL in the constructor; no separator is added, so
     * the base must end with one.
     */
    public static String DEMO_EXTENTION="DemoApps/demoApps";
    public static String USER_EXTENTION="me_users/MeUser/meuser/";

    private String url= "https://secureservice.backend.example/DemoApps/demoApps";
    private String urlAplha = "https://secureservice.backend.example/me_users/MeUser/meuser/";

    /**
     * Never replaced by the stored base, unlike url and urlAplha.
     */
    private String push_url ="https://secureservice.backend.example/MasterService/service/";

    public RestApiController(Context context, Response listener, int type) {

        contxt = new WeakReference<>(context);
        response = listener;
        mContext = context;
        responseType = type;
        // Created after response is assigned, with this controller as the callback, so results
        // pass through the methods below before reaching the listener.
        client = new RestClient(contxt.get(), this);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        // A stored base URL replaces the default one
        if (authorisedPreference.getString("megobasekey").length() > 2) {
            // Example: a stored value of "B/" gives url "B/DemoApps/demoApps" and urlAplha
            // "B/me_users/MeUser/meuser/"; a value of two characters or fewer keeps both defaults.
            url = authorisedPreference.getString("megobasekey") + DEMO_EXTENTION;
            urlAplha = authorisedPreference.getString("megobasekey") + USER_EXTENTION;

        }

    }

    public void makeUpdateRequest(UpdateAppRequest request) {

        client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(url), request, responseType);

    }

    public void setDeviceIdRequest(SetDeviceRequest request){
        client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(push_url),request,responseType);
    }

    @Override
    public void onResponseObtained(Object obj, int type, boolean isError) {
        // Passes the type and error flag on untouched.
        response.onResponseObtained(obj, type, isError);

    }

    @Override
    public void onErrorObtained(String error, int type) {
        response.onErrorObtained(error, type);

    }

    public void getLederboardData( LeaderboardRequest request ) {

        client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(urlAplha), request, responseType);

    }
}
