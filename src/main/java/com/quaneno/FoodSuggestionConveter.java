/*
 * Builds one food log entry for a juice mixture by adding up the calories and nutrients of its
 * ingredients. getFoodFromMixture walks the ingredient list, parses each ingredient's food detail
 * through FoodProcessor, and adds each nutrient into a running float total. The totals are then
 * formatted into a FoodNutrition attached to a new FoodAddedEntity. getFloatValue,
 * getFormatedString and shouldSetValue turn parsed values into floats, map the -1 sentinel to
 * "NA", and decide which nutrients get set. The meal type is read from the static
 * FoodSearchNew.MEAL_TYPE at call time.
 */
package com.quaneno;

import com.mitano.FoodSuggestionEntity;
import com.dravavik.bledemo.dravavik.Utils;

public class FoodSuggestionConveter {

    public FoodSuggestionConveter() {
    }

    /**
     * Returns null for a null mixture, or as soon as any ingredient's detail fails to parse, which
     * drops totals already summed. Ingredients whose food detail is null are skipped and add
     * nothing, calories included.
     */
    public FoodAddedEntity getFoodFromMixture(JuicerEntity juicerEntity) {
        if(juicerEntity==null){
            return null;
        }

        System.out.println("Meal Type value is === "+FoodSearchNew.MEAL_TYPE);
        // -1 marks a value as not available ("NA")
        float Carbonhydrates = -1;
        float Protein = -1;
        float TotalFat= -1;
        float Sodium = -1;
        float Fiber = -1;
        float Sugars=-1;
        float Cholesterol = -1;
        float VitaminA=-1;
        float VitaminC= -1;
        float Calerium= -1;
        float Calories =-1;
        float fSaturated= -1;
        float fPolyunsaturated= -1;
        float fMonounsaturated= -1;
        float fTrans= -1;
        float fIron= -1;
        boolean hasDetail = false;

        for (FoodSuggestionEntity suggestionEntity : juicerEntity.getIngredientList())
        {
            if(suggestionEntity.getFoodDetail()!=null)
            {
                System.out.println("aaaa ===bbb=== "+suggestionEntity.getFoodDetail());
                FoodProcessor processor = new FoodProcessor(suggestionEntity.getFoodDetail().toString()).parse();

               if (processor == null) {
                    return null;
                }

                // The totals move from -1 to 0 only once, at the first parsed ingredient, so the
                // sentinel is not added into the first sum. With no parsed ingredient, every
                // nutrient later formats as "NA".
                if (!hasDetail) {
                    hasDetail = true;
                    Carbonhydrates = Protein = TotalFat = Sodium = Fiber = Sugars = Cholesterol = 0;
                    VitaminA = VitaminC = Calerium = Calories = 0;
                    fSaturated = fPolyunsaturated = fMonounsaturated = fTrans = fIron = 0;
                }

                // Calories come from the ingredient itself rather than from the parsed detail, and
                // are parsed without the fallback to 0 used for nutrients.
                Calories+= Float.parseFloat(suggestionEntity.getCalories());

                // Each nutrient value passes through String.valueOf and getFloatValue, so an
                // unparsable value adds 0. For example, protein values of 2.5 and 1.5 across two
                // ingredients sum to 4.0.
                TotalFat+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.TotalFat).getValue()));

