package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;
import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.conectionnotif.ConnectionTurbelshootType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.eldaren.GPSDataList;
import com.eldaren.GPSTrackerSummeryActivity;
import com.eldaren.SportsGPSDataImpl;
import com.dravavik.autosteps.StepService;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.caltalio.PermissionNotiFication;
import com.caltalio.WelcomeBandSetUp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;


public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {


    TextView tvSteps, tvCalories, tvDistance, txt_warning, tvUpdated;
    TextView datees, sportsMode, time, distance, caloriePace;

    ArrayList<String> list;
    Calendar dateCalendar;
    Context context;

    LinearLayout layoutsports;
    private ProgressBar progressBarSteps;
    ProgressBar pb_calories;
    String string;

    String date = "";
    GoogleApiClient mClient;

    private boolean isConnected = false;
    private boolean authInProgress = false;
    private TextView distance_unit;


    ProgressBar progressbar_calories, progressbar_dis;
    FitSharedPrefreces fitSharedData;
    AppSharedData appSharedData;
    SettingSharedData newSharedData;
    private TextView tvCardSteps;


    private boolean shouldNotify() {
        AppPreference appPreference = AppPreference.getInstance(getActivity());
        Calendar currentDate = Calendar.getInstance();
        Calendar lastNotificationDate = Calendar.getInstance();
        lastNotificationDate.setTimeInMillis(appPreference.getLastNotifiedTime());


        System.out.println("WristMainItemListFragmentLatest.shouldNotify===1= " + currentDate.get(Calendar.DAY_OF_WEEK));
        // DAY_OF_YEAR repeats every year, so the YEAR must match as well for this to count as the
        // same day. Both calendars use the default time zone, so a day boundary here is local
        // midnight.
        if (currentDate.get(Calendar.DAY_OF_YEAR) == lastNotificationDate.get(Calendar.DAY_OF_YEAR)
                && currentDate.get(Calendar.YEAR) == lastNotificationDate.get(Calendar.YEAR)) {
            System.out.println("WristMainItemListFragmentLatest.shouldNotify===1= " + lastNotificationDate.get(Calendar.DAY_OF_MONTH));

            // On the same day this returns true only until GIFT_NOTIFIED is set, so a caller
            // notifies at most once per day.
            return !appPreference.getBoolean(AppConstants.GIFT_NOTIFIED);
        } else {
            // On the first call of a new day, the stored time moves to now and all three gift
            // flags are cleared before returning true. Later calls that day then take the branch
            // above.
            appPreference.setLastNotifiedTime();
            appPreference.setBoolean(AppConstants.GIFT_NOTIFIED, false);
            appPreference.setBoolean(AppConstants.GIFT_APPLIED, false);
            appPreference.setBoolean(AppConstants.GIFT_REVEALED, false);

            return true;
        }
    }


    /**
     * This runs setDataInDB off the main thread. It reads dateCalendar when it executes, not when
     * it is created.
     */
    class SyncDatatoDb extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] params) {

            setDataInDB(dateCalendar);
            return null;
        }
    }

    private void findAutoStep(StepService stepService) {
        // Each callback only logs the value. None of them updates the UI or storage.
        stepService.registerCallback(new StepService.ICallback() {
            @Override
            public void stepsChanged(int value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1stepsChanged=" + value);
            }

            @Override
            public void paceChanged(int value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1paceChanged=" + value);
            }

            @Override
            public void distanceChanged(float value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1distanceChanged=" + value);
            }

            @Override
            public void speedChanged(float value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1speedChanged=" + value);
            }

            @Override
            public void caloriesChanged(float value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1caloriesChanged=" + value);
            }
        });

    }


    @Override
    public void onBatteryStatus(final int level) {
    }


    private void setGpsView(View view) {
        try {
            layoutsports = (LinearLayout) view.findViewById(R.id.sports_rundata);
            sportsMode = (TextView) view.findViewById(R.id.sports);
            distance = (TextView) view.findViewById(R.id.distance);
            time = (TextView) view.findViewById(org.litepal.R.id.time);
            caloriePace = (TextView) view.findViewById(R.id.pace_calories);
            if (!fitSharedData.isDontHaveDevice()) {
                long getcurrenttime = MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 1, 0, "Graph");
                SportsGPSDataImpl sportsGPSData = new SportsGPSDataImpl(context);
                final ArrayList<GPSDataList> data = sportsGPSData.getGPSListSingleSportsAll();
                // Only the last entry in the list is shown. The date view is looked up only when
                // there is at least one entry.
                if (data.size() > 0) {
                    layoutsports.setVisibility(View.VISIBLE);
                    datees = (TextView) view.findViewById(mig.mebase.handler.R.id.date);
                    // If the distance is empty, the distance and calorie views keep their previous
                    // text. Duration, date and mode are still set.
                    if (!data.get(data.size() - 1).getDistance().equalsIgnoreCase("")) {
                        String distances = String.format(Locale.US, "%.2f", Float.parseFloat(data.get(data.size() - 1).getDistance()));
                        distance.setText(distances + " Km");
                        float countCalroi = Float.parseFloat(data.get(data.size() - 1).getCalories()) / 1000;
                        String calr = String.format(Locale.US, "%.2f", countCalroi);
                        caloriePace.setText(calr + " Kcal");
                    }
                    datees.setText(getDate(data.get(data.size() - 1).getStartDate()));
                    sportsMode.setText(data.get(data.size() - 1).getSportModel());
                    // Duration is in seconds and split into h:m:s, so 3725 shows as 01:02:05.
                    long hours = Long.parseLong(data.get(data.size() - 1).getTimeDuration()) / 3600;
                    long minutes = (Long.parseLong(data.get(data.size() - 1).getTimeDuration()) % 3600) / 60;
                    long seconds = Long.parseLong(data.get(data.size() - 1).getTimeDuration()) % 60;
                    String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    time.setText(timeString);
                    layoutsports.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GPSTrackerSummeryActivity.class);
                            // The list is captured here, and its last entry is read again when the
                            // user clicks.
                            intent.putExtra("id", data.get(data.size() - 1).getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    layoutsports.setVisibility(View.GONE);
                }
            } else {
                layoutsports.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MyLogger.println("MainWristListFragmentlatest>>>>>>Exception>>" + e.toString());
        }


    }

    private String getDate(String timeStamp) {
        // The timestamp is in seconds and must be numeric, otherwise NumberFormatException is
        // thrown. The 1000L keeps the multiplication in long.
        long unixSeconds = Long.parseLong(timeStamp);
        java.util.Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(unixSeconds * 1000L);
        String date = DateFormat.format("dd/MM/yyyy", cal).toString();


        return date;

    }

    /**
     * Updates today's auto-steps entry if one exists, inserts it otherwise, then refreshes the UI.
     */
    public void saveAutoStepsDetail() {
        GoogleFit_Api googleFit_api = new GoogleFit_Api(getActivity());
        GoogleFitEntity.GoogleEntity googleEntity = (new GoogleFitEntity()).new GoogleEntity();
        // The key is today's initial date as a long turned into a string. It is parsed back into a
        // long for the lookup, so both must stay numeric.
        googleEntity.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        googleEntity.setEmail(UserDetailEntity.getInstance(getActivity()).getEmail());
        // A return of 0 means there is no row for today's date key, so a new one is inserted. Any
        // other value is the id of the row to overwrite.
        long existingId = googleFit_api.isAutoStepsExist(Long.parseLong(googleEntity.getDate()));
        MyLogger.println("StepService fragment saveAutoStepsDetail ==" + existingId + "==="
                + Utils.getTodayInitialDate(System.currentTimeMillis()) + "=====" + appSharedData.getAutoStepTime());
        if (existingId != 0) {
            googleEntity.setGoogleStepsNumber((int) appSharedData.getGoogleFitCount());
            // The stored calorie figure is divided by 1000. For example, 12500 becomes 12.5.
            googleEntity.setCalories(appSharedData.getGoogleFitCalories() / 1000.0f);
            // Distance is computed as half the step count, using integer division. For example,
            // 2345 steps gives 2345 * 50 / 100 = 1172.
            googleEntity.setDistance(appSharedData.getGoogleFitCount() * 50L / 100L);
            googleEntity.setId(existingId);
            googleFit_api.updateAutoStepsDetail(googleEntity, true, "StepService");
        } else {
            googleEntity.setGoogleStepsNumber((int) appSharedData.getGoogleFitCount());
            googleEntity.setCalories(appSharedData.getGoogleFitCalories() / 1000.0f);
            googleEntity.setDistance(appSharedData.getGoogleFitCount() * 50L / 100L);
            googleFit_api.insertAutoSteps(googleEntity, true);
        }
        // This refreshes the view for dateCalendar, which is not necessarily today. If another day
        // is selected, the value just saved is not the one shown.
        updateStepsGoogleFit(dateCalendar);
    }

    /**
     * Shows the stored daily auto-steps totals (steps, distance, calories) for the given day.
     *
     * @param calendar
     */

    private void updateStepsGoogleFit(Calendar calendar) {

        // Any exception stops the update partway, so views already set keep their new values and
        // the rest keep their old ones.
        try {
            // "Last Updated" shows the selected calendar's time, not the time of the read.
            tvUpdated.setText("Last Updated: " + Utils.GetGMTTimeAsString(calendar.getTimeInMillis()));
            appSharedData.setAcceloMeterUpdatedTime(Utils.GetGMTTimeAsString(calendar.getTimeInMillis()));
            GoogleFit_Api googleFit_api = new GoogleFit_Api(getActivity());
            long getcurrenttime = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            GoogleFitEntity.GoogleEntity entityStepsCalorie = googleFit_api.getAllAutoStepsLogs(getcurrenttime, "daily", "daily");

            progressBarSteps.setMax((int) (newSharedData.getBandsGoal() * 0.762));
            pb_calories.setMax(newSharedData.getBandsGoal());
            MyLogger.println("updateStepsGoogleFitcheck>>>>steps====1=====" + entityStepsCalorie.getGoogleStepsNumber());
            if (entityStepsCalorie.getGoogleStepsNumber() == 0) {
                tvSteps.setText("0");
                tvCardSteps.setText("0");
                progressBarSteps.setProgress(0);
                pb_calories.setProgress(0);

            } else {
                pb_calories.setMax(newSharedData.getBandsGoal());
                progressbar_dis.setMax((int) (newSharedData.getBandsGoal() * 0.762));
                progressbar_calories.setMax((int) (newSharedData.getBandsGoal() *0.05));
                String strStep = "" + entityStepsCalorie.getGoogleStepsNumber();
                SpannableString spannableString = new SpannableString(strStep);
                spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(entityStepsCalorie.getGoogleStepsNumber()).length(), 0);
                spannableString.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(entityStepsCalorie.getGoogleStepsNumber()).length(), strStep.length(), 0);
                tvSteps.setText("" + spannableString);
                tvCardSteps.setText("" + spannableString);
                progressBarSteps.setProgress(entityStepsCalorie.getGoogleStepsNumber());
                pb_calories.setProgress(entityStepsCalorie.getGoogleStepsNumber());
                MyLogger.println("updateStepsGoogleFitcheck>>>>steps==2==" + tvSteps.getText().toString());
            }

            int distance = (int) entityStepsCalorie.getDistance();

            MyLogger.println("updateStepsGoogleFitcheck>>>>distance==3==" + (int) entityStepsCalorie.getDistance() + "====" + distance);

            if (distance != 0) {
                int shownDistance = distance;
                // Only the displayed value is clamped to 0. The progress bar gets the raw value,
                // which ProgressBar itself clamps to its range.
                if (distance < 0)
                    shownDistance = 0;

                progressbar_dis.setProgress((int) distance);
                MyLogger.println("updateStepsGoogleFitcheck>>>>distance==31==" + shownDistance + "====" + distance);


                // Values under 1000 are shown in metres. From 1000 up they are shown in km with
                // one decimal, so 1234 shows as "1.2" KM.
                if (shownDistance < 1000) {
                    tvDistance.setText("" + shownDistance);
                    MyLogger.println("updateStepsGoogleFitcheck>>>>distance==311==" + shownDistance + "====" + distance);
                    distance_unit.setText("M");
                } else {

                    float d = (float) ((shownDistance) / 1000.0f);
                    // Locale.US keeps the decimal separator as a dot whatever the device locale
                    // is.
                    String distanceKM = String.format(Locale.US, "%.1f", d);
                    MyLogger.println("updateStepsGoogleFitcheck>>>>distance==3112==" + shownDistance + "====" + d);
                    distance_unit.setText("KM");
                    tvDistance.setText(distanceKM);
                }
            } else {
                progressbar_dis.setProgress(0);
                tvDistance.setText("" + 0);
                distance_unit.setText("M");
            }

            float cal = (float) ((entityStepsCalorie.getCalories()));
            String calroeis = String.format(Locale.US, "%.1f", cal);
            MyLogger.println("updateStepsGoogleFitcheck>>>>calo==4==" + (float) ((entityStepsCalorie.getCalories())) + "====" + calroeis);
            tvCalories.setText(calroeis);
            progressbar_calories.setProgress((int) (entityStepsCalorie.getCalories()));

        } catch (Exception ex) {
            MyLogger.println("updateStepsGoogleFitcheck>>>>Exception>>>>" + ex.toString());
        }


    }

    private void buildFitnessClient() {
        mClient = new GoogleApiClient.Builder((Activity) context)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.SESSIONS_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnectionSuspended(int cause) {
                        MyLogger.println("<<<< connection suspended : " + cause);
                    }

                    @Override
                    public void onConnected(Bundle bundle) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        MyLogger.println("Connection failed. Cause: " + result.toString());
                        if (!result.hasResolution()) {
                            Toast.makeText((Activity) context, "Couldn't connect.. Try after some time", Toast.LENGTH_SHORT).show();
                            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), (Activity) context, 0).show();
                            return;
                        }
                        // only one resolution attempt at a time
                        if (!authInProgress) {
                            try {
                                authInProgress = true;
                                // Request code 1 is the code the activity result for this
                                // resolution comes back with. The context must be an Activity,
                                // because every cast in this builder assumes it.
                                result.startResolutionForResult((Activity) context, 1);
                            } catch (IntentSender.SendIntentException e) {
                                MyLogger.println("Exception while starting resolution activity" + e);
                            }
                        }
                    }
                })
                .build();
    }

    private void setWaterDetail() {



    }

    public void setConnectionIcon() {
    }

    private void setPeriod(View view) {
    }


    public static int hiword(int n) {
        return n >>> 8;
    }

    public static int loword(int n) {
        return (n) & (0xffff);
    }

    private void setWarning() {

        PermissionNotiFication permission = new PermissionNotiFication(context);
        String title = permission.getPermissionStatus().toString();


        // An empty status string means no permission warning. Then only the do-not-disturb warning
        // can appear.
        if (title.equalsIgnoreCase("")) {
            txt_warning.setVisibility(View.GONE);
            if (BandConnectionStatusImpl.getNotDisturbPara()) {

                txt_warning.setVisibility(View.VISIBLE);
                txt_warning.setText("Do not disturb mode must be off?");
            } else {
                txt_warning.setVisibility(View.GONE);
            }

            MyLogger.println("Permission>>>>Values check>>>true==" + title);
        } else {
            txt_warning.setVisibility(View.VISIBLE);

            if (BandConnectionStatusImpl.getNotDisturbPara()) {
                txt_warning.setText("ALERT: The permissions required for smoother connection between the device and the app are not enabled. Enable them now? " + "\n Do not disturb mode must be off?");
            } else {
                txt_warning.setText("ALERT: The permissions required for smoother connection between the device and the app are not enabled. Enable them now? ");
            }

            MyLogger.println("get>>>Notification_text>>>>ALERT: The permissions required for smoother connection between the device and the app are not enabled. Enable them now? " + title);
        }
        // The click handler is attached even when the warning is hidden, so it is ready whenever
        // the text becomes visible.
        txt_warning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent skipIntent = new Intent(context, WelcomeBandSetUp.class);
                skipIntent.putExtra("by_from", "navigate");
                startActivity(skipIntent);

            }
        });

    }

    public void showDialogTroubleShoot() {
        // custom dialog
        if (BleApplication.isAppForground) {
            final Dialog dialog = new Dialog(context);
            // requestFeature must run before setContentView, or Android throws. Keep this order.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_troubleshoot_found);

            dialog.setTitle("");
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView btnOk = (TextView) dialog.findViewById(R.id.ok_button);
            // if button is clicked, close the custom dialog
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The troubleshooting screen opens only if the band is still disconnected when
                    // the user responds. Closing by OK and by cancel behave the same.
                    if (!BandConnectionStatusImpl.isConnected()) {
                        Intent intent = new Intent(context, ConnectionTurbelshootType.class);
                        context.startActivity(intent);
                    }
                    dialog.dismiss();
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog1) {
                    if (!BandConnectionStatusImpl.isConnected()) {
                        Intent intent = new Intent(context, ConnectionTurbelshootType.class);
                        context.startActivity(intent);
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            try {
                RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_trouble_alert);
                expandedView.setTextViewText(R.id.text_disc, "Manually Connect device !");
                Intent notificationIntent = new Intent(context, ConnectionTurbelshootType.class);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // On API 26 and above, the channel must exist before the notification is
                    // posted, or it is not shown. Creating a channel that already exists does not
                    // change its importance.
                    channelcreate("my_channel_01");
                }
                // A random request code gives every call its own PendingIntent, so
                // FLAG_UPDATE_CURRENT never rewrites one that an earlier notification still holds.
                PendingIntent intent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                expandedView.setOnClickPendingIntent(R.id.text_disc, intent);
                Notification notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.small_icon_noti)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setChannelId("my_channel_01")
                        .setAutoCancel(true)
                        .setContent(expandedView).build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                NotificationManager notifyer = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 1212 means a repeat alert replaces the previous one instead of
                // stacking.
                notifyer.notify(1212, notification);
            } catch (Exception ex) {
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = id;
        // With IMPORTANCE_LOW the channel decides sound on API 26 and above, so the DEFAULT_SOUND
        // and DEFAULT_VIBRATE bits set on the notification do not apply there.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, "exit", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("ExitApp");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationManager.createNotificationChannel(notificationChannel);
    }

}
