/*
 * Shows recommended meals as cards in a RecyclerView and opens the recipe or logging screens from
 * each card. The caller hands over meals through setData, which copies them into the adapter's own
 * list and redraws. onBindViewHolder attaches three click handlers to the card, then calls
 * initValue to fill the views for that position. initValue reads the holder field that
 * onBindViewHolder has just set, so those two steps must stay in that order. ctx is cast to
 * Activity when images load, so the adapter must be built with an Activity.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitano.AddFood;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.social.ImageLoader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class MealFragmentCardAdapter extends RecyclerView.Adapter<MealFragmentCardAdapter.MyViewHolder> {

    /**
     * Used to start the detail and logging screens, to load animations and drawables, and as the
     * Activity for image loading.
     */
    Context ctx;
    /**
     * Meal name such as "Breakfast"; every branch in the view-recipe handler opens the same
     * screen, so the value does not change what a tap does.
     */
    String type;
    IButtonEnabled buttonEnabled;

    /**
     * Owned by the adapter and never replaced; setData clears and refills it, so the caller's list
     * object is not kept.
     */
    ArrayList<MealRecommendEntity> mealList = new ArrayList<>();
    /**
     * The holder bound most recently; initValue draws into it because it takes only a position.
     */
    MyViewHolder holder;

    public MealFragmentCardAdapter(Context ctx, String type) {
        this.ctx = ctx;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listitem_fragment_meal_fragment_card, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        // Must be set before initValue runs below, or initValue would fill the previous card's
        // views.
        this.holder = holder;
        // Each handler uses the position from this bind and reads the entry from mealList when the
        // tap happens.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent recDetail;
                MyLogger.println("<<<< item click should be called==1");
                recDetail = new Intent(ctx, RecipieDetailNew.class);
                // The recipe id goes to RecipieDetailNew under the key "receipe_id", which that
                // screen must read with the same spelling.
                recDetail.putExtra("receipe_id", mealList.get(position).getRecipeId());
                ctx.startActivity(recDetail);
            }
        });
        holder.viewRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent recDetail;
                // Breakfast, Lunch, Snack, Dinner and the fallback all build the same intent, so
                // each type ends in the recipe detail screen.
                if (type.equals("Breakfast")) {
                    MyLogger.println("<<<< item click should be called==1");
                    recDetail = new Intent(ctx, RecipieDetailNew.class);
                    recDetail.putExtra("receipe_id", mealList.get(position).getRecipeId());
                }  else if (type.equals("Lunch")) {
                    MyLogger.println("<<<< item click should be called==1");
                    recDetail = new Intent(ctx, RecipieDetailNew.class);
                    recDetail.putExtra("receipe_id", mealList.get(position).getRecipeId());
                } else if (type.equals("Snack")) {
                    MyLogger.println("<<<< item click should be called==1");
                    recDetail = new Intent(ctx, RecipieDetailNew.class);
                    recDetail.putExtra("receipe_id", mealList.get(position).getRecipeId());
                } else if (type.equals("Dinner")) {
                    MyLogger.println("<<<< item click should be called==1");
                    recDetail = new Intent(ctx, RecipieDetailNew.class);
                    recDetail.putExtra("receipe_id", mealList.get(position).getRecipeId());
                }else {
                    MyLogger.println("<<<< item click should be called==1");
                    recDetail = new Intent(ctx, RecipieDetailNew.class);
                    recDetail.putExtra("receipe_id", mealList.get(position).getRecipeId());
                }


                ctx.startActivity(recDetail);
            }
        });

        holder.logrecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogger.println("<<<< item click should be called==4");
                Intent recDetail = new Intent(ctx, AddFood.class);

                // The food id travels both as a string extra and inside a FoodDetail placed in the
                // static AddFood.foodDetail, which AddFood reads on start.
                recDetail.putExtra("foodID",""+mealList.get(position).getFoodId());
                FoodDetail detail = new FoodDetail();
                detail.setFoodName((mealList.get(position).getName()));
                detail.setCalories(mealList.get(position).getCalorie());
                detail.setFoodId(""+mealList.get(position).getFoodId());
                AddFood.foodDetail = detail;
                // Marks the request as coming from meal recommendations so AddFood can tell it
                // apart from other callers.
                recDetail.putExtra("from","MealRecommendations");

                MyLogger.println("<<<<< premium 2222 : ");
                ctx.startActivity(recDetail);
            }
        });
        // Fills text, image and veg marker after the listeners are set, using the holder stored
        // above.
        initValue(position);
    }

    @Override
    public int getItemCount() {
        return mealList.size();
    }

    /**
     * Inner class so each holder can reach ctx; every holder gets its own ImageLoader and its own
     * four card animations.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        Animation enterAnim = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_left_card);
        Animation exitAnim = AnimationUtils.loadAnimation(ctx, R.anim.slide_out_right_card);
        Animation enterAnimReverse = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_left_card_reverse);
        Animation exitAnimReverse = AnimationUtils.loadAnimation(ctx, R.anim.slide_out_right_card_reverse);

        LinearLayout mainLayout;
        ImageLoader loader;
        ImageView icon;
        TextView name;
        TextView mesz;
        TextView calorie;
        ImageView foodType;
        LinearLayout viewRecipe;
        LinearLayout logrecipe;

        public MyViewHolder(View v) {
            super(v);
            mainLayout = (LinearLayout) v.findViewById(R.id.ln_mainLayout);
            loader = new ImageLoader(ctx);
            foodType=(ImageView)v.findViewById(R.id.foodType);
            viewRecipe=(LinearLayout)v.findViewById(R.id.btn_viewrecipe);
            logrecipe=(LinearLayout)v.findViewById(R.id.btn_logrecipe);
            icon = (ImageView) v.findViewById(R.id.iv_cardIcon);
            name = (TextView) v.findViewById(R.id.tv_cardTitle);
            mesz = (TextView) v.findViewById(R.id.tv_cardMesz);
            calorie = (TextView)v.findViewById(R.id.txt_calories);


        }
    }

    /**
     * mealList1 must not be null, since addAll reads it; an empty list clears the cards.
     */
    protected void setData(ArrayList<MealRecommendEntity> mealList1) {



        if (mealList!=null) {
            mealList.clear();
            mealList.addAll(mealList1);
        }
        System.out.println("Inside meal fragment ==="+mealList.size());
        // A full refresh, because the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Takes only a position and writes into the holder field, so it works only right after
     * onBindViewHolder sets that field.
     */
    private void initValue(int position) {
        System.out.println("inside meal fragment initvalue : "+ mealList.get(position).toString());
        holder.icon.setTag(mealList.get(position).getImage());
        holder.loader.DisplayImage(mealList.get(position).getImage(), (Activity) ctx, holder.icon, "LARGE", R.drawable.white_deep);
        holder.name.setText(mealList.get(position).getName());
        holder.mesz.setText((mealList.get(position).getMesz()));
        // For calorie 250, carbs 30 and protein 12 this reads "Calories 250 kcal, Carbs 30 g,
        // Proteins 12 g".
        String calories="Calories "+mealList.get(position).getCalorie()+" kcal, Carbs "+mealList.get(position).getCarbs()+" g, Proteins "+mealList.get(position).getProtein()+" g";
        holder.calorie.setText(calories);
        // The match ignores case. Any type other than Veg or NonVeg clears the icon. getType must
        // not return null.
        if(mealList.get(position).getType().equalsIgnoreCase("Veg")){
            holder.foodType.setImageDrawable(ctx.getResources().getDrawable(mig.mebase.handler.R.drawable.veg));
        }else if(mealList.get(position).getType().equalsIgnoreCase("NonVeg")){
            holder.foodType.setImageDrawable(ctx.getResources().getDrawable(R.drawable.non_veg));
        }else{
            holder.foodType.setImageDrawable(null);
        }

        mealList.get(position).isPurchaseStatus();

    }



    protected void setListner(IButtonEnabled buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
    }

    interface IButtonEnabled {
        void updateButtonEnabled(boolean isMainEnabled, boolean isPurchasedEnabled);
    }

    /**
     * Returns -1 when position is at or past the end of the list, for example when asked for 3
     * while holding 3 meals.
     */
    public long getRecipeID(int position) {
        if (mealList != null && mealList.size() > position){
            return mealList.get(position).getRecipeId();
        } else {
            return -1;
        }
    }

    public void showPurchasePage() {

    }
}
