/*
 * Backs a device-picker list: a RecyclerView adapter that shows one header row and then one row
 * per device name, and turns a tap on a row into a saved device choice. Each item row carries its
 * adapter position as a tag. The click handler switches on that tag, writes a band type and a set
 * of device flags through PrefUtil, FitSharedPrefreces and SettingSharedData, drops the current
 * band connection, opens DeviceCheckAll and finishes the hosting Activity. One row instead builds
 * a Google Fitness API client and lets its callbacks decide what happens next, and the hosting
 * Activity must forward sign-in results to onActivityResult so a resolved connection can be
 * retried. Another row hands off to Utility.hitToShop.
 */
package com.dravavik.userlogin.devices.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.analytics.AnalytcsManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.dravavik.Utility;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.devices.DeviceCheckAll;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evmero.protocol.util.InstitutionUtil;

import java.util.ArrayList;

/**
 * Position 0 is always the header and positions 1 to deviceName.size() are items, so the list
 * index is position minus one. The context must be an Activity for every row action except the
 * shop row, because both the click handler and the fitness client cast it.
 */
public class MyAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
     /**
      * Labels for item rows, read at index position minus one; its size plus one is the item
      * count.
      */
     ArrayList<String> deviceName;
    /**
     * Drawable resource ids read at the same index as deviceName, so this list needs at least as
     * many entries as deviceName.
     */
    ArrayList<Integer> deviceImage;
    ArrayList<String> subdeviceName;
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder: the header gets 0
     * and every other position gets 1.
     */
    private static final int TYPE_HEADER=0;
    private static final int TYPE_ITEM=1;
    /**
     * Request code passed to startResolutionForResult when a failed fitness connection has a
     * resolution; the matching result is expected back through onActivityResult.
     */
    private final static int REQUEST_OAUTH = 1;
    /**
     * Built only when the row tagged 13 is tapped, and onActivityResult reconnects it, so that
     * method relies on that row having been tapped first.
     */
    GoogleApiClient mClient;
    /**
     * Set just before a resolution starts and cleared in onActivityResult, so repeated connection
     * failures while the sign-in screen is open start at most one resolution.
     */
    private boolean authInProgress = false;

    /**
     * Built once with the band type read at construction, so a type saved later by a click does
     * not change the type this instance was made with.
     */
    private BandConnectionStatusImpl bandConnectionStatus;
    SettingSharedData newSharedData;
    FitSharedPrefreces fitPrefrences;
    AnalytcsManager analytcsManager;



    /**
     * Stores the list references as passed, not copies, so changes the caller makes to them appear
     * on the next bind once the adapter is notified. Also creates the preference helpers and the
     * analytics manager that the click handler uses.
     */
    public MyAdapter(Context context, ArrayList<String> deviceName,ArrayList<Integer> deviceImage,ArrayList<String> subdeviceName) {
        this.context = context;
        this.deviceName=deviceName;
        this.deviceImage=deviceImage;
        this.subdeviceName=subdeviceName;
        // Util.getBandType is read here, once per adapter instance.
        bandConnectionStatus = new BandConnectionStatusImpl(context, Util.getBandType(context));
        newSharedData=new SettingSharedData(context);
        fitPrefrences=new FitSharedPrefreces(context);
        analytcsManager=new AnalytcsManager();
        // getInstanse is called with the context here, before any event is sent from a click.
        analytcsManager.getInstanse(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and item rows use different layouts and holders, and onBindViewHolder tells them
        // apart with instanceof.
        if (viewType==TYPE_HEADER){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header,parent,false);
            return new HeaderViewHolder(view);
        }else if(viewType==TYPE_ITEM){
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.row_items,parent,false);
            return new ItemViewHolder(view);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Debug output only; the comparison it prints does not affect binding.
        MyLogger.println("MyAdapter>>>>>>>checkValues>>>"+(deviceName.size()-2)+"========"+(deviceName.size()-2<=position-1));
        // The header text is fixed, so the header row never reads the lists.
        if (holder instanceof HeaderViewHolder){
          HeaderViewHolder  headerViewHolder= (HeaderViewHolder) holder;
            headerViewHolder.header_text.setText("Which device is yours?");
        }else if(holder instanceof ItemViewHolder){
          ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
            // Positions are shifted by one for the header: position 1 shows deviceName.get(0) and
            // deviceImage.get(0).
            itemViewHolder.item_text.setText(deviceName.get(position-1));
            itemViewHolder.item_image.setImageResource(deviceImage.get(position-1));
            // The tag holds the adapter position, not the list index, and the click switch reads
            // it. With 14 names, the row showing deviceName.get(13) carries tag 14 and runs the
            // shop case, so reordering the lists changes which action each row runs.
            itemViewHolder.decice_item_id.setTag(position);
            // The click listener is not set directly; it is passed to AnimUtil.ButtonAnimation
            // together with the tagged view.
            AnimUtil.ButtonAnimation(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("MyAdapter.onClick check value>>>>>> select "+ v.getTag());
                    // Switches on the clicked view's tag; a tag above 14 matches no case and the
                    // tap does nothing. Most cases follow one pattern: start DeviceCheckAll with a
                    // band_type extra, reset the device flags, save band_type, drop the band
                    // connection and finish the Activity, then send an analytics event last.
                    switch ((int)v.getTag()){
                        case 1:
                            // Tag 1: the extra and the saved band_type are both 6, heart rate is
                            // turned off, and every device flag set here, plus the Google login
                            // flag, is cleared.
                            Intent evaluvateDevice= new Intent((Activity)context,DeviceCheckAll.class);
                            evaluvateDevice.putExtra("band_type", 6);
                            ((Activity)context).startActivity(evaluvateDevice);
                            newSharedData.setHeartRateEnable(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setDriveDevice(false);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            fitPrefrences.setDontHaveDevice(false);
                            PrefUtil.save(context, "band_type", 6);
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            ((Activity)context).finish();
                            // Any exception from the analytics call is swallowed, so a failed
                            // event cannot interrupt a selection that is already saved and an
                            // Activity that is already finishing.
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Run");
                            }catch (Exception e){}

                            break;
                        case 2:
                            // Tag 2: same steps as tag 1, with band_type 5 in both the extra and
                            // the saved preference.
                            Intent evaluvateRunDevice= new Intent((Activity)context,DeviceCheckAll.class);
                            evaluvateRunDevice.putExtra("band_type", 5);
                            ((Activity)context).startActivity(evaluvateRunDevice);
                            newSharedData.setHeartRateEnable(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setDriveDevice(false);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            fitPrefrences.setDontHaveDevice(false);
                            PrefUtil.save(context, "band_type", 5);
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Space");
                            }catch (Exception e){}
                            break;
                        case 3:
                            // Tag 3: band_type 1 is saved and the band connection is dropped
                            // before DeviceCheckAll starts, while the extra carries the tag value
                            // 3 rather than the saved 1.
                            PrefUtil.save(context, "band_type", 1);
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            Intent evaluvateactivity= new Intent((Activity)context,DeviceCheckAll.class);
                            evaluvateactivity.putExtra("band_type", (int)v.getTag());
                            ((Activity)context).startActivity(evaluvateactivity);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            // Only this case sets the Yawell flag to true (tag 5 clears it), and
                            // it turns heart rate on.
                            fitPrefrences.setYawell(true);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            newSharedData.setHeartRateEnable(true);
                            fitPrefrences.setDriveDevice(false);
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Swim");
                            }catch (Exception e){}
                            break;
                        // Tag 4: the extra and the saved band_type are both 3; the CareBX1 flag is
                        // set and Thrust is cleared, the reverse of tag 6.
                        case 4:
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            Intent careDevice= new Intent((Activity)context,DeviceCheckAll.class);
                            careDevice.putExtra("band_type", 3);
                            ((Activity)context).startActivity(careDevice);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            newSharedData.setHeartRateEnable(true);
                            fitPrefrences.setDriveDevice(false);
                            fitPrefrences.setCareBX1(true);
                            fitPrefrences.setThrust(false);
                            PrefUtil.save(context, "band_type", 3);
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Care");
                            }catch (Exception e){}
                            break;
                        case 5:
                            // Tag 5: saves band_type 1 like tag 3, but passes the tag value 5 as
                            // the extra and clears Yawell.
                            PrefUtil.save(context, "band_type", 1);
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            Intent diveDeviceActivity= new Intent((Activity)context,DeviceCheckAll.class);
                            diveDeviceActivity.putExtra("band_type", (int)v.getTag());
                            ((Activity)context).startActivity(diveDeviceActivity);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setYawell(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            newSharedData.setHeartRateEnable(true);
                            fitPrefrences.setDriveDevice(false);
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Dive");
                            }catch (Exception e){}
                            break;
                        // Tag 6: uses the same band_type 3 as tag 4 and differs only in setting
                        // Thrust and clearing CareBX1.
                        case 6:
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            Intent thrustDevice= new Intent((Activity)context,DeviceCheckAll.class);
                            thrustDevice.putExtra("band_type", 3);
                            ((Activity)context).startActivity(thrustDevice);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            newSharedData.setHeartRateEnable(true);
                            fitPrefrences.setDriveDevice(false);
                            fitPrefrences.setCareBX1(false);
                            fitPrefrences.setThrust(true);
                            PrefUtil.save(context, "band_type", 3);
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection"," EvnoMex Thrust");
                            }catch (Exception e){}

                            break;
                        // Tag 7: the extra is the tag value 7, while band_type 2 is saved.
                        case 7:
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            Intent ultraDevice= new Intent((Activity)context,DeviceCheckAll.class);
                            ultraDevice.putExtra("band_type", (int)v.getTag());
                            ((Activity)context).startActivity(ultraDevice);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            newSharedData.setHeartRateEnable(true);
                            fitPrefrences.setDriveDevice(false);
                            PrefUtil.save(context, "band_type", 2);
                            // Writes a fixed set of booleans and ints to a private preferences
                            // file named in this call, opened through FacebookSdk's application
                            // context rather than this adapter's context. No other case writes to
                            // this file.
                            SharedPreferences.Editor editor = FacebookSdk.getApplicationContext().getSharedPreferences("vpsdk", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("info_use_dateinfo", true);
                            editor.putBoolean("is_detecting_ftg", true);
                            editor.putBoolean("is_detecting_spo2h", true);
                            editor.putBoolean("is_detecting_bp", true);

                            editor.putBoolean("is_have_fuction_screen_style", true);

                            editor.putBoolean("is_have_fuction_sport_model", true);
                            editor.putBoolean("is_have_fuction_countdown", true);
                            editor.putBoolean("is_have_fuction_rate", true);
                            editor.putBoolean("is_have_fuction_multi_alarm", true);
                            editor.putBoolean("is_have_fuction_angio_adjuster", true);
                            editor.putBoolean("is_have_fuction_calc_step_new", true);
                            editor.putBoolean("is_have_fuction_screen_time", true);
                            editor.putBoolean("is_have_fuction_screenlight", true);
                            editor.putBoolean("is_have_fuction_women_setting", true);
                            editor.putBoolean("is_have_fuction_hrv", true);
                            editor.putBoolean("is_have_fuction_nightturn_setting", true);
                            editor.putBoolean("is_have_fuction_heartwaring", true);
                            editor.putBoolean("is_have_fuction_spo2h", true);
                            editor.putBoolean("is_have_fuction_spo2h_breather_break", true);

                            editor.putBoolean("is_have_fuction_ftg", true);
                            editor.putBoolean("is_have_fuction_longseat", true);
                            editor.putBoolean("is_have_fuction_drink", true);
                            editor.putBoolean("is_have_fuction_bp", true);
                            editor.putBoolean("is_have_fuction_check_wear", true);
                            editor.putBoolean("is_have_fuction_find_device", true);

                            editor.putInt("count_sport_model_day", 3);
                            editor.putInt("count_nickname_post_number", 0);
                            editor.putInt("count_message_post_number", 4);
                            editor.putInt("count_person_height", 175);
                            editor.putBoolean("info_update_dateinfo_", true);
                            editor.putBoolean("info_device_number", true);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so finishing the Activity right after does not
                            // lose the values.
                            editor.apply();

                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Ultra");
                            }catch (Exception e){}
                            break;
                        // Tag 8: the extra is the tag value 8, while band_type 0 is saved.
                        case 8:
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            Intent dashActivity= new Intent((Activity)context,DeviceCheckAll.class);
                            dashActivity.putExtra("band_type", (int)v.getTag());
                            ((Activity)context).startActivity(dashActivity);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            newSharedData.setHeartRateEnable(true);
                            fitPrefrences.setDriveDevice(false);
                            PrefUtil.save(context, "band_type", 0);
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Dash");
                            }catch (Exception e){}
                            break;
                        case 9:

                            // Tag 9: the extra and the saved band_type are both 4, with the Bold
                            // flag set. Tags 9 to 12 all use band_type 4 and differ in which of
                            // Bold, SlimHR, Slim or Drive is true.
                            Intent boldactivity= new Intent((Activity)context,DeviceCheckAll.class);
                            boldactivity.putExtra("band_type", 4);
                            ((Activity)context).startActivity(boldactivity);
                            newSharedData.setHeartRateEnable(true);
                            fitPrefrences.setBoldDevice(true);
                            fitPrefrences.setDriveDevice(false);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            PrefUtil.save(context, "band_type", 4);
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            ((Activity)context).finish();

                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Bold");
                            }catch (Exception e){}
                            break;
                        // Tag 10: band_type 4 with the SlimHR flag set.
                        case 10:
                            Intent slimHandActivity= new Intent((Activity)context,DeviceCheckAll.class);
                            slimHandActivity.putExtra("band_type", 4);
                            ((Activity)context).startActivity(slimHandActivity);
                            newSharedData.setHeartRateEnable(true);
                            fitPrefrences.setSlimHRDevice(true);
                            fitPrefrences.setDriveDevice(false);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            PrefUtil.save(context, "band_type", 4);
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Slim HR");
                            }catch (Exception e){}
                            break;
                        // Tag 11: band_type 4 with the Slim flag set.
                        case 11:
                            Intent aActivity= new Intent((Activity)context,DeviceCheckAll.class);
                            aActivity.putExtra("band_type", 4);
                            ((Activity)context).startActivity(aActivity);
                            fitPrefrences.setSlimDevice(true);
                            fitPrefrences.setDriveDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            newSharedData.setHeartRateEnable(true);
                            PrefUtil.save(context, "band_type", 4);
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Slim");
                            }catch (Exception e){}
                            break;
                        // Tag 12: band_type 4 with the Drive flag set and, unlike tags 9 to 11,
                        // heart rate turned off.
                        case 12:
                            Intent driveDevice= new Intent((Activity)context,DeviceCheckAll.class);
                            driveDevice.putExtra("band_type", 4);
                            ((Activity)context).startActivity(driveDevice);
                            newSharedData.setHeartRateEnable(false);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            fitPrefrences.setGoogle_login(false);
                            fitPrefrences.setDriveDevice(true);
                            PrefUtil.save(context, "band_type", 4);
                            bandConnectionStatus.disConnect();
                            bandConnectionStatus.forceUnbind();
                            ((Activity)context).finish();
                            try{
                                analytcsManager.sentEvent("Device_Selection","EvnoMex Drive");
                            }catch (Exception e){}
                            break;

                        // Tag 13: clears every device flag, saves band_type -1 and sets the
                        // Google-direct permission instead of the plain one. It leaves the band
                        // connection alone and keeps the Activity open, because the fitness client
                        // callbacks decide what happens next.
                        case 13:
                            fitPrefrences.setDriveDevice(false);
                            fitPrefrences.setSlimDevice(false);
                            fitPrefrences.setSlimHRDevice(false);
                            fitPrefrences.setBoldDevice(false);
                            fitPrefrences.setDontHaveDevice(false);
                            newSharedData.setHeartRateEnable(false);
                            fitPrefrences.setAllowDontHaveDeviceDirect(false);
                            fitPrefrences.setAllowDontHaveDeviceDirectForGoogle(true);
                            PrefUtil.save(context, "band_type", -1);

                            // A new client is built on every tap, replacing any earlier one held
                            // in mClient.
                            buildFitnessClient();
                            mClient.connect();

                            break;
                        // Tag 14 only calls Utility.hitToShop and leaves the preferences and the
                        // Activity as they are.
                        case 14:
                            Utility.hitToShop(context);
                            break;

                    }
                }
            },itemViewHolder.decice_item_id);
        }

    }

    /**
     * Builds, but does not connect, a client for the Fitness history and sessions APIs with write
     * scopes for location and activity. Its callbacks drive the rest: success records the Google
     * login and moves to MainWristActivity, a suspension finishes the Activity, and a failure
     * either shows an error or starts a sign-in resolution.
     */
    private void buildFitnessClient() {
    // Create the Google API Client
    mClient = new GoogleApiClient.Builder((Activity)context)
            .addApi(Fitness.HISTORY_API)
            .addApi(Fitness.SESSIONS_API)
            .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
            .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
            .addConnectionCallbacks(
                    new GoogleApiClient.ConnectionCallbacks() {

                        // Marks the Google login as done before leaving, so the flag is already
                        // set when MainWristActivity starts.
                        @Override
                        public void onConnected(Bundle bundle) {
                            fitPrefrences.setGoogle_login(true);
                            Intent intent= new Intent(context, MainWristActivity.class);
                            ((Activity)context).startActivity(intent);
                            ((Activity)context).finish();

                        }

                        // The suspension cause code is only logged, and the Activity is closed
                        // whatever the cause.
                        @Override
                        public void onConnectionSuspended(int i) {

                            MyLogger.println("<<<< connection suspended : " + i);
                            ((Activity)context).finish();
                        }
                    }
            )
            .addOnConnectionFailedListener(
                    new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            MyLogger.println("Connection failed. Cause: " + result.toString());


                            // Without a resolution there is nothing to retry here: a toast and the
                            // Play services error dialog are shown, and the method returns without
                            // touching authInProgress.
                            if (!result.hasResolution()) {



                                Toast.makeText((Activity) context, "Couldn't connect.. Try after some time", Toast.LENGTH_SHORT).show();
                                // Show the localized error dialog
                                GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
                                        (Activity) context, 0).show();
                                return;
                            }
                            // The failure has a resolution. Resolve it.
                            if (!authInProgress) {
                                // The flag is set before the resolution starts, so a second
                                // failure callback that arrives while the sign-in screen is up is
                                // ignored. If starting the resolution throws, the exception is
                                // logged and the flag stays set until onActivityResult clears it.
                                try {
                                    authInProgress = true;
                                    result.startResolutionForResult((Activity) context, REQUEST_OAUTH);
                                } catch (IntentSender.SendIntentException e) {
                                    MyLogger.println(
                                            "Exception while starting resolution activity" + e);
                                }
                            }
                        }
                    }
            )
            .build();
}

    /**
     * Returns true only for position 0, the same rule getItemViewType uses, and logs the position
     * in either branch.
     */
    public boolean isHeader(int position) {
        if (position==0){
            MyLogger.println("NewBandDevice>>>>>getSpanSize2>>>>>>"+position);
            return position==0;
        }else {
            MyLogger.println("NewBandDevice>>>>>getSpanSize4>>>>>>"+position);
            return position==0;
        }

    }

    /**
     * Position 0 maps to the header type; every other position, including any outside the list,
     * maps to the item type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return TYPE_HEADER;
        }else {
            return TYPE_ITEM;
        }

    }
    /**
     * Adds one row for the header: 14 names give 15 rows, at positions 0 to 14.
     */
    @Override
    public int getItemCount() {
        return deviceName.size()+1;
    }


    /**
     * Converts the given height and weight to imperial units and back through InstitutionUtil, and
     * builds description strings from the results. The total inches from cmToLBCM are split into
     * feet and inches, so 69 becomes 5 feet 9 inches. The strings stay local and the method
     * returns nothing.
     */
    private void getInstitution(int cm,int kg,int km){
        StringBuffer bf = new StringBuffer();
        int lbcm = InstitutionUtil.cmToLBCM(cm);
        int feet = lbcm / 12;
        int inches = lbcm % 12;
        String hCM = "Metric cm--> inchcm," + cm + "cm->" + feet + "'" + inches + "''";

        String lhCM = "Inch cm--> metric cm," + feet + "'" + inches + "''->" + InstitutionUtil.lbcmToCM(lbcm) + "cm";
        float lbkg = InstitutionUtil.kgToLBKG(kg);
        String lKG = "Metric kg-->Inch kg, " + kg + "kg->" + lbkg + "Lbs";
        String kgL = "Inch kg--> metric kg, " + lbkg + "Lbs->" + InstitutionUtil.lbkgToKG(lbkg) + "kg";
        double kmValue = km;
        // Both km conversions are called with the same value, and neither result is stored.
        InstitutionUtil.kmToLBKM1(kmValue);
        InstitutionUtil.kmToLBKM2(kmValue);
    }
    /**
     * Not an Adapter callback: it runs only if the hosting Activity forwards its result here. It
     * clears authInProgress for any result code, so a later failure can start a new resolution. On
     * RESULT_OK it reconnects the client built by tag 13, unless a connection is already in
     * progress or established.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authInProgress=false;
        MyLogger.println("check>>>>>>NewBAndDevicevalues>>>MyAdapter>>"+requestCode+"====="+resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // Make sure the app is not already connected or attempting to connect
            if (!mClient.isConnecting() && !mClient.isConnected()) {
                mClient.connect();
            }
        }
    }
}
