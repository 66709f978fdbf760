/*
 * Keeps the device's water, green-tea and coffee reminders in step with a remote service. A
 * download posts a Gson-built request. The JSON reply is parsed into ReminderBean objects, as is
 * the bundled reminderdefault.json asset in debug mode or when the server has no data. Their
 * enable flags and durations are also written to ReminderPreference, and then ReminderTracker's
 * stored reminders are replaced. An upload reads the stored reminders back, combines them with
 * preference values into a ReminderJson and posts it. One shared instance holds a weak Context
 * reference, refreshed on each getReminderSynchInstance call, and a lazily built Volley queue that
 * both calls reuse.
 */
package com.dravavik.reminder;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.MyLogger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderSynch {
    /**
     * Holds the last asset text read by the debug and default paths; each of those calls
     * overwrites it before parsing.
     */
    private String response;
    /**
     * When true, both server methods skip the network and parse the bundled asset instead; with
     * false, the Volley branch runs.
     */
    private boolean isDebug = false;
    /**
     * Held weakly so the shared instance does not keep a Context alive; every method dereferences
     * it with context.get() at the moment of use, so the latest Context passed to
     * getReminderSynchInstance is the one used.
     */
    private WeakReference<Context> context;
    /**
     * Process-wide single instance, created lazily by getReminderSynchInstance.
     */
    private static ReminderSynch remindersynch;
    /**
     * Built on the first network call and shared by later downloads and uploads.
     */
    private RequestQueue requestQueue;

    private ReminderSynch(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * The first call creates the instance; later calls keep the same instance and its request
     * queue but swap in the newly passed Context.
     */
    public static ReminderSynch getReminderSynchInstance(Context context) {
        if (remindersynch == null) {
            remindersynch = new ReminderSynch(context);
        } else {
            remindersynch.context = new WeakReference<>(context);
        }
        return remindersynch;
    }

    /**
     * Method responsible to get current configuration data to set in the application
     */
    public void doLogin(String sessionToken, String userId, String deviceId) {
        MyLogger.println("set>>>>>>>hit>>>>values>>>>");
        // Wraps the session token, user id and device id into the download request body and starts
        // the fetch; the outcome is applied to preferences and stored reminders in the response
        // listener, not returned.
        getReminderConfigDataFromServer(new GetReminderDownloadRequest(sessionToken, userId, deviceId));
    }
    /**
     * In debug mode the asset is parsed synchronously; otherwise a POST is queued and its reply is
     * handled in the listener below, where it replaces the stored reminders.
     */
    public void getReminderConfigDataFromServer(GetReminderDownloadRequest requestData) {
        if (isDebug) {
            response = loadJSONFromAsset();
            try {
                handleResponseReminderJson(response.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ReminderPreference.getInstance(context.get()).setisConfigLoaded(false);
            if (!ReminderPreference.getInstance(context.get()).isConfigLoaded()) {
                // The queue uses the HTTP stack supplied by ServerConfig.hurlStack() and is kept
                // on the instance for reuse.
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(context.get(), com.dravavik.bledemo.utils.ServerConfig.hurlStack());

                // POSTs the JSON body built from requestData; downloads and uploads use different
                // endpoints but share the same queue.
                JsonObjectRequest jsObjRequest = new JsonObjectRequest
                        ("https://api.reminders.example/api/v3.0/getUserReminderData", getReminderRequestJson(requestData), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                MyLogger.println("1989 Response Reminder = " + response.toString());
                                try {
                                    // Preferences are wiped before parsing because the parsers
                                    // rewrite each enable flag and duration; on a no-data reply
                                    // the asset defaults refill them.
                                    ReminderPreference.getInstance(context.get()).clearAllPreferences();
                                    // A plain substring test on the whole reply text chooses the
                                    // default path, so the phrase matches wherever it appears in
                                    // the reply.
                                    if(response.toString().contains("No data found"))
                                    {
                                        setAllDefaultReminders();
                                    }else {

                                        handleResponseReminderJson(response.toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A reply whose root is not a JSON object falls back to the
                                    // asset defaults, so the preferences cleared above are
                                    // refilled.
                                    setAllDefaultReminders();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                // Disables Volley's cache so each call reaches the server rather than replaying an
                // earlier reply.
                jsObjRequest.setShouldCache(false);
                requestQueue.add(jsObjRequest);
            }else {
                new ReminderTracker(context.get()).reScheduleAllAlarms();
            }
        }
    }

    /**
     * Sends the currently stored reminders to the server; in debug mode it instead re-applies the
     * asset locally and sends nothing.
     */
    public void updateReminderConfigDataToServer(GetReminderUploadRequest requestData) {
        if (isDebug) {
            response = loadJSONFromAsset();
            try {
                handleResponseReminderJson(response.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(context.get(), com.dravavik.bledemo.utils.ServerConfig.hurlStack());

                // The body is built here, before queuing, from ReminderTracker's stored reminders
                // and the current preferences, so edits made while the request is in flight are
                // not included.
                JsonObjectRequest jsObjRequest = new JsonObjectRequest
                        ("https://api.reminders.example/api/v3.0/addUserReminderData", getReminderJSON(requestData), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                MyLogger.println("1989"+"Response Reminder = " + response.toString());
                                if (response.toString().contains("Data has been saved")){
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                jsObjRequest.setShouldCache(false);
                requestQueue.add(jsObjRequest);

        }
    }

    /**
     * Parses one section of the asset for the given type (2, 21 or 22) and returns it without
     * touching the reminder store, though that section's enable flag and duration are still
     * written to preferences. Any other type, or a root parse failure, gives an empty list.
     */
    public ArrayList<ReminderBean> setDefaultReminders(int modType) {
        ArrayList<ReminderBean> defaultlist = new ArrayList<>();


        response = loadJSONFromAsset();
        try {
            defaultlist =  handleResponseReminderJson(response.toString(), modType);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return defaultlist;
    }

    public void setAllDefaultReminders() {
        // Clearing first means the store ends up empty if the asset yields no reminders; when it
        // does yield some, the full parser clears again and saves them.
        new ReminderTracker(context.get()).deleteAllReminder();

        response = loadJSONFromAsset();
        try {
            handleResponseReminderJson(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the asset in one read into a buffer sized by available(), decodes it as UTF-8, and
     * returns null on any exception.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.get().getAssets().open("reminderdefault.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            return null;
        }
        return json;
    }

    /**
     * Builds a listener that only logs the reply object.
     */
    private Response.Listener<JSONObject> createResponseListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyLogger.println("1989 gallery response " + response);
            }
        };
    }

    /**
     * Builds an error listener that logs the server's Error field when the error body is JSON, and
     * otherwise the VolleyError message.
     */
    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyLogger.println("1234" + "error code = " + error.networkResponse);
                String errorStatus;
                try {
                    // Decodes the body with the charset named in the response headers; a null
                    // networkResponse throws NullPointerException here, which the catch turns into
                    // the message fallback.
                    String jsonString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                    MyLogger.println("1234"+"gallery response is error " + jsonString);
                    JSONObject obj = new JSONObject(jsonString);

                    // A JSON body without an Error key throws JSONException, which also falls back
                    // to the message.
                    errorStatus = obj.getString("Error");
                } catch (Exception e) {
                    errorStatus = error.getMessage();
                    e.printStackTrace();
                }
                MyLogger.println("1234"+"gallery response is error " + errorStatus);

            }
        };
    }

    /**
     * Reads only the section named by modType: 2 water, 21 greentea, 22 coffee. The branches are
     * independent ifs, so at most one runs per call and the list holds zero or one bean.
     */
    public ArrayList<ReminderBean> handleResponseReminderJson(String response , int modType) throws JSONException, IOException {
        ReminderPreference reminderpreference = ReminderPreference.getInstance(context.get());
        // Parsed outside the try, so a root that is not a JSON object reaches the caller as
        // JSONException rather than an empty list.
        JSONObject jsonroot = new JSONObject(response.toString());
        ArrayList<ReminderBean> list = new ArrayList<>();
        try {
            if (modType ==2){
                JSONObject jsonwater = jsonroot.getJSONObject("water");
                ReminderBean remindertrackerbean = new ReminderBean();
                reminderpreference.setwaterstatus(jsonwater.getBoolean("isenable"));
                // Taken before the time field is read, so "now" for the past-time test is the
                // moment this section began parsing.
                Calendar starttimecal = Calendar.getInstance();
                // duration is treated as a count of minutes: below it is split by 60 into hours
                // and minutes.
                int gettime =jsonwater.getInt("duration");
                reminderpreference.setwaterhours(gettime);
                remindertrackerbean.waterhours = gettime;

                remindertrackerbean.starttimemillis = jsonwater.getLong("time");
                // a start time already in the past is moved one interval ahead of now
                if ((remindertrackerbean.starttimemillis/59000) < (starttimecal.getTimeInMillis()/59000)) {
                    // Example: a duration of 90 gives hour 1 and minute 30, so the start becomes
                    // now plus 1 h 30 min. The interval is added to the current time, not to the
                    // stored time.
                    int hour = remindertrackerbean.waterhours/60;
                    int minute = remindertrackerbean.waterhours%60;
                    starttimecal.add(Calendar.HOUR_OF_DAY, hour);
                    starttimecal.add(Calendar.MINUTE,minute);
                    remindertrackerbean.starttimemillis = starttimecal.getTimeInMillis();
                }

                // The repeat flag is kept as the JSON string, not converted to a boolean.
                remindertrackerbean.reminder_isrepeat = jsonwater.getString("isrepeat");

                remindertrackerbean.remindertitle = jsonwater.getString("title");
                remindertrackerbean.reminderdescription = jsonwater.getString("description");
                // Both type fields carry the section's code, which getReminderJSON later switches
                // on when rebuilding the upload body.
                remindertrackerbean.remindermodtype = 2;
                remindertrackerbean.remindersubmodtype = 2;
                list.add(remindertrackerbean);
            }

            // Same steps as the water branch, using the greentea key, the greenteahours field, its
            // own preference setters and code 21.
            if (modType ==21) {
                JSONObject jsongreentea = jsonroot.getJSONObject("greentea");
                ReminderBean remindertrackerbeangreentea = new ReminderBean();
                reminderpreference.setGreenTeastatus(jsongreentea.getBoolean("isenable"));
                Calendar greenteastarttimecal = Calendar.getInstance();
                int gettime =jsongreentea.getInt("duration");
                reminderpreference.setgreenTearhours(gettime);
                remindertrackerbeangreentea.greenteahours = gettime;
                remindertrackerbeangreentea.starttimemillis = jsongreentea.getLong("time");


                if ((remindertrackerbeangreentea.starttimemillis/59000) < (greenteastarttimecal.getTimeInMillis()/59000)) {
                    int hour = remindertrackerbeangreentea.greenteahours/60;
                    int minute = remindertrackerbeangreentea.greenteahours%60;
                    greenteastarttimecal.add(Calendar.HOUR_OF_DAY, hour);
                    greenteastarttimecal.add(Calendar.MINUTE,minute);
                    remindertrackerbeangreentea.starttimemillis = greenteastarttimecal.getTimeInMillis();
                }

                remindertrackerbeangreentea.reminder_isrepeat = jsongreentea.getString("isrepeat");

                remindertrackerbeangreentea.remindertitle = jsongreentea.getString("title");
                remindertrackerbeangreentea.reminderdescription = jsongreentea.getString("description");
                remindertrackerbeangreentea.remindermodtype = 21;
                remindertrackerbeangreentea.remindersubmodtype = 21;
                list.add(remindertrackerbeangreentea);
            }

            // Same steps again for the coffee key, the coffeehours field and code 22.
            if (modType ==22) {
                JSONObject jsoncoffee = jsonroot.getJSONObject("coffee");
                ReminderBean remindertrackerbeancoffee = new ReminderBean();
                reminderpreference.setCoffeestatus(jsoncoffee.getBoolean("isenable"));
                Calendar coffeestarttimecal = Calendar.getInstance();
                int gettime =jsoncoffee.getInt("duration");
                reminderpreference.setCoffeehours(gettime);
                remindertrackerbeancoffee.coffeehours = gettime;
                remindertrackerbeancoffee.starttimemillis = jsoncoffee.getLong("time");

                if ((remindertrackerbeancoffee.starttimemillis/59000) < (coffeestarttimecal.getTimeInMillis()/59000)) {
                    int hour = remindertrackerbeancoffee.coffeehours/60;
                    int minute = remindertrackerbeancoffee.coffeehours%60;
                    coffeestarttimecal.add(Calendar.HOUR_OF_DAY, hour);
                    coffeestarttimecal.add(Calendar.MINUTE,minute);
                    remindertrackerbeancoffee.starttimemillis = coffeestarttimecal.getTimeInMillis();
                }

                remindertrackerbeancoffee.reminder_isrepeat = jsoncoffee.getString("isrepeat");

                remindertrackerbeancoffee.remindertitle = jsoncoffee.getString("title");
                remindertrackerbeancoffee.reminderdescription = jsoncoffee.getString("description");
                remindertrackerbeancoffee.remindermodtype = 22;
                remindertrackerbeancoffee.remindersubmodtype = 22;
                list.add(remindertrackerbeancoffee);
            }
        }catch (Exception e){
            e.printStackTrace();
            if (list.size()>0){
                list.remove(list.size()-1);
            }
        }

        return list;
    }

    /**
     * Parses all three sections and replaces the stored reminders with them. The sections may sit
     * under a top-level response object or directly at the root. The method returns true whenever
     * the root parses; a root that is not a JSON object throws JSONException to the caller.
     */
    public boolean handleResponseReminderJson(String response) throws JSONException, IOException {
        MyLogger.println("check<<<<<<"+ response);
        ReminderPreference reminderpreference = ReminderPreference.getInstance(context.get());
        JSONObject jsonroot = new JSONObject(response.toString());
        JSONObject alldata = jsonroot.optJSONObject("response");

        ArrayList<ReminderBean> list = new ArrayList<>();
        if (alldata ==null){
            alldata = jsonroot;
        }

        // Sections are read in the order water, greentea, coffee inside one try, so the first bad
        // field stops the rest. For example, if coffee lacks title, water and greentea are still
        // saved, and coffee's flag and duration are already in preferences.
        try {
            JSONObject jsonwater = alldata.getJSONObject("water");
            ReminderBean remindertrackerbean = new ReminderBean();
                reminderpreference.setwaterstatus(jsonwater.getBoolean("isenable"));
                Calendar starttimecal = Calendar.getInstance();
                int gettime =jsonwater.getInt("duration");
                reminderpreference.setwaterhours(gettime);
                remindertrackerbean.waterhours = gettime;

                remindertrackerbean.starttimemillis = jsonwater.getLong("time");
                if ((remindertrackerbean.starttimemillis/59000) < (starttimecal.getTimeInMillis()/59000)) {
                    int hour = remindertrackerbean.waterhours/60;
                    int minute = remindertrackerbean.waterhours%60;
                    starttimecal.add(Calendar.HOUR_OF_DAY, hour);
                    starttimecal.add(Calendar.MINUTE,minute);
                    remindertrackerbean.starttimemillis = starttimecal.getTimeInMillis();
                }

                remindertrackerbean.reminder_isrepeat = jsonwater.getString("isrepeat");

                remindertrackerbean.remindertitle = jsonwater.getString("title");
                remindertrackerbean.reminderdescription = jsonwater.getString("description");
                remindertrackerbean.remindermodtype = 2;
                remindertrackerbean.remindersubmodtype = 2;
                list.add(remindertrackerbean);

            JSONObject jsongreentea = alldata.getJSONObject("greentea");
            ReminderBean remindertrackerbeangreentea = new ReminderBean();
                reminderpreference.setGreenTeastatus(jsongreentea.getBoolean("isenable"));
                Calendar greenteastarttimecal = Calendar.getInstance();
                int greenTeaTime =jsongreentea.getInt("duration");
                reminderpreference.setgreenTearhours(greenTeaTime);
                remindertrackerbeangreentea.greenteahours = greenTeaTime;
                remindertrackerbeangreentea.starttimemillis = jsongreentea.getLong("time");


                if ((remindertrackerbeangreentea.starttimemillis/59000) < (greenteastarttimecal.getTimeInMillis()/59000)) {
                    int hour = remindertrackerbeangreentea.greenteahours/60;
                    int minute = remindertrackerbeangreentea.greenteahours%60;
                    greenteastarttimecal.add(Calendar.HOUR_OF_DAY, hour);
                    greenteastarttimecal.add(Calendar.MINUTE,minute);
                    remindertrackerbeangreentea.starttimemillis = greenteastarttimecal.getTimeInMillis();
                }

                remindertrackerbeangreentea.reminder_isrepeat = jsongreentea.getString("isrepeat");

                remindertrackerbeangreentea.remindertitle = jsongreentea.getString("title");
                remindertrackerbeangreentea.reminderdescription = jsongreentea.getString("description");
                remindertrackerbeangreentea.remindermodtype = 21;
                remindertrackerbeangreentea.remindersubmodtype = 21;
                list.add(remindertrackerbeangreentea);

            JSONObject jsoncoffee = alldata.getJSONObject("coffee");
            ReminderBean remindertrackerbeancoffee = new ReminderBean();
                reminderpreference.setCoffeestatus(jsoncoffee.getBoolean("isenable"));
                Calendar coffeestarttimecal = Calendar.getInstance();
                int coffeeTime =jsoncoffee.getInt("duration");
                reminderpreference.setCoffeehours(coffeeTime);
                remindertrackerbeancoffee.coffeehours = coffeeTime;
                remindertrackerbeancoffee.starttimemillis = jsoncoffee.getLong("time");

                if ((remindertrackerbeancoffee.starttimemillis/59000) < (coffeestarttimecal.getTimeInMillis()/59000)) {
                    int hour = remindertrackerbeancoffee.coffeehours/60;
                    int minute = remindertrackerbeancoffee.coffeehours%60;
                    coffeestarttimecal.add(Calendar.HOUR_OF_DAY, hour);
                    coffeestarttimecal.add(Calendar.MINUTE,minute);
                    remindertrackerbeancoffee.starttimemillis = coffeestarttimecal.getTimeInMillis();
                }

                remindertrackerbeancoffee.reminder_isrepeat = jsoncoffee.getString("isrepeat");

                remindertrackerbeancoffee.remindertitle = jsoncoffee.getString("title");
                remindertrackerbeancoffee.reminderdescription = jsoncoffee.getString("description");
                remindertrackerbeancoffee.remindermodtype = 22;
                remindertrackerbeancoffee.remindersubmodtype = 22;
                list.add(remindertrackerbeancoffee);
        }catch (Exception e){
            e.printStackTrace();
        }

        // An empty list leaves the current store untouched, so a reply whose water section fails
        // keeps the old reminders.
        if (list.size()>0){
            saveReminderToDb(list);
        }

        return true;
    }


    //  replace all stored reminders with the given list
    public void saveReminderToDb(ArrayList<ReminderBean> list) {
        new ReminderTracker(context.get()).deleteAllReminder();
        new ReminderTracker(context.get()).setReminder(list);
    }

    /**
     * Builds the upload body. The stored reminders fill the water, greentea and coffee parts of a
     * ReminderJson, which is set on the caller's requestData, serialized by Gson and reparsed into
     * a JSONObject for Volley. An empty JSONObject is returned if either step fails.
     */
    public JSONObject getReminderJSON(GetReminderUploadRequest requestData) {
        ReminderPreference reminderpreference = ReminderPreference.getInstance(context.get());
        ArrayList<ReminderBean> remainderList = new ReminderTracker(context.get()).getReminderList();
        ReminderJson remindervalues =  new ReminderJson();
        for (int i=0;i<remainderList.size(); i++){

            // The isenable and duration values come from preferences; the other fields come from
            // the stored bean. If two beans share a type the later one wins, and a type with no
            // stored bean keeps ReminderJson's own values.
            switch (remainderList.get(i).remindermodtype){
                case ReminderTracker.WATER:
                    remindervalues.water.isenable = reminderpreference.getwaterstatus();
                    remindervalues.water.duration = reminderpreference.getwaterhours();
                    remindervalues.water.description = remainderList.get(i).reminderdescription;
                    remindervalues.water.title = remainderList.get(i).remindertitle;
                    remindervalues.water.isrepeat = remainderList.get(i).reminder_isrepeat;
                    remindervalues.water.time = remainderList.get(i).starttimemillis;
                    break;
                case ReminderTracker.GREENTEA:
                    remindervalues.greentea.isenable = reminderpreference.getGreenTeastatus();
                    remindervalues.greentea.duration = reminderpreference.getgreenTeahours();
                    remindervalues.greentea.description = remainderList.get(i).reminderdescription;
                    remindervalues.greentea.title = remainderList.get(i).remindertitle;
                    remindervalues.greentea.isrepeat = remainderList.get(i).reminder_isrepeat;
                    remindervalues.greentea.time = remainderList.get(i).starttimemillis;
                    break;
                case ReminderTracker.COFFEE:
                    remindervalues.coffee.isenable = reminderpreference.getCoffeestatus();
                    remindervalues.coffee.duration = reminderpreference.getCoffeehours();
                    remindervalues.coffee.description = remainderList.get(i).reminderdescription;
                    remindervalues.coffee.title = remainderList.get(i).remindertitle;
                    remindervalues.coffee.isrepeat = remainderList.get(i).reminder_isrepeat;
                    remindervalues.coffee.time = remainderList.get(i).starttimemillis;
                    break;
            }
        }
        JSONObject jsondata = new JSONObject();
        String json = "";
        Gson gson = new Gson();
        try {
            requestData.reminderData = remindervalues;
            json = gson.toJson(requestData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jsondata = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyLogger.println("1234"+" hashmap "+"createGetConfigStatusJson = " + jsondata.toString());
        return jsondata;
    }
    /**
     * Serializes the download request with Gson and reparses it into org.json form, because
     * JsonObjectRequest takes a JSONObject body; an empty object is returned if either step fails.
     */
    public JSONObject getReminderRequestJson(GetReminderDownloadRequest getReminderDownloadRequest) {
        JSONObject jsondata = new JSONObject();
        String json = "";
        Gson gson = new Gson();
        try {
            json = gson.toJson(getReminderDownloadRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jsondata = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyLogger.println("1234"+" hashmap "+"createGetConfigStatusJson = " + jsondata.toString());
        return jsondata;
    }



    public void doLogout(String sessionToke, String userId, String deviceId) {
    }
}
