/*
 * Stores what a connected band reports about itself, together with phone, app and SDK details, as
 * key-value entries written through SpUtils with one application context held in a static field.
 * getInstance sets that context, so every save depends on that call having run. Each public save
 * method turns its input into boolean, int or string entries. Enum statuses pass through
 * saveFunctionStatusPair, which can write both a support key and an open key. Every write ends in
 * saveFlag, saveIntValue or putInfo, and each of these skips a null or empty key, so passing an
 * empty key is how a caller suppresses a write.
 */
package com.evmero.protocol.store;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.util.DateUtil;

/**
 * 把设备、手机和app的信息以及功能开关保存到本地
 */

public class DeviceSettingsStore {

    /**
     * Application context captured on the first getInstance call; later calls with a different
     * context leave it unchanged.
     */
    private static Context mContext;
    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile DeviceSettingsStore instance = null;

    /**
     * 保存功能是否支持
     */
    private void saveFunctionStatus(EFunctionStatus status, String key) {
        // The empty open key reaches saveFlag, which ignores empty keys, so only the support key
        // is written; for example, SUPPORT_OPEN stores true under key and nothing else.
        saveFunctionStatusPair(status, key, "");
    }

    /**
     * 设置支持并且是否开启
     */
    private void saveFunctionStatusPair(EFunctionStatus status, String key, String openKey) {
        // A null status stores false under both keys, the same as the default branch.
        if (status == null) {
            saveFlag(false, key);
            saveFlag(false, openKey);
            return;
        }
        switch (status) {
            // UNSUPPORT writes only the support key and leaves any stored open state as it was.
            case UNSUPPORT:
                saveFlag(false, key);
                break;
            // SUPPORT marks the feature available without touching the open key.
            case SUPPORT:
                saveFlag(true, key);
                break;
            case SUPPORT_OPEN:
                saveFlag(true, key);
                saveFlag(true, openKey);
                break;
            // Example: SUPPORT_CLOSE for WeChat stores is_msg_support_wechat=true and
            // is_msg_open_wechat=false.
            case SUPPORT_CLOSE:
                saveFlag(true, key);
                saveFlag(false, openKey);
                break;
            default:
                saveFlag(false, key);
                saveFlag(false, openKey);
        }
    }

