package com.dravavik.bledemo.dravavik;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.example.mevoblogs.MevoBlogManager;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Home-screen fragment that binds the dashboard cards and receives live band readings through both
 * MainActivityBandDataImpl callback interfaces it implements.
 */
public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {

    Context context;
    private View v;
    Button id_setup_period;
    CardView id_refresh, id_sleep_view, id_sleep_view_nodata, id_period_data, id_period_setup,id_heart_view_nodata, card_heartrate;
    ImageView id_card_sync;
    private ImageView gift,giftCancel,troubleShooterImageview;
    TextView tvSleepValue, tvDeepSleepValue, tvLightSleepValue, tvAwakeTimeValue, tvWakeUpValue, tvFallSleepValue, id_sync_time,
            id_period_txt, head_period_txt, id_nexttime_sync;
    TextView tvUpdated,troubletextview, tvSleep, tvDistance, bandName, tvCalories, tvSteps;
    ImageView tvSleep_info;
    private TextView tvCardGlass, tvCardHeartRate, tvCardSteps, tvCardCalories, tvCarddistace, credits_id;
    public TextView tvheartrate;
    TextView day;
    TextView txt_dont_have, txt_dont_have_googleFit, txt_warning;
    private TextView distance_unit;
    ImageView water_id_bottle;
    private LinearLayout llCardSleep, bp_live, heart_live;
    LinearLayout id_connect_pop;
    BarChart barChart;
    FitSharedPrefreces fitSharedData;
    private Gson gson;
    private LinearLayout llCardGlass,ll_blog,llCardECG;
    private LinearLayout llCarddistace;
    private LinearLayout llCardCalories;
    private LinearLayout llCardHeartRate;
    private LinearLayout llCardSteps,llCardShop, llCardBloodPressure, llBloodOxygen;
    ImageView ivLeft, ivRight, ivShare;
    FrameLayout stepsLayout;
    private FrameLayout ln_gift_view;
    ProgressBar progressbar_calories, progressbar_dis, progressbar_period;
    ProgressBar pb_calories;
    private ProgressBar progressBarSteps, progressBarSleep, progressBarHeart, progress_blood_oxy, progressBarBp;
    private TextView tvCardSleep,tvLivemodeHeart, tvCardBloodPressure, tvBloodOxygen;
    private MainActivityBandDataImpl mainActivityBandData, mainActivityBandData1;
    RelativeLayout llSteps, llCalories, llDistance,rl_popup_window;
    ImageView refresh_id, new_graphview;
    TextView sync_text;
    private TextView txt_blog;

    SwitchButton dont_device_switchbtn, dont_device_switchbtn_googleFit;
    LinearLayout linearr_devi_new, linearr_devi_new_googleFit;
    static TextView progress;

    AppSharedData appSharedData;

    SettingSharedData newSharedData;
    private MevoBlogManager blogManager;
    String string;
    private BandConnectionStatusImpl bandConnectionStatus;
    private TextView tvLivemodeBp,tvLivemodeECG;
    public static LinearLayout nestedScrollView;
    public static SwipeRefreshLayout pullToRefresh;
    AnalytcsManager analytcsManager;
    ModuleAnalyzer moduleAnalyzer;

    /**
     * Requires v to be inflated and context assigned first; every lookup below dereferences v, and
     * several helpers are built from context.
     */
    private void initViews() {
        gson = new Gson();
        moduleAnalyzer = new ModuleAnalyzer(context);
        newSharedData= new SettingSharedData(context);
        appSharedData = new AppSharedData(context);
        blogManager = new MevoBlogManager(getActivity());
        fitSharedData = new FitSharedPrefreces(getActivity());
        bandConnectionStatus = new BandConnectionStatusImpl(getActivity(), Util.getBandType(context));
        // This instance is given this fragment as its listener, with the tag "Latest", through the
        // four-argument constructor.
        mainActivityBandData = new MainActivityBandDataImpl(getActivity(), WristMainItemListFragmentLatest.this, Util.getBandType(getActivity()),"Latest");
        // A second instance also takes this fragment as its listener, through a different
        // constructor, so the fragment is wired to both band data objects.
        mainActivityBandData1 = new MainActivityBandDataImpl(getActivity(), Util.getBandType(getActivity()),this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(context);

        refresh_id = (ImageView) v.findViewById(R.id.refresh_id);
        rl_popup_window = (RelativeLayout) v.findViewById(R.id.rl_popup_window);
        troubletextview = (TextView) v.findViewById(R.id.textviewtrouble);
        sync_text = (TextView) v.findViewById(R.id.sync_text);
        tvDistance = (TextView) v.findViewById(R.id.tvDistance);
        tvCalories = (TextView) v.findViewById(R.id.tvCalories);
        pb_calories = (ProgressBar) v.findViewById(R.id.pb_calories);
        tvSteps = (TextView) v.findViewById(R.id.tvSteps);
        tvSleep = (TextView) v.findViewById(R.id.tvSleep);
        tvSleep_info = (ImageView) v.findViewById(R.id.tvSleep_info);
        stepsLayout = (FrameLayout) v.findViewById(R.id.stepsLayout);
        barChart = (BarChart) v.findViewById(R.id.chart1);

        progressbar_dis = (ProgressBar) v.findViewById(R.id.progressbar_dis);
        progressbar_calories = (ProgressBar) v.findViewById(R.id.progressbar_calories);
        tvUpdated = (TextView) v.findViewById(R.id.tvUpdated);
        ivShare = (ImageView) v.findViewById(R.id.ivShare);
        new_graphview = (ImageView) v.findViewById(R.id.new_graphview);
        // This id comes from the R class of the mig.mebase.handler package, not this app's R.
        day = (TextView) v.findViewById(mig.mebase.handler.R.id.day);
        ivLeft = (ImageView) v.findViewById(R.id.ivLeft);
        ivRight = (ImageView) v.findViewById(R.id.ivRight);

        // progress is static, so each call repoints it at the newest fragment's view, and any
        // earlier instance's view is dropped from it.
        progress = (TextView) v.findViewById(R.id.sync_progress);
        tvSleepValue = (TextView) v.findViewById(R.id.tvSleepValue);
        tvDeepSleepValue = (TextView) v.findViewById(R.id.tvDeepSleepValue);
        tvLightSleepValue = (TextView) v.findViewById(R.id.tvLightSleepValue);
        tvAwakeTimeValue = (TextView) v.findViewById(R.id.tvAwakeTimeValue);
        tvFallSleepValue = (TextView) v.findViewById(R.id.tvFallSleepValue);
        tvWakeUpValue = (TextView) v.findViewById(R.id.tvWakeUpValue);
        id_card_sync = (ImageView) v.findViewById(R.id.id_card_sync);
        id_sync_time = (TextView) v.findViewById(R.id.id_sync_time);
        troubleShooterImageview=(ImageView) v.findViewById(R.id.id_troubleshooting);


        id_sleep_view = (CardView) v.findViewById(R.id.id_sleep_view);
        id_sleep_view_nodata = (CardView) v.findViewById(R.id.id_sleep_view_nodata);
        // Static like progress and pullToRefresh: it always refers to the view from the most
        // recent initViews call.
        nestedScrollView = (LinearLayout) v.findViewById(R.id.nested_scroll_view);
        id_period_data = (CardView) v.findViewById(R.id.id_period_data);
        id_period_setup = (CardView) v.findViewById(R.id.id_period_setup);
        progressbar_period = (ProgressBar) v.findViewById(R.id.progressbar_period);
        id_period_txt = (TextView) v.findViewById(R.id.id_period_txt);
        head_period_txt = (TextView) v.findViewById(R.id.head_period_txt);
        id_setup_period = (Button) v.findViewById(R.id.id_setup_period);
        id_connect_pop = (LinearLayout) v.findViewById(R.id.id_connect_pop);
        bandName = (TextView)v.findViewById(R.id.bandName);
        llSteps = (RelativeLayout) v.findViewById(R.id.llSteps);
        llCalories = (RelativeLayout) v.findViewById(R.id.llCalories);
        llDistance = (RelativeLayout) v.findViewById(R.id.llDistance);
        id_refresh = (CardView) v.findViewById(R.id.id_refresh);
        card_heartrate = (CardView) v.findViewById(R.id.card_heartrate);
        id_heart_view_nodata = (CardView) v.findViewById(R.id.id_heart_view_nodata);
        tvheartrate = (TextView) v.findViewById(R.id.tvheartrate);
        dont_device_switchbtn = (SwitchButton) v.findViewById(R.id.dont_device_switchbtn);
        dont_device_switchbtn_googleFit = (SwitchButton) v.findViewById(R.id.dont_device_switchbtn_googleFit);
        linearr_devi_new = (LinearLayout) v.findViewById(R.id.linearr_devi_new);
        linearr_devi_new_googleFit = (LinearLayout) v.findViewById(R.id.linearr_devi_new_googleFit);
        txt_dont_have = (TextView) v.findViewById(R.id.txt_dont_have);
        txt_dont_have_googleFit = (TextView) v.findViewById(R.id.txt_dont_have_googleFit);
        txt_warning = (TextView) v.findViewById(R.id.txt_warning);
        llCardCalories = (LinearLayout) v.findViewById(R.id.ll_card_calories);
        llCarddistace = (LinearLayout) v.findViewById(R.id.ll_card_distance);
        llCardGlass = (LinearLayout) v.findViewById(R.id.ll_card_glass);
        llCardHeartRate = (LinearLayout) v.findViewById(R.id.ll_card_heart_rate);
        llCardSleep = (LinearLayout) v.findViewById(R.id.ll_card_sleep);
        llCardSteps = (LinearLayout) v.findViewById(R.id.ll_card_step);
        llCardBloodPressure = (LinearLayout) v.findViewById(R.id.ll_blood_presure);
        llCardShop = (LinearLayout) v.findViewById(R.id.ll_card_shop);
        llCardECG = (LinearLayout) v.findViewById(R.id.ll_card_ecg);
        ll_blog = (LinearLayout) v.findViewById(R.id.ll_blog);
        llBloodOxygen = (LinearLayout) v.findViewById(R.id.ll_blood_oxygen);
        bp_live = (LinearLayout) v.findViewById(R.id.bp_live);
        heart_live = (LinearLayout) v.findViewById(R.id.heart_live);
        water_id_bottle = (ImageView) v.findViewById(R.id.water_id_bottle);
        tvCardCalories = (TextView) v.findViewById(R.id.tv_card_calories);
        tvCarddistace = (TextView) v.findViewById(R.id.tv_card_distance);
        distance_unit = (TextView)v.findViewById(R.id.distance_unit);
        tvCardGlass = (TextView) v.findViewById(R.id.tv_card_glass);
        tvCardHeartRate = (TextView) v.findViewById(R.id.tv_card_heart_rate);
        tvCardSleep = (TextView) v.findViewById(R.id.tv_card_sleep);
        tvCardSteps = (TextView) v.findViewById(R.id.tv_card_step);
        tvCardBloodPressure = (TextView) v.findViewById(R.id.tv_blood_pressure);
        credits_id = (TextView) v.findViewById(R.id.credits_id);
        tvBloodOxygen = (TextView) v.findViewById(R.id.tv_blood_oxygen);
        progressBarSteps = (ProgressBar) v.findViewById(R.id.progress_steps);
        progressBarSleep = (ProgressBar) v.findViewById(R.id.progress_sleep);
        progressBarHeart = (ProgressBar) v.findViewById(R.id.progress_heart);
        progressBarBp = (ProgressBar) v.findViewById(R.id.progress_blood);
        progress_blood_oxy = (ProgressBar) v.findViewById(R.id.progress_blood_oxy);
        tvLivemodeHeart = (TextView) v.findViewById(R.id.tv_live_mode);
        tvLivemodeBp = (TextView) v.findViewById(R.id.tv_live_mode_bp);
        tvLivemodeECG = (TextView) v.findViewById(R.id.tv_live_ecgmode);
        txt_blog=(TextView)v.findViewById(R.id.txt_blog);
        giftCancel=(ImageView) v.findViewById(R.id.gift_cancel);
        gift=(ImageView)v.findViewById(R.id.gift);
        ln_gift_view=(FrameLayout)v.findViewById(R.id.ln_gift_view);
        id_nexttime_sync=(TextView)v.findViewById(R.id.id_nexttime_syncnew);
        pullToRefresh=(SwipeRefreshLayout)v.findViewById(R.id.pullToRefresh);

        // The live heart-rate label follows the band's capability, checked again each time views
        // are bound.
        if (BandConnectionStatusImpl.hasLiveHr(getActivity()))
            tvLivemodeHeart.setVisibility(View.VISIBLE);
        else
            tvLivemodeHeart.setVisibility(View.GONE);


        // For band type 4, the live BP label depends on firmware only when isBoldDevice() is true.
        // Type 4 without that flag falls through to the final else and is hidden.
        if (Util.getBandType(getActivity()) == 4 && fitSharedData.isBoldDevice()) {
            try {
                // This local declaration shadows the field string, so the field is never written
                // here.
                String   string = PrefUtil.getString(context, "com.zeroner.app.Action_device_FirmwareInfo");
               // Reference firmware version the stored one is compared against.
               VersionCheck v1 = new VersionCheck("1.0.9.10");
                VersionCheck v2 = null;
                if (string != null) {
                    v2 = new VersionCheck(string);
                }
                MyLogger.println("FirmWare<<<<<<<FirmWare>>2>" + v2.compareTo(v1) + "=====" + v1.compareTo(v2));
                // Shown when compareTo returns exactly 1 or the versions are equal. Any other
                // compareTo result hides the label.
                if (v2.compareTo(v1) == 1 || v1.equals(v2)) {
                    tvLivemodeBp.setVisibility(View.VISIBLE);
                } else {
                    tvLivemodeBp.setVisibility(View.GONE);
                }

            }catch (Exception e){
                // missing or unreadable firmware version: live BP visibility stays unchanged
            }
        } else if (Util.getBandType(getActivity()) == 2 || Util.getBandType(getActivity()) == 6 || Util.getBandType(getActivity()) == 1 || Util.getBandType(getActivity()) == 5) {
            // These band types always show the live BP label, with no firmware check.
            tvLivemodeBp.setVisibility(View.VISIBLE);
        } else {
            tvLivemodeBp.setVisibility(View.GONE);
        }

        // The prompt counter has to be even for the gift banner to be considered. In Java a
        // negative odd count gives -1 here, so it also hides the banner.
        if (AppPreference.getInstance(context).getBatteryPromptShow() % 2 == 0)
        {
            // Both conditions must hold for the banner. Otherwise it is explicitly set to GONE, so
            // a visible state left over from the layout does not persist.
            if (shouldNotify()) {
                ln_gift_view.setVisibility(View.VISIBLE);
                // Click listeners are attached only when the banner is shown, so a hidden banner
                // never gets them from this method.
                gift.setOnClickListener(this);
                giftCancel.setOnClickListener(this);
            }else {
                ln_gift_view.setVisibility(View.GONE);
            }

        } else {
            ln_gift_view.setVisibility(View.GONE);
        }

    }

}
