/*
 * A process-wide key-value store built on SecurePreference under the preference name "MeHelp". It
 * offers typed getters and setters for the device id, app secret, email, content and image urls,
 * counters, the config version and a few flags. Private helpers open a fresh editor for each write
 * and commit synchronously. clear() wipes every key and then dumps the preference map to a file on
 * external storage, and getters return fixed defaults such as "NA", "na", "0#0", 0 or false when a
 * key is absent.
 */
package com.dravavik.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.syrofen.secure.SecurePreference;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;

@SuppressLint("NewApi")
public class MeHelpSharedPref extends SecurePreference {

    private static final String MEREG_PREF = "MeHelp";

    private static final String KEY_NEARVIEW = "key_view";

    private static final String KEY_RATE_FORGOOGLE = "rete_forgoogle";
    private static final String KEY_RATING_VIEW = "key_rating_view";


    private static final String KEY_SURVEY_SUBMIT_STATUS = "survey_submit_status";

    /**
     * The lazily created single instance that getInstance hands to every caller.
     */
    private static MeHelpSharedPref meRegSharedPref = null;

    private static final String KEY_RAT_CYCLE_COUNT = "rete_cycle_count";


    private static final String KEY_ENTER_COUNT = "enter_count";

    private static final String KEY_SKIP_COUNT = "skip_count";
    private static final String KEY_TOTAL_REG_COUNT = "total_reg_count";

    private static final String KEY_SURVEY_VIEW = "key_survey_view";

    private static final String KEY_DEV_ID = "dev_id";
    private static final String KEY_APP_SECRET = "app_secret";
    private static final String KEY_MEUSER = "meuser";

    private static final String KEY_EMAIL_ID = "email_id";

    private static final String KEY_MEBASE_CONFIG_VERSION = "helper_configuration_version_key";

    private static final String KEY_USERQUIERY_VIEW = "key_userquiery_view";

    private static final String KEY_USERQUERY_ID = "query_id";

    private static final String KEY_TUTORIAL_VIEW = "key_tutorial_view";

    private static final String KEY_CUPON_VIEW = "key_cupon_view";
    private static final String KEY_BOOKING = "key_booking";
    private static final String KEY_CART = "key_cart";
    private static final String KEY_FAQ_VIEW = "key_faq_view";
    private static final String KEY_HELP_VIEW = "key_help_view";
    private static final String KEY_REDEEMHIST_VIEW = "key_redeemhistory_view";
    private static final String KEY_FEEDBACK_VIEW = "key_feedback_view";

    private static final String KEY_CONTENT_ID = "content_feed";

    private static final String KEY_IMAGE_URL = "image_url";

    private static final String KEY_MENU_SURVEY = "key_menu_survey";
    private static final String KEY_MENU_SURVEY_SUBMIT_STATUS = "menu_survey_submit_status";
    private static final String KEY_USER_STATUSCHANGE = "userstatuschange";
    private static final String KEY_TIMECHANGE = "timechange";

    private static final String KEY_AGENT = "agent";

    private static final String KEY_BLOG = "blog";



    /**
     * Obtained from the superclass in the constructor. The write helpers build their own editor
     * from share instead of using this one.
     */
    private SharedPreferences.Editor editor;

    private SharedPreferences share;

    @SuppressWarnings("deprecation")
    private MeHelpSharedPref(Context context) {
        super(context, MEREG_PREF);

        share = getPrefrence();
        editor = getEditor();
    }

    /**
     * The first caller's context is the one handed to the superclass. Contexts passed on later
     * calls are ignored once the instance exists.
     */
    public static MeHelpSharedPref getInstance(Context context) {

        if (meRegSharedPref == null) {
            meRegSharedPref = new MeHelpSharedPref(context);
        }
        return meRegSharedPref;
    }

