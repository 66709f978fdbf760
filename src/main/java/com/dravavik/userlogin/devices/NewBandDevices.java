/*
 * Shows a two-column grid of band choices and, at startup, removes existing Bluetooth bonds to
 * certain bands, with a troubleshooter guiding the user if removal fails. onCreate asks for
 * location and Bluetooth permissions under request code 111 and starts the store configuration
 * fetch. If Bluetooth is off it asks the user to enable it with the same code 111, and
 * onActivityResult starts the unpair task once it is on; otherwise the task starts at once. The
 * task unbonds matching devices on a background thread and sets isUnpairingUnsucesfull. Its
 * post-execute step then shows troubleshooter dialog A first and dialog B once A has been okayed,
 * which reruns the task.
 */
package com.dravavik.userlogin.devices;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.messagecenter.MessageCenterSDK;
import com.syrofen.messagecenter.utility.Utility;
import com.dravavik.ITroubleshooterCallback;
import com.dravavik.TroubleShooter;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.LoadingActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PermissionUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.SignUpActivity;
import com.dravavik.userlogin.devices.Adapter.MyAdapter;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Of the action bar callbacks, only onBackClick does anything; the troubleshooter callbacks either
 * rerun the unpair task or close the screen.
 */
public class NewBandDevices extends AppCompatActivity implements ActionBarClicks,ITroubleshooterCallback  {

    ShadowActionbarCoins actionBar;

    RecyclerView recyclerView;

    /**
     * deviceName, subdeviceName and deviceImage are filled in onCreate and handed to MyAdapter
     * together; deviceName and deviceImage line up by index, so an entry added to one needs its
     * partner in the other at the same position.
     */
    ArrayList<String>  deviceName;
    ArrayList<String> subdeviceName;

    ArrayList<Integer> deviceImage;

    MyAdapter myAdapter;
     private Dialog dialog;

    private TroubleShooter troubleShooter;

    LinkedHashMap<Integer, Fragment> mFragmentCache = new LinkedHashMap<Integer, Fragment>();

    /**
     * Written on the background thread by unPairdAllDevices and read on the main thread in
     * onPostExecute; only onOkayClickTypeA sets it back to false.
     */
    private boolean isUnpairingUnsucesfull= false;
    /**
     * Once true, a later failed run shows troubleshooter dialog B instead of A, so dialog A
     * appears at most once for each activity instance.
     */
    private boolean isTypeADone = false;

