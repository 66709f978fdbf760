/*
 * Wraps one private SharedPreferences file. Each public getter and setter pair maps to a fixed
 * key, or to a prefix plus an id, and values are stored as given. Earn and redeem history are
 * stored as raw JSON but read back as lists through Gson. Offline likes are kept as one JSON array
 * that is read, merged and rewritten on each change.
 */
package com.dravavik.social;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrofen.megoauth.history.HistoryData;

import java.util.ArrayList;

/**
 * Offline cache of server answers (JSON strings) shown when there is no network: tips, food and
 * workout cards, yoga, challenge and exercise details, likes, profiles, coin history. Getters whose
 * callers test for "NA" answer "NA" when nothing is cached; the others answer null.
 */
public class CacheSharedData {

    private static final String PREF_NAME = "CacheSharedData";
    private static final String NA = "NA";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CacheSharedData(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // commit() writes to disk before returning, so a value read right afterwards is already
        // stored; the calling thread waits for the write.
        preferences.edit().putString(key, value).commit();
    }

    private String get(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * Four getters (tips, monthly earnings, food suggestion, food/workout item) fall back to "NA"
     * and the other string getters fall back to null, so each caller must test for the matching
     * marker.
     */
    public String getCacheTips() { return get("cache_tips", NA); }
    public void setCacheTips(String value) { put("cache_tips", value); }

    public String getCalorieBudgetIdeas() { return get("calorie_budget_ideas", null); }
    public void setCalorieBudgetIdeas(String value) { put("calorie_budget_ideas", value); }

    /**
     * Keys are a prefix plus the id, e.g. challenge 42 is stored under "challenge_detail_42",
     * which gives each item its own entry.
     */
    public String getChallengesIndividualDetail(String challengeId) { return get("challenge_detail_" + challengeId, null); }
    public void setChallengesIndividualDetail(String challengeId, String value) { put("challenge_detail_" + challengeId, value); }

    public String getEarnUserPerMonth() { return get("earn_user_per_month", NA); }
    public void setEarnUserPerMonth(String value) { put("earn_user_per_month", value); }

    public String getExerciseDetails(String id) { return get("exercise_details_" + id, null); }
    public void setExerciseDetails(String id, String value) { put("exercise_details_" + id, value); }

    public String getFeedLikes(String postId) { return get("feed_likes_" + postId, null); }
    public void setFeedLikes(String postId, String value) { put("feed_likes_" + postId, value); }

    public String getFoodSuggestion() { return get("food_suggestion", NA); }
    public void setFoodSuggestion(String value) { put("food_suggestion", value); }

    /**
     * Keyed by the email string as given, so the same address in another letter case gets a
     * separate entry.
     */
    public String getProfileDetails(String email) { return get("profile_" + email, null); }
    public void setProfileDetails(String email, String value) { put("profile_" + email, value); }

    public String getTipsById(String id) { return get("tips_" + id, null); }
    /**
     * Writes the same "tips_" keys that getTipsById reads.
     */
    public void setTipsBtId(String id, String value) { put("tips_" + id, value); }

    public String getYogaData() { return get("yoga_data", null); }
    public void setYogaData(String value) { put("yoga_data", value); }

    public String getYogaDetail(String id) { return get("yoga_detail_" + id, null); }
    public void setYogaDetail(String id, String value) { put("yoga_detail_" + id, value); }

    public String getfoodWorkoutItem() { return get("food_workout_item", NA); }
    public void setfoodWorkoutItem(String value) { put("food_workout_item", value); }

    /** Earn history as cached by setEarnHistory, or null when none is cached. */
    public ArrayList<HistoryData> getEarnHistoryData() { return history("earn_history"); }
    public void setEarnHistory(String json) { put("earn_history", json); }

    public ArrayList<HistoryData> getRedeemHistory() { return history("redeem_history"); }
    public void setRedeemHistory(String json) { put("redeem_history", json); }

    /**
     * Answers null both when nothing is stored and when the stored JSON does not parse as a list
     * of HistoryData; the anonymous TypeToken subclass carries the generic list type that Gson
     * needs.
     */
    private ArrayList<HistoryData> history(String key) {
        String json = get(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<ArrayList<HistoryData>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps one pending like per post/reply (the latest choice wins) until it can be sent.
     */
    public void setOfflineLikes(CommunityOfflineLikes like) {
        ArrayList<CommunityOfflineLikes> list = getOfflineLikes();
        // Walks backwards so that removing index i never shifts an entry still to be checked. E.g.
        // stored [(7,feed,L),(9,reply,D)] plus a new (7,feed,D) leaves [(9,reply,D),(7,feed,D)].
        for (int i = list.size() - 1; i >= 0; i--) {
            CommunityOfflineLikes l = list.get(i);
            if (eq(l.getId(), like.getId()) && eq(l.getType(), like.getType())) {
                list.remove(i);
            }
        }
        list.add(like);
        put("offline_likes", gson.toJson(list));
    }

    /**
     * Never answers null: missing or unparseable data gives a new empty list, which the caller may
     * change and then store.
     */
    ArrayList<CommunityOfflineLikes> getOfflineLikes() {
        String json = get("offline_likes", null);
        ArrayList<CommunityOfflineLikes> list = null;
        if (json != null) {
            try {
                list = gson.fromJson(json, new TypeToken<ArrayList<CommunityOfflineLikes>>() {}.getType());
            } catch (Exception ignore) {
            }
        }
        return list == null ? new ArrayList<CommunityOfflineLikes>() : list;
    }

    private static boolean eq(String a, String b) {
        // Null-aware equality: two nulls match, while a null and a value do not.
        return a == null ? b == null : a.equals(b);
    }
}
