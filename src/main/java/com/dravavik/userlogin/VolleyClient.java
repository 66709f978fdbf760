/*
 * Sends JSON POST requests through the application's Volley queue and passes each reply to an
 * IResponseUpdater. makeRequest checks connectivity, adds account and band fields to the caller's
 * JSON, and builds a JsonObjectRequest whose listeners reset shared progress flags before calling
 * back. The fields finalUrl and reqeustJsonPost are overwritten on every call and read later by
 * the listener callbacks. makeRequest reads sharedData and responseUpdater, which only the Context
 * constructor sets. getData is a separate, blocking GET made with the Apache HttpClient.
 */
package com.dravavik.userlogin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.LoadingActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IBitmapUpdater;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import com.dravavik.bledemo.dravavik.AppConstants;
public class VolleyClient {

    /**
     * Prompt styles callers pass to makeRequest, which forwards them to showCustomDialog and logs
     * them.
     */
    public enum PromptTypes {
        OnlyCircle,
        CircleWithMesz,
        CircleWithBackground,
        None, CircleWithWait;
    }

    /**
     * Tag used for VolleyLog output in the error listener.
     */
    private String TAG = "Mevo_Urgent";
    /**
     * Receives success and error callbacks from makeRequest and is set only by the Context
     * constructor.
     */
    IResponseUpdater responseUpdater = null;
    IBitmapUpdater bitmapUpdater = null;
    /**
     * Context used for the connectivity check, user details, band type lookups and preference
     * access.
     */
    Context activity ;
    /**
     * Holds the progress flag and the last alert time, and is created only in the Context
     * constructor.
     */
    AppSharedData sharedData;

    boolean showProgressDialog = false;
    String message = "";

    /**
     * Leaves sharedData and responseUpdater null, so an instance built this way cannot use
     * makeRequest's dialog, offline or callback paths.
     */
    public VolleyClient(Activity activity, IBitmapUpdater bitmapUpdater) {
        this.activity = activity;
        this.bitmapUpdater = bitmapUpdater;
    }

    /**
     * AppSharedData is built from the application context rather than from the passed context
     * itself.
     */
    public VolleyClient(Context activity, IResponseUpdater responseUpdater) {
        this.activity = activity;
        this.responseUpdater = responseUpdater;
        sharedData=new AppSharedData(activity.getApplicationContext());
    }
 /**
  * URI form of the last URL. If parsing fails it keeps the value from the previous call, or null
  * on the first call.
  */
 String finalUrl;
    /**
     * Most recent POST; each makeRequest call replaces it, so cancelRequest can reach only the
     * latest one.
     */
    JsonObjectRequest reqeustJsonPost;

    /**
     * Once cancelled, a request's onResponse returns early and never calls the updater.
     */
    public void cancelRequest() {
        if (reqeustJsonPost != null)
            reqeustJsonPost.cancel();
    }




