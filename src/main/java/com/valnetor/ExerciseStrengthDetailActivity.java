/*
 * Shows a searchable list of strength exercises for one body part. onCreate reads the "bodypart"
 * extra and, when a network is available, sends it with the stored avatar through VolleyClient.
 * The JSON reply arrives in onServerResponseSuccess and is parsed into StrengthPart objects; only
 * a non-empty result sets up the RecyclerView and its adapter. Text typed in the search box goes
 * to the adapter's filter, which narrows rows by name, and typing does nothing until the adapter
 * exists. Tapping a row opens RecentExerciseDetail with that row's StrengthPart.
 */
package com.valnetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.social.ImageLoader;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class ExerciseStrengthDetailActivity extends AppCompatActivity implements IResponseUpdater, ActionBarClicks {

    private VolleyClient client;
    private AppSharedData mSharedData;
    private Gson gson;
    private ShadowActionBar actionBar;
    private RecyclerView rvExercise;
    private EditText search_box_food;
    /**
     * Holds the parsed server list and stays null until a response succeeds.
     */
    private ArrayList<StrengthPart> strengthPart;
    /**
     * Stays null until a non-empty response arrives, which is why the text watcher checks it
     * before filtering.
     */
    private ExerciseStrengthAdapter exerciseStrengthAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercisedetail);
        // The action bar receives the same body part extra that is later sent to the server, and
        // this activity as its click handler.
        actionBar = new ShadowActionBar(this, this, getIntent().getStringExtra("bodypart"), false, false, false, false);
        mSharedData = new AppSharedData(this);
        client = new VolleyClient(this, this);
        gson = new Gson();
        search_box_food = findViewById(R.id.search_box_food);
        rvExercise = findViewById(R.id.rvExercise);
        // Without a network no request is made, so the list stays empty and nothing here reports
        // it.
        if (Utils.isNetworkAvailable(this)) {
            client.makeRequest("https://srv.fitnessapp.example/api/v3.0/getExerciseByParts",
                    getWorkoutPlanExerciseParams(), "WORKOUT_EXERCISE", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_FETCHING);
        }

        search_box_food.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (exerciseStrengthAdapter != null) {
                    // getFilter builds a new Filter on every keystroke; Filter runs
                    // performFiltering on a worker thread and publishResults on the main thread.
                    exerciseStrengthAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds the request body, for example {"bodyPart":"Chest","avatar":...}; if building throws,
     * an empty string is returned and still passed to the request.
     */
    private String getWorkoutPlanExerciseParams() {
        try {
            JSONObject wrapper = new JSONObject();
            wrapper.put("bodyPart", getIntent().getStringExtra("bodypart"));
            wrapper.put("avatar", mSharedData.getAvatar());
            MyLogger.println("avatar value is == " + wrapper.toString());
            return wrapper.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Back is the only action bar callback that does anything; the others are left empty.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onServerResponseSuccess(String requestTag, String serverResponse) throws Exception {
        // The anonymous TypeToken subclass keeps the generic ArrayList<StrengthPart> type, so Gson
        // builds StrengthPart elements rather than maps.
        TypeToken<ArrayList<StrengthPart>> workoutTypeToken = new TypeToken<ArrayList<StrengthPart>>() {
        };
        strengthPart = gson.fromJson(serverResponse, workoutTypeToken.getType());

        // An empty array leaves the RecyclerView without a layout manager or adapter, so the
        // search box has no effect.
        if (strengthPart.size() > 0) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            rvExercise.setLayoutManager(layoutManager);
            rvExercise.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));
            rvExercise.addItemDecoration(divider);
            exerciseStrengthAdapter = new ExerciseStrengthAdapter(this, strengthPart);
            rvExercise.setAdapter(exerciseStrengthAdapter);
        }
    }

    @Override
    public void onServerResponseError(String s, String serverResponse) {

    }

    /**
     * Keeps the full server list and the list currently shown; binding, counts and clicks all read
     * the shown list, while filtering always reads the full one.
     */
    class ExerciseStrengthAdapter extends RecyclerView.Adapter<ExerciseStrengthAdapter.ViewHolder>
    implements Filterable {

        private Context context;
        private ArrayList<StrengthPart> strengthList;
        private ArrayList<StrengthPart> strengthListFiltered;
        private ImageLoader imageLoader;

        public ExerciseStrengthAdapter(Context context, ArrayList<StrengthPart> strengthList) {
            this.context = context;
            this.strengthList = strengthList;
            // Both fields start as the same instance, not a copy, so the first filter result
            // replaces only the shown reference.
            this.strengthListFiltered = strengthList;
            imageLoader = new ImageLoader(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_workoutdetail, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Types "pushup" and "weight" show reps and any other type shows time in seconds; for
            // example sets 3, reps 12 gives "3 Set, 12 reps", and sets 3, time 30 gives "3 Set, 30
            // s".
            StrengthPart strengthPart = strengthListFiltered.get(position);
            viewHolder.tvWorkoutTitle.setText(strengthListFiltered.get(position).getName());
            if (strengthPart.getType().equals("pushup")) {
                viewHolder.tvWorkoutTime.setText(strengthPart.getSets() + " Set, " + strengthPart.getReps() + " reps");
            } else if (strengthPart.getType().equals("weight")) {
                viewHolder.tvWorkoutTime.setText(strengthPart.getSets() + " Set, " + strengthPart.getReps() + " reps");
            } else {
                viewHolder.tvWorkoutTime.setText(strengthPart.getSets() + " Set, " + strengthPart.getTime() + " s");
            }
            viewHolder.ivExercise.setTag(strengthPart.getThumb());
            // The cast to Activity holds here because the adapter is constructed with this
            // activity as its context.
            imageLoader.DisplayImage(strengthPart.getThumb(), (Activity) context, viewHolder.ivExercise, "THUM");
            // The position is stored on the row and re-read at click time, and it is rewritten on
            // every bind because holders are recycled. If a filter leaves 2 of 10 items, tapping
            // the second row reads tag 1 and opens item 1 of the filtered list, not of the full
            // list.
            viewHolder.relativeLayout1.setTag(position);
            viewHolder.relativeLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RecentExerciseDetail.class);
                    // The cast throws ClassCastException when the row is tapped unless
                    // StrengthPart implements Serializable.
                    intent.putExtra("entity", (Serializable) strengthListFiltered.get(((Integer) viewHolder.relativeLayout1.getTag()).intValue()));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the shown list, so after filtering only matching rows exist.
            return strengthListFiltered.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    // An empty query restores the full list itself rather than a copy, so once
                    // published both fields point to the same instance again.
                    ArrayList<StrengthPart> resultList;
                    if (charString.isEmpty()) {
                        resultList = strengthList;
                    } else {
                        ArrayList<StrengthPart> filteredList = new ArrayList<>();
                        // Matching always starts from the full list, so deleting characters widens
                        // the results again; for example "pu" over ["Push Up", "Squat"] keeps only
                        // "Push Up".
                        for (StrengthPart row : strengthList) {

                            // case-insensitive match on the exercise name
                            if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);

                            }
                        }

                        resultList = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The shown list is swapped by reference and notifyDataSetChanged rebinds
                    // every row, since no per-item change is computed.
                    strengthListFiltered = (ArrayList<StrengthPart>) filterResults.values;

                    // refresh the list with filtered data
                    notifyDataSetChanged();
                }
            };
        }


        /**
         * Caches the row views from item_workoutdetail; rlExercise is the view that receives the
         * row click and carries the position tag.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvWorkoutTitle;
            RelativeLayout relativeLayout1;
            ImageView ivExercise;
            TextView tvWorkoutTime;

            public ViewHolder(View view) {

                super(view);
                tvWorkoutTitle = (TextView) view.findViewById(R.id.tvWorkoutTitle);
                relativeLayout1 = (RelativeLayout) view.findViewById(R.id.rlExercise);
                ivExercise = (ImageView) view.findViewById(R.id.ivExercise);
                tvWorkoutTime = (TextView) view.findViewById(R.id.tvWorkoutTime);

            }
        }
    }
}
