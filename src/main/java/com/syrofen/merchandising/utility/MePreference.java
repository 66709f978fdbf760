/*
 * Keeps the app's settings, purchase state, server base URLs and cached update log in one private
 * SharedPreferences file, reached through a single shared instance. Each setter writes one key and
 * each matching getter reads it back, falling back to a fixed default when the key was never
 * written or was cleared. Almost every write is committed synchronously; clearData instead applies
 * asynchronously. Lists of UpdateItem are stored as Gson JSON text. getInstance must run before
 * anything else, and only the Context from its first call decides which preferences are opened.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrofen.merchandising.bean.response.UpdateItem;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * All stored values share one file, so two keys with the same text read and write the same entry
 * regardless of which method uses them.
 */
public class MePreference {


    /**
     * Public key names, which outside code can also pass to setUserObject and getUserObject to
     * reach these same entries directly.
     */
    public static final String IS_FIRST_LAUNCH = "isFirstLaunch";
    public static final String FINISH_WITH = "finish_with";
    public static final String EXCEPTION = "exception";
    public static final String IS_PRO = "is_pro";
    public static final String IS_SHOP = "is_shop";
    public static final String IS_COIN = "is_coin";
    public static final String IS_ADS_ENABLE = "is_ads_enable";
    public static final String PURCHASED_COINS = "purchased_coins";
    public static final String EXCEPTION_MSG = "exception_msg";

    public static final String CHANGE_ZONE = "changeZone";

    public static final String MEVO_PURCHASE_MODE = "exception_msg";

    public static final String AUTH_URL = "AUTH_URL";
    public static final String PRO_URL = "PRO_URL";
    public static final String SHOP_URL = "SHOP_URL";
    public static final String COIN_URL = "COIN_URL";
    public static final String COIN_URL_ENCRY = "COIN_URL_ENCRYP";
    public static final String AUTH_URL_ENCRY = "AUTH_URL_ENCRY";
    public static final String THEME_TYPES = "theme_type";
    public static final String THEME_COLOR = "theme_color";
    public static final String APP_INSTALLATION_DATE = "appInstallationDate";

    /**
     * Private key names, reachable from outside only through the typed methods or by passing the
     * same text to setUserObject.
     */
    private static final String GOOGLE_ACCESSTOKEN="googleAccessToken";
    private static final String KEY_IP="ip";
    private static final String SUBSCRIPTION_INAPP="subscription_inapp";
    private static final String MEWARD_ID="meward_id";
    private static final String TOKEN_KEY="token_key";
    private static final String STORE="store";
    private static final String GOOGLE_LICENCEKEY="licence_key";
    /**
     * Name of the single preferences file opened in MODE_PRIVATE, so only this app's process can
     * read it.
     */
    private static final String ME_PREFERENCE = "me_preference";
    private static final String TOTAL_COINS="coins";
    private static final String CHILD_REQUEST="child_request";
    private static final String REQUEST_FROM="requestFrom";
    private static final String SUBSCRIPTION_PURCHASE_TOKEN="subs_purchase_token";
    private static final String REQUEST_JSON="request";
    private static final String UPDATECOUNT_BOXID ="updateCountBoxID";
    private static final String BOX_ID="boxID";
    private static final String INAPPTYPE="inappType";
    private static final String UPDATE_LOG="update_log";
    private static final String UPDATE_AVAILABLE="update_available";
    private static final String ZONE_TYPE="zone_type";
    private static final String PENDING_BOXID="pendingboxid";

    /**
     * Lazily created shared instance; once set it is reused for the rest of the process.
     */
    private static MePreference prefrence;
    WeakReference<Context> weakReference;
    /**
     * Opened once in the constructor; every read and write in this class goes through this object.
     */
    private SharedPreferences preferences;

    /**
     * Builds the instance on the first call only; later calls ignore their context argument and
     * return the existing object.
     */
    public static MePreference getInstance(Context context) {
        if (prefrence == null)
            prefrence = new MePreference(context);

        return prefrence;
    }