                Protein+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Protein).getValue()));

                Carbonhydrates+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.TotalCarbohydrates).getValue()));

                Sodium+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Sodium).getValue()));

                Fiber+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.DietaryFiber).getValue()));

                Sugars+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Sugars).getValue()));

                Cholesterol+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Cholesterol).getValue()));

                VitaminA+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.VitaminA).getValue()));

                VitaminC+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.VitaminC).getValue()));

                Calerium+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Calcium).getValue()));

                fSaturated+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.SaturatedFat).getValue()));

                fPolyunsaturated+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.PolyunsaturatedFat).getValue()));

                fMonounsaturated+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.MonounsaturatedFat).getValue()));

                fTrans+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.TransFat).getValue()));

                fIron+= getFloatValue(String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Iron).getValue()));


            }
        }
        // The time argument is the current time in whole seconds. With no parsed ingredient, the
        // calorie text is the sentinel "-1.0".
        FoodAddedEntity foodAddedEntity = new FoodAddedEntity(juicerEntity.getJuiceName(), ""+Calories, ""+ FoodSearchNew.MEAL_TYPE,System.currentTimeMillis()/1000);



        // FoodNutrition is an inner class, so it is created through the entity instance it belongs
        // to.
        FoodAddedEntity.FoodNutrition fn =foodAddedEntity.new FoodNutrition();
        foodAddedEntity.setServing_size("1");
        foodAddedEntity.setServing_size_unit("serving");

        // Each nutrient is set only when Utils.formatString gives non-empty text other than
        // "null". The stored text comes from getFormatedString, which turns a remaining -1 into
        // "NA".
        if(shouldSetValue(Utils.formatString(Carbonhydrates))) {
            fn.setCarbohydrate(getFormatedString(Carbonhydrates));
        }
        if(shouldSetValue(Utils.formatString(Protein))) {
            fn.setProtein(getFormatedString(Protein));
        }
        if(shouldSetValue(Utils.formatString(TotalFat))) {
            fn.setFat(getFormatedString(TotalFat));
        }
        if(shouldSetValue(Utils.formatString(Fiber))) {
            fn.setFiber(getFormatedString(Fiber));
        }
        if(shouldSetValue(Utils.formatString(Sodium))) {
            fn.setSodium(getFormatedString(Sodium));
        }
        if(shouldSetValue(Utils.formatString(Sugars))) {
            fn.setSugar(getFormatedString(Sugars));
        }
        if(shouldSetValue(Utils.formatString(Cholesterol))) {
            fn.setCholestrol(getFormatedString(Cholesterol));
        }
        if(shouldSetValue(Utils.formatString(fSaturated))){
            fn.setSaturatedFat(getFormatedString(fSaturated));
        }
        if(shouldSetValue(Utils.formatString(fPolyunsaturated))){
            fn.setPolyUnsaturatedFat(getFormatedString(fPolyunsaturated));
        }
        if(shouldSetValue(Utils.formatString(fMonounsaturated))){
            fn.setMonoSaturatedFat(getFormatedString(fMonounsaturated));
        }
        if(shouldSetValue(Utils.formatString(fTrans))){
            fn.setTransFat(getFormatedString(fTrans));
        }
        if(shouldSetValue(Utils.formatString(fIron))){
            fn.setIron(getFormatedString(fIron));
        }
        if(shouldSetValue(Utils.formatString(VitaminA))) {
            fn.setVitamineA(getFormatedString(VitaminA));
        }
        if(shouldSetValue(Utils.formatString(VitaminC))) {
            fn.setVitamineC(getFormatedString(VitaminC));
        }
        if(shouldSetValue(Utils.formatString(Calerium))) {
            fn.setCalcium(getFormatedString(Calerium));
        }
        foodAddedEntity.setNutrition(fn);
        foodAddedEntity.setFooduniqueId("-1");
        return foodAddedEntity;

    }
    /**
     * Any negative value, not only the -1 sentinel, yields "NA". Otherwise the text is whatever
     * Utils.formatString returns.
     */
    private String getFormatedString(float val)
    {
        if(val<0){
            return "NA";
        }
        return Utils.formatString(val);
    }
    /**
     * Catches every exception, so text such as "null" or "" gives 0 instead of failing.
     */
    private float getFloatValue(String val){

        try {
            return Float.parseFloat(val);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * The null reference is checked first so that the string calls cannot throw. The comparison is
     * case-insensitive, so "NULL" is rejected too.
     */
    private boolean shouldSetValue(String val){
        return val!=null && !val.equalsIgnoreCase("null") && val.length()>0;
    }

}
