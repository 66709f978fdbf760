/*
 * Sends JSON requests through the Volley queue held by BleApplication and reports results to the
 * onServiceResponseHandler given at construction. The three POST methods parse a caller's JSON
 * string, add email, appversion and clientOS fields, and send it with a 60-second timeout and no
 * caching. They then pass the response's "response" field, or a user-facing error message, to the
 * handler together with the caller's request tag. The two GET methods show their own
 * ProgressDialog and only log. Each POST stores its request in jsonObjReq, which cancelRequest
 * uses, so only the latest POST can be cancelled that way.
 */
package com.dravavik.newsocial;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.userlogin.UserDetailEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web Service connection Handler
 */
public class ServiceRequestor {
    /**
     * Log tag for every Log.d and VolleyLog.d call in this class; it is separate from the queue
     * tags that callers pass in.
     */
    public static final String TAG = "JANEDOE";

    /**
     * Last request built by any of the three POST methods; each call replaces it, and the GET
     * methods never set it. It stays null until the first POST.
     */
    JsonObjectRequest jsonObjReq;
    /**
     * Held per instance, so callbacks of pending requests go to the handler of the instance that
     * sent them.
     */
    onServiceResponseHandler onServiceResponseHandler;
    /**
     * Used to show the Utils dialog and to look up the user's email for POST bodies; the GET
     * methods use their own context argument instead.
     */
    private Context context;

    /**
     * Stores both arguments without checks, so a null handler only fails later, when a POST
     * listener calls it.
     */
    public ServiceRequestor(Context context, onServiceResponseHandler onServiceResponseHandlers) {
        onServiceResponseHandler = onServiceResponseHandlers;
        this.context = context;
    }

    /**
     * Sends a GET and only logs the result; the handler is never called. The dialog uses the
     * context passed here, not the field, and is dismissed on both success and error.
     */
    public void getJsonObjectRequestor(Context context, String serverUrl, String TAG_STRING_REQUEST) {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Volley's json object request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, serverUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        });

        // Only the application queue helper receives the request and its tag; this class keeps no
        // reference to it, so cancelRequest cannot cancel it.
        BleApplication.getInstance().addToRequestQueue(jsonObjectRequest, TAG_STRING_REQUEST);
    }