    /**
     * Private so callers must go through getInstance and share one preferences handle.
     */
    private MePreference(Context context) {
        weakReference=new WeakReference<Context>(context.getApplicationContext());
        preferences = context.getSharedPreferences(ME_PREFERENCE, Context.MODE_PRIVATE);

    }
    /**
     * Returns a fresh editor each call, so each setter's edits are independent and only land when
     * that editor is committed or applied.
     */
    private SharedPreferences.Editor getEditor()
    {
        return preferences.edit();
    }
    /**
     * Removes every key in the file, including URLs, flags and tokens, so each getter afterwards
     * returns its default until set again.
     */
    public void clearData() {
        SharedPreferences.Editor editor = getEditor();
        editor.clear();
        // apply writes to memory at once and to disk in the background without reporting failure,
        // unlike the commit used by the setters.
        editor.apply();
    }
    /**
     * commit blocks until the value is on disk and returns whether it succeeded; the result is
     * dropped here and in the similar setters.
     */
    public void setZoneType(String zoneType)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(ZONE_TYPE, zoneType);
        editor.commit();
    }
    /**
     * Returns the marker "undefine_zone" when no zone was ever saved, so callers can tell an unset
     * zone from a real one.
     */
    public String getZoneType()
    {
        return preferences.getString(ZONE_TYPE, "undefine_zone");
    }
    public void setGoogleLicenceKey(String licenceKey)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(GOOGLE_LICENCEKEY, licenceKey);
        editor.commit();
    }
    public String getGoogleLicenceKey()
    {
        // Uses the placeholder "invalid_licence" when no key was stored, never returns null unless
        // null itself was saved.
        return preferences.getString(GOOGLE_LICENCEKEY, "invalid_licence");
    }

    public void setStore(String store)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(STORE, store);
        editor.commit();
    }
    /**
     * Defaults to "1" rather than empty, so a fresh install reads as store "1".
     */
    public String getStore()
    {
        return preferences.getString(STORE, "1");
    }
    /**
     * Goes through setString like the generic user-object path; the boolean result of the commit
     * is discarded.
     */
    public void setTotalCoins(String coins)
    {
        setString(TOTAL_COINS, coins);
    }
    public String getTotalCoins()
    {
        // Coins are kept as text; a fresh or cleared file reads as "0", so callers parsing a
        // number get zero.
        return getString(TOTAL_COINS, "0");
    }
    public void setRequestFromChild(boolean requestFrom)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(CHILD_REQUEST, requestFrom);
        editor.commit();
    }
    /**
     * The primitive false default is boxed on return, so this Boolean is never null.
     */
    public Boolean hasRequestFromChild()
    {
        return preferences.getBoolean(CHILD_REQUEST, false);
    }

    public void setTransactionBoxID(String boxID)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(BOX_ID, boxID);
        editor.commit();
    }
    public String getTransactionBoxID()
    {
        // Both transaction getters answer "not found" when empty, letting callers detect that no
        // transaction was recorded.
        return preferences.getString(BOX_ID, "not found");
    }
    public void setTransactionInappType(String inappType)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(INAPPTYPE, inappType);
        editor.commit();
    }
    public String getTransactionInappType()
    {
        return preferences.getString(INAPPTYPE, "not found");
    }

    public void setPurchaseRequestFrom(String purchaseRequestFrom)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(REQUEST_FROM, purchaseRequestFrom);
        editor.commit();
    }
    public String getPurchaseRequestFrom()
    {
        return preferences.getString(REQUEST_FROM, "no request");
    }

    public void setGoolgeAccessToken(String accessToken)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(GOOGLE_ACCESSTOKEN, accessToken);
        editor.commit();
    }
    /**
     * Returns "undefine_token" when no token was saved, not null or an empty string.
     */
    public String getGoolgeAccessToken()
    {
        return preferences.getString(GOOGLE_ACCESSTOKEN, "undefine_token");
    }

    public void setInappType(String inappType)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SUBSCRIPTION_INAPP, inappType);
        editor.commit();
    }
    public String getInappType()
    {
        return preferences.getString(SUBSCRIPTION_INAPP, "unknown inapp type");
    }

    public void setPurchaseToken(String purahseToken)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SUBSCRIPTION_PURCHASE_TOKEN, purahseToken);
        editor.commit();
    }
    public String getPurchaseToken()
    {
        // A missing purchase token comes back as the literal placeholder text, so callers must
        // compare against it rather than checking for null.
        return preferences.getString(SUBSCRIPTION_PURCHASE_TOKEN, "purhcase token not found");
    }

    public void setRequestJson(String requestJson)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(REQUEST_JSON, requestJson);
        editor.commit();
    }
    /**
     * Holds a raw request body as text; "unknown request" is returned when none is stored.
     */
    public String getRequestJson()
    {
        return preferences.getString(REQUEST_JSON, "unknown request");
    }

    public void setUpdateCountBoxID(String boxID)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(UPDATECOUNT_BOXID, boxID);
        editor.commit();
    }
    public String getUpdateCountBoxID()
    {
        // Kept under a different key from the transaction box ID, so the two values never
        // overwrite each other.
        return preferences.getString(UPDATECOUNT_BOXID, "unknownBoxID");
    }

    /**
     * Serializes the whole list to one JSON string; saving again replaces the previous log rather
     * than appending.
     */
    public  void setUpdateLogResponse(List<UpdateItem> updateItemList){
        SharedPreferences.Editor editor = getEditor();
        Gson gson=new Gson();
        editor.putString(UPDATE_LOG, gson.toJson(updateItemList));
        editor.commit();
    }
    public List<UpdateItem> getUpdateLogResponse(){
        Gson gson=new Gson();
        // The anonymous TypeToken subclass keeps the element type UpdateItem at runtime. A plain
        // List.class would make Gson build its default map objects instead. If nothing was saved,
        // the default "[]" is handed to Gson, which yields an empty list.
        return gson.fromJson(preferences.getString(UPDATE_LOG,"[]"),new TypeToken<List<UpdateItem>>(){}.getType());
    }

    /**
     * The flag is text, not boolean; getters for it and the other flags default to "0", so callers
     * compare strings.
     */
    public void setUpdateAvailable(String isAvailbale)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(UPDATE_AVAILABLE, isAvailbale);
        editor.commit();
    }
    public String isUpdateAvailable()
    {
        return preferences.getString(UPDATE_AVAILABLE,"0");
    }

    /**
     * Stored as a long, which suits a millisecond timestamp; reading back before any save yields
     * 0.
     */
    public void setAppInstallationDate(long installarionDate)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(APP_INSTALLATION_DATE, installarionDate);
        editor.commit();
    }

    public long getAppInstallationDate()
    {
        return preferences.getLong(APP_INSTALLATION_DATE, 0);
    }

    /**
     * Overrides the base server address; until set, getIP returns a built-in default address.
     */
    public void setIP(String ip)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(KEY_IP, ip);
        editor.commit();
    }
    public String getIP()
    {
        return preferences.getString(KEY_IP, "http://api.example/");
    }

    /**
     * Stored as an int; getFinishWith returns 0 when nothing was saved, so 0 cannot be told apart
     * from an explicit 0.
     */
    public void setFinishWith(int finishSuccessfulWith)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(FINISH_WITH, finishSuccessfulWith);
        editor.commit();
    }

    public int getFinishWith() {
        return preferences.getInt(FINISH_WITH, 0);
    }

    public void setAdsEnable(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(IS_ADS_ENABLE, value);
        editor.commit();
    }

    public String isAdsEnable() {
        return preferences.getString(IS_ADS_ENABLE, "0");
    }

    public void setPurchasedCoins(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PURCHASED_COINS, value);
        editor.commit();
    }
    public String getPurchasedCoins()
    {
        return preferences.getString(PURCHASED_COINS, "0");
    }

    /**
     * This and the following URL setters each override one base URL; their getters fall back to a
     * built-in default when unset or after clearData.
     */
    public void setAuthURL(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(AUTH_URL, value);
        editor.commit();
    }

    public String getAuthURL()
    {
        return preferences.getString(AUTH_URL, "http://api.example/MasterService/service/");
    }

    /**
     * The encrypted variants sit under their own keys, so setting the plain auth URL does not
     * change this one.
     */
    public void setAuthEncryptURL(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(AUTH_URL_ENCRY, value);
        editor.commit();
    }

    /**
     * Its default differs from getAuthURL's default only in using an https scheme.
     */
    public String getAuthEncryptURL()
    {
        return preferences.getString(AUTH_URL_ENCRY, "https://api.example/MasterService/service/");
    }

    public void setProURL(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PRO_URL, value);
        editor.commit();
    }

    public String getProURL()
    {
        return preferences.getString(PRO_URL, "http://api.example/me_pro/MePro/mepro/");
    }

    public void setShopURL(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SHOP_URL, value);
        editor.commit();
    }

    public String getShopURL()
    {
        return preferences.getString(SHOP_URL, "http://api.example/me_shop/MeShop/meshop/");
    }

    public void setCoinURL(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(COIN_URL, value);
        editor.commit();
    }

    public String getCoinURL()
    {
        return preferences.getString(COIN_URL, "http://api.example/me_coin/MeCoin/mecoin/");
    }
    public void setCoinEncryptURL(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(COIN_URL_ENCRY, value);
        editor.commit();
    }

    /**
     * Same pattern as the auth pair: its default is the https form of the plain coin URL's
     * default.
     */
    public String getCoinEncryptURL()
    {
        return preferences.getString(COIN_URL_ENCRY, "https://api.example/me_coin/MeCoin/mecoin/");
    }

    /**
     * Pro, coin and shop flags are separate string keys, each defaulting to "0" until a setter
     * stores another value.
     */
    public void setIsPro(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(IS_PRO, value);
        editor.commit();
    }

    public String getIsPro()
    {
        return preferences.getString(IS_PRO, "0");
    }

    public void setIsCoin(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(IS_COIN, value);
        editor.commit();
    }

    public String getIsCoin()
    {
        return preferences.getString(IS_COIN, "0");
    }

    public void setIsShop(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(IS_SHOP, value);
        editor.commit();
    }

    public String getIsShop()
    {
        return preferences.getString(IS_SHOP, "0");
    }

    public void setException(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(EXCEPTION, value);
        editor.commit();
    }

    /**
     * Returns "0" when nothing is stored, so "0" also stands for no recorded exception.
     */
    public String getException()
    {
        return preferences.getString(EXCEPTION, "0");
    }

    public void setExceptionMsg(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(EXCEPTION_MSG, value);
        editor.commit();
    }

    public String getExceptionMsg()
    {
        return preferences.getString(EXCEPTION_MSG, "0");
    }

    public void setMeVoPurchaseMode(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(MEVO_PURCHASE_MODE, value);
        editor.commit();
    }

    public String getMeVoPurchaseMode()
    {
        return preferences.getString(MEVO_PURCHASE_MODE, "Undefine_Mode");
    }

    /**
     * Stores a text marker under CHANGE_ZONE; isZoneChanged reads it back and returns "0" until
     * one is saved.
     */
    public void changeZone(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(CHANGE_ZONE, value);
        editor.commit();
    }

    public String isZoneChanged()
    {
        return preferences.getString(CHANGE_ZONE, "0");
    }

    /**
     * Stored as an int with default 0, so a fresh install reads theme type 0.
     */
    public void setThemeTypes(int value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(THEME_TYPES, value);
        editor.commit();
    }

    public int getThemeTypes(){
        return preferences.getInt(THEME_TYPES, 0);
    }

    public void setThemeColor(String value)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(THEME_COLOR, value);
        editor.commit();
    }

    /**
     * Falls back to the hex colour "#1E88E5" when no theme colour has been stored.
     */
    public String getThemeColor(){
        return preferences.getString(THEME_COLOR, "#1E88E5");
    }

    /**
     * Writes any caller-chosen key in the same file; for example setUserObject("coins", "5")
     * replaces the value getTotalCoins reads, because TOTAL_COINS is "coins".
     */
    public void setUserObject(String key,String value){
        setString(key,value);
    }
    /**
     * Returns "NA" for a missing key; a key holding a non-string value, such as FINISH_WITH, makes
     * SharedPreferences throw ClassCastException.
     */
    public String getUserObject(String key){
        return getString(key,"NA");
    }

    /**
     * Shared read helper for getTotalCoins and getUserObject; the default is returned only when
     * the key is absent.
     */
    private String getString(String key, String defaultVal) {
        return preferences.getString(key, defaultVal);
    }
    /**
     * Returns the commit result, true only when the value reached disk, though both current
     * callers ignore it.
     */
    private boolean setString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        return editor.commit();
    }
}
