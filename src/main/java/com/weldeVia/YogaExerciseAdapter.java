/*
 * Binds a list of yoga exercises to RecyclerView rows, each showing a name, a short description
 * and a thumbnail loaded through ImageLoader. The constructor keeps the caller's list itself
 * rather than a copy, so later changes to that list show up after a notify call such as
 * refreshOnPurchase. onCreateViewHolder inflates a row and caches its views in a YogaViewHolder,
 * onBindViewHolder fills them for one position, and getItemCount limits the positions the layout
 * manager asks for.
 */
package com.weldeVia;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.social.ImageLoader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class YogaExerciseAdapter extends RecyclerView.Adapter<YogaExerciseAdapter.YogaViewHolder> {

    private Activity context;
    /**
     * Replaced in the constructor by the caller's list, so counting and binding both read that
     * same reference.
     */
    ArrayList<YogaExerciseEntity> exerciseList = new ArrayList<>();
    ImageLoader imageLoader;
    LayoutInflater inflater;

    public YogaExerciseAdapter(Activity act, ArrayList<YogaExerciseEntity> dataList) {


        context = act;
        inflater = context.getLayoutInflater();
        this.exerciseList = dataList;
        // One loader is created per adapter and reused for every bound row.
        imageLoader = new ImageLoader(act);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public YogaExerciseAdapter.YogaViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // create a new view

       View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_newyoga, parent, false);


        return new YogaViewHolder(v);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(YogaViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element


        holder.name.setTag(position);
        // Both views are tagged with the bound position, but the image tag is set again below to
        // the thumbnail value.
        holder.img_exercise.setTag(position);

       final YogaExerciseEntity temp = exerciseList.get(position);


        // The lock icon is hidden on every bind, so no row ever shows as locked.
        holder.lock.setVisibility(View.GONE);


        holder.name.setText(exerciseList.get(position).getName());
        holder.subtitl.setText(exerciseList.get(position).getShortDesc());

        try {
            holder.img_exercise.setTag(temp.getThumb());
            // Any exception from loading the thumbnail is printed and swallowed, so the row still
            // shows its name and description.
            imageLoader.DisplayImage(exerciseList.get(position).getThumb(), context, holder.img_exercise, "NA", R.drawable.default_yoga);



        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        // Positions therefore run from 0 to the list size minus 1.
        return exerciseList.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; it looks up the row's four
     * views once, when the row is inflated.
     */
    public class YogaViewHolder extends RecyclerView.ViewHolder {
        TextView name,subtitl;
        ImageView img_exercise,lock;

        public YogaViewHolder(View view) {
            super(view);


            name = (TextView) view.findViewById(R.id.txt_ListItem);

            subtitl = (TextView) view.findViewById(R.id.subtitlr);


            img_exercise = (ImageView) view.findViewById(R.id.img_exercise);
            lock = (ImageView) view.findViewById(R.id.iv_workoutplan_lock);

        }

    }
    public void refreshOnPurchase()
    {
      // Rebinds every visible row from the current list; binding always hides the lock, so only
      // changes in the list itself become visible.
      this.notifyDataSetChanged();
    }

}
