/*
 * Binds recipe cards into a horizontal RecyclerView, and shows only the first three recipes. Each
 * card shows the recipe name and loads the recipe image, and a tap opens RecipieDetailNew for that
 * recipe. The adapter holds its own copy of the recipes. One Picasso instance is built on the
 * first bind and reused for every later card.
 */
package com.quaneno;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.syrofen.megouserutil.RoundedImageView;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Horizontal list of recipe cards (the food dashboard's recipes, or a recipe's similar options),
 * showing at most three. A card opens RecipieDetailNew with the recipe id and image.
 */
public class DashBoardQuestionHorizontalAda extends RecyclerView.Adapter<DashBoardQuestionHorizontalAda.MyViewHolder> {
    /**
     * Null until the first onBindViewHolder call builds it.
     */
    Picasso picasso;
    private ArrayList<FoodRecipeModel> horizontalList;
    Context ctx;
    /**
     * Passed on to RecipieDetailNew as "from"; it is null when the two-argument constructor is
     * used.
     */
    String from;

    public DashBoardQuestionHorizontalAda(ArrayList<FoodRecipeModel> horizontalList, Context ctx) {
        this(horizontalList, ctx, null);
    }

    public DashBoardQuestionHorizontalAda(ArrayList<FoodRecipeModel> horizontalList, Context ctx, String from) {
        // Copies the caller's list, so later changes to it do not reach the adapter.
        this.horizontalList = new ArrayList<>();
        if (horizontalList != null) {
            this.horizontalList.addAll(horizontalList);
        }
        this.ctx = ctx;
        this.from = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recipe_layoutpagernew, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FoodRecipeModel recipe = horizontalList.get(position);
        holder.headtxtView.setText(recipe.recipesName);
        if (picasso == null) {
            // The downloader is given Integer.MAX_VALUE as its maximum disk cache size in bytes.
            picasso = new Picasso.Builder(ctx).downloader(new OkHttp3Downloader(ctx, Integer.MAX_VALUE)).build();
        }
        // A recipe with a null or empty image address loads no image.
        if (recipe.recipesUrl != null && recipe.recipesUrl.length() > 0) {
            picasso.load(recipe.recipesUrl).into(holder.img_food_id);
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, RecipieDetailNew.class);
                // The detail screen receives the recipe id under "receipe_id" and the image
                // address under "thumbImage". The recipe is captured at each bind, so a tap opens
                // the card's own recipe.
                intent.putExtra("receipe_id", recipe.id);
                intent.putExtra("thumbImage", recipe.recipesUrl);
                // "from" is added only when it is set; otherwise the detail screen gets no such
                // extra.
                if (from != null) {
                    intent.putExtra("from", from);
                }
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: five recipes show 3 cards, two show 2, and none show 0.
        return horizontalList.size() > 3 ? 3 : horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView headtxtView;
        public LinearLayout linearLayout;
        RoundedImageView img_food_id;

        public MyViewHolder(View view) {
            super(view);
            headtxtView = (TextView) view.findViewById(R.id.headtxtView);
            linearLayout = (LinearLayout) view.findViewById(R.id.highlight_main);
            img_food_id = (RoundedImageView) view.findViewById(R.id.img_food_id);
            // Sets the image corner radius to 24 through RoundedImageView.setRoundCorner.
            img_food_id.setRoundCorner(24);
        }
    }
}