    /**
     * Same flow as getJsonObjectRequestor but expects a top-level JSON array; a body that is an
     * object rather than an array goes to the error listener as a parse failure.
     */
    public void getJsonArrayRequestor(Context context, String serverUrl, String TAG_STRING_REQUEST) {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Volley's json array request
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, serverUrl, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        });

        BleApplication.getInstance().addToRequestQueue(jsonArrayRequest, TAG_STRING_REQUEST);
    }

    /**
     * Shows the Utils dialog first, and both listeners call Utils.hideDialog. postParam must be
     * the text of a JSON object: for example {"index":0} is sent with email, appversion "4.0" and
     * clientOS "Android" added.
     */
    public void postJsonObjectRequestor(String serverUrl, final String REQUEST_TAG, String postParam) {
        Utils.showDialog(context);
        JSONObject postObjectData = null;
        // If postParam does not parse as a JSON object, the exception is only printed,
        // postObjectData stays null, and the request below is still built and sent with that null.
        try {
            postObjectData = new JSONObject(postParam);
            // put replaces any email, appversion or clientOS key that the caller already supplied
            // in postParam.
            postObjectData.put("email", UserDetailEntity.getInstance(context).getEmail());
            postObjectData.put("appversion", "4.0");
            postObjectData.put("clientOS", "Android");
            Log.d(TAG, "Request-" + postObjectData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The listeners read REQUEST_TAG, which is why it is final, and they reach the handler
        // through the field at the time they run.
        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                serverUrl, postObjectData,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "Response-" + response.toString());
                        Utils.hideDialog();
                        try {
                            // optString returns "" when the key is missing and the text form when
                            // it holds an object or array, so {"response":{"id":5}} yields
                            // {"id":5}. Exceptions thrown by the handler are only printed.
                            onServiceResponseHandler.onServerResponse(response.optString("response"), REQUEST_TAG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error-" + error.getMessage());
                Utils.hideDialog();
                // Starts from Volley's message, and + "" turns a null message into the text
                // "null". The first matching subtype below replaces it, so an error of none of
                // these types reaches the handler as, for example, "Error: null".
                String errorViewMessage = error.getMessage() + "";
                if (error instanceof NetworkError) {
                    errorViewMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorViewMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorViewMessage = "Authentication failed! Please check your account and try again.";
                } else if (error instanceof ParseError) {
                    errorViewMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorViewMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorViewMessage = "Connection TimeOut! Please check your internet connection.";
                }
                // The "Error: " prefix is added to every message, mapped or not. This call sits
                // outside any try block, so exceptions from onServerError are not caught here.
                onServiceResponseHandler.onServerError("Error: " + errorViewMessage, REQUEST_TAG);
            }
        });

        // Sets a 60 000 ms timeout per attempt; the retry count and backoff multiplier stay at
        // Volley's defaults.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Turns off Volley's cache for this request, so a stored response is never delivered in
        // place of a fresh one.
        jsonObjReq.setShouldCache(false);
        // Copied to a final local because the anonymous Runnable can only capture effectively
        // final locals, and another POST on this instance may replace the field before the thread
        // runs.
        final JsonObjectRequest request = jsonObjReq;

        // Adding request to request queue
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Enqueued from a new thread, so the method returns before the request is
                // necessarily in the queue.
                BleApplication.getInstance().addToRequestQueue(request, REQUEST_TAG);
            }
        }).start();

    }

    /**
     * Same request building, dialog and error mapping as postJsonObjectRequestor, but the success
     * path expects "response" to hold a JSON array and passes that array's text to
     * onServerResponse.
     */
    public void postJsonObjectRequestorArray(String serverUrl, final String REQUEST_TAG, String postParam) {
        Utils.showDialog(context);
        JSONObject postObjectData = null;
        try {

            postObjectData = new JSONObject(postParam);
            postObjectData.put("email", UserDetailEntity.getInstance(context).getEmail());
            postObjectData.put("appversion", "4.0");
            postObjectData.put("clientOS", "Android");
            Log.d(TAG, "Request-" + postObjectData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                serverUrl, postObjectData,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "Response-" + response.toString());
                        Utils.hideDialog();
                        // optJSONArray returns null when the key is missing or holds a non-array
                        // value, so {"response":"ok"} is reported through onServerError with the
                        // parsing message instead of onServerResponse.
                        JSONArray responseArray = response.optJSONArray("response");
                        if (responseArray == null) {
                            onServiceResponseHandler.onServerError("Error: Parsing error! Please try again after some time!!", REQUEST_TAG);
                            return;
                        }
                        try {
                            // Exceptions thrown by the handler are caught below.
                            onServiceResponseHandler.onServerResponse(responseArray.toString(), REQUEST_TAG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error-" + error.getMessage());
                Utils.hideDialog();
                // Same error mapping as postJsonObjectRequestor: the first matching Volley error
                // subtype chooses the message, and otherwise Volley's own message is used.
                String errorViewMessage = error.getMessage() + "";
                if (error instanceof NetworkError) {
                    errorViewMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorViewMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorViewMessage = "Authentication failed! Please check your account and try again.";
                } else if (error instanceof ParseError) {
                    errorViewMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorViewMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorViewMessage = "Connection TimeOut! Please check your internet connection.";
                }
                onServiceResponseHandler.onServerError("Error: " + errorViewMessage, REQUEST_TAG);
            }
        });

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjReq.setShouldCache(false);
        final JsonObjectRequest request = jsonObjReq;

        // Adding request to request queue
        new Thread(new Runnable() {

            @Override
            public void run() {
                BleApplication.getInstance().addToRequestQueue(request, REQUEST_TAG);
            }
        }).start();

    }

    /**
     * Same as postJsonObjectRequestor without Utils.showDialog. The success listener still calls
     * Utils.hideDialog, while the error listener does not.
     */
    public void postJsonObjectRequestorWithoutProgressBar(String serverUrl, final String REQUEST_TAG, String postParam) {
        JSONObject postObjectData = null;
        try {

            postObjectData = new JSONObject(postParam);
            postObjectData.put("email", UserDetailEntity.getInstance(context).getEmail());
            postObjectData.put("appversion", "4.0");
            postObjectData.put("clientOS", "Android");
            Log.d(TAG, "Request-" + postObjectData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                serverUrl, postObjectData,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "Response-" + response.toString());

                        // Also echoes the whole response through MyLogger with a RATING prefix, in
                        // addition to the Log.d line above.
                        MyLogger.println("RATING" + response.toString());
                        Utils.hideDialog();
                        try {
                            onServiceResponseHandler.onServerResponse(response.optString("response"), REQUEST_TAG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error-" + error.getMessage());

                // Same subtype-to-message mapping as the other POST methods, with no dialog call
                // on this path.
                String errorViewMessage = error.getMessage() + "";
                if (error instanceof NetworkError) {
                    errorViewMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorViewMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorViewMessage = "Authentication failed! Please check your account and try again.";
                } else if (error instanceof ParseError) {
                    errorViewMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorViewMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorViewMessage = "Connection TimeOut! Please check your internet connection.";
                }
                onServiceResponseHandler.onServerError("Error: " + errorViewMessage, REQUEST_TAG);
            }
        });

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjReq.setShouldCache(false);
        final JsonObjectRequest request = jsonObjReq;

        // Adding request to request queue
        new Thread(new Runnable() {

            @Override
            public void run() {
                BleApplication.getInstance().addToRequestQueue(request, REQUEST_TAG);
            }
        }).start();

    }

    /**
     * Cancels only the request held in jsonObjReq, which is the latest POST made through this
     * instance; earlier POSTs and both GET kinds are unaffected. It does nothing before the first
     * POST. A cancelled Volley request calls neither listener, so the handler gets no callback for
     * it.
     */
    public void cancelRequest() {
        if (jsonObjReq != null) {
            jsonObjReq.cancel();
        }
    }


}
