/*
 * Shows one flat list of WorkOutNewDummyModel entries in a RecyclerView, with section headers and
 * ordinary rows mixed in the same list. getItemViewType maps each entry's getHeader flag to type 0
 * or 1. onCreateViewHolder inflates the section or row layout for that type, and onBindViewHolder
 * casts the holder back using the same flag. Tapping a header opens a screen chosen by the
 * header's shown text. Tapping a row chooses a screen by the row's getHeaderTit value and passes
 * extras built from its id, name or position.
 */
package com.bellaria;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetor.ExerciseMain;
import com.quaneno.RounedDrawableCorner;
import com.quaneno.TipsActivityNew;
import com.quaneno.TipsCategoryActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.more.RoundedCornerTransformation;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;
import com.evrevo.WorkoutNewMainActivity;
import com.evrevo.WorkoutPlanExercisesNew;
import com.weldeVia.AasnaDetail;
import com.weldeVia.YogaMainActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class WorkOutNewMainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference rather than copied, and adapter positions index
     * straight into it, so its order is the on-screen order.
     */
    private ArrayList<WorkOutNewDummyModel> foodDummyModelArrayList;


    public WorkOutNewMainRecyclerAdapter(Context context, ArrayList<WorkOutNewDummyModel> foodDummyModelArrayList) {
        this.context = context;

        this.foodDummyModelArrayList = foodDummyModelArrayList;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // view type 0 is a section header, anything else a row
        if (i == 0) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_sectionheader, parent, false);
            viewHolder = new SectionViewHolder(v1);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foodlist, parent, false);
            viewHolder = new RowViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The branch is picked by the model's getHeader flag, which matches getItemViewType, so
        // the cast below fits the holder created for this position.
        final WorkOutNewDummyModel foodDummyModel = foodDummyModelArrayList.get(position);
        if (foodDummyModel.getHeader()) {
            final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.tvTitle.setText(foodDummyModel.getFoodName());

            sectionViewHolder.realtive_foodwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in=null;
                    // The target is chosen from the title text as displayed, compared
                    // case-insensitively against four fixed strings; for example a header reading
                    // "yoga" opens YogaMainActivity.
                    if (sectionViewHolder.tvTitle.getText().toString().equalsIgnoreCase("Yoga")){
                     in = new Intent(context, YogaMainActivity.class);
                    }else if(sectionViewHolder.tvTitle.getText().toString().equalsIgnoreCase("WORKOUT PLANS")){
                        in = new Intent(context, WorkoutNewMainActivity.class);
                    }else if(sectionViewHolder.tvTitle.getText().toString().equalsIgnoreCase("Cardio & Strength Exercises")){
                        in = new Intent(context, ExerciseMain.class);
                    }else if(sectionViewHolder.tvTitle.getText().toString().equalsIgnoreCase("WORKOUT TIPS")){
                        in = new Intent(context, TipsCategoryActivity.class);
                        // Only the tips header adds an extra, telling the category screen to show
                        // workout tips.
                        in.putExtra("tipstype","workout");
                    }

                    context.startActivity(in);
                }
            });

        } else {
            RowViewHolder rowViewHolder = (RowViewHolder) holder;
            rowViewHolder.tvTitle.setText(foodDummyModel.getFoodName());


            // A getFoodUrl value starting with "http" is loaded remotely through Picasso; any
            // other value falls back to the drawable resource id from getImagUrl.
            if(foodDummyModel.getFoodUrl().startsWith("http")) {
                Picasso.with(context).load(foodDummyModel.getFoodUrl()).transform(new RoundedCornerTransformation(45, 10)).into(rowViewHolder.ivFood);
            }else{
                // Cancelling a pending Picasso load on this recycled view stops an earlier remote
                // request from landing here after the local image is set.
                Picasso.with(context).cancelRequest(rowViewHolder.ivFood);
                rowViewHolder.ivFood.setImageDrawable(null);
                // The resource must be a bitmap drawable, because it is cast to BitmapDrawable to
                // get the Bitmap that is rounded.
                BitmapDrawable draw = (BitmapDrawable) ResourcesCompat.getDrawable(context.getResources(), foodDummyModel.getImagUrl(),null);
                Bitmap bitmap= draw.getBitmap();
                RounedDrawableCorner rounedBitmap = new RounedDrawableCorner(bitmap,20f,0);
                // The local image goes in as the background while the remote path sets the view's
                // content, so the content is cleared above to keep it from covering this
                // background.
                rowViewHolder.ivFood.setBackground(rounedBitmap);


            }

            rowViewHolder.item_row.setOnClickListener(new View.OnClickListener() {
                Intent in = null;
                @Override
                public void onClick(View view) {
                    Intent in = null;
                    // A row's target depends on getHeaderTit, the title of the section it belongs
                    // to, matched against the same four strings as the headers.
                    if (foodDummyModel.getHeaderTit().equalsIgnoreCase("Yoga")) {

                        // The yoga detail screen receives a single JSON string holding the row id
                        // and the signed-in user's email.
                        JSONObject object=new JSONObject();
                        try {
                            object.put("yogaid",foodDummyModel.getId());
                            object.put("email",UserDetailEntity.getInstance(context).getEmail());
                            in = new Intent(context, AasnaDetail.class);
                            in.putExtra("jsonObj",object.toString());
                        }catch (Exception e){

                        }
                    } else if (foodDummyModel.getHeaderTit().equalsIgnoreCase("WORKOUT PLANS")) {
                        in = new Intent(context, WorkoutPlanExercisesNew.class);
                        // getPosi indexes the workout list held by the WorkOutNewWorkOutEntity
                        // singleton, so it must be a valid index there; the chosen workout travels
                        // as a Serializable extra.
                        in.putExtra("workout", (Serializable) WorkOutNewWorkOutEntity.getInstance().getWorkout().get(foodDummyModel.getPosi()));

                    } else if (foodDummyModel.getHeaderTit().equalsIgnoreCase("Cardio & Strength Exercises")) {
                        in = new Intent(context, ExerciseMain.class);

                    } else if (foodDummyModel.getHeaderTit().equalsIgnoreCase("WORKOUT TIPS")) {
                        in=new Intent(context, TipsActivityNew.class);
                        // The id is held as a String and parsed to long here, so tips rows need
                        // numeric ids or parseLong throws.
                        in.putExtra("id",Long.parseLong(foodDummyModel.getId()));
                        in.putExtra("name", foodDummyModel.getFoodName());
                        MyLogger.println("check<<<<<<"+foodDummyModel.getFoodName());

                    }
                    context.startActivity(in);
                    MyLogger.println("check<<<<<<"+foodDummyModel.getFoodName());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // This is the same header test as in onBindViewHolder, which keeps the created holder type
        // and the bind-time cast in step.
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
     * Holds the image, title and clickable container of an ordinary row.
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
            realtive_foodwork= (RelativeLayout) itemView.findViewById(R.id.realtive_foodwork);

        }
    }
}
