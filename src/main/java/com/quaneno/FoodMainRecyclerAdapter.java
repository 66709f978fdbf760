/*
 * Shows the food home list from one FoodDummyModel list that mixes section headers with item rows;
 * getHeader decides view type 0 for a header and 1 for a row. Tapping a header opens that
 * section's full screen, chosen by the header's name. Tapping a row opens a detail screen chosen
 * by substrings of its header title, and calorie-budget rows first save a budget level in
 * SettingSharedData. Row images load through Picasso when the URL starts with "http" and otherwise
 * come from a drawable resource id rounded on the device.
 */
package com.quaneno;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitano.RecipeMainFinal;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.more.RoundedCornerTransformation;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodMainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These fields hold only the most recently bound holders. Each bind reassigns one of them
     * before using it, so they are never read across binds.
     */
    RowViewHolder rowViewHolder;
    SectionViewHolder sectionViewHolder;
    private Context context;
    private ArrayList<FoodDummyModel> foodDummyModelArrayList;
    SettingSharedData settingSharedData;


    public FoodMainRecyclerAdapter(Context context, ArrayList<FoodDummyModel> foodDummyModelArrayList) {
        this.context = context;
        // The list is kept by reference, so later changes to it show only after the caller
        // notifies the adapter.
        this.foodDummyModelArrayList = foodDummyModelArrayList;
        settingSharedData = new SettingSharedData(context);


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for header entries; every other type inflates an item
        // row.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_sectionheader, parent, false);
            return new SectionViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foodlist, parent, false);
        return new RowViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Final so the click listeners keep the entry for this position.
        final FoodDummyModel foodDummyModel = foodDummyModelArrayList.get(position);
        if (foodDummyModel.getHeader()) {
            sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.tvTitle.setText(foodDummyModel.getFoodName());
            sectionViewHolder.realtive_foodwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent in = null;
                    // Header names are matched ignoring case, and only the "TIPS" section adds an
                    // extra, "tipstype" set to "food".
                    if (foodDummyModel.getFoodName().equalsIgnoreCase("DIET PLAN")) {
                        in = new Intent(context, DietPlanActivity.class);

                    } else if (foodDummyModel.getFoodName().equalsIgnoreCase("RECIPES")) {
                        in = new Intent(context, RecipeMainFinal.class);
                    } else if (foodDummyModel.getFoodName().equalsIgnoreCase("Calories Budget Ideas")) {
                        in = new Intent(context, MealActivityNew.class);
                    } else if (foodDummyModel.getFoodName().equalsIgnoreCase("TIPS")) {
                        in = new Intent(context, TipsCategoryActivity.class);
                        in.putExtra("tipstype", "food");

                    }
                    MyLogger.println("check<<<<<<" + foodDummyModel.getFoodName());
                    context.startActivity(in);


                }
            });


        } else {
            rowViewHolder = (RowViewHolder) holder;
            rowViewHolder.tvTitle.setText(foodDummyModel.getFoodName());
            // A URL starting with "http" is loaded over the network. Otherwise getImagUrl is
            // treated as a drawable resource id, and that drawable has to be a BitmapDrawable for
            // the cast below.
            if (foodDummyModel.getFoodUrl().startsWith("http")) {

                Picasso.with(context).load(foodDummyModel.getFoodUrl()).transform(new RoundedCornerTransformation(45, 10)).into(rowViewHolder.ivFood);
            } else {
                Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(context.getResources(), foodDummyModel.getImagUrl(), null)).getBitmap();
                RounedDrawableCorner roundedBitmapDrawable = new RounedDrawableCorner(bitmap, 20.0f, 0);
                rowViewHolder.ivFood.setBackground(roundedBitmapDrawable);

            }

            rowViewHolder.item_row.setOnClickListener(new View.OnClickListener() {
                Intent in = null;

                @Override
                public void onClick(View v) {

                    // Branches are tried in this order and matched case-sensitively with contains,
                    // unlike the header click above; a title containing both "DIET" and "TIPS"
                    // takes the diet branch.
                    if (foodDummyModel.getHeaderTitlename().contains("DIET")) {
                        if (foodDummyModel.getPlanType().equals("week")) {
                            in = new Intent(context, WeekActivity.class);
                            // getPosi indexes the diet list held by the FoodWorkOutEntity
                            // singleton, so it has to be within that list's range.
                            in.putExtra("Diet", (Serializable) FoodWorkOutEntity.getInstance().getDiet().get(foodDummyModel.getPosi()));
                        } else if (foodDummyModel.getPlanType().equals("day")) {
                            in = new Intent(context, DietPlanDetailActivity.class);
                            in.putExtra("WeekId", String.valueOf(foodDummyModel.getId()));
                            in.putExtra("type", "day");
                            in.putExtra("dietname", foodDummyModel.getFoodName());

                        }

                    } else if (foodDummyModel.getHeaderTitlename().contains("RECIPES")) {
                        in = new Intent(context, RecipieDetailNew.class);
                        in.putExtra("receipe_id", foodDummyModel.getId());
                        in.putExtra("from", "Mevo");


                        // The drawable resource id is sent as a long under "thumbImage".
                        in.putExtra("thumbImage", (long) foodDummyModel.getImagUrl());

                    } else if (foodDummyModel.getHeaderTitlename().contains("Calorie")) {
                        in = new Intent(context, MealActivityNew.class);
                        // Checks run from "100" to "300" and the first match wins. For example
                        // "1200 cal" contains "200" but not "100", so budget level 2 is stored; a
                        // name with none of them leaves the stored budget unchanged.
                        if (foodDummyModel.getFoodName().contains("100")) {
                            settingSharedData.setCaloriesBudget(1);
                        } else if (foodDummyModel.getFoodName().contains("200")) {
                            settingSharedData.setCaloriesBudget(2);
                        } else if (foodDummyModel.getFoodName().contains("300")) {
                            settingSharedData.setCaloriesBudget(3);
                        }
                    } else if (foodDummyModel.getHeaderTitlename().contains("TIPS")) {
                        in = new Intent(context, TipsActivityNew.class);
                        in.putExtra("id", foodDummyModel.getId());
                        in.putExtra("name", foodDummyModel.getFoodName());
                        MyLogger.println("check<<<<<<" + foodDummyModel.getFoodName());

                    }
                    context.startActivity(in);
                    MyLogger.println("check<<<<<<" + foodDummyModel.getFoodName());
                }
            });

        }


    }

    private void openMealIntentForType(int mealTye) {

        // The meal type is written to the static field and also passed in the Intent as
        // "foodType".
        FoodSearchNew.MEAL_TYPE = mealTye;
        Bundle data = new Bundle();
        data.putInt("foodType", FoodSearchNew.MEAL_TYPE);

        Intent in = new Intent(context, FoodSearchNew.class);
        in.putExtras(data);
        context.startActivity(in);
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Must agree with the type check in onCreateViewHolder: headers are 0 and rows are 1.
        if (foodDummyModelArrayList.get(position).getHeader()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return foodDummyModelArrayList.size();
    }

    /**
     * Holds the image, title and clickable container of an item row.
     */
    class RowViewHolder extends RecyclerView.ViewHolder {


        private ImageView ivFood;
        private TextView tvTitle;
        private RelativeLayout item_row;

        public RowViewHolder(View itemView) {
            super(itemView);
            ivFood = (ImageView) itemView.findViewById(R.id.ivFood);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            item_row = (RelativeLayout) itemView.findViewById(R.id.item_row);


        }


    }

    /**
     * Holds the title and clickable container of a section header.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RelativeLayout realtive_foodwork;


        public SectionViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            realtive_foodwork = (RelativeLayout) itemView.findViewById(R.id.realtive_foodwork);

        }
    }


}
