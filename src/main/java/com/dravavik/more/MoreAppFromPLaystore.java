/*
 * Fetches a list of promoted apps from a remote endpoint and shows it as a vertical list, with
 * apps not yet installed on the device placed before installed ones. onCreate builds the screen
 * and sends the request. The success callback caches the raw response, parses it with Gson into
 * MoreAppsMain, reorders the entries by install state and hands them to MoreAppsListItemAdapter. A
 * clickable layout opens an information dialog, and the back action closes the screen.
 */
package com.dravavik.more;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppFromPLaystore extends AppCompatActivity implements IResponseUpdater, ActionBarClicks {
    VolleyClient serviceRequestor;
    RecyclerView vertical_recycler_view;
    ArrayList<MoreApps> mainList;
    ArrayList<MoreApps> uninstalled;
    ArrayList<MoreApps> installed;
    MeHelpSharedPref helpSharedPref;
    ShadowActionBar actionBar;
    LinearLayout calories_choice_premium;

    MoreAppsListItemAdapter vertAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater();
    }

    private void inflater() {

        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.new_more_apps);
        ShadowActionbarCoins actionbar = new ShadowActionbarCoins(this,this,getResources().getString(R.string.app_download),
                false,false,3);
        Utils.setstatusBarColor(R.color.mealplan_header_status, MoreAppFromPLaystore.this);
        serviceRequestor = new VolleyClient(this, this);
        vertical_recycler_view = (RecyclerView) findViewById(R.id.meal_recycler_view);
        calories_choice_premium = (LinearLayout) findViewById(R.id.calories_choice_premium);
        helpSharedPref = MeHelpSharedPref.getInstance(MoreAppFromPLaystore.this);
        // put declares JSONException, so the catch is required, but with a fixed non-null key and
        // string value it is not reached here.
        JSONObject object = new JSONObject();
        try {
            object.put("appName", "7");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The activity is passed to VolleyClient as its listener, so the reply comes back through
        // onServerResponseSuccess or onServerResponseError with the tag moreapps.
        serviceRequestor.makeRequest("https://moreapps.example/api/v3.0/getMoreApps", object.toString(), "moreapps", true, VolleyClient.PromptTypes.CircleWithBackground, "More Apps");
        calories_choice_premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog =onCreateDialog();
                dialog.show();
            }
        });


    }

    @Override
    public void onServerResponseSuccess(String tag, String response) throws Exception {
        Gson gson = new Gson();
        // The raw JSON is saved under moreappdata before parsing, so it is cached even if the
        // parsing below throws.
        helpSharedPref.setUserObject("moreappdata", response);
        new TypeToken<ArrayList<MoreApps>>() {
        };
        // Gson maps the top-level data array onto MoreAppsMain.data and each element's keys onto
        // MoreApps fields of the same name. The array must be present, because a null list would
        // throw when it is reordered.
        MoreAppsMain data = gson.fromJson(response, MoreAppsMain.class);
        vertAdapter = new MoreAppsListItemAdapter(MoreAppFromPLaystore.this, setDataIncreaseOreder(data.getData()));
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(linearLayoutManager1);
        vertical_recycler_view.setAdapter(vertAdapter);
    }

    @Override
    public void onServerResponseError(String tag, String response) {

    }


    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    /**
     * Splits the entries by whether their package is installed, keeps the server order within each
     * group, and returns the uninstalled group followed by the installed group. Example: [A
     * installed, B, C installed, D] gives [B, D, A, C]. Each entry triggers a full scan of
     * installed applications.
     */
    private ArrayList<MoreApps> setDataIncreaseOreder(ArrayList<MoreApps> data) {
        installed = new ArrayList<>();
        uninstalled = new ArrayList<>();
        mainList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (getPackagename(data.get(i).getPackage_name())) {
                installed.add(data.get(i));
            } else {
                uninstalled.add(data.get(i));
            }
        }
        mainList.addAll(uninstalled);
        mainList.addAll(installed);
        return mainList;
    }

    /**
     * Returns true when some installed application's package name matches, ignoring case. A null
     * name never matches, because equalsIgnoreCase returns false for null. The loop stops at the
     * first match and logs each package it scans up to that point.
     */
    private boolean getPackagename(String packagename) {

        boolean ret = false;
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            MyLogger.println("Installed package :" + packageInfo.packageName);

            if (packageInfo.packageName.equalsIgnoreCase(packagename)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    protected Dialog onCreateDialog() {
        final Dialog dialog = new Dialog(MoreAppFromPLaystore.this);
        // requestFeature has to come before setContentView, because Android rejects window
        // features once content is set. Here it removes the title bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.getmore_benefit);
        dialog.setTitle("");
        // Copying the current attributes first keeps the dialog's other window settings, so only
        // width and height change: the dialog stretches to screen width and wraps its height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtOk = (TextView) dialog.findViewById(mig.mebase.handler.R.id.txtOk);
        System.out.println("<<<< onCreateDialog 3333");
        dialog.setCanceledOnTouchOutside(true);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                dialog.dismiss();

            }
        });


        return dialog;
    }
}