    private boolean sizezero = true;


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 111 is also used for the Bluetooth-enable request, but that result arrives in
        // onActivityResult, not here.
        if (requestCode == 111) {

            // Index i follows the order of the requested array: 0 and 1 are the two location
            // permissions, 2 and 3 the two Bluetooth ones.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                    String title = "";
                    String description = "";
                    if (i == 0) {
                        title = "Access Location";
                        description = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (i == 1) {
                        title = "Access Location";
                        description = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (i == 2) {
                        title = "Bluetooth Access";
                        description = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (i == 3) {
                        title = "Bluetooth Access";
                        description = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    }  else if (i == 4) {
                        title = "Write external Storage";
                        description = "This permission is required to store your customized settings for the device in your phone.";
                    }


                    // Each denied permission replaces the previous dialog, so only the last denied
                    // one stays on screen; for example, if indexes 0 and 2 are denied, the user
                    // sees the Bluetooth Access dialog.
                    if (dialog != null)
                        dialog.dismiss();

                    dialog = PermissionUtils.onCreateDialog(NewBandDevices.this, title, description, new PermissionUtils.Permissioncallback() {
                        @Override
                        public void onFailure() {
                            // Declining the explanation closes the whole screen.
                            finish();
                        }

                        @Override
                        public void onRetry() {

                            // Asks again for the same four permissions under code 111, so the new
                            // result comes back into this method.
                            ActivityCompat.requestPermissions(NewBandDevices.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.BLUETOOTH}, 111);
                        }


                    });
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        System.out.println("NewBandDevices.onCreate check call>>>>>>>>>>>>>.main >>>>>>>>>>> finish");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView, or the inflated views would not use
        // it.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.new_banddevices);
        System.out.println("NewBandDevices.onCreate check call>>>>>>>>>>>>>.main >>>>>>>>>>> ");

       actionBar = new ShadowActionbarCoins(this, this,"Select Device",false,false,3);
        recyclerView = (RecyclerView) findViewById(mig.mebase.handler.R.id.recyclerView);
        troubleShooter = new TroubleShooter(this,this);


        // The permission request does not block, so onCreate goes on to build the grid while the
        // system prompt is shown.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.BLUETOOTH}, 111);

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        initMegoBase();




        // When Bluetooth is off, enabling is requested under code 111 and unpairing waits for
        // onActivityResult; when it is on, the unpair task starts straight away.
        if(!((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled())
            BluetoothUtil.checkBluetooth(this,111);
        else
            new unPairedDevices().execute();


        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(this,mig.mebase.handler.R.dimen.dp5);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);

        // Header rows fill both columns and every other item takes one cell. The lookup reads
        // myAdapter, which is assigned further down, so it only works because layout runs after
        // onCreate has set the adapter.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return myAdapter.isHeader(position) ? layoutManager.getSpanCount() : 1;


            }
        });

        recyclerView.setLayoutManager(layoutManager);

        deviceName = new ArrayList<>();
        deviceName.add("EvnoMex Run");
        deviceName.add("EvnoMex Space");
        deviceName.add("EvnoMex Swim");
        deviceName.add("EvnoMex Care");
        deviceName.add("EvnoMex Dive");
        deviceName.add("EvnoMex Thrust");
        deviceName.add("EvnoMex Ultra");
        deviceName.add("EvnoMex Dash");
        deviceName.add("EvnoMex Bold");
        deviceName.add("EvnoMex Slim HR");
        deviceName.add("EvnoMex Slim");
        deviceName.add("EvnoMex Drive");
        deviceName.add("Use Google Fit");
        deviceName.add("EvnoMex Shop");

        subdeviceName = new ArrayList<>();
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("EvnoMex");
        subdeviceName.add("Buy EvnoMex Fitness Band");


        deviceImage = new ArrayList<Integer>();
        deviceImage.add(R.drawable.drive_r100_run);
        deviceImage.add(R.drawable.c500_space);
        deviceImage.add(R.drawable.dive_force);
        deviceImage.add(R.drawable.carebx_icon);
        deviceImage.add(R.drawable.divewx_icon);
        deviceImage.add(R.drawable.thrust_icon);
        deviceImage.add(R.drawable.echronics_ultra_soon);
        deviceImage.add(R.drawable.echrinics_band);
        deviceImage.add(R.drawable.new_band_bold);
        deviceImage.add(R.drawable.new_band_slim_hr);
        deviceImage.add(R.drawable.new_band_slim);
        deviceImage.add(R.drawable.new_band_drive);
        deviceImage.add(R.drawable.new_band_dont_have_device);
        deviceImage.add(R.drawable.new_band_evnomex_shop);

        myAdapter = new MyAdapter(this, deviceName, deviceImage,subdeviceName);
        recyclerView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();

        // Closes a still-running loading screen so that back navigation does not return to it.
        if(LoadingActivity.getInstance()!=null)
            LoadingActivity.getInstance().finish();

        final TextView message_count = (TextView) findViewById(R.id.message_count);
        message_count.setVisibility(View.GONE);
        LinearLayout fab_container = (LinearLayout) findViewById(mig.mebase.handler.R.id.fab_container);
        final FrameLayout main_buttonfab = (FrameLayout) findViewById(R.id.main_buttonfab);
        main_buttonfab.setVisibility(View.GONE);
        final ImageView fab = (ImageView) findViewById(R.id.fab_new);
        final AuthorisedPreference megoAuthorizer = new AuthorisedPreference(NewBandDevices.this);
        // On success, the returned string is parsed as a colour to tint the message button, with
        // the theme colour used when it is not valid. The button, hidden just above, is shown only
        // in this success path, so a failure leaves it hidden.
        MessageCenterSDK.initMessageCenter(NewBandDevices.this, new MessageCenterSDK.MessageCenterInterface() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(String messageCount) {
                ColorStateList floatingBtnColor = null;
                if (Utility.isValid(messageCount)) {
                    floatingBtnColor = new ColorStateList(
                            new int[][]{new int[]{}},
                            new int[]{Color.parseColor(messageCount)});
                    fab.setBackgroundTintList(floatingBtnColor);

                } else {
                    floatingBtnColor = new ColorStateList(
                            new int[][]{new int[]{}},
                            new int[]{Color.parseColor (megoAuthorizer.getThemeColor())});

                }

                fab.setBackgroundTintList(floatingBtnColor);
                main_buttonfab.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(String message) {
            }
        });

        // Opening the message center hides the unread badge.
        main_buttonfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                message_count.setVisibility(View.GONE);
                MessageCenterSDK.startMessageCenterUser(NewBandDevices.this, true);
            }
        });



        // The static flag is cleared after showing the welcome dialog, so a later recreation of
        // this screen does not show it again.
        if(SignUpActivity.showwelcomedialog)
        {
            showConnectBandDialog();
            SignUpActivity.showwelcomedialog = false;
        }

        Utils.showEchoprompt(this);


    }


    /**
     * Opens the welcome dialog at full width, using the slide animation style. It can be closed by
     * tapping outside it, by the back key, or through the animated done button.
     */
    public void showConnectBandDialog()
    {
        final Dialog dialog = new Dialog(this, mig.mebase.handler.R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.welcome_dialog);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();


        TextView btn_done = (TextView) dialog.findViewById(mig.mebase.handler.R.id.btn_done);

        AnimUtil.ButtonAnimation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        },btn_done);


    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLogger.println("check>>>>>>NewBAndDevicevalues>>>>>"+requestCode +"====="+resultCode);

            // Code 111 with RESULT_OK comes from the Bluetooth-enable request. The adapter is
            // checked again before unpairing, and a toast is shown if Bluetooth is still off.
            if(requestCode == 111 && resultCode == RESULT_OK){
                    final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter.isEnabled())
                        new unPairedDevices().execute();
                    else
                        Toast.makeText(this,"Please enable Bluetooth",Toast.LENGTH_SHORT).show();
            }
        else if(requestCode == TroubleShooter.TYPEARESPONSECODE){
            troubleShooter.handleActivityRequest(requestCode,resultCode,data);
        }
        else{
            myAdapter.onActivityResult(requestCode, resultCode,data);
        }

    }


    /**
     * Resets the compulsory-hit preference to "false" and then fetches the INIT configuration.
     * Only when it loads are the publish settings, user store id, cart fields and app detail
     * filled from BaseDataSupplier; if it fails, nothing is configured.
     */
    private void initMegoBase() {
        MeSharedPrefMegoBase.getInstance(this).setCompulsurtHit("false");
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, this, new FetchConfiguration.IConfigFetcher() {
            @Override
            public void ondone(boolean loaded, String error) {
                System.out.println("MainWristActivity.ondone check call " + loaded);

                if (loaded) {
                    BaseDataSupplier baseDataSupplier = new BaseDataSupplier(NewBandDevices.this);
                    AuthorisedPreference megoAuthorizer = new AuthorisedPreference(NewBandDevices.this);


                    new MegoPublishConfig.Builder(NewBandDevices.this, "21")
                            .setThemeColor("#666666").setAnimationId("2")

                            .enableActionBarHome().enableThemeColorInStatusBar().setCurrencySymbol(baseDataSupplier.getCurrencySymbol())
                            .setPriceShow(baseDataSupplier.isPriceShowAfter_()).setCurrencyDecimal(String.valueOf(baseDataSupplier.getDecimalPlaces()))
                            .setStoreId(baseDataSupplier.getStoreId())
                            .setFabCategory(false)
                            .setFavourateEnable(false).setStoreType(baseDataSupplier.isstoretype())
                            .setDefaultType(Utils.getPublish_Type(megoAuthorizer.getVerticalId()))
                            .build();

                    MegoUserData.getInstance(NewBandDevices.this).setUserStoreId(baseDataSupplier.getStoreId());
                    MegoCartController megoCartController= MegoCartController.getInstance(NewBandDevices.this);
                    // The price-position flag is passed negated here, while the publish builder
                    // above gets isPriceShowAfter_() without negation.
                    megoCartController.setFields(baseDataSupplier.getCurrency(),baseDataSupplier.getCurrencySymbol(),baseDataSupplier.getStoreId(),"",!baseDataSupplier.isPriceShowAfter(),baseDataSupplier.getDecimalPlaces());
                    CartPrefrence cartPrefrence = new CartPrefrence(NewBandDevices.this);
                    cartPrefrence.setAppDetail("Evnomex");


                }

            }
        });
    }


    /**
     * Back in the action bar closes the screen; the remaining action bar callbacks below do
     * nothing.
     */
    public void onBackClick() {
        finish();

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onUserConsentClick() {

    }

    @Override
    public void onUserConsentCancel() {

    }

    @Override
    public void onTurbleshootClick() {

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

    /**
     * Runs on the AsyncTask background thread. It checks every bonded device and unbonds those
     * whose name contains "Bracel", "Drive" or "drive"; the match is case-sensitive, so "Band
     * drive" matches but "DRIVE" does not. Any device that is still bonded afterwards marks the
     * run as failed.
     */
    public void unPairdAllDevices() {


        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        final Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        // With no bonded devices nothing is touched, and the failure flag keeps whatever value it
        // already had.
        if (bondedDevices.size() > 0) {

            for (BluetoothDevice temp : bondedDevices) {
                // Any exception, from the name checks or from the reflective call, is logged and
                // the loop moves on to the next device.
                try {

                    com.dravavik.Utility.writeNewLogs("Going to unpaired "+temp.getName()+"\n");
                    if (temp.getName().contains("Bracel")||temp.getName().contains("Drive")||temp.getName().contains("drive")) {

                        sizezero = false;
                        com.dravavik.Utility.writeNewLogs("Going to unpaired "+temp.getName()+"invoked \n");
                        // removeBond is a hidden API, so it is called via reflection
                        Method method = temp.getClass().getMethod("removeBond",
                                (Class[]) null);
                        method.invoke(temp, (Object[]) null);

                        // Waits two seconds before reading the bond state so that the unbond has
                        // time to take effect; the pause repeats for each match, so three matching
                        // devices block the background thread for about six seconds.
                        Thread.sleep(2000);

                        // A single device that is still bonded is enough to mark the whole run as
                        // failed, and this loop never clears the flag.
                        if(temp.getBondState() == BluetoothDevice.BOND_BONDED){
                            isUnpairingUnsucesfull = true;
                        }

                    }
                } catch (final Exception e) {
                    com.dravavik.Utility.writeNewLogs("Getting errocode "+ e+"\n");
                }

            }
        }
    }


    @Override
    public void onCancelClickTypeA() {
    }

    @Override
    public void onOkayClickTypeA() {
        // Clears the failure before rerunning; otherwise a clean second run would still look
        // failed. Setting isTypeADone makes any further failure show dialog B.
        isUnpairingUnsucesfull = false;
        isTypeADone = true;
        new unPairedDevices().execute();
    }

    @Override
    public void onCancelClickTypeB() {
    }

    @Override
    public void onOkayClickTypeB() {
        // Okaying dialog B gives up and closes the screen.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds a full-width, transparent, untitled dialog from the device-id layout; its OK text
     * only dismisses it.
     */
    protected Dialog onCreateDialog()
    {
        final Dialog dialog;
        dialog = new Dialog(this);
        // The title feature has to be requested before setContentView, because the window cannot
        // change features after content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enter_banddevice_id);
        dialog.setTitle("");


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView dialogButton = (TextView) dialog.findViewById(R.id.txtok);
        System.out.println("<<<< onCreateDialog 3333");

        dialog.setCanceledOnTouchOutside(true);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        return dialog;
    }

    /**
     * Moves unPairdAllDevices and its sleeps off the main thread; onPostExecute runs back on the
     * main thread, where the troubleshooter dialogs can be shown.
     */
    public class unPairedDevices extends AsyncTask<Void,Void,Void>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            unPairdAllDevices();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // A failed run with dialog A not yet shown opens A; a failed run after A was okayed
            // opens B; a run with no failure shows nothing.
            if(isUnpairingUnsucesfull && !isTypeADone){
                troubleShooter.showErrorTypeA();
            }
            else if(isUnpairingUnsucesfull){
                troubleShooter.showErrorTypeB();
            }

        }
    }


}