    /**
     * Writes with commit, which blocks until the value is stored. setString and setLong return
     * whether the commit succeeded, while setBoolean and setInt discard that result.
     */
    private boolean setString(String key, String defualValue) {
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, defualValue);
        return editor.commit();
    }

    private void setBoolean(String key, boolean defualValue) {
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, defualValue);
        editor.commit();
    }

    private void setInt(String key, int defualValue) {
        SharedPreferences.Editor editor = share.edit();
        editor.putInt(key, defualValue);
        editor.commit();
    }

    private boolean setLong(String key, long defualValue) {
        SharedPreferences.Editor editor = share.edit();
        editor.putLong(key, defualValue);
        return editor.commit();
    }


    private long getLong(String key, long defualValue) {
        return (share.getLong(key, defualValue));
    }

    private String getString(String key, String defualValue) {
        return (share.getString(key, defualValue));
    }

    private boolean getBoolean(String key, boolean defualValue) {
        return (share.getBoolean(key, defualValue));
    }

    private int getInt(String key, int defualValue) {
        return (share.getInt(key, defualValue));
    }

    public String getQuiryId() {
        return getString(KEY_USERQUERY_ID, "NA");
    }

    public void setQuiryId(String value) {
        setString(KEY_USERQUERY_ID, value);
    }

    public void setSkip_count(int s) {
        setInt("skip_count", s);
    }

    public int getSkip_count() {
        return getInt("skip_count", 0);
    }

    public int getTotalReg_Count() {
        return getInt("total_reg_count", 0);
    }

    public void setTotalReg_count(int q) {
        setInt("total_reg_count", q);
    }

    /**
     * Stored as a text pair defaulting to "0#0", not as an int, so callers read and write the
     * whole string.
     */
    public String getEnter_count() {
        return getString("enter_count", "0#0");
    }

    public void setEnter_count(String q) {
        setString("enter_count", q);
    }

    /**
     * Returns the commit result, so the caller can tell whether the device id was persisted.
     * setAppSecret does the same.
     */
    public boolean setDevId(String key) {
        return setString(KEY_DEV_ID, key);
    }

    public String getDevId() {
        return getString(KEY_DEV_ID, "NA");
    }

    public boolean setAppSecret(String key) {
        return setString(KEY_APP_SECRET, key);
    }

    public String getAppSecret() {
        return getString(KEY_APP_SECRET, "NA");
    }

    /**
     * Accepts any key the caller chooses, so these keys share a namespace with the fixed keys
     * above, and a matching name overwrites that entry. Missing keys read back as "NA".
     */
    public void setUserObject(String key, String value) {
        setString(key, value);
    }

    public String getUserObject(String key) {
        return getString(key, "NA");
    }

    /**
     * Writes one "key: value" line per entry to a file named MySharedMevo at the external storage
     * root, replacing any earlier file. Any exception raised while writing is caught and dropped.
     */
    public static void writetoSD(SharedPreferences sp) {
        File sd = new File(Environment.getExternalStorageDirectory().toString());

        File file = null;
        try {
            file = new File(sd, "MySharedMevo");
            FileWriter writer = new FileWriter(file);
            PrintWriter pw = new PrintWriter(writer);
            Map<String, ?> prefsMap = sp.getAll();
            for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
                pw.println(entry.getKey() + ": " + entry.getValue().toString());
            }
            pw.close();
            writer.close();
        } catch (final Exception e) {
        }

    }

    /**
     * Uses apply(), which queues the disk write asynchronously, unlike the commit used by the
     * setters.
     */
    public void clear() {
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.apply();
        writetoSD(share);
    }

    public void set_Email_id(String st) {
        setString(KEY_EMAIL_ID, st);
    }

    public String get_Email_id() {
        return getString(KEY_EMAIL_ID, "na");
    }

    public void set_content(String st) {
        setString(KEY_CONTENT_ID, st);
    }

    public String get_content() {
        return getString(KEY_CONTENT_ID, "na");
    }

    public void set_image_url(String st) {
        setString(KEY_IMAGE_URL, st);
    }

    public String get_imageurl() {
        return getString(KEY_IMAGE_URL, "na");
    }

    public void setCycleCount(String i) {
        setString("rete_cycle_count", i);
    }

    public String getCycleCount() {
        return getString("rete_cycle_count", "0#0");
    }

    public void setObject_helper_versionkey(String key) {
        setString(KEY_MEBASE_CONFIG_VERSION, key);
    }

    public String getObject_helper_versionkey() {
        return getString(KEY_MEBASE_CONFIG_VERSION, "na");
    }

    public void setRateCountFromgoogled(boolean click) {
        setBoolean("rete_forgoogle", click);
    }

    public boolean getRateCountFromgoogled() {
        return getBoolean("rete_forgoogle", false);
    }


    public void setTutorialView(boolean click) {
        setBoolean(KEY_TUTORIAL_VIEW, click);
    }



    /**
     * The second argument is a key suffix and the first is the stored value, so each suffix keeps
     * its own status under "timechange" followed by that suffix. A suffix that was never set reads
     * back "NA".
     */
    public void setChengeTimeStatus(String status, String value) {
        setString(KEY_TIMECHANGE + value, status);
    }

    public String getChengeTimeStatus(String value) {
        return getString(KEY_TIMECHANGE + value, "NA");
    }
    public void setAgentStatus(boolean value) {
        setBoolean(KEY_AGENT, value);
    }
    public boolean getAgentStatus() {
        return getBoolean(KEY_AGENT, false);
    }


}
