/*
 * Shows workouts in three sections, beginners, intermediate and advanced, each under its own
 * header row, all read from one WorkoutMainParentModel. On construction it asks the server how
 * many premium workouts remain. The "Remaining" reply sets REMAINING_COUNT and may open a
 * two-button prompt. Tapping a workout opens its exercise list when the item is purchased or the
 * feature is unlocked, and opens a purchase screen otherwise. The click stores the chosen item,
 * category and intent in fields that the "UpdateCounter" reply reads later. Screen results come
 * back through onActivityResult, which runs only when the host calls it.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.GetPremiumStar;
import com.pelnenex.PremiumStar;
import com.pelnenex.PurchaseHandler;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutNewMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IResponseUpdater {
    /**
     * Stays -1 until a click sets it to 1, 2 or 3 for beginners, intermediate or advanced.
     */
    int WORKOUT_CATEGORY = -1;
    /**
     * Built on each click and started later by the "UpdateCounter" reply; it is null until the
     * first click.
     */
    Intent currentIntent;
    WorkoutMainModel workoutPlanEntity;
    Picasso picasso;
    /**
     * Static, so one Picasso instance and its disk cache are reused by every adapter created in
     * the process.
     */
    private static Picasso sharedPicasso;
    AppSharedData sharedData;
    VolleyClient client;
    private String type;
    private Context mContext;
    private WorkoutMainParentModel workoutMainParentModel;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;
    /**
     * Holds total minus unlocked from the "Remaining" reply, and is lowered by one on each
     * successful counter update but never below zero.
     */
    int REMAINING_COUNT = 0;
    PurchaseHandler purchaseHandler;

    public WorkoutNewMainAdapter(Context applicationContext, WorkoutMainParentModel workoutMainParentModel) {
        this.workoutMainParentModel = workoutMainParentModel;
        this.mContext = applicationContext;
        purchaseHandler = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Workout);
        if (sharedPicasso == null) {
            // The OkHttp3Downloader size argument is a disk cache limit in bytes, so
            // Integer.MAX_VALUE leaves the cache size effectively unbounded.
            sharedPicasso = new Picasso.Builder(applicationContext)
                    .downloader(new OkHttp3Downloader(applicationContext, Integer.MAX_VALUE))
                    .build();
        }
        picasso = sharedPicasso;
        sharedData = new AppSharedData(mContext);
        client = new VolleyClient(mContext, WorkoutNewMainAdapter.this);
        try {
            JSONObject call = new JSONObject();
            call.put("type", "workout");
            call.put("boxid", "NA");
            // The "Remaining" tag comes back as apiName in onServerResponseSuccess. If building or
            // sending the request throws, the exception is swallowed and REMAINING_COUNT stays 0.
            client.makeRequest("https://api.fitnessapp.example/api/v3.0/getPremiumDetail", call.toString(), "Remaining", false, VolleyClient.PromptTypes.None, "");
        } catch (Exception f) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workoutnew, parent, false);
            return new WorkoutNewMainAdapter.WorkoutViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workoutheader, parent, false);
            return new WorkoutNewMainAdapter.WorkoutHeaderViewHolder(view);
        }
        // getItemViewType only returns TYPE_HEADER or TYPE_ITEM, so this path is not reached by
        // the list itself.
        return null;
    }

    private WorkoutMainModel clickerWorkoutItem;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WorkoutNewMainAdapter.WorkoutViewHolder) {
            final WorkoutMainModel workoutFinalItem;
            // With B beginners, item rows 1..B map to beginner index position-1. Row B+1 is a
            // header and never reaches this branch.
            if (position <= workoutMainParentModel.getBeginners().size()) {
                type = "beginners";
                workoutFinalItem = workoutMainParentModel.getBeginners().get(position - 1);
            } else if (position <= workoutMainParentModel.getBeginners().size() + workoutMainParentModel.getIntermediate().size() + 1) {
                type = "intermediate";
                workoutFinalItem = workoutMainParentModel.getIntermediate().get(position - (workoutMainParentModel.getBeginners().size() + 2));
            } else {
                type = "advanced";
                // Advanced rows start after three headers. With B=2 and I=3, row 8 gives index
                // 8-(2+3+3)=0.
                workoutFinalItem = workoutMainParentModel.getAdvanced().get(position - (workoutMainParentModel.getBeginners().size() + workoutMainParentModel.getIntermediate().size() + 3));
            }
            // The lock icon appears only when the item is unpurchased and the Workout premium
            // feature is not unlocked, which is the same test the click uses to choose the
            // purchase page.
            if (!workoutFinalItem.getPurchaseStatus() && !purchaseHandler.isFeatureUnlocked()) {
                ((WorkoutViewHolder) holder).lock_img.setVisibility(View.VISIBLE);
            } else {
                ((WorkoutViewHolder) holder).lock_img.setVisibility(View.GONE);
            }
            if (workoutFinalItem.getPurchaseStatus()) {
                ((WorkoutViewHolder) holder).tvFree.setVisibility(View.GONE);
            } else {
                ((WorkoutViewHolder) holder).tvFree.setVisibility(View.GONE);
            }
            // Compares against the string "true", so a null getIsNew value would throw here.
            if (workoutFinalItem.getIsNew().equals("true")) {
                ((WorkoutViewHolder) holder).tvNew.setVisibility(View.VISIBLE);
            } else {
                ((WorkoutViewHolder) holder).tvNew.setVisibility(View.GONE);
            }
            ((WorkoutViewHolder) holder).tvWorkoutTitle.setText(workoutFinalItem.getTitle());
            ((WorkoutViewHolder) holder).tvSubHeading.setText("Exercises: " + workoutFinalItem.getCount() + ", Duration: " + workoutFinalItem.getDuration() + " mins");
            ((WorkoutViewHolder) holder).ivWorkout.setTag(workoutFinalItem.getImage());
            // The image URL is also stored as the view tag just above before Picasso loads it into
            // the recycled ImageView.
            picasso.load(workoutFinalItem.getImage()).into(((WorkoutViewHolder) holder).ivWorkout);
            ((WorkoutNewMainAdapter.WorkoutViewHolder) holder).cvWorkout.setTag(position);
            ((WorkoutNewMainAdapter.WorkoutViewHolder) holder).cvWorkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These fields record the last clicked item. The "UpdateCounter" reply and
                    // unlockPlan rely on them, so they must be set before either runs.
                    clickerWorkoutItem = workoutFinalItem;
                    // Reads the adapter-wide type field as it stands when the tap happens. That
                    // field holds the section of the row bound most recently.
                    if (type.equals("beginners")) {
                        WORKOUT_CATEGORY = 1;
                    } else if (type.equals("intermediate")) {
                        WORKOUT_CATEGORY = 2;
                    } else if (type.equals("advanced")) {
                        WORKOUT_CATEGORY = 3;
                    }
                    workoutPlanEntity = workoutFinalItem;
                    currentIntent = new Intent(mContext, WorkoutPlanExercisesNew.class);
                    currentIntent.putExtra("workout", workoutFinalItem);
                    MyLogger.println("checkallstatus>>>>>>>>2==" + workoutPlanEntity.getPurchaseStatus() + "===" + purchaseHandler.isFeatureUnlocked());
                    // A purchased item or an unlocked feature opens the exercises at once;
                    // otherwise the purchase page opens with request code 100.
                    if (workoutFinalItem.getPurchaseStatus() || purchaseHandler.isFeatureUnlocked()) {
                        mContext.startActivity(currentIntent);
                    } else {
                        showPurchasePage();
                    }
                    MyLogger.println("checkallstatus>>>>>>>>1==" + REMAINING_COUNT);
                }
            });
        } else if (holder instanceof WorkoutHeaderViewHolder) {
            // These positions match those in getItemViewType. A header row whose position fits
            // none of them keeps its previous text.
            if (position == 0) {
                ((WorkoutHeaderViewHolder) holder).tvHeader.setText("BEGINNER");
            } else if (position == workoutMainParentModel.getBeginners().size() + 1) {
                ((WorkoutHeaderViewHolder) holder).tvHeader.setText("INTERMEDIATE");
            } else if (position == workoutMainParentModel.getBeginners().size() + workoutMainParentModel.getIntermediate().size() + 2) {
                ((WorkoutHeaderViewHolder) holder).tvHeader.setText("ADVANCED");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With B=2, I=3 and A=1, headers sit at rows 0, 3 and 7, and every other row from 0 to 8
        // is an item.
        if (position == 0 || position == workoutMainParentModel.getBeginners().size() + 1 || position == workoutMainParentModel.getBeginners().size() + workoutMainParentModel.getIntermediate().size() + 2) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Sends the user's email and the last clicked workout's id. A click must come first, or
     * workoutPlanEntity is null. The reply arrives tagged "UpdateCounter".
     */
    public void unlockPlan() {
        MyLogger.println("Recipe purchase ==r");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("email", UserDetailEntity.getInstance(mContext).getEmail());
            jsonObject.put("boxid", "NA");
            jsonObject.put("productid", workoutPlanEntity.getId());
            jsonObject.put("type", "workout");
        } catch (Exception e) {
            MyLogger.println("Event Excepton == " + e.getMessage());
        }
        client.makeRequest("https://api.fitnessapp.example/api/v3.0/updateFeaturePurchaseCount", jsonObject.toString(), "UpdateCounter", true, VolleyClient.PromptTypes.None, "");
    }

    @Override
    public int getItemCount() {
        // The 3 counts the three header rows. For example, 2+3+1 workouts give 9 rows.
        return workoutMainParentModel.getBeginners().size() + workoutMainParentModel.getIntermediate().size() + workoutMainParentModel.getAdvanced().size() + 3;
    }

    @Override
    public void onServerResponseError(String apiName, String response) {

    }

    @Override
    public void onServerResponseSuccess(String apiName, String response) throws Exception {
        // A true status with a stored intent marks the clicked item purchased, opens its exercises
        // and rebinds the list so its lock disappears. A false status opens the premium screen
        // with request code 100. JSON errors are ignored.
        if (apiName.equalsIgnoreCase("UpdateCounter")) {
            try {
                JSONObject jsonObject1 = new JSONObject(response);
                boolean status = jsonObject1.getBoolean("status");
                if (status) {
                    System.out.println("Clicked value are == " + currentIntent + "===" + REMAINING_COUNT);
                    if (currentIntent != null) {
                        if (REMAINING_COUNT != 0) {
                            // Keeps the remaining count from going below zero.
                            REMAINING_COUNT--;
                        }
                        System.out.println("Clicked value are == " + "111===" + REMAINING_COUNT);
                        if (WORKOUT_CATEGORY == 1) {
                            // All three categories do the same thing here. The category only needs
                            // to have been set by a click.
                            clickerWorkoutItem.setPurchaseStatus(true);
                        } else if (WORKOUT_CATEGORY == 2) {
                            clickerWorkoutItem.setPurchaseStatus(true);
                        } else if (WORKOUT_CATEGORY == 3) {
                            clickerWorkoutItem.setPurchaseStatus(true);
                        }
                        mContext.startActivity(currentIntent);
                        System.out.println("Clicked value are == " + "3333===" + currentIntent);
                        // Rebinding redraws the lock icon from the item's updated purchase status.
                        notifyDataSetChanged();
                    }
                } else {
                    Intent getPremiumWorkoutIntent = new Intent(mContext, PremiumStar.class);
                    getPremiumWorkoutIntent.putExtra("receipePurchase_module", "18");
                    ((Activity) mContext).startActivityForResult(getPremiumWorkoutIntent, 100);
                }
            } catch (JSONException ex) {

            }
        } else if (apiName.equalsIgnoreCase("Remaining")) {
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject jsonWeightLatest = obj.getJSONObject("workout");
                // For example, total 10 and unlocked 3 give 7 remaining, which showCaloriePrompt
                // receives.
                REMAINING_COUNT = jsonWeightLatest.getInt("total") - jsonWeightLatest.getInt("unlocked");
                if (mContext != null) {
                    showCaloriePrompt(REMAINING_COUNT);
                }
            } catch (Exception e) {
                MyLogger.println("Exception at recipe = " + e.getMessage());
            }
        }
    }

    /**
     * Request code 100 is the one onActivityResult handles to reload the unlock state.
     */
    private void showPurchasePage() {
        Intent getPremiumWorkoutIntent = new Intent(mContext, GetPremiumStar.class);
        getPremiumWorkoutIntent.putExtra("receipePurchase_module", "18");
        ((Activity) mContext).startActivityForResult(getPremiumWorkoutIntent, 100);
    }

    /**
     * The parameter shadows the field of the same name. A fresh PurchaseHandler is built here, so
     * the unlock check reads the current state instead of the one cached when the adapter was
     * constructed.
     */
    public void showCaloriePrompt(int REMAINING_COUNT) {
        PurchaseHandler purchaseHandler = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Workout);
        // The prompt opens only if the stored display flag is on, at least one workout remains and
        // the feature is still locked. It uses request code 30.
        if (sharedData.shouldCalorieDisplayed() && REMAINING_COUNT > 0) {
            if (purchaseHandler.isFeatureUnlocked()) {

            } else {
                Intent TwoButton = new Intent(mContext, TwoButtonDialog.class);
                TwoButton.putExtra("title", "Plan");
                // The remaining count is passed to the string resource as text.
                String workMsg = mContext.getResources().getString(R.string.prompt_txt_workout, REMAINING_COUNT + "");
                TwoButton.putExtra("message", workMsg);
                TwoButton.putExtra("buttonOne", "Ok");
                TwoButton.putExtra("buttonTwo", "Cancel");
                TwoButton.putExtra("promptType", 111);
                TwoButton.putExtra("ischeckvisible", true);
                ((Activity) mContext).startActivityForResult(TwoButton, 30);
            }
        }

    }

    /**
     * Code 100 with RESULT_OK rebuilds purchaseHandler so a purchase just made unlocks every row
     * on rebind. Code 30 with RESULT_OK stores the dialog's checkbox state, defaulting to true, as
     * the display flag that showCaloriePrompt checks.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            Activity activity = (Activity) mContext;
            if (resultCode == Activity.RESULT_OK) {
                purchaseHandler = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Workout);
                notifyDataSetChanged();
            }
        }
        if (requestCode == 30) {
            Activity activity = (Activity) mContext;
            if (resultCode == Activity.RESULT_OK) {
                boolean isvisibility = data.getExtras().getBoolean("ischecked", true);
                sharedData.setCalorieDisplayed(isvisibility);
            }
        }
    }

    /**
     * Holds the views of one workout row, looked up once per inflated layout.
     */
    public class WorkoutViewHolder extends RecyclerView.ViewHolder {
        TextView tvWorkoutTitle, tvSubHeading, tvFree, tvNew;
        ImageView ivWorkout;
        CardView cvWorkout;
        ImageView lock_img;

        public WorkoutViewHolder(View itemView) {
            super(itemView);
            cvWorkout = (CardView) itemView.findViewById(R.id.cvWorkout);
            tvWorkoutTitle = (TextView) itemView.findViewById(R.id.tvWorkoutTitle);
            tvSubHeading = (TextView) itemView.findViewById(R.id.tvSubHeading);
            lock_img = (ImageView) itemView.findViewById(R.id.lock_img);
            ivWorkout = (ImageView) itemView.findViewById(R.id.ivWorkout);
            tvFree = (TextView) itemView.findViewById(R.id.tvFree);
            tvNew = (TextView) itemView.findViewById(R.id.tvNew);
        }
    }

    public class WorkoutHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;

        public WorkoutHeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tvHeader);
        }
    }
}
