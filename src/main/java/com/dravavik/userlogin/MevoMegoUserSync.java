/*
 * Sends the signed-in user's details to a remote endpoint as soon as an instance is built, and
 * then fetches a code if needed. The constructor posts mewardid, tokenkey and email through a
 * VolleyClient that reports back to this object. onServerResponseSuccess tells replies apart by
 * the service name given to makeRequest. A successful addUserDetails reply stores the sync flag
 * and, while the stored code is still "NA", sends a GetMyCode request whose usable result is saved
 * through AppSharedData.
 */
package com.dravavik.userlogin;

import android.content.Context;

import com.syrofen.activities.MeUserSDKMevo;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;

import org.json.JSONObject;

public class MevoMegoUserSync implements IResponseUpdater
{
    Context mContext;
    VolleyClient client;
    AppSharedData sharedData;
    SettingSharedData settingSharedData;

    public MevoMegoUserSync(Context _mContext)
    {
        mContext = _mContext;
        // Passing this makes the object the client's listener, so both requests sent here report
        // to the two callback methods below.
        client = new VolleyClient(mContext, this);
        sharedData = new AppSharedData(mContext);
        settingSharedData = new SettingSharedData(mContext);
        MyLogger.println("Mevo mego syncing called 111");

        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mewardid", MeUserSDKMevo.getMewardId(mContext));
            jsonObject.put("tokenkey", MeUserSDKMevo.getTokenKey(mContext));
            jsonObject.put("email", UserDetailEntity.getInstance(mContext).getEmail());
            jsonObject.put("appName", 7);
            MyLogger.println("Mevo mego 0000 syncing called");
            // The tag "addUserDetails" must match the name tested in onServerResponseSuccess, or
            // the reply is ignored.
            client.makeRequest("https://api.fitband.example/api/v3.0/addUserDetails", jsonObject.toString(), "addUserDetails", false, VolleyClient.PromptTypes.None, "");
            MyLogger.println("Dashboard getMyCode hit initial : ");
        }
        catch (Exception e)
        {
            // Any exception while building the body or sending is only logged, so the constructor
            // never throws.
            MyLogger.println("MevoMegoUserSync exception == " + e.getMessage());
        }

    }

    @Override
    public void onServerResponseSuccess(String service_name, String response)
    {
        MyLogger.println("MevoMegoUserSync onServerResponseSuccess == " + response);
        if(service_name.equalsIgnoreCase("addUserDetails"))
        {
            // Success is found by a substring of the raw reply, not by parsing JSON; any other
            // reply leaves the flag unset and sends no code request.
            if(response.contains("Profile detail updated successfully"))
            {
                sharedData.setisMegoUserSync(true);
                MyLogger.println("Dashboard getMyCode hit 0000 a : "+sharedData.getMyCode());
                // "NA" marks a code not yet fetched, so an already stored code is not requested
                // again.
                if(sharedData.getMyCode().equalsIgnoreCase("NA"))
                {
                    MyLogger.println("Dashboard getMyCode hit 0000 b : "+sharedData.getMyCode());
                    client.makeRequest("https://api.fitband.example/api/v3.0/getMyCode", Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(mContext).getEmail()), "GetMyCode", false, VolleyClient.PromptTypes.None, "");
                }

            }
        }

        else if(service_name.equalsIgnoreCase("GetMyCode"))
        {
            try
            {
                JSONObject object = new JSONObject(response);
                String code = object.getString("myCode");
                // Values "na" or "null" in any case keep the earlier stored code; a missing myCode
                // key or bad JSON falls into the empty catch and nothing is saved.
                if(code != null && !code.equalsIgnoreCase("na") && !code.equalsIgnoreCase("null"))
                    sharedData.setMyCode(code);
                MyLogger.println("Dashboard getMyCode hit 0000 c : "+sharedData.getMyCode());



            }
            catch(Exception e)
            {

            }

        }
    }

    @Override
    public void onServerResponseError(String service_name, String response)
    {
        MyLogger.println("MevoMegoUserSync onServerResponseError == " + response);
    }
}
