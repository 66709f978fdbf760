/*
 * Shows the workouts of one level (beginners, intermediate or advanced) in a RecyclerView. Row 0
 * is a level header, and each later row maps to the list entry one index lower. Each card shows
 * lock, free and new markers based on the entry's purchase flag and the premium state. Tapping a
 * card opens the exercise screen or the purchase page. On construction the adapter asks the server
 * how many workouts can still be unlocked and may prompt with that count. A tap stores the entry,
 * list index, category and intent in fields that the server reply handler later uses to mark the
 * entry purchased and open it.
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
import com.dravavik.social.ImageLoader;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IResponseUpdater {

    /**
     * Set from type on each tap to 1, 2 or 3. It stays -1 if type matches none of the three, and
     * then a successful unlock reply marks no entry as purchased.
     */
    int WORKOUT_CATEGORY = -1;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context mContext;
    private ArrayList<WorkoutMainModel> workoutMainModelArrayList;
    VolleyClient client;
    PurchaseHandler purchaseHandler;
    AppSharedData sharedData;
    /**
     * List index, not adapter position, of the last tapped entry, read when an unlock reply
     * arrives; -1 until the first tap.
     */
    private int clickedPosition = -1;
    /**
     * Intent for the last tapped workout. The unlock reply opens a screen only when this is
     * non-null, that is, after a tap.
     */
    Intent currentIntent;
    /**
     * Workouts still unlockable. The premium-detail reply sets it to total minus unlocked, and
     * each successful unlock lowers it by one, never below zero.
     */
    int REMAINING_COUNT = 0;
    private String type;

    /**
     * Entry chosen by the last tap, shared with unlockPlan, which sends its id. It is null until a
     * row has been tapped.
     */
    WorkoutMainModel workoutPlanEntity;
    Picasso picasso;
    private static Picasso sharedPicasso;
    ImageLoader imageLoader;

    /**
     * The list is held, not copied, so later changes to it show after a refresh. The context must
     * be an Activity, because purchase and prompt screens are started for a result through a cast.
     */
    public WorkoutMainAdapter(Context context, ArrayList<WorkoutMainModel> workoutMainModelArrayList, String type) {
        this.workoutMainModelArrayList = workoutMainModelArrayList;
        this.mContext = context;
        imageLoader = new ImageLoader(mContext);
        purchaseHandler = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Workout);
        // Picasso over OkHttp3 with a disk cache limit of Integer.MAX_VALUE bytes, so cached
        // images are bounded only by free storage. One instance is shared by all adapters.
        picasso = getSharedPicasso(mContext);
        this.type = type;
        sharedData = new AppSharedData(mContext);
        client = new VolleyClient(context, this);
        // The premium-detail request is sent at once, and its reply arrives in
        // onServerResponseSuccess under the tag Remaining. Any exception while building it is
        // ignored, which leaves REMAINING_COUNT at 0.
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", "workout");
            obj.put("boxid", "NA");
            client.makeRequest("https://srv.fitness-service.example/api/v3.0/getPremiumDetail", obj.toString(), "Remaining", false, VolleyClient.PromptTypes.None, "");

        } catch (Exception e) {
        }
    }

    /**
     * Builds the process-wide Picasso on first use. It is synchronized, so two adapters created at
     * once build only one instance. The application context is used so the shared instance keeps
     * no activity alive.
     */
    private static synchronized Picasso getSharedPicasso(Context context) {
        if (sharedPicasso == null) {
            Context appContext = context.getApplicationContext();
            sharedPicasso = new Picasso.Builder(appContext).downloader(new OkHttp3Downloader(appContext, Integer.MAX_VALUE)).build();
        }
        return sharedPicasso;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType yields only TYPE_HEADER or TYPE_ITEM, so the null return below is not
        // reached through it.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workoutnew, parent, false);
            return new WorkoutViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workoutheader, parent, false);
            return new WorkoutHeaderViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WorkoutViewHolder) {
            // Row 0 is the header, so item rows read the entry at position - 1; adapter position
            // 3, for example, shows list index 2. This local shadows the field of the same name,
            // which only the click handler sets.
            WorkoutMainModel workoutPlanEntity = workoutMainModelArrayList.get(position - 1);
            // The lock icon shows only when the entry is not purchased and the workout feature is
            // not unlocked; either condition alone hides it.
            if (workoutPlanEntity.getPurchaseStatus() == false && !purchaseHandler.isFeatureUnlocked()) {
                ((WorkoutViewHolder) holder).lock_img.setVisibility(View.VISIBLE);
            } else {
                ((WorkoutViewHolder) holder).lock_img.setVisibility(View.GONE);
            }
            // The free label follows only the entry's own purchase flag, whatever the premium
            // state.
            if (workoutPlanEntity.getPurchaseStatus()) {
                ((WorkoutViewHolder) holder).tvFree.setVisibility(View.VISIBLE);
            } else {
                ((WorkoutViewHolder) holder).tvFree.setVisibility(View.GONE);
            }
            // The new flag is a string compared with "true". Any other value, including "TRUE",
            // hides the label.
            if (workoutPlanEntity.getIsNew().equals("true")) {
                ((WorkoutViewHolder) holder).tvNew.setVisibility(View.VISIBLE);
            } else {
                ((WorkoutViewHolder) holder).tvNew.setVisibility(View.GONE);
            }
            ((WorkoutViewHolder) holder).tvWorkoutTitle.setText(workoutPlanEntity.getTitle());
            ((WorkoutViewHolder) holder).tvSubHeading.setText("Exercises: " + workoutPlanEntity.getCount() + ", Duration: " + workoutPlanEntity.getDuration() + " mins");
            ((WorkoutViewHolder) holder).ivWorkout.setTag(workoutPlanEntity.getImage());
            // Picasso replaces any earlier request on the same ImageView, so a recycled row loads
            // this entry's image instead of the old one.
            picasso.load(workoutPlanEntity.getImage()).into(((WorkoutViewHolder) holder).ivWorkout);
            ((WorkoutViewHolder) holder).cvWorkout.setTag(position - 1);
            ((WorkoutViewHolder) holder).cvWorkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The category depends only on the adapter's type, not on the tapped entry.
                    if (type.equals("beginners")) {
                        WORKOUT_CATEGORY = 1;
                    } else if (type.equals("intermediate")) {
                        WORKOUT_CATEGORY = 2;
                    } else if (type.equals("advanced")) {
                        WORKOUT_CATEGORY = 3;
                    }
                    // The card's tag holds the list index set at bind time, so this equals
                    // position - 1.
                    clickedPosition = (int) view.getTag();
                    // The state the later unlock reply needs is stored before the decision: the
                    // entry here, and the intent carrying it as a Serializable extra just below.
                    WorkoutMainAdapter.this.workoutPlanEntity = workoutMainModelArrayList.get(position - 1);
                    currentIntent = new Intent(mContext, WorkoutPlanExercisesNew.class);
                    currentIntent.putExtra("workout", (Serializable) workoutMainModelArrayList.get((int) ((WorkoutViewHolder) holder).cvWorkout.getTag()));
                    MyLogger.println("checkallstatus>>>>>>>>2==" + WorkoutMainAdapter.this.workoutPlanEntity.getPurchaseStatus() + "===" + purchaseHandler.isFeatureUnlocked());
                    // Purchased entries open directly, and so does every entry once the feature is
                    // unlocked. Otherwise the purchase page opens, and the stored intent waits for
                    // a later successful unlock reply.
                    if ((WorkoutMainAdapter.this.workoutPlanEntity.getPurchaseStatus()) || (purchaseHandler.isFeatureUnlocked())) {
                        mContext.startActivity(currentIntent);
                    } else {
                        showPurchasePage();
                    }
                    MyLogger.println("checkallstatus>>>>>>>>1==" + REMAINING_COUNT);
                }
            });
        } else if (holder instanceof WorkoutHeaderViewHolder) {
            // The header text follows type; any other type leaves the layout's own text.
            if (type.equals("beginners")) {
                ((WorkoutHeaderViewHolder) holder).tvHeader.setText("BEGINNER");
            } else if (type.equals("intermediate")) {
                ((WorkoutHeaderViewHolder) holder).tvHeader.setText("INTERMEDIATE");
            } else if (type.equals("advanced")) {
                ((WorkoutHeaderViewHolder) holder).tvHeader.setText("ADVANCED");
            }
        }
    }

    /**
     * Sends the user's email and the id of the last tapped entry as a workout purchase, and the
     * reply returns under the tag UpdateCounter. A tap must come first, because workoutPlanEntity
     * is set only there.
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
        client.makeRequest("https://srv.fitness-service.example/api/v3.0/updateFeaturePurchaseCount", jsonObject.toString(), "UpdateCounter", true, VolleyClient.PromptTypes.None, "");
    }

    @Override
    public int getItemCount() {
        // One extra row holds the header, so an empty list still shows the header alone.
        return workoutMainModelArrayList.size() + 1;
    }

    @Override
    public void onServerResponseSuccess(String tag, String response) throws Exception {
        // Replies are told apart by the tag that was passed to makeRequest.
        if (tag.equalsIgnoreCase("UpdateCounter")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A true status counts as a completed unlock. A false status opens the premium
                // screen with request code 100 instead.
                if (jsonObject.getBoolean("status")) {
                    System.out.println("Clicked value are == " + currentIntent + "===" + REMAINING_COUNT);
                    if (currentIntent != null) {
                        // The count is lowered only from a nonzero value, so it never goes
                        // negative: 1 becomes 0, and 0 stays 0.
                        if (REMAINING_COUNT != 0)
                            REMAINING_COUNT = REMAINING_COUNT - 1;
                        System.out.println("Clicked value are == 111===" + REMAINING_COUNT);
                        // All three categories mark the same entry, the one at clickedPosition. A
                        // category of -1 skips the marking, but the screen still opens.
                        if (WORKOUT_CATEGORY == 1) {
                            workoutMainModelArrayList.get(clickedPosition).setPurchaseStatus(true);
                        } else if (WORKOUT_CATEGORY == 2) {
                            workoutMainModelArrayList.get(clickedPosition).setPurchaseStatus(true);
                        } else if (WORKOUT_CATEGORY == 3) {
                            workoutMainModelArrayList.get(clickedPosition).setPurchaseStatus(true);
                        }
                        mContext.startActivity(currentIntent);
                        System.out.println("Clicked value are == 3333===" + currentIntent);
                        // Rebinding makes the unlocked entry show as free and without a lock.
                        notifyDataSetChanged();
                    }
                } else {
                    Intent it = new Intent(mContext, PremiumStar.class);
                    it.putExtra("receipePurchase_module", "18");
                    ((Activity) mContext).startActivityForResult(it, 100);
                }
            } catch (JSONException e) {
            }
        } else if (tag.equalsIgnoreCase("Remaining")) {
            try {
                // The workout object in the reply gives the counts. For example, total 10 and
                // unlocked 4 set REMAINING_COUNT to 6, which is then passed to the prompt. A
                // missing key or bad JSON is logged and leaves the previous count.
                JSONObject mainObj = new JSONObject(response).getJSONObject("workout");
                REMAINING_COUNT = mainObj.getInt("total") - mainObj.getInt("unlocked");
                if (mContext != null) {
                    showCaloriePrompt(REMAINING_COUNT);
                }
            } catch (Exception e) {
                MyLogger.println("Exception at recipe = " + e.getMessage());
            }
        }
    }

    /**
     * Errors are ignored for every tag, so a failed request leaves the count and the rows as they
     * were.
     */
    @Override
    public void onServerResponseError(String tag, String errorMesssage) {
    }

    /**
     * Uses request code 100, the same code as the premium screen opened on a false unlock status,
     * so onActivityResult handles both results alike.
     */
    private void showPurchasePage() {
        Intent i = new Intent(mContext, GetPremiumStar.class);
        i.putExtra("receipePurchase_module", "18");
        ((Activity) mContext).startActivityForResult(i, 100);
    }

    /**
     * Holds the views of one workout card, looked up once per inflated row.
     */
    public class WorkoutViewHolder extends RecyclerView.ViewHolder {
        CardView cvWorkout;
        TextView tvWorkoutTitle;
        TextView tvSubHeading;
        ImageView ivWorkout;
        ImageView lock_img;
        TextView tvFree, tvNew;

        public WorkoutViewHolder(View view) {
            super(view);
            cvWorkout = (CardView) view.findViewById(R.id.cvWorkout);
            tvWorkoutTitle = (TextView) view.findViewById(R.id.tvWorkoutTitle);
            tvSubHeading = (TextView) view.findViewById(R.id.tvSubHeading);
            ivWorkout = (ImageView) view.findViewById(R.id.ivWorkout);
            lock_img = (ImageView) view.findViewById(R.id.lock_img);
            tvFree = (TextView) view.findViewById(R.id.tvFree);
            tvNew = (TextView) view.findViewById(R.id.tvNew);
        }
    }


    public class WorkoutHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;

        public WorkoutHeaderViewHolder(View view) {
            super(view);
            tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapter position 0 is a header.
        boolean isHeader = position == 0;
        return isHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Shows a two-button dialog with the count only when three things hold: the saved display flag
     * is on, the count is positive, and a new PurchaseHandler reports the workout feature locked.
     * The dialog's result returns with request code 30.
     */
    public void showCaloriePrompt(int remainingCount) {
        PurchaseHandler p = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Workout);
        if (sharedData.shouldCalorieDisplayed() && remainingCount > 0 && !p.isFeatureUnlocked()) {
            Intent it = new Intent(mContext, TwoButtonDialog.class);
            it.putExtra("title", "Plan");
            it.putExtra("message", mContext.getResources().getString(R.string.prompt_txt_workout, remainingCount + ""));
            it.putExtra("buttonOne", "Ok");
            it.putExtra("buttonTwo", "Cancel");
            it.putExtra("promptType", 111);
            it.putExtra("ischeckvisible", true);
            ((Activity) mContext).startActivityForResult(it, 30);
        }
    }
    /**
     * This is not an Activity callback, so the adapter acts on results only when this method is
     * called with them. Code 100 with RESULT_OK replaces the purchase handler with a new one and
     * rebinds all rows so the lock icons use it. Code 30 with RESULT_OK saves the dialog's
     * checkbox state, which defaults to true when the extra is absent.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                purchaseHandler = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Workout);
                notifyDataSetChanged();

            }
        }
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                sharedData.setCalorieDisplayed(data.getExtras().getBoolean("ischecked", true));
            }
        }
    }


}
