/*
 * Static helpers with no shared state. They cover GPS and device queries that return strings,
 * append-only text logs in a folder on external storage, status bar tinting, distance conversions,
 * a leaderboard popup, coin redemption math, a progress dialog factory and a shop launcher. Each
 * file writer opens, appends to and closes its own file on every call, and swallows any exception.
 * The redemption methods read the first redemption point of the first coins point from a
 * PerformanceOfMonth and turn whole blocks of coins into money.
 */
package com.dravavik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaneno.DashBoardCreditsWalletFragment;
import com.melnonor.LedearboardActivityNew;
import com.syrofen.megobase.homepage.HomeActivity;
import com.syrofen.merchandising.utility.IABManager;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.CircularImageView;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.CircleTransform;
import com.veltetra.PerformanceOfMonth;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import mig.mebase.handler.R;

public class Utility {
    /**
     * Reports only the GPS provider's enabled state, as the string "true" or "false" rather than a
     * boolean; other location providers are not considered.
     */
    public static String getGpsStatus(Context mContext) {
        LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            return "false";
        }
        else
        {
            return "true";
        }
    }

    /**
     * SDK_INT as a decimal string, so level 28 becomes "28".
     */
    public static String getDeviceVersion()
    {
        int sdkVersion= Build.VERSION.SDK_INT;
        return sdkVersion+"";
    }
    public static String getDeviceName()
    {
        String deviceName= Build.MODEL;
        return deviceName+"";
    }
    /**
     * Appends data exactly as given, with no timestamp or newline, to sleepdataApi.txt, so callers
     * must add their own separators.
     */
    public static void writeSleepDataAPIData(String data) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/MevoLogs");

            // mkdir creates only the last path segment; if it fails, createNewFile throws and the
            // catch below absorbs the exception.
            if (!folder.isDirectory())
                folder.mkdir();
            final File file = new File(folder, "sleepdataApi.txt");
            if (!file.exists())
                file.createNewFile();
            // The true argument opens the file in append mode, so each call adds to the earlier
            // content instead of replacing it.
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(data);
            } finally {
                // Closing in finally releases the file even when write throws.
                writer.close();
            }
        } catch (Exception ex) {
            // Failures are only printed, so callers never learn whether the entry was written.
            System.out.print("exception occured " + ex);
            ex.printStackTrace();
        }
    }

    public static void writePreferenceValue(Context context) {
    }

    /**
     * Same append-only raw write as writeSleepDataAPIData, into sleepdata.txt.
     */
    public static void writeSleepData(String data) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/MevoLogs");

            if (!folder.isDirectory())
                folder.mkdir();
            final File file = new File(folder, "sleepdata.txt");
            if (!file.exists())
                file.createNewFile();
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(data);
            } finally {
                writer.close();
            }
        } catch (Exception ex) {
            System.out.print("exception occured " + ex);
            ex.printStackTrace();
        }
    }


    /**
     * Same append-only raw write, into runstarts.txt.
     */
    public static void writeRunAppClick(String data) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/MevoLogs");

            if (!folder.isDirectory())
                folder.mkdir();
            final File file = new File(folder, "runstarts.txt");
            if (!file.exists())
                file.createNewFile();
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(data);
            } finally {
                writer.close();
            }
        } catch (Exception ex) {
            System.out.print("exception occured " + ex);
            ex.printStackTrace();
        }
    }
    public static String getCurrentDateandTime()
    {
        Calendar currentTimeCal = Calendar.getInstance();
        // hh is a 12-hour clock running 01 to 12, so the trailing a (the AM/PM marker) is what
        // tells morning from evening; the default locale and time zone apply.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        return simpleDateFormat.format(currentTimeCal.getTime());
    }

    /**
     * Unlike the sleep writers, each entry is one line: the getDateCurrentTimeZone() text, three
     * spaces, then data, written to LatiLongitute.txt.
     */
    public static void writeLatiLongiLogs(String data) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/MevoLogs");

            if (!folder.isDirectory())
                folder.mkdir();
            final File file = new File(folder, "LatiLongitute.txt");
            if (!file.exists())
                file.createNewFile();
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(getDateCurrentTimeZone() + "   " + data + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception ex) {
            System.out.print("exception occured " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Each RGB channel is multiplied by this factor to darken a color, keeping 80% of every
     * channel.
     */
    private static final float SHADE_FACTOR = 0.8f;
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity activity)
    {
        // Window.setStatusBarColor exists only from Lollipop, so older devices keep their default
        // bar. The flag is needed for the window to draw the bar background in the given color.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    /**
     * Scales red, green and blue by SHADE_FACTOR and truncates, so channels 255, 128 and 101
     * become 204, 102 and 80. Color.rgb makes the result fully opaque, so any alpha in the input
     * is dropped.
     */
    public static int changeColorHSB(int colorToChange){
        return Color.rgb((int) (Color.red(colorToChange) * SHADE_FACTOR),
                (int) (Color.green(colorToChange) * SHADE_FACTOR),
                (int) (Color.blue(colorToChange) * SHADE_FACTOR));
    }

    /**
     * Same one-line-per-entry format as writeLatiLongiLogs, into digi_connect_log.txt.
     */
    public static void writeLogForDigilinkConnection(String data) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/MevoLogs");

            if (!folder.isDirectory())
                folder.mkdir();
            final File file = new File(folder, "digi_connect_log.txt");
            if (!file.exists())
                file.createNewFile();
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(getDateCurrentTimeZone() + "   " + data + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception ex) {
            System.out.print("exception occured " + ex);
            ex.printStackTrace();
        }
    }

    public static void writeConnectionLogs(String data) {
    }

    public static void writeNewLogs(String data) {
    }


    public static String getDateCurrentTimeZone() {
        return "";
    }

    public static void writeErrorLogs(String data) {
    }


    public static void writeConnectionerrorLogs(String data) {
    }

    public static void writeConnectionStatusLogs(String data) {
    }

    public static void writeServicestaterrorLogs(String data) {
    }

    public static void writeBatteryPromtLogs(String data) {
    }

    public static void writeNotiifcationLogs(String data) {
    }

    public static void writeHeartData_(String data) {
    }

    public static void writeSyncDataLogs(String data) {
    }

    public static void writeReminderLogs(String data) {
    }

    public static void writeBluetoothaddressLogsData(String data) {
    }

    public static void troubleShootConditionNewLogs(String data) {
    }


    public static void writeBackgroundLogs(String data) {
    }


    public static void writeTimerLogsData(String data) {
    }


    public static void writeConnectionstatusLogs(String data) {
    }

    public static void writeTroubleShootingBackgroundLogs(String data) {
    }


    public static void writeTroubleShootingForegroundLogs(String data) {
    }

    public static void writeTroubleConditionsLogs(String data) {
    }

    public static void writeLogs(String data) {
    }

    /**
     * 10 km gives 6.21371 miles.
     */
    public static double kmTomiles(double kilometers)
    {
        return kilometers*(0.621371);
    }
    /**
     * Both factors are rounded, so milesTokm(kmTomiles(10)) gives about 9.99997 rather than
     * exactly 10.
     */
    public static double milesTokm(double miles)
    {
        return miles*(1.60934);
    }

    /**
     * Converts to kilometers first, so 5000 m gives 5 × 0.621371 = 3.106855 miles.
     */
    public static double  meterTomiles(double meters)
    {
        return (meters/1000)*(0.621371);
    }

    /**
     * Uses the exact 1609.344 m per mile, so milesTometer(1) is 1609.344 while milesTokm(1) × 1000
     * is 1609.34.
     */
    public static double  milesTometer(double miles)
    {
        return miles*(1609.344);
    }

    public static void writeSleepHitLogs(String data) {
    }

    /**
     * Builds and shows a non-cancelable popup about the month's top credit earner, which closes
     * only through the cancel image or the check-now button. profile_image must be non-null, since
     * equalsIgnoreCase is called on it, and NA in any letter case means there is no picture.
     */
    public static void openLederboardpopup(final Context context, final String profile_image, final String name, String month, final String earncredit, String value)
    {
        // The style and the cancle view id come from mig.mebase.handler.R, while the layout and
        // the other views use the fully qualified R, so each id must exist in the set it is looked
        // up from.
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheetnoanimation);
        mBottomSheetDialog.setContentView(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.performer_prompt);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        CircularImageView block  = (CircularImageView)mBottomSheetDialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.profileimage);
        ImageView cancle = (ImageView) mBottomSheetDialog.findViewById(R.id.cancle);
        TextView infotext = (TextView) mBottomSheetDialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.infotext);
        TextView profilename = (TextView) mBottomSheetDialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.profilename);
        TextView credit = (TextView) mBottomSheetDialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.credit);
        TextView value_txt = (TextView) mBottomSheetDialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.value);
        TextView checknow = (TextView) mBottomSheetDialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.checknow);
        TextView showwallet_ = (TextView) mBottomSheetDialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.show_credits);
        // Opening the wallet leaves the popup showing.
        showwallet_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context, DashBoardCreditsWalletFragment.class);
                context.startActivity(intent);
            }
        });

        infotext.setText(name+" had earned the maximum credits in the evnomex app for the month of "+month+"!");
        profilename.setText(name);
        credit.setText(earncredit);
        value_txt.setText(value);
        // Picasso loads the URL asynchronously, crops it to a circle, fits it to the view and
        // shows the profile drawable until the image arrives.
        if(!profile_image.equalsIgnoreCase("NA")) {
            Picasso.with(context).load(profile_image) // Uri of the picture
                    .transform(new CircleTransform()).placeholder(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.profile).fit().into(block);
        }
        else
        {
            // Without a picture, the primary color, the name, the view and the size 50 are passed
            // to Util.generateCircleBitmapwithSize instead.
            Util.generateCircleBitmapwithSize(context.getResources().getColor(com.payu.payuui.R.color.colorPrimary), name, block, 50);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // The check-now listener is passed to AnimUtil.ButtonAnimation with the checknow view
        // instead of being set directly. It opens the leaderboard with Rank fixed to 1 and the
        // same name, credits and image, then dismisses the popup.
        AnimUtil.ButtonAnimation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LedearboardActivityNew.class);
                intent.putExtra("name",name);
                intent.putExtra("credits",earncredit);
                intent.putExtra("Rank","1");
                intent.putExtra("image",profile_image);
                context.startActivity(intent);
                mBottomSheetDialog.dismiss();
            }
        }, checknow);
        mBottomSheetDialog.show();
    }

    /**
     * For INR, 2500 coins at 1000 coins per 50 rupees gives 2500 / 1000 = 2 whole blocks, which is
     * "Rs 100"; 999 coins, or any other currency, gives "Rs 0". Non-numeric fields make
     * Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public static String setRedeemPoints(PerformanceOfMonth performanceOfMonth)
    {
        String currency_type= performanceOfMonth.getCoinsSettings().getCoinsPoints().get(0).getRedemptionPoints().get(0).getCurrencyType();
        int priceinRupee= Integer.parseInt(performanceOfMonth.getCoinsSettings().getCoinsPoints().get(0).getRedemptionPoints().get(0).getCurrencyPrice());

        int priceinCoin= Integer.parseInt(performanceOfMonth.getCoinsSettings().getCoinsPoints().get(0).getRedemptionPoints().get(0).getPricePoints());
        int actualcoins=Integer.parseInt(performanceOfMonth.getTopEarnUser().getCoins());
        int totalpriceing=0;
        if(currency_type.equalsIgnoreCase("INR"))
        {
            if(actualcoins>=priceinCoin) {
                // Dividing before multiplying drops partial blocks, so leftover coins below
                // priceinCoin earn nothing.
                totalpriceing = (actualcoins / priceinCoin) * priceinRupee;
            }
        }
        return "Rs "+totalpriceing;
    }

    /**
     * Same calculation as setRedeemPoints, but for a coin count the caller supplies, and it
     * returns just the number without the Rs prefix: 3000 coins at 1000 per 50 gives "150".
     */
    public static String setRedeemPointsForMarchandise(PerformanceOfMonth performanceOfMonth,int actualcoins)
    {
        String currency_type= performanceOfMonth.getCoinsSettings().getCoinsPoints().get(0).getRedemptionPoints().get(0).getCurrencyType();
        int priceinRupee= Integer.parseInt(performanceOfMonth.getCoinsSettings().getCoinsPoints().get(0).getRedemptionPoints().get(0).getCurrencyPrice());

        int priceinCoin= Integer.parseInt(performanceOfMonth.getCoinsSettings().getCoinsPoints().get(0).getRedemptionPoints().get(0).getPricePoints());

        int totalpriceing=0;
        if(currency_type.equalsIgnoreCase("INR"))
        {
            if(actualcoins>=priceinCoin) {
                totalpriceing = (actualcoins / priceinCoin) * priceinRupee;
            }
        }
        return ""+totalpriceing;
    }

    /**
     * Returns the dialog unshown. The caller must call show() and later dismiss it, because
     * setCancelable(false) stops back from closing it.
     */
    public static SweetAlertDialog startProgressDialog(Context context, String title)
    {
        SweetAlertDialog sweetAlertProgressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertProgressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertProgressDialog.setTitleText(title);
        sweetAlertProgressDialog.setCancelable(false);
        return sweetAlertProgressDialog;
    }


    /**
     * Starts HomeActivity with a fixed box id and the title Shop, then creates an IABManager and
     * initializes it with true. An exception from either step is logged through MyLogger and
     * swallowed; if startActivity throws, the SDK is not initialized.
     */
    public static void hitToShop(Context context)
    {
        try {
            Intent intent1 = new Intent(context, HomeActivity.class);
            intent1.putExtra("boxId", "5C5BEEAC22356");
            intent1.putExtra("title", "Shop");
            context.startActivity(intent1);
            IABManager iabManager = new IABManager(context);
            iabManager.initializeSdk(true);
        }catch (Exception e)
        {
            MyLogger.println("check>>Valida>>>shopHit"+e.toString());
        }

    }
}
