package com.dravavik.bledemo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Gson helpers for the JSON the band SDKs and the band tables hold.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** null for null or empty text. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /** The elements of a JSON array; an empty list for null, empty or non-array text. */
    public static <T> ArrayList<T> getListJson(String json, Class<T> type) {
        ArrayList<T> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        JsonElement root = new JsonParser().parse(json);
        if (!root.isJsonArray()) {
            return out;
        }
        JsonArray array = root.getAsJsonArray();
        for (JsonElement e : array) {
            out.add(GSON.fromJson(e, type));
        }
        return out;
    }
}