    /**
     * 清除检测状态
     */
    private void clearDetectingFlags() {
        // Resets the four flags set by saveDetectingRate, saveDetectingBp, saveDetectingSpo2h and
        // saveDetectingFtg, plus is_detecting_beath.
        saveFlag(false, "is_detecting_rate");
        saveFlag(false, "is_detecting_bp");
        saveFlag(false, "is_detecting_spo2h");
        saveFlag(false, "is_detecting_ftg");
        saveFlag(false, "is_detecting_beath");
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from creating two instances. The
     * application context is kept rather than the one passed in, so the static field does not hold
     * on to an activity.
     */
    public static DeviceSettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceSettingsStore.class) {
                if (instance == null) {
                    mContext = context.getApplicationContext();
                    instance = new DeviceSettingsStore();
                }
            }
        }
        return instance;
    }

    /**
     * 保存设备功能的支持情况
     */
    public void saveDeviceSupport(FunctionDeviceSupportData support) {
        // A null report writes nothing, so previously stored values remain.
        if (support == null) {
            return;
        }
        saveFunctionStatus(support.getBp(), "is_have_fuction_bp");
        saveFunctionStatus(support.getDrink(), "is_have_fuction_drink");
        saveFunctionStatus(support.getLongseat(), "is_have_fuction_longseat");
        saveFunctionStatus(support.getWeChatSport(), "is_have_fuction_wechat_sport");
        saveFunctionStatus(support.getCamera(), "is_have_fuction_camera");

        saveFunctionStatus(support.getFatigue(), "is_have_fuction_ftg");
        saveFunctionStatus(support.getSpo2H(), "is_have_fuction_spo2h");
        saveFunctionStatus(support.getSpo2HAdjuster(), "is_have_fuction_spo2h_adjuster");
        saveFunctionStatus(support.getSpo2HBreathBreak(), "is_have_fuction_spo2h_breather_break");

        // Counts go through saveCountValue as ints, unlike the status flags around them.
        saveCountValue(support.getAllMsgLength(), "count_message_post_number");
        saveFunctionStatus(support.getHeartWaring(), "is_have_fuction_heartwaring");
        saveFunctionStatus(support.getNightTurnSetting(), "is_have_fuction_nightturn_setting");
        saveFunctionStatus(support.getWomen(), "is_have_fuction_women_setting");
        saveFunctionStatus(support.getScreenLight(), "is_have_fuction_screenlight");
        saveFunctionStatus(support.getNewCalcSport(), "is_have_fuction_calc_step_new");
        saveFunctionStatus(support.getAngioAdjuster(), "is_have_fuction_angio_adjuster");
        saveFunctionStatus(support.getAlarm2(), "is_have_fuction_multi_alarm");
        saveFunctionStatus(support.getHeartDetect(), "is_have_fuction_rate");
        saveFunctionStatus(support.getCountDown(), "is_have_fuction_countdown");
        saveCountValue(support.getWathcDay(), "count_data_day");
        saveCountValue(support.getContactMsgLength(), "count_nickname_post_number");
        saveFunctionStatus(support.getHidFuction(), "is_have_fuction_hid");
        saveFunctionStatus(support.getSportModel(), "is_have_fuction_sport_model");
        saveCountValue(support.getSportmodelday(), "count_sport_model_day");
        saveFunctionStatus(support.getScreenStyleFunction(), "is_have_fuction_screen_style");
        saveCountValue(support.getScreenstyle(), "count_screen_style_type");
        saveFunctionStatus(support.getBeathFunction(), "is_have_fuction_breath");
        saveFunctionStatus(support.getHrvFunction(), "is_have_fuction_hrv");
        saveFunctionStatus(support.getScreenLightTime(), "is_have_fuction_screen_time");

    }

    /**
     * 消息提醒的支持情况
     */
    public void saveSocialMsgSupport(FunctionSocailMsgData support) {
        if (support == null) {
            return;
        }
        //电话
        saveFunctionStatus(support.getPhone(), "is_msg_open_phonecall");
        //短信
        saveFunctionStatus(support.getMsg(), "is_msg_open_phonenote");
        //微信
        saveFunctionStatusPair(support.getWechat(), "is_msg_support_wechat", "is_msg_open_wechat");

        // From here on, each app stores a separate support key and open key, unlike phone and SMS
        // above: their single is_msg_open_ key receives the support value, so SUPPORT_CLOSE stores
        // true there.
        saveFunctionStatusPair(support.getQq(), "is_msg_support_qq", "is_msg_open_qq");

        saveFunctionStatusPair(support.getSina(), "is_msg_support_sina", "is_msg_open_sina");

        saveFunctionStatusPair(support.getFacebook(), "is_msg_support_facebook", "is_msg_open_facebook");

        saveFunctionStatusPair(support.getTwitter(), "is_msg_support_twitter", "is_msg_open_twitter");

        saveFunctionStatusPair(support.getFlickr(), "is_msg_support_flickr", "is_msg_open_flickr");

        saveFunctionStatusPair(support.getLinkin(), "is_msg_support_linkedin", "is_msg_open_linkedin");

        saveFunctionStatusPair(support.getWhats(), "is_msg_support_whatsapp", "is_msg_open_whatsapp");

        saveFunctionStatusPair(support.getLine(), "is_msg_support_line", "is_msg_open_line");

        saveFunctionStatusPair(support.getInstagram(), "is_msg_support_instagram", "is_msg_open_instagram");

        saveFunctionStatusPair(support.getSnapchat(), "is_msg_support_snapchat", "is_msg_open_snapchat");

        saveFunctionStatusPair(support.getSkype(), "is_msg_support_skype", "is_msg_open_skype");

        saveFunctionStatusPair(support.getGmail(), "is_msg_support_gmail", "is_msg_open_gmail");

        saveFunctionStatusPair(support.getOther(), "is_msg_support_other", "is_msg_open_other");
    }

    /**
     * 保存设备类型相关信息以及开关状态
     */
    public void saveDeviceInfo(PwdData pwdData) {
        if (pwdData == null) {
            return;
        }
        saveInfo(pwdData.getDeviceTestVersion(), "info_device_version_test");
        saveInfo(pwdData.getDeviceVersion(), "info_device_version_release");
        // String concatenation stores whatever getDeviceNumber returns in its string form.
        saveInfo(pwdData.getDeviceNumber() + "", "info_device_number");
        saveFlag(pwdData.isHaveDrinkData(), "is_have_drink_data");
        // In every pair call the first key receives the support flag and the second the open flag,
        // even where the key names do not follow the is_have_fuction_/is_open_ pattern.
        saveFunctionStatusPair(pwdData.isOpenNightTurnWriste(), "is_night_trun_wrist", "is_open_nightturn_setting");
        saveFunctionStatusPair(pwdData.getFindPhoneFunction(), "is_have_fuction_find_device", "is_open_find_device");
        saveFunctionStatusPair(pwdData.getWearDetectFunction(), "is_have_fuction_check_wear", "is_open_check_wear");

    }

    /**
     * 保存自定义操作项
     */
    public void saveCustomSetting(CustomSettingData customData) {
        if (customData == null) {
            return;
        }
        // Example: a metric-system status of SUPPORT_OPEN sets both is_have_fuction_metricsystem
        // and is_metricsystem to true, while SUPPORT leaves is_metricsystem as it was.
        saveFunctionStatusPair(customData.getMetricSystem(), "is_have_fuction_metricsystem", "is_metricsystem");
        saveFunctionStatusPair(customData.getAutoHeartDetect(), "is_have_fuction_fivemiute_heart", "is_open_fivemiute_heart");
        saveFunctionStatusPair(customData.getAutoBpDetect(), "is_have_fuction_fivemiute_bp", "is_open_fiveminute_bp");
        saveFunctionStatusPair(customData.getSportOverRemain(), "is_have_fuction_sport_over_remain", "is_open_sport_over_remain");

        saveFunctionStatusPair(customData.getVoiceBpHeart(), "is_have_fuction_voice_bp_heart", "is_open_voice_bp_heart");
        saveFunctionStatusPair(customData.getFindPhoneUi(), "is_have_fuction_find_phone_ui", "is_open_find_phone_ui");
        saveFunctionStatusPair(customData.getSecondsWatch(), "is_have_fuction_seconds_watch", "is_open_seconds_watch");
        saveFunctionStatusPair(customData.getLowSpo2hRemain(), "is_have_fuction_spoh2_low_remain", "is_open_spoh2_low_remain");
        // Skin has only a support key; its level is stored separately as a count below.
        saveFunctionStatus(customData.getSkin(), "is_have_fuction_skin");
        saveFunctionStatusPair(customData.getAutoHrv(), "is_have_fuction_auto_hrv", "is_open_auto_hrv");
        saveFunctionStatusPair(customData.getAutoIncall(), "is_have_fuction_autoincall", "is_open_autoincall");
        saveFunctionStatusPair(customData.getDisconnectRemind(), "is_have_fuction_disconnect_remind", "is_open_disconnect_remind");

        //时钟
        saveFlag(customData.is24Hour(), "is_state_hour_format_24");
        saveCountValue(customData.getSkinLevel(), "count_skin_level");
    }

    /**
     * 保存OAD模式
     */
    public void saveOadModel(String mac, String name, boolean oad) {
        // Written whether oad is true or false, and the mac and name entries are overwritten on
        // every call.
        saveFlag(oad, "is_oad_model");
        //oad升级的时候的mac和name
        putInfo(mac, "info_device_mac");
        putInfo(name, "info_device_name");
    }


    /**
     * 保存使用日期
     */
    public void saveUseDate() {
        // The date is stored in whatever string form DateUtil.getCurrentDate produces, without
        // parsing.
        String currentDate = DateUtil.getCurrentDate();
        //使用日期
        putInfo(currentDate, "info_use_dateinfo");
    }

    /**
     * Delegates to saveIntValue, so an empty count key stores nothing.
     */
    private void saveCountValue(int count, String countKey) {
        saveIntValue(count, countKey);
    }

    /**
     * 清除所有检测状态
     */
    public void clearDetectingStates() {
        clearDetectingFlags();
    }

    public void saveAppInfo(String appPackageName, String appName, String appVersionCode) {
        //app应用信息
        saveInfo(appPackageName, "info_app_package_name");
        saveInfo(appName, "info_app_name");
        saveInfo(appVersionCode, "info_app_version");
    }

    //心率检测特征位
    public void saveDetectingRate(boolean is) {
        saveFlag(is, "is_detecting_rate");
    }

    /**
     * 保存手机的信息
     */
    public void savePhoneInfo(String model, String sysVersion, String apiLevel) {
        //手机Model
        saveInfo(model, "info_phone_model");
        //手机Version
        saveInfo(sysVersion, "info_phone_version");
        //GoogleAPILevel
        saveInfo(apiLevel, "info_phone_google_api_level");
    }

    //血压检测特征位
    public void saveDetectingBp(boolean is) {
        saveFlag(is, "is_detecting_bp");
    }

    //按类型保存更新日期
    public void saveUpdateDate(String type, String date) {
        //更新日期
        putInfo(date, "info_update_dateinfo_" + type);
    }

    //动态检测血氧特征位
    public void saveDetectingSpo2h(boolean is) {
        saveFlag(is, "is_detecting_spo2h");
    }

    /**
     * 疲劳检测中
     */
    public void saveDetectingFtg(boolean is) {
        saveFlag(is, "is_detecting_ftg");
    }

    /**
     * Unlike saveUseDate, the caller supplies the time string, and it goes under its own key.
     */
    public void saveSdkUseDate(String currentTiem) {
        //使用日期
        putInfo(currentTiem, "info_updateuse_sdkinfo");
    }

    public void saveSdkProtocolVersion(String version) {
        saveInfo(version, "info_sdk_protocol_version");
    }

    public void saveDevicePwd(String pwd) {
        putInfo(pwd, "info_device_pwd");
    }

    public void saveHeight(int height) {
        // Heights of zero or below fall back to 175 before saving: -5 and 0 both store 175, while
        // 180 stores 180.
        int defaultHeight = height;
        defaultHeight = defaultHeight <= 0 ? 175 : defaultHeight;
        //身高无效时使用默认值175
        saveIntValue(defaultHeight, "count_person_height");
    }

    private void saveIntValue(int value, String key) {
        // Same empty-key guard as saveFlag and putInfo.
        if (!TextUtils.isEmpty(key)) {
            SpUtils.putInt(mContext, key, value);
        }
    }

    private void saveFlag(boolean flag, String key) {
        // Skipping null or empty keys is what turns the empty open key from saveFunctionStatus
        // into a no-op.
        if (!TextUtils.isEmpty(key)) {
            SpUtils.putBoolean(mContext, key, flag);
        }
    }

    /**
     * Identical to putInfo; both names lead to the same write.
     */
    private void saveInfo(String value, String key) {
        putInfo(value, key);
    }

    private void putInfo(String info, String key) {
        // Only the key is checked; the value is passed on as given.
        if (!TextUtils.isEmpty(key)) {
            SpUtils.putString(mContext, key, info);
        }
    }
}
