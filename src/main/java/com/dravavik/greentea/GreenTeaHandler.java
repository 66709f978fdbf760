/*
 * Backs the green tea card on a dashboard list: up to eight glass tiles, each with a wave view and
 * an icon, fill and empty as the user taps, and the day's total is stored. The constructor creates
 * the stores and settings, then initView binds the views, restores today's goal and glass size,
 * decides how many tiles show, and wires one shared click listener. performtask reloads today's
 * record, parses the stored volume and fills the matching number of glasses. A tap either fills
 * glasses up to the tapped one or empties from it onward, saves both the day record and a per-tap
 * record, and schedules a chart refresh. waterDetail, MAX_GLASS, waterglasssize and clickPosition
 * are shared between these paths.
 */
package com.dravavik.greentea;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.LoginAuthenticator;
import com.dravavik.social.MevoEventTrigger;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.water.DashboardCustomAdapter;
import com.dravavik.water.NewMainCaloriesTrackerGWNew;
import com.dravavik.water.WaterItemEntity;
import com.dravavik.water.WaveLoadingView;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A list view holder whose state lives in fields filled once by the constructor and then read and
 * changed by the click listener and performtask.
 */
public class GreenTeaHandler extends DashboardCustomAdapter.ViewHolder
{
    Activity mActivity;
    View view;
    ImageView image1,image2,image3,image4,image5,image6,image7,image8;
    RelativeLayout waterLayout1,waterLayout2,waterLayout3,waterLayout4,waterLayout5,waterLayout6,waterLayout7,waterLayout8;
    WaveLoadingView wave1,wave2,wave3,wave4,wave5,wave6,wave7,wave8;
    ImageView waterSetting;
    LinearLayout firstRow,secondRow;
    /**
     * Glass counts worked out in initView from the goal and glass size; MAX_GLASS caps every loop
     * over tiles and decides which index the getters clamp to the eighth view.
     */
    int MIN_GLASS,MAX_GLASS;
    int totalWaterVolume = 0;
    int waterGoal, waterVol = 0;
    /**
     * Store for the per-day green tea record.
     */
    GreenTeaDaoImpl waterDB;
    /**
     * Today's record, loaded in initView and reloaded in performtask; the click listener changes
     * it in place before saving it.
     */
    GreenEntity waterDetail;
    /**
     * Store for per-tap records, written by saveWaterDetailDaily.
     */
    GreenTeaDaoWithTimeImple greedao;
    private int WATER_GLASS_VOLUME;
    /**
     * Time of the last click that was let through, used by the one-second guard in the listener.
     */
    long waterClickedTime=0;
    /**
     * One-based index of the last tapped glass; it keeps its old value if the tag of a later view
     * can't be parsed.
     */
    int clickPosition = 0;
    AppSharedData sharedData;
    SettingSharedData sharedDataNew;
    MevoEventTrigger eventTrigger;
    LoginAuthenticator authenticator;
    /**
     * Volume of one glass, taken from the settings and set to 150 when the stored size is zero.
     */
    int waterglasssize;

    /**
     * One listener is shared by all eight tiles; the tag set in initView tells it which glass was
     * tapped.
     */
    View.OnClickListener waterClickListner = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int id=v.getId();
            // ignore clicks that follow the previous one within a second
            if((System.currentTimeMillis()-waterClickedTime)<1000)
            {
                return;
            }
            waterClickedTime=System.currentTimeMillis();
            try
            {
                // The tags are the Integers 1 to 8 set in initView, so toString and parseInt give
                // back the position.
                int pos=Integer.parseInt(v.getTag().toString());
                clickPosition =pos;
                MyLogger.println("Water Clicked Value is green tea=1= "+ clickPosition);
            }
            catch(Exception e)
            {
                MyLogger.println("Water Clicked Value is green tea=2= "+e.toString());
            }

            // This local wave1 hides the field of the same name; it is the wave of the tapped
            // glass, and its progress picks the branch below.
            WaveLoadingView wave1 = getGlassWave(clickPosition);
            int per=wave1.getProgressValue();

