package com.mitano;

import android.content.Context;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.google.gson.Gson;
import com.quaneno.FoodAddedEntity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Finds the tip the diary shows after a food is logged. The tips are a FoodEventEntity read from
 * the app's asset "food_event.json": per nutrition category, its tips. The tip of a food is the
 * first one of its nutrition category; with no asset, no category or no tips there is none.
 */
public class TipPrompt {

    private FoodEventEntity foodEventEntity;

    public TipPrompt(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open("food_event.json");
            foodEventEntity = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), FoodEventEntity.class);
        } catch (Exception e) {
            MyLogger.println("TipPrompt no tips " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** The tip for the food, or null when it has none. */
    public FoodEventEntity.NutrientProperty gettipsMessage(FoodAddedEntity food) {
        if (food == null || food.getNutrition() == null || foodEventEntity == null
                || foodEventEntity.getCategoryItemList() == null)
            return null;
        String category = food.getNutrition().getCategory();
        if (category == null)
            return null;
        ArrayList<FoodEventEntity.NutrientProperty> tips = foodEventEntity.getCategoryItemList().get(category);
        if (tips == null || tips.isEmpty())
            return null;
        return tips.get(0);
    }
}
