/*
 * Shows the results screen after the profile is filled in. It computes the user's daily calorie
 * need and BMI through a CalorieCalculator built from the UserDetailEntity singleton, writes the
 * calorie total into AppSharedData, and shows how many weeks it takes to reach the target weight
 * at 0.5 a week. The BMI rotates a needle ImageView onto a half-circle scale, and the same value,
 * kept in the bmi field, later picks which row to highlight in the BMI details dialog opened from
 * the View Details link. The Done button opens NewBandDevices and finishes this activity.
 */
package com.dravavik.userlogin;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.more.CalorieCalculator;
import com.dravavik.userlogin.devices.NewBandDevices;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class CongratsActivity extends AppCompatActivity {

    private Context mContext;

    CalorieCalculator calorieCalc;
    AppSharedData mSharedData;

    /**
     * Set once in onCreate and read again by showDialog, so the dialog highlights the band for the
     * same value the needle shows.
     */
    private float bmi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_congrtulations);

        mContext = this;
        // Both the calorie total and the BMI below are read from this calculator, which is built
        // from the current user's stored profile.
        calorieCalc = new CalorieCalculator(UserDetailEntity.getInstance(this));
        mSharedData = new AppSharedData(mContext);

        TextView dailyCaloriesAmount = (TextView) findViewById(R.id.tvCalorieAmount);
        TextView targetAmount = (TextView) findViewById(R.id.tvTargetAmount);
        TextView done = (TextView) findViewById(R.id.tvDone);
        ImageView ivArrow = (ImageView) findViewById(R.id.ivArrow);
        TextView tvViewDetails = (TextView) findViewById(R.id.tvViewDetails);
        TextView tvBmiValue = (TextView) findViewById(R.id.tvBmiValue);
        TextView tvNormal = (TextView) findViewById(R.id.tvNormal);
        // Done opens the device screen and finishes this activity, so pressing back from there
        // does not return to this summary.
        AnimUtil.ButtonAnimation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent connectActivity = new Intent(mContext, NewBandDevices.class);
                startActivity(connectActivity);
                finish();
            }
        },done);

        //daily calories
        int totalCalories = 2000;
        // If the calculator throws, the 2000 set above is shown and stored instead, so the screen
        // still renders a figure.
        try {
            totalCalories = calorieCalc.getTotalCaloriesRequiredNew(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String caloriesText = totalCalories + " Calories";
        // Saves the daily total and resets the remaining amount to the string "0" each time this
        // screen is created.
        mSharedData.setTotalCalories(totalCalories);
        mSharedData.setCaloriesRemaining("0");

        // Only the number before the first space is enlarged 1.5 times and coloured; for "2000
        // Calories" both spans cover characters 0 to 4.
        String[] words1 = caloriesText.split(" ");

        SpannableString spannableString1 = new SpannableString(caloriesText);
        spannableString1.setSpan(new RelativeSizeSpan(1.5f), 0, words1[0].length(), 0); // set size
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, words1[0].length(), 0); // set color
        dailyCaloriesAmount.setText(spannableString1);

        //bmi
        bmi = calorieCalc.getBmi();
        tvBmiValue.setText(String.format("%.1f",bmi));

        // Maps the BMI onto a needle angle from 270 (pointing left) through 0 to 90 degrees, in
        // four linear pieces that meet at 18.5 (330), 21.75 (0) and 25 (30). Values at or below 16
        // pin to 270, and values at or above 40 pin to 90. A NaN BMI matches no branch, which
        // leaves the needle unrotated and the label as laid out.
        if (bmi <= 16) {
            setrotationanimation(270f, ivArrow);
            tvNormal.setText("Underweight 16.0 - 18.4");
        }

        else if (bmi > 16 && bmi < 18.5) {
            tvNormal.setText("Underweight 16.0 - 18.4");
            setrotationanimation(270f + (float) ((bmi - 16f) * (24.0)), ivArrow);
        }

        else if (bmi == 18.5) {
            setrotationanimation(330f, ivArrow);
            tvNormal.setText("Normal 18.5 - 24.9");
        }

        else if (bmi > 18.5 && bmi < 21.75) {
            setrotationanimation(330f + (float) ((bmi - 18.5) * (9.23076923076923)), ivArrow);
            tvNormal.setText("Normal 18.5 - 24.9");
        }

        else if (bmi == 21.75) {
            setrotationanimation(0f, ivArrow);
            tvNormal.setText("Normal 18.5 - 24.9");
        }

        else if (bmi > 21.75 && bmi < 25) {
            setrotationanimation((float) ((bmi - 21.75) * (9.23076923076923)), ivArrow);
            tvNormal.setText("Normal 18.5 - 24.9");
        }

        else if (bmi == 25f) {
            setrotationanimation(30f, ivArrow);
            tvNormal.setText("Overweight 25.0 - 40.0");
        }

        else if (bmi > 25f && bmi < 40f) {
            setrotationanimation(30f + (bmi - 25) * (4), ivArrow);
            tvNormal.setText("Overweight 25.0 - 40.0");
        }

        else if (bmi >= 40f) {
            setrotationanimation(90f, ivArrow);
            tvNormal.setText("Overweight 25.0 - 40.0");
        }

        tvViewDetails.setPaintFlags(tvViewDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        //target weeks, losing 0.5 per week
        int totalWeeks;
        // Counts weeks at a loss of 0.5 per week, truncated toward zero: weight 80 and target 75
        // give 10, and 75.3 against 75 gives 0. A target above the current weight gives a negative
        // count, which is clamped to 0.
        totalWeeks = (int) ((UserDetailEntity.getWeight() - UserDetailEntity.getInstance(this).getTargetweight()) / (0.5));
        if(totalWeeks < 0)
            totalWeeks = 0;
        // Only counts above 1 get the plural, so both 0 and 1 read as "Week".
        String totalWeek = totalWeeks + ((totalWeeks > 1)?" Weeks":" Week");

        String[] words2 = totalWeek.split(" ");

        SpannableString spannableString2 = new SpannableString(totalWeek);
        spannableString2.setSpan(new RelativeSizeSpan(1.5f), 0, words2[0].length(), 0); // set size
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, words2[0].length(), 0); // set color
        targetAmount.setText(spannableString2);

        tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Each call starts the rotation from 0 rather than from the current angle and runs for one
     * second, so a target of 270 sweeps three quarters of a turn clockwise.
     */
    private void setrotationanimation(float value, ImageView imageView) {

        final ObjectAnimator animation = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, value);
        animation.setDuration(1000);
        animation.start();

    }

    /**
     * Returns how many periods it takes to go from the current weight down to the ideal weight at
     * loseWeekly per period. Both weights are turned into ints through Utils.toInt before
     * subtracting; for example, 80 and 70 with loseWeekly 0.5 give 20. A result of zero or less,
     * meaning the user is already at or below the ideal weight, returns 0.
     */
    public  int getTotalDays(float loseWeekly) {
        UserDetailEntity.getInstance(this);
        int currentWeight = Utils.toInt(UserDetailEntity.getWeight());
        int ideal = Utils.toInt(Utils.getIdealWeight(this));
        float total_loss = 0.0f;
        // This first log line runs before total_loss is computed, so it prints 0.0 for that value.
        MyLogger.println("<<<< get weeks ryt now are 1111 : " + currentWeight + " ideal : " + ideal + " total : " + total_loss + " ceil total : " + Math.ceil(total_loss) + " value : " + loseWeekly);
        total_loss = (float) (currentWeight-ideal)/loseWeekly;
        MyLogger.println("<<<< get weeks ryt now are 2222 : " + currentWeight + " ideal : " + ideal + " total : " + total_loss + " ceil total :  " + Math.ceil(total_loss) + " value : " + loseWeekly);

        return (total_loss > 0) ? Utils.toInt(total_loss) : 0;

    }

    /**
     * Builds the BMI table dialog each time the link is tapped. The dialog fills the width, has a
     * transparent window background, and closes on the close icon, a touch outside or back.
     */
    private void showDialog() {

        final Dialog d1 = new Dialog(mContext);
        d1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d1.setContentView(R.layout.dialog_layout);
        d1.setCanceledOnTouchOutside(true);
        d1.setCancelable(true);
        d1.show();

        ImageView ivClose = (ImageView) d1.findViewById(R.id.close);
        final TextView tvUnderWeight = (TextView) d1.findViewById(R.id.tvUnderWeight);
        final TextView tvUnderWeightValue = (TextView) d1.findViewById(R.id.tvUnderWeightValue);
        final TextView tvUnderWeight2 = (TextView) d1.findViewById(R.id.tvUnderWeight2);
        final TextView tvUnderWeightValue2 = (TextView) d1.findViewById(R.id.tvUnderWeightValue2);
        final TextView tvUnderWeight3 = (TextView) d1.findViewById(R.id.tvUnderWeight3);
        final TextView tvUnderWeightValue3 = (TextView) d1.findViewById(R.id.tvUnderWeightValue3);
        final TextView tvNormal = (TextView) d1.findViewById(R.id.tvNormal);
        final TextView tvNormalValue = (TextView) d1.findViewById(R.id.tvNormalValue);
        final TextView tvOverweight = (TextView) d1.findViewById(R.id.tvOverweight);
        final TextView tvOverweightValue = (TextView) d1.findViewById(R.id.tvOverweightValue);
        final TextView tvObese = (TextView) d1.findViewById(R.id.tvObese);
        final TextView tvObeseValue = (TextView) d1.findViewById(R.id.tvObeseValue);
        final TextView tvObese2 = (TextView) d1.findViewById(R.id.tvObese2);
        final TextView tvObeseValue2 = (TextView) d1.findViewById(R.id.tvObeseValue2);
        final TextView tvObese3 = (TextView) d1.findViewById(R.id.tvObese3);
        final TextView tvObeseValue3 = (TextView) d1.findViewById(R.id.tvObeseValue3);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d1.dismiss();
            }
        });

        // Colours one label/value pair in colorPrimary, using the bands below 16, 16-17, 17-18.5,
        // 18.5-25, 25-30, 30-35, 35-40 and 40 up. These differ from the needle ranges: a BMI of
        // exactly 16 pins the needle to its leftmost point but highlights the 16-17 row here, and
        // BMI 32 lands in the 30-35 row while the needle label says Overweight.
        if (bmi < 16) {
            tvUnderWeight.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvUnderWeightValue.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        else if (bmi >= 16 && bmi < 17) {
            tvUnderWeight2.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvUnderWeightValue2.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        else if (bmi >= 17 && bmi < 18.5) {
            tvUnderWeight3.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvUnderWeightValue3.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        else if (bmi >= 18.5 && bmi < 25) {
            tvNormal.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvNormalValue.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        else if (bmi >= 25 && bmi < 30) {
            tvOverweight.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvOverweightValue.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        else if (bmi >= 30 && bmi < 35) {
            tvObese.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvObeseValue.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        else if (bmi >= 35 && bmi < 40) {
            tvObese2.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvObeseValue2.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        else if (bmi >= 40) {
            tvObese3.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvObeseValue3.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
    }
}
