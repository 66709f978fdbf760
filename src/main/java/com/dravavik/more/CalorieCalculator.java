/*
 * Estimates daily calorie needs from a UserDetailEntity. getBMR converts weight and height to
 * pounds and inches and applies a gender-specific formula. The two getTotalCaloriesRequired
 * variants scale that BMR by an activity factor and adjust it for the goal, while getBmi works in
 * kilograms and metres. When the held user is null, the total methods fall back to the context
 * singleton, but both getBMR and getBmi read weight from the static UserDetailEntity.getWeight().
 */
package com.dravavik.more;

import android.content.Context;

import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.userlogin.UserDetailEntity;

public class CalorieCalculator {
    UserDetailEntity user;

    public CalorieCalculator(UserDetailEntity user) {

        this.user = user;
    }

    /**
     * Goal and weight unit come from the singleton, not from the held user, and an unmatched
     * activity level leaves the total at 0. Example: BMR 1600 at "Moderate" gives 2200. For "loss"
     * at 1 lb per week in pound units, 1 becomes 0.453592 kg, and 1102*0.453592 truncates to 499,
     * giving 1701. For "build" the result is 2700.
     */
    public int getTotalCaloriesRequired(Context context) throws Exception {
        String goal= UserDetailEntity.getInstance(context).getGoalType();
        if(user==null) {
            user = UserDetailEntity.getInstance(context);
        }

        int bmr = getBMR();
        int calsRequired = 0;
        switch (user.getActivity_level())
        {
            case "Sedentry":
                calsRequired = (int) (bmr * 1.2);
                break;
            case "Moderate":
                calsRequired = (int) (bmr * 1.375);
                break;
            case "Active":
                calsRequired = (int) (bmr * 1.55);
                break;
            case "Intense":
                calsRequired = (int) (bmr * 1.725);
                break;

        }
        if(goal.equalsIgnoreCase("loss"))
        {
            float targetWeight=user.getTargetWeightPerWeek();
            if (UserDetailEntity.getInstance(context).getWeightunit().equalsIgnoreCase(AppConstants.poundUnit))
            {
                targetWeight=(float)(0.453592*targetWeight);
            }
            int mb=(int)(1102*targetWeight);
            calsRequired=calsRequired-mb;
        }
        else  if(goal.equalsIgnoreCase("maintain"))
        {

        }
        else  if(goal.equalsIgnoreCase("build"))
        {
            calsRequired=calsRequired+500;
        }
        MyLogger.println("Calculated calories is== "+goal+"==="+calsRequired+"==="+1102+"==="+user.getTargetWeightPerWeek());
        return calsRequired;
    }

    /**
     * Ignores goal and activity level. It always applies the 1.375 factor and subtracts 551
     * (1102*0.5), or 249 when the weight unit is pounds. Example: BMR 1600 gives 2200-551 = 1649.
     */
    public int getTotalCaloriesRequiredNew(Context context) throws Exception {

        if(user==null) {
            user = UserDetailEntity.getInstance(context);
        }
        int calsRequired = 0;
        int bmr = getBMR();
        double baseLoss=1102;
        double targetLoss=0.5;
        double retainWeight=0.2267960011959076;
        calsRequired = (int) (bmr * 1.375);

        if (UserDetailEntity.getInstance(context).getWeightunit().equalsIgnoreCase(AppConstants.poundUnit))
        {
            targetLoss=retainWeight;
        }

        int mb=(int)(baseLoss*targetLoss);
        calsRequired=calsRequired-mb;
        return calsRequired;
    }

    /**
     * Heights in any unit other than cm, feet included, are used unconverted. Example: a male of
     * 70 kg, 170 cm and age 30 becomes 154 lb and about 66.93 in, giving 66+962.5+850.0-202.8 =
     * 1675.7, truncated to 1675.
     */
    public int getBMR() {
        MyLogger.println("Value of calorie required are===" + user.getWeightunit() + "==" + user.getHeightunit() +
                "===" + user.getHeightunit() + "==" + user.getGender() + "===" + user.getHeight() + "===" + UserDetailEntity.getWeight());
        float weight = UserDetailEntity.getWeight();
        if (user.getWeightunit().equalsIgnoreCase(AppConstants.kgUnit)) {
            weight *= 2.2F;
        }
        float height = user.getHeight();

        if (!user.getHeightunit().equalsIgnoreCase(AppConstants.feetUnit)) {
            if (user.getHeightunit().equalsIgnoreCase(AppConstants.CmsUnit)) {
                height = (float) (0.39370078 * height);
            }
        }
        int totalCalRequired = 0;
        if (user.getGender().equalsIgnoreCase("Male")) {
            totalCalRequired = (int) (66 + 6.25 * weight + 12.7 * height - 6.76 * user.getAge());
        } else {
            totalCalRequired = (int) (655 + 4.35 * weight + 4.7 * height - 4.68 * user.getAge());
        }
        MyLogger.println("calories required values are == " + weight + "==" + height + "==" + user.getAge()
                + "===" + user.getGender() + "===" + totalCalRequired);
        return totalCalRequired;
    }


    /**
     * Kilogram weights, and heights in neither feet nor cm, pass through unchanged. Example: 70 kg
     * and 170 cm give 70/(1.7*1.7) ≈ 24.2. A zero height yields Infinity or NaN from float
     * division rather than an exception.
     */
    public float getBmi() {

        float weight = UserDetailEntity.getWeight();
        if (user.getWeightunit().equalsIgnoreCase(AppConstants.poundUnit)) {
            weight = (float) (weight * 0.453592);
        }
        float height = user.getHeight();
        if (user.getHeightunit().equalsIgnoreCase(AppConstants.feetUnit)) {

            height = (float) (height * .0254);
        } else if (user.getHeightunit().equalsIgnoreCase(AppConstants.CmsUnit)) {
            height = (float) (height * .01);
        }
        return weight / (height * height);
    }

}
