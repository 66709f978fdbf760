/*
 * Turns app records into JSON object strings, with one static builder per record type and no state
 * shared between them. Four builders catch any exception, log it and return an empty string, so a
 * caller gets either a complete object or "". The juice builder catches only JSONException and
 * returns whatever keys were put before the failure. Nested values such as nutrition, the main
 * recipe and the ingredient list are sent as their toString() text, not as nested JSON.
 */
package com.quaneno;

import com.valnetor.ExerciseDetail;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.userlogin.UserDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncRequestParam {


    /**
     * With org.json, put with a null value removes the key, so a null getter result leaves that
     * key out of the string instead of sending null.
     */
    public static String getExerciseAddParam( ExerciseDetail exerciseDetail)
    {
        try
        {
            JSONObject exerciseObj = new JSONObject();
            exerciseObj.put("exerName",exerciseDetail.getExerName());
            // The weight is read from UserDetailEntity's static state, not from the exercise
            // record, so it is the value held when this string is built.
            exerciseObj.put("weight",UserDetailEntity.getWeight());
            exerciseObj.put("date",exerciseDetail.getDate());
            exerciseObj.put("calories",exerciseDetail.getCalories());
            exerciseObj.put("duration",exerciseDetail.getDuration());
            exerciseObj.put("id",exerciseDetail.getId());
            return  exerciseObj.toString();
        }
        catch (Exception ex)
        {
            MyLogger.println("Exception in getExerciseAddParam = "+ex.getMessage());
        }
        return "";
    }
    public static String getAddFoodParam( FoodAddedEntity foodAddedEntity)
    {
        try
        {
            JSONObject exerciseObj = new JSONObject();
            exerciseObj.put("calories",foodAddedEntity.getCalories());
            exerciseObj.put("type",foodAddedEntity.getType());
            exerciseObj.put("serving_size",foodAddedEntity.getServing_size());
            exerciseObj.put("serving_size_unit",foodAddedEntity.getServing_size_unit());
            exerciseObj.put("name",foodAddedEntity.getName());
            exerciseObj.put("date",foodAddedEntity.getDate());
            exerciseObj.put("serverId",foodAddedEntity.getServerId());
            exerciseObj.put("fooduniqueId",foodAddedEntity.getFooduniqueId());
            FoodAddedEntity.FoodNutrition foodNutrition = foodAddedEntity.getNutrition();
            // A missing nutrition object is sent as the literal string "NA", so the nutrition key
            // is present in every food string that gets this far.
            exerciseObj.put("nutrition",foodNutrition==null?"NA":foodNutrition.toString());
            exerciseObj.put("id",foodAddedEntity.getId());
            return  exerciseObj.toString();
        }
        catch (Exception ex)
        {
            MyLogger.println("Exception in getExerciseAddParam = "+ex.getMessage());
        }
        return "";
    }
    /**
     * Builds the same keys as getAddFoodParam except serverId and fooduniqueId.
     */
    public static String getWaterParam( FoodAddedEntity foodAddedEntity)
    {
        try
        {
            JSONObject exerciseObj = new JSONObject();
            exerciseObj.put("calories",foodAddedEntity.getCalories());
            exerciseObj.put("type",foodAddedEntity.getType());
            exerciseObj.put("serving_size",foodAddedEntity.getServing_size());
            exerciseObj.put("serving_size_unit",foodAddedEntity.getServing_size_unit());
            exerciseObj.put("name",foodAddedEntity.getName());
            exerciseObj.put("date",foodAddedEntity.getDate());
            FoodAddedEntity.FoodNutrition foodNutrition = foodAddedEntity.getNutrition();
            exerciseObj.put("nutrition",foodNutrition==null?"NA":foodNutrition.toString());
            exerciseObj.put("id",foodAddedEntity.getId());
            return  exerciseObj.toString();
        }
        catch (Exception ex)
        {
            MyLogger.println("Exception in getExerciseAddParam = "+ex.getMessage());
        }
        return "";
    }
    public  static String getRecipeParam(RecipeStuffEntity recipe)
    {
        try  {
            JSONObject object = new JSONObject();
            object.put("id",recipe.getId());
            object.put("serverId",recipe.getServerId());
            // getMainRecipe() is dereferenced here, so a null main recipe throws, is caught below
            // and makes the method return "".
            object.put("mainRecipe",recipe.getMainRecipe().toString());
            object.put("recipeDetail",recipe.getRecipeDetail());
            return object.toString();

        }catch (Exception e)
        {
            MyLogger.println("exception in getrecipeparam== "+e.getMessage());
        }

        return "";
    }
    public  static String getJuiceMealRequestParam(JuicerEntity  juicer)
    {
        // The object is created outside the try, so after a JSONException the keys put so far are
        // still returned; for example, a failure at date yields a string with only id, juiceName,
        // ingredientList and serverId.
        JSONObject juiceParam = new JSONObject();
        try{
            juiceParam.put("id", juicer.getId());
            juiceParam.put("juiceName", juicer.getJuiceName());
            juiceParam.put("ingredientList",juicer.getIngredientList().toString());
            juiceParam.put("serverId", juicer.getServerId());
            juiceParam.put("date", juicer.getDate());
            juiceParam.put("type", juicer.getType());

        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        return  juiceParam.toString();

    }
}