    /**
     * returnParams must be JSON object text, requestTag is echoed back in callbacks, and
     * deviceCode decides whether a band type field is added.
     */
    public void makeRequest(String urlStr, final String returnParams, final String requestTag,
                            boolean showCustomProgress, PromptTypes promtypes, String deviceCode) {
        try {
            // Offline calls return with neither a request nor a callback, so callers get no error
            // notification in that case.
            if (!Utils.isOnline(activity)) {
                showToast();
                return;
            } else {
                // Flags are cleared before the dialog is shown, and both listeners set
                // sharedData's progress flag back to true.
                if (showCustomProgress) {
                    sharedData.setProgress(false);
                    BleApplication.isProgress=false;
                    isTimer = false;
                    showCustomDialog(promtypes);
                }
                try {
                    // Converting through URI checks the syntax; a failure is only logged and the
                    // request still goes ahead.
                    finalUrl = new URL(urlStr).toURI().toString();
                } catch (Exception e) {
                    MyLogger.println("volleyclient Inside Url Error Volleyclient==" + e.getMessage());
                }

                JSONObject jsonObject = null;
                try {
                    MyLogger.println("volleyclient Inside Volley Client volleyclient Param before is == " + returnParams);

                    // If parsing fails, the catch below only logs, jsonObject stays null and the
                    // request is sent with a null body.
                    jsonObject = new JSONObject(returnParams);
                    // The ratingreview and PeriodPush tags skip every added field and keep the
                    // caller's JSON unchanged.
                    if (!requestTag.equalsIgnoreCase("ratingreview") && !requestTag.equalsIgnoreCase("PeriodPush") && sharedData != null) {
                        FitSharedPrefreces fitSharedPrefreces=new FitSharedPrefreces(activity);

                    // These three keys overwrite any same-named keys the caller put in
                    // returnParams.
                    jsonObject.put("email", UserDetailEntity.getInstance(activity).getEmail());
                    jsonObject.put("appversion", "5.0");
                    jsonObject.put("clientOS", "Android");



                    // PromotionDetailsRuns requests and the one literal device code below get no
                    // Band_types field.
                    if (!requestTag.equalsIgnoreCase("PromotionDetailsRuns")) {
                        if (deviceCode
                                .equalsIgnoreCase("#0143")) {
                            MyLogger.println("makerequeatherre=========if= "+deviceCode);
                        } else {
                            MyLogger.println("makerequeatherre=========else= "+deviceCode);
                            // Each branch calls Util.getBandType again and compares it with an
                            // AppConstants value. Preference flags choose the variant name, and
                            // IWOWN falls back to Drive when no flag matches. A band type outside
                            // these constants adds no field.
                            if (Util.getBandType(activity) == AppConstants.IDoBAND) {
                                jsonObject.put("Band_types", "echronics");
                            } else if (Util.getBandType(activity) == AppConstants.SYNERGYBAND) {
                                if(fitSharedPrefreces.isYawell()){
                                    jsonObject.put("Band_types", "dive-force");
                                }
                                else {
                                    jsonObject.put("Band_types", "divewx1");
                                }
                            } else if (Util.getBandType(activity) == AppConstants.HBAND) {
                                jsonObject.put("Band_types", "hband");
                            } else if (Util.getBandType(activity) == AppConstants.DIGILINK) {
                               if(fitSharedPrefreces.isThrust()) {
                                   jsonObject.put("Band_types", "thrust");
                               }
                                else {
                                   jsonObject.put("Band_types", "carebx1");
                               }
                            } else if (Util.getBandType(activity) == AppConstants.IWOWN) {
                                if(fitSharedPrefreces.isBoldDevice()) {
                                    jsonObject.put("Band_types", "bold");
                                }
                                else if(fitSharedPrefreces.isDriveDevice()) {
                                    jsonObject.put("Band_types", "Drive");
                                }
                                else if(fitSharedPrefreces.isSlimDevice()) {
                                    jsonObject.put("Band_types", "slim");
                                }  else if(fitSharedPrefreces.isSlimHRDevice()) {
                                    jsonObject.put("Band_types", "slim_hr");
                                }
                                else {
                                    jsonObject.put("Band_types", "Drive");
                                }
                            } else if (Util.getBandType(activity) == AppConstants.CRPBLE) {
                                jsonObject.put("Band_types", "c500space");
                            }
                            else if (Util.getBandType(activity) == AppConstants.RUNWX1) {
                                jsonObject.put("Band_types", "runbx");
                            }
                        }}
                    }

                    MyLogger.println("volleyclient Inside Request Param for " + requestTag + " jsonObj : =" + jsonObject + "= are =" + returnParams + "===" + promtypes + " ==== " + urlStr);

                } catch (Exception e) {
                    MyLogger.println("Volley Client exception 1="+e.getMessage());
                }

                    // Posts jsonObject to finalUrl, and the anonymous subclass supplies the
                    // headers and response parsing.
                    reqeustJsonPost = new JsonObjectRequest(Request.Method.POST, finalUrl, jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                MyLogger.println("volleyclient Inside  on response==" + response);
                                // Replies for a request cancelled through cancelRequest are
                                // dropped before any flag or dialog change.
                                if (reqeustJsonPost != null)
                                    if (reqeustJsonPost.isCanceled()) {
                                        return;
                                    }
                                // Marks progress finished in both the static flag and the shared
                                // data before the dialog closes.
                                isTimer = true;
                                sharedData.setProgress(true);
                                BleApplication.isProgress=true;
                                hideProgressDialog();
                                // ratingreview receives the whole reply as JSON text. Every other
                                // tag receives only the string under the response key.
                                if(requestTag.equalsIgnoreCase("ratingreview")){
                                    try{
                                        responseUpdater.onServerResponseSuccess(requestTag, response.toString());
                                    }catch (Exception e) {
                                        MyLogger.println("volleyclient<<<<<response 2 = "+e.getMessage()+"========"+requestTag);

                                    }
                                }
                                else{
                                try {
                                    String responseString = response.getString("response").toString();

                                    MyLogger.println("volleyclient<<<<<response 1 = "+responseUpdater+" ==  "+responseString);
                                    responseUpdater.onServerResponseSuccess(requestTag, responseString);

                                } catch (Exception e) {
                                    MyLogger.println("volleyclient<<<<<response 2 = "+e.getMessage()+"========"+requestTag);
                                    finalUrl.lastIndexOf("/");
                                    MyLogger.println("volleyclient Inside Exception here at volleyclient response  = " + e.getMessage());
                                    // An error is reported only when the key is missing. For
                                    // example, a reply of {"status":"ok"} makes getString throw,
                                    // so onServerResponseError gets the exception message. If the
                                    // key exists but the callback itself threw, no error is sent.
                                    if (!response.has("response"))
                                        responseUpdater.onServerResponseError(requestTag, e.getMessage());
                                }
                            }}
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors also clear the progress state and close the dialog, so the UI is
                        // never left waiting.
                        sharedData.setProgress(true);
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        MyLogger.println("volleyclient Inside Volley Error ===" + error);
                        isTimer=true;
                        hideProgressDialog();
                        // The cache entry for finalUrl is only decoded and logged; it never takes
                        // the place of the error callback.
                        Cache cache = BleApplication.getInstance().getRequestQueue().getCache();
                        Cache.Entry entry = cache.get(finalUrl);
                        MyLogger.println("volleyclient Inside Cache Response is Entry == " + entry);
                        if (entry != null) {
                            String data = null;
                            try {
                                data = new String(entry.data, "UTF-8");
                                MyLogger.println("volleyclient Inside Cache Response is == " + data);
                            } catch (UnsupportedEncodingException e) {
                            }
                        }

                        finalUrl.lastIndexOf("/");

                        // Every Volley error reaches the updater, with the error message, which
                        // may be null.
                        responseUpdater.onServerResponseError(requestTag, error.getMessage()) ;
                    }
                }

                ){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }

                    @Override
                    protected Response<JSONObject> parseNetworkResponse(
                            NetworkResponse response) {
                        // The status code is read but parsing is left entirely to
                        // JsonObjectRequest.
                        int mStatusCode = response.statusCode;
                        finalUrl.lastIndexOf("/");
                        return super.parseNetworkResponse(response);
                    }
                };

                // Timeout of 30000 ms with zero retries, so each request is attempted exactly
                // once.
                reqeustJsonPost.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
                reqeustJsonPost.setShouldCache(false);
                // The final local holds this call's request, so a later makeRequest that reassigns
                // the field cannot change what this thread queues.
                final JsonObjectRequest requestToQueue = reqeustJsonPost;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The tag is passed to the application's queue along with the request.
                        BleApplication.getInstance().addToRequestQueue(requestToQueue, requestTag);
                    }
                });
                thread.start();
            }

        } catch (Exception e) {
            // Catches anything thrown while building or queueing, so the caller gets no callback
            // in that case.
            MyLogger.println("Volley>>>>>>exceprtion>>" +e.toString());
        }
        }
    private JSONObject JSONObject(String returnParams) {
        return null;
    }

    public void showCustomDialog(PromptTypes promtypes) {
    }
    /**
     * Static, so shared by all instances: cleared when a custom prompt is shown, then set when any
     * response or error arrives.
     */
    public static boolean isTimer = false;

    private void showProgressDialog() {
    }


    /**
     * Closes the loading screen through its static instance, and does nothing if none exists.
     */
    private void hideProgressDialog() {
       if(LoadingActivity.getInstance()!=null)
        LoadingActivity.getInstance().finish();
    }

    /**
     * Blocking GET on the address returned by ServerConfig.rewrite. Android forbids network calls
     * on the main thread, so callers must run this on a background thread. Returns the body, an
     * empty string when there is no entity, or null on IOException.
     */
    public String getData(String urlData) {

        String result = "";
        HttpClient httpclient = null;
        try {

            //Connect
            HttpGet httppost = new HttpGet(com.dravavik.bledemo.utils.ServerConfig.rewrite(urlData));

            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 5000;
            // Connection and read timeouts are both 5000 ms, applied to this request through its
            // params.
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 5000;
            HttpConnectionParams.setSoTimeout(params, timeoutSocket);
            httpclient = new DefaultHttpClient();
            httppost.setParams(params);


            HttpResponse response = (httpclient.execute(httppost));

            HttpEntity resEntity = response.getEntity();

            BufferedReader reader = null;
            if (resEntity != null) {
                Log.i("read", "nube");
                reader = new BufferedReader(new InputStreamReader(resEntity.getContent()));
            } else {
                Log.i("read", "local");
                MyLogger.println("Unable to read:..." );
            }

            if (reader != null) {
                try {
                    String line;
                    // Lines are joined with no separator, so a body of "a\nb" comes back as "ab".
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                } finally {
                    // The reader is closed even if a read fails, before the IOException reaches
                    // the outer catch.
                    reader.close();
                }
            }
            MyLogger.println(("new data : " + result));

        } catch (IOException ioe) {
            MyLogger.println(("new data error link " + urlData));
            MyLogger.println(("new data error: " + ioe.getMessage()));
            return null;
        } finally {
            // A new client is created per call and shut down here on both success and failure,
            // releasing its connections.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /**
     * Throttles the offline alert using the stored time. For example, with a stored 10000 and now
     * 16000, diff is 6000, which is over 5000, so 16000 is stored, but only when the context is an
     * Activity.
     */
    private void showToast() {
        long time = System.currentTimeMillis();
        long diff = time - sharedData.getVolleyAlertTime();
        if (diff > 5 * 1000) {
            if (activity instanceof Activity) {
                sharedData.setVolleyAlertTime(time);
            }
        }
    }


}