            // Every visible icon is reset to the image for the current theme before either branch
            // runs.
            for (int i=1; i<=MAX_GLASS; i++)
            {
                if (Util.isDaskTheme(mActivity))
                    getImageView(i).setImageResource(R.drawable.green_drink_grey);
                else
                    getImageView(i).setImageResource(R.drawable.green_drink);
            }
            // A full tapped glass (progress 100) means undo: that glass and every later one is
            // emptied.
            if (per==100)
            {
                for (int i= clickPosition; i<=MAX_GLASS; i++)
                    emptyGlass(getGlassWave(i));

                try{
                    // emptyGlass leaves the wave's amplitude as it is, so half a second later the
                    // emptied glasses get amplitude 0 to flatten their waves; runOnUiThread makes
                    // sure the view change happens on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mActivity.runOnUiThread(new Runnable() {
                                   @Override
                                public void run() {
                                       for (int m = clickPosition; m <= MAX_GLASS; m++) {
                                           getGlassWave(m).setAmplitudeRatio(0);
                                       }
                            }
                            });
                        }
                    },500);
                }catch (Exception e){e.printStackTrace();
                }


                // Only the glasses before the tapped one still count. With a 150 glass, tapping a
                // full glass 3 stores (3-1)*150 = 300.
                int tempWaterVol = (clickPosition-1)*waterglasssize;

                waterDetail.setGreenTeaVolume(tempWaterVol+"");
                sharedData.setTotalGreenVol(tempWaterVol);
                waterDetail.setCupVolume(sharedDataNew.getGreenGlassSize()+"");
                waterDetail.setCupNumber(sharedDataNew.getGreenGlasses());
                waterDetail.setPosition(clickPosition+"");
                saveWaterDetail(waterDetail);
                // Type 0 makes saveWaterDetailDaily delete the per-tap record for this position
                // instead of adding one.
                saveWaterDetailDaily(waterDetail,0);
                setValueInGraph();
            }
            else
            {
                int k;
                for (k=1; k<=(clickPosition+1); k++)
                {
                }
                // Every glass from 1 to the tapped one is filled, skipping any that are not at
                // progress 0, so glasses that are already full are not animated again.
                for (int i=1; i<=clickPosition; i++)
                {
                    WaveLoadingView wave2=getGlassWave(i);
                    if(wave2.getProgressValue()==0)
                        fillGlass(wave2);
                }
                k=clickPosition;
                // All glasses up to the tapped one count. With a 150 glass, tapping glass 3 stores
                // 3*150 = 450.
                int tempWaterVol = (k)*waterglasssize;
                waterDetail.setGreenTeaVolume(tempWaterVol+"");

                sharedData.setTotalGreenVol(tempWaterVol);
                waterDetail.setCupNumber(sharedDataNew.getGreenGlasses());
                MyLogger.println("check<<<<<<textandprogresss===5="+tempWaterVol+"==="+sharedDataNew.getGreenGlasses()+"======="+sharedDataNew.getGreenGlassSize());
                waterDetail.setCupVolume(sharedDataNew.getGreenGlassSize()+"");

                waterDetail.setPosition(clickPosition+"");
                saveWaterDetail(waterDetail);
                // Type 1 adds a per-tap record for this position.
                saveWaterDetailDaily(waterDetail,1);

                MyLogger.println("check<<water<2<<"+waterGoal+"====="+tempWaterVol);
                setValueInGraph();

            }


        }
    };


    /**
     * Raw volume and cup-size strings from today's record as performtask last read them; if the
     * record is null they keep the default "0".
     */
    String liquidVolume = "0",liquidSize = "0";
    /**
     * Expects the card's inflated view. The stores and both settings objects have to exist before
     * initView, because initView reads and rewrites the settings.
     */
    public GreenTeaHandler(Activity mActivity, View view)
    {
        super(view);
        this.mActivity = mActivity;
        this.view=view;
        // Sets moduleName, a field declared in the superclass, to "greentea".
        this.moduleName="greentea";

        waterDB = new GreenTeaDaoImpl(mActivity);
        greedao = new GreenTeaDaoWithTimeImple(mActivity);
        sharedData=new AppSharedData(mActivity);
        eventTrigger=new MevoEventTrigger(mActivity,"GreenTeaHandler");
        authenticator=new LoginAuthenticator(mActivity);
        sharedDataNew=new SettingSharedData(mActivity);
        initView(view);
        // Read after initView because initView can rewrite the green goal from today's record.
        waterGoal = sharedDataNew.getGreenGoal();
    }

    private void initView(View view)
    {
        firstRow=(LinearLayout)view.findViewById(R.id.ln_firstRow);
        secondRow=(LinearLayout)view.findViewById(R.id.ln_secondRow);
        wave1=(WaveLoadingView)view.findViewById(R.id.green_wave1);
        wave2=(WaveLoadingView)view.findViewById(R.id.green_wave2);
        wave3=(WaveLoadingView)view.findViewById(R.id.green_wave3);
        wave4=(WaveLoadingView)view.findViewById(R.id.green_wave4);
        wave5=(WaveLoadingView)view.findViewById(R.id.green_wave5);
        wave6=(WaveLoadingView)view.findViewById(R.id.green_wave6);
        wave7=(WaveLoadingView)view.findViewById(R.id.green_wave7);
        wave8=(WaveLoadingView)view.findViewById(R.id.green_wave8);

        image1=(ImageView)view.findViewById(R.id.green_iv_water1);
        image2=(ImageView)view.findViewById(R.id.green_iv_water2);
        image3=(ImageView)view.findViewById(R.id.green_iv_water3);
        image4=(ImageView)view.findViewById(R.id.green_iv_water4);
        image5=(ImageView)view.findViewById(R.id.green_iv_water5);
        image6=(ImageView)view.findViewById(R.id.green_iv_water6);
        image7=(ImageView)view.findViewById(R.id.green_iv_water7);
        image8=(ImageView)view.findViewById(R.id.green_iv_water8);

        if (Util.isDaskTheme(mActivity))
        {
            firstRow.setBackgroundResource(R.drawable.promptcolor_shade);
            secondRow.setBackgroundResource(R.drawable.promptcolor_shade);

            image1.setImageResource(R.drawable.green_drink_grey);
            image2.setImageResource(R.drawable.green_drink_grey);
            image3.setImageResource(R.drawable.green_drink_grey);
            image4.setImageResource(R.drawable.green_drink_grey);
            image5.setImageResource(R.drawable.green_drink_grey);
            image6.setImageResource(R.drawable.green_drink_grey);
            image7.setImageResource(R.drawable.green_drink_grey);
            image8.setImageResource(R.drawable.green_drink_grey);
        }
        else
        {
            firstRow.setBackgroundResource(R.drawable.dashboard_white);
            secondRow.setBackgroundResource(R.drawable.dashboard_white);

            image1.setImageResource(R.drawable.green_drink);
            image2.setImageResource(R.drawable.green_drink);
            image3.setImageResource(R.drawable.green_drink);
            image4.setImageResource(R.drawable.green_drink);
            image5.setImageResource(R.drawable.green_drink);
            image6.setImageResource(R.drawable.green_drink);
            image7.setImageResource(R.drawable.green_drink);
            image8.setImageResource(R.drawable.green_drink);
        }
        waterLayout1=(RelativeLayout) view.findViewById(R.id.green_rl_water1);
        waterLayout2=(RelativeLayout) view.findViewById(R.id.green_rl_water2);
        waterLayout3=(RelativeLayout) view.findViewById(R.id.green_rl_water3);
        waterLayout4=(RelativeLayout) view.findViewById(R.id.green_rl_water4);
        waterLayout5=(RelativeLayout) view.findViewById(R.id.green_rl_water5);
        waterLayout6=(RelativeLayout) view.findViewById(R.id.green_rl_water6);
        waterLayout7=(RelativeLayout) view.findViewById(R.id.green_rl_water7);
        waterLayout8=(RelativeLayout) view.findViewById(R.id.green_rl_water8);
        waterDB = new GreenTeaDaoImpl(mActivity);
        // Today's record is looked up by the start-of-day time of the current clock.
        waterDetail =waterDB.getGreenDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        // A non-zero id means today already has a stored record, whose cup data overrides the
        // goal.
        if(waterDetail.getId()!=0)
        {
            if(!waterDetail.getCupVolume().equalsIgnoreCase("0"))
            {
                // The cup volume is stored as a "~#~"-joined string with the glass size first. For
                // example 8 cups with "150~#~..." give a goal of 8*150 = 1200, and 150 becomes the
                // glass size.
                int goal=(waterDetail.getCupNumber())*(Integer.parseInt(waterDetail.getCupVolume().split("~#~")[0]));
                sharedDataNew.setGreenGoal(goal);
                sharedDataNew.setGreenGlassSize(Integer.parseInt(waterDetail.getCupVolume().split("~#~")[0]));
            }
            else
            {
                // A cup volume of "0" has no size of its own, so the goal uses the glass size
                // already in the settings.
                sharedDataNew.setGreenGoal(waterDetail.getCupNumber()*sharedDataNew.getGreenGlassSize());
            }
        }

        MyLogger.println("check>>>noofglasses=getGreenGlasses="+sharedDataNew.getGreenGlasses());

        // The number of glasses is the goal divided by the glass size, with the remainder dropped.
        // For example, 1200/150 gives 8. A result above 8 is capped at 8. A result below 1 matches
        // no case in setGlassInDrink, so visibility stays as inflated. A stored size of zero falls
        // back to 4 glasses.
        if(sharedDataNew.getGreenGlassSize()!=0)
        {
            MIN_GLASS=sharedDataNew.getGreenGoal()/sharedDataNew.getGreenGlassSize();
            MAX_GLASS=Math.min(8, sharedDataNew.getGreenGoal()/sharedDataNew.getGreenGlassSize());
        }
        else
        {
            MIN_GLASS=4;
            MAX_GLASS=4;
        }

        // Shows the first MAX_GLASS tiles and hides the rest before any tap can happen.
        setGlassInDrink(MAX_GLASS);
        if(sharedDataNew.getGreenGlassSize()!=0) {
            waterglasssize = sharedDataNew.getGreenGlassSize();
        }
        else {
            // Used when the stored size is zero, the same case where the glass counts fell back to
            // 4.
            waterglasssize = 150;
        }
        MyLogger.println("greencheck<<<<<<<<<"+waterglasssize+"====="+MIN_GLASS);
        // Starts out the same as waterglasssize; updateLiquidWave and performtask may later
        // replace it with a stored size.
        WATER_GLASS_VOLUME = waterglasssize;

        // Tags 1 to 8 are the positions the click listener reads back.
        waterLayout1.setTag(1);
        waterLayout2.setTag(2);
        waterLayout3.setTag(3);
        waterLayout4.setTag(4);
        waterLayout5.setTag(5);
        waterLayout6.setTag(6);
        waterLayout7.setTag(7);
        waterLayout8.setTag(8);

        waterLayout1.setOnClickListener(waterClickListner);
        waterLayout2.setOnClickListener(waterClickListner);
        waterLayout3.setOnClickListener(waterClickListner);
        waterLayout4.setOnClickListener(waterClickListner);
        waterLayout5.setOnClickListener(waterClickListner);
        waterLayout6.setOnClickListener(waterClickListner);
        waterLayout7.setOnClickListener(waterClickListner);
        waterLayout8.setOnClickListener(waterClickListner);
    }
    /**
     * Makes tiles 1 to glass visible and the rest INVISIBLE, so hidden tiles still take up their
     * place in the rows. For example 3 shows tiles 1 to 3 and hides 4 to 8. A value outside 1 to 8
     * matches no case and leaves every tile as it was.
     */
    private void setGlassInDrink(int glass)
    {

        switch (glass)
        {
            case 1:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.INVISIBLE);
                waterLayout3.setVisibility(View.INVISIBLE);
                waterLayout4.setVisibility(View.INVISIBLE);
                waterLayout5.setVisibility(View.INVISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                break;

            case 2:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.INVISIBLE);
                waterLayout4.setVisibility(View.INVISIBLE);
                waterLayout5.setVisibility(View.INVISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                break;

            case 3:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.INVISIBLE);
                waterLayout5.setVisibility(View.INVISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                break;

            case 4:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.INVISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                break;

            case 5:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                break;

            case 6:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                break;

            case 7:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                break;

            case 8:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Redraws the card from storage. It reloads today's record, turns the stored volume into a
     * whole number of full glasses, fills them, and may take the glass size from the record's cup
     * data. It ends by recording the total in the shared app data.
     */
    public void performtask()
    {
        MyLogger.println("checkValues>>>>>Greentea==0");
        // Reloads the record rather than using the one initView read, so data saved since then is
        // picked up.
        waterDetail = waterDB.getGreenDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        MyLogger.println("checkValues>>>>>Greentea==1");
        String waterWaveData="0";
        int waterValue=0;

        if(waterDetail!=null) {
            waterWaveData = waterDetail.getGreenTeaVolume();
        }
        MyLogger.println("checkValues>>>>>Greentea==2");
        // The stored volume comes in three forms: a plain number, a "~#~"-joined string whose
        // first part is the volume, or a JSON array, which is spotted by a "{".
        if(waterWaveData!=null && !waterWaveData.contains("{"))
        {
            if(waterWaveData.contains("~#~")) {
                String []arr=waterWaveData.split("~#~");
                if(arr.length>0) {
                    waterValue = Integer.parseInt(arr[0]);
                    sharedData.setTotalGreenVol(waterValue);
                }
                MyLogger.println("checkValues>>>>>Greentea==5");
            }
            else {
                waterValue = Integer.parseInt(waterWaveData);
                sharedData.setTotalGreenVol(waterValue);
                MyLogger.println("checkValues>>>>>Greentea==6");
            }
        }
        else
        {
            MyLogger.println("checkValues>>>>>Greentea==3");
            try
            {
                // In the JSON form each element has "name" and "value" strings, and only the first
                // element's value is used as the volume. A parse error leaves the volume at 0.
                JSONArray jArray = new JSONArray(waterWaveData);
                ArrayList<WaterItemEntity> list = new ArrayList<>();
                for(int i = 0;i<jArray.length();i++)
                {
                    WaterItemEntity view = new WaterItemEntity();
                    view.setName(jArray.getJSONObject(i).getString("name"));
                    view.setValue(jArray.getJSONObject(i).getString("value"));
                    list.add(view);
                }
                if(list.size()>0)
                {
                    waterValue=Integer.parseInt(list.get(0).getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.println("checkValues>>>>>Greentea==4");
                waterValue=0;
            }
        }
        MyLogger.println("checkValues>>>>>Greentea==7");
        int i=0;
        // Full glasses are the volume divided by the glass size, with the remainder dropped. For
        // example 450/150 = 3, so glasses 1 to 3 are filled; 400/150 also gives 3.
        if(waterValue!=0 && waterglasssize!=0)
            i=waterValue/waterglasssize;
        int j=MAX_GLASS;
        // Glasses past the full count are not emptied here, so their waves keep whatever progress
        // they had.
        for (int k=1; k<=MAX_GLASS;k++)
        {
            if(k<=j)
            {
                getWaterClickLayout(k).setVisibility(View.VISIBLE);
                if(k<=i)
                {
                    ImageView icon=getImageView(k);
                    final WaveLoadingView view=getGlassWave(k);
                    fillGlass(view);
                    if (icon!=null)
                    {
                        if (Util.isDaskTheme(mActivity))
                            icon.setImageResource(R.drawable.green_drink_grey);
                        else
                            icon.setImageResource(R.drawable.green_drink);
                    }
                }
            }
            else
            {
                getWaterClickLayout(k).setVisibility(View.INVISIBLE);
            }
        }


        if(waterDetail!=null)
        {
            liquidVolume =waterDetail.getGreenTeaVolume();
            liquidSize=waterDetail.getCupVolume();
        }

        // The record's stored size replaces the glass-size setting unless the app's water-setting
        // flag is set. This changes WATER_GLASS_VOLUME but not waterglasssize, which the glass
        // count above used.
        if(liquidSize!=null && liquidSize.contains("~#~") && !sharedData.getWaterSetting()) {
            String lSize[]=liquidSize.split("~#~");
            if(lSize.length>0) {
                WATER_GLASS_VOLUME = Integer.parseInt(lSize[0]);
                sharedDataNew.setGreenGlassSize(WATER_GLASS_VOLUME);
            }
        }

        System.out.println("Liquid Volume is == "+liquidVolume+"==="+liquidSize+"==="+System.currentTimeMillis()+"==="+waterDetail.getDate());



        // The volume string is parsed again for the running total: the "~#~" form adds its first
        // part to totalWaterVolume, and the plain form replaces it.
        if(liquidVolume.contains("~#~"))
        {
            vols = liquidVolume.split("~#~");
            if(vols.length>0) {
                waterValue=Integer.parseInt(vols[0]);
                totalWaterVolume+= waterValue;
                sharedData.setTotalGreenVol(waterValue);
            }
        }
        else
        {
            // For the JSON form the value already parsed above is used, because parseInt would
            // fail on the JSON text.
            totalWaterVolume = liquidVolume.contains("{") ? waterValue : Integer.parseInt(liquidVolume);
            sharedData.setTotalGreenVol(totalWaterVolume);
        }

        // Passing 0 makes updateLiquidWave stop right after refreshing WATER_GLASS_VOLUME and
        // logging, so nothing is saved from here.
        updateLiquidWave(0);
    }

    /**
     * Refreshes WATER_GLASS_VOLUME from the settings. Only when value is non-zero does it write
     * waterVol and a cup count of goal divided by glass size into today's record and save it. For
     * example 1200/150 gives 8 cups.
     */
    private void updateLiquidWave(int value) {

        WATER_GLASS_VOLUME = sharedDataNew.getGreenGlassSize();
        int progress = WATER_GLASS_VOLUME!=0 ? waterVol/WATER_GLASS_VOLUME : 0;

        MyLogger.println("check<<water<1<<"+waterVol+"====="+totalWaterVolume+"======="+waterGoal);
      if(value==0)
        return;
        waterDetail.setGreenTeaVolume(""+waterVol);
        waterDetail.setCupNumber(waterGoal/WATER_GLASS_VOLUME);
        waterDetail.setCupVolume(sharedDataNew.getGreenGlassSize()+"");
        saveWaterDetail(waterDetail);

    }

    /**
     * Upserts the record by date: a null entity is replaced by a new one, a missing date becomes
     * today's start-of-day time, and the current user's email is attached.
     */
    private void saveWaterDetail(GreenEntity waterEntity) {

        if(waterEntity==null)
            waterEntity=new GreenEntity();
        if(waterEntity.getDate()==null)
            waterEntity.setDate(Utils.getTodayInitialDate(System.currentTimeMillis())+"");

        waterEntity.setEmail(UserDetailEntity.getInstance(mActivity).getEmail());
        // The date has to be a numeric string because it is parsed as a long. isGreenExist returns
        // the id of the stored row for that date, or 0 when there is none, which picks update or
        // insert.
        long id = waterDB.isGreenExist(Long.parseLong(waterEntity.getDate()));
        System.out.println("Water detail Exists handler =="+id+"==="+Utils.getTodayInitialDate(System.currentTimeMillis()));
        if (id!= 0)
        {
            waterEntity.setId(id);
            // The id found is copied onto the entity so that the update targets the existing row.
            waterDB.updateGreenDetail(waterEntity,true,"waterhandler");
        }
        else
        {
            waterDB.insertGreen(waterEntity,true);
        }

    }

    /**
     * Keeps the per-tap store in step with the taps. Type 0, sent on an undo, deletes the entity
     * and any other value inserts it. The date and email fill-in is the same as in
     * saveWaterDetail.
     */
    private void saveWaterDetailDaily(GreenEntity waterEntity,int type)
    {
        if(waterEntity==null)
            waterEntity=new GreenEntity();
        if(waterEntity.getDate()==null)
            waterEntity.setDate(Utils.getTodayInitialDate(System.currentTimeMillis())+"");

        waterEntity.setEmail(UserDetailEntity.getInstance(mActivity).getEmail());
        boolean dataExists=false;
        // Looks up the tapped position in the per-tap store; the result only shows up in the log
        // line below.
        dataExists=greedao.isDataExistsTime(waterEntity.getPosition());
        System.out.println("greenTea  handler =="+type+"==="+dataExists);
        if(type==0)
        {
            greedao.delete(waterEntity);
        }
        else {

            greedao.insertGreen(waterEntity,true);

        }

    }


    /**
     * Parts of the "~#~"-joined volume split in performtask.
     */
    String vols[];


    /**
     * Gives the wave amplitude 20 and steps the progress from 0 to 100 in one go on the calling
     * thread, so the glass ends up full. A null wave is ignored.
     */
    private void fillGlass(WaveLoadingView wave)
    {
        if(wave!=null)
        {
            wave.setAmplitudeRatio(20);
            for (int i=0; i<=100; i++)
            {
                wave.setProgressValue(i);
            }
        }
    }

    /**
     * Steps progress from 100 down to 0 and leaves the amplitude as it is; the click listener
     * flattens it afterwards.
     */
    private void emptyGlass(WaveLoadingView wave)
    {
        if (wave!=null)
        {
            for (int i=100; i>=0; i--)
            {
                wave.setProgressValue(i);
            }
        }
    }

    /**
     * Maps a one-based glass index to its icon. Any index above MAX_GLASS gives the eighth icon,
     * and an index below 1 gives null.
     */
    private ImageView getImageView(int index)
    {
        if(index>MAX_GLASS)
                return image8;

        switch (index)
        {
            case 1:
                return image1;
            case 2:
                return image2;
            case 3:
                return  image3;
            case 4:
                return  image4;
            case 5:
                return  image5;
            case 6:
                return  image6;
            case 7:
                return  image7;
            case 8:
                return  image8;

        }
        return null;
    }
    /**
     * Same mapping as getImageView, for the wave views: indexes above MAX_GLASS give wave8, and 0
     * or less gives null.
     */
    private WaveLoadingView getGlassWave(int index)
    {
        if(index>MAX_GLASS)
            return wave8;

        switch (index) {
            case 1:
                return wave1;

            case 2:
                return wave2;

            case 3:
                return wave3;

            case 4:
                return wave4;

            case 5:
                return wave5;

            case 6:
                return wave6;

            case 7:
                return wave7;

            case 8:
                return wave8;

        }
        return null;
    }

    /**
     * Same mapping for the tappable tiles, used by performtask to set visibility.
     */
    private RelativeLayout getWaterClickLayout(int index)
    {
        if(index>MAX_GLASS)
            return waterLayout8;

        switch (index)
        {
            case 1:
                return waterLayout1;

            case 2:
                return waterLayout2;

            case 3:
                return waterLayout3;

            case 4:
                return waterLayout4;

            case 5:
                return waterLayout5;

            case 6:
                return waterLayout6;

            case 7:
                return waterLayout7;

            case 8:
                return waterLayout8;
        }
        return null;
    }
    /**
     * Asks the shared chart tracker to refresh one second later, posting on the current thread's
     * looper; the string passed in names the caller.
     */
    private void setValueInGraph()
    {
        Handler handler=new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewMainCaloriesTrackerGWNew.getInstance().setRefreshChart("Greentea Handler");
            }
        }, 1000);
    }
}
