/*
 * Binds a list of diet plan models into cards showing name, heading, styled note and tip text,
 * follow state, lock, free and new badges, and an image loaded with Picasso. Tapping a card picks
 * a target screen from the plan type, then opens it through the owning fragment with request code
 * 500 if the plan is purchased or the food premium feature is unlocked, and opens the premium
 * screen otherwise. Tapping follow sends a follow or unfollow request through the Volley client.
 * The clicked model and position are kept in fields so the success callback can put the server's
 * returned model in that row and ask the plan and favourites screens to refresh.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnenex.GetPremiumStar;
import com.pelnenex.PurchaseHandler;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DietPlanAdapter extends RecyclerView.Adapter<DietPlanAdapter.MyViewHolder> implements IResponseUpdater {
    /**
     * Rows are replaced in place by index when a follow reply arrives, so the caller's list sees
     * the change too.
     */
    ArrayList<DietPlanModel> dietPlanList;
    Context mContext;
    VolleyClient client;
    Gson gson;
    /**
     * Only written to the log in this adapter.
     */
    String type;
    /**
     * Set on each follow click and read in onServerResponseSuccess; a second click before the
     * first reply arrives overwrites it, so that reply is written at the later position.
     */
    int followPos;
    DietPlanModel followModel;
    PurchaseHandler purchaseHandler;
    /**
     * Controls follow button visibility; onBindViewHolder rewrites "favourite" to "dietplans" on
     * first bind, and the new value stays for all later binds.
     */
    String from;
    DietPlanFragment dietPlanFragment;

    public DietPlanAdapter(Context context, ArrayList<DietPlanModel> dietPlanList, String type, String from, DietPlanFragment myDietFragment) {
        this.dietPlanList = dietPlanList;
        this.mContext = context;
        // Passing this adapter as listener routes replies to requests made in fetchData back to
        // onServerResponseSuccess or onServerResponseError.
        client = new VolleyClient(context, this);
        gson = new Gson();
        this.type = type;
        this.from = from;
        purchaseHandler = new PurchaseHandler(context, PurchaseHandler.PremiumFeature.Food);
        this.dietPlanFragment = myDietFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dietplan, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final DietPlanModel dietPlanModel = dietPlanList.get(position);

        if (dietPlanModel != null) {
            holder.tvPlanName.setText(dietPlanModel.getPlanName());
            holder.tvHeading.setText(dietPlanModel.getHeading());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Notes and tips must be non-null because equals is called on them; an empty string
            // leaves that section out.
            if (!dietPlanModel.getNotes().equals("")) {
                SpannableString str2 = new SpannableString("Note: ");
                // The span runs from index 0 to 6, exactly the six characters of "Note: ", so only
                // the label turns black and the note text keeps the view's color.
                str2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 6, 0);
                builder.append(str2);

                builder.append(dietPlanModel.getNotes());
                // Two line breaks separate the note block from the tip; they are added even when
                // no tip follows.
                builder.append("\n");
                builder.append("\n");
            }

            if (!dietPlanModel.getTips().equals("")) {
                SpannableString str2 = new SpannableString("TIP: ");
                // End index 5 matches the length of "TIP: ", so only the label gets the accent
                // color.
                str2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.followmealplan)), 0, 5, 0);
                builder.append(str2);
                builder.append(dietPlanModel.getTips());
            }
            holder.tvDietExplanation.setText(builder);
            // The label shows the current state; a click sends the opposite status.
            if (dietPlanModel.getFollowStatus()) {
                 holder.tvDietFollow.setTextColor(ContextCompat.getColor(mContext,mig.mebase.handler.R.color.deep_white));
                holder.tvDietFollow.setText("UNFOLLOW");
            } else {
                holder.tvDietFollow.setText("FOLLOW");
                holder.tvDietFollow.setTextColor(ContextCompat.getColor(mContext,mig.mebase.handler.R.color.deep_white));

            }
            try {
                MyLogger.println("check>>>mydoet1>>" + from + ">>>>>>" + dietPlanModel.getPurchaseStatus() + "=====" + purchaseHandler.isFeatureUnlocked());
                // The same purchased-or-unlocked test gates the card clicks below. If it throws,
                // the lock keeps whatever visibility this recycled holder had from its last bind.
                if (dietPlanModel.getPurchaseStatus() || purchaseHandler.isFeatureUnlocked()) {
                    holder.lock1.setVisibility(View.GONE);
                } else {
                    holder.lock1.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }

            if (dietPlanModel.getPurchaseStatus()) {
                holder.tvFree.setVisibility(View.VISIBLE);
            } else {
                holder.tvFree.setVisibility(View.GONE);
            }

            // The new flag is a string, so only the exact text "true" shows the badge.
            if (dietPlanModel.getIsNew().equals("true")) {
                holder.tvNew.setVisibility(View.VISIBLE);
            } else {
                holder.tvNew.setVisibility(View.GONE);
            }
            MyLogger.println("check>>>mydoet>>>" + from);
            if (from.equalsIgnoreCase("favourite")) {
                from = "dietplans";
            }
            // After the favourite mapping, any source other than "dietplans" hides the follow
            // button but keeps its space in the layout.
            if (!from.equals("dietplans")) {
                holder.tvDietFollow.setVisibility(View.INVISIBLE);
            }

            holder.tvDietFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored for the reply callback, which has no other way to know which row was
                    // toggled.
                    followModel = dietPlanModel;
                    followPos = position;
                    if (dietPlanModel.getFollowStatus()) {
                        // The id is cast to int before sending. "U" asks to unfollow and "F" asks
                        // to follow.
                        fetchData(Integer.valueOf((int) dietPlanModel.getId()), "U");
                    } else {
                        fetchData(Integer.valueOf((int) dietPlanModel.getId()), "F");
                    }
                }
            });
            holder.cvDiet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent;
                    MyLogger.println("check>>dietplan>>>>>"+dietPlanModel.getPlanType());
                    // "week" opens WeekActivity with the whole serialized model. "day" opens
                    // DietPlanDetailActivity with the id as a string, the type and the name. Any
                    // other type opens DietPlanDaysActivity with the model.
                    if (dietPlanModel.getPlanType().equals("week")) {
                        intent = new Intent(mContext, WeekActivity.class);
                        intent.putExtra("Diet", dietPlanModel);

                    } else if (dietPlanModel.getPlanType().equals("day")) {
                        intent = new Intent();
                        intent.setClass(mContext, DietPlanDetailActivity.class);
                        intent.putExtra("WeekId", String.valueOf(dietPlanModel.getId()));
                        intent.putExtra("type", "day");
                        intent.putExtra("dietname", dietPlanModel.getPlanName());
                    } else {
                        intent = new Intent(mContext, DietPlanDaysActivity.class);
                        intent.putExtra("Diet", dietPlanModel);
                    }
                    if (dietPlanModel.getPurchaseStatus() || purchaseHandler.isFeatureUnlocked()) {
                        MyLogger.println("<<<<< premium 2222 : ");
                        // Starting from the fragment delivers the result for code 500 to that
                        // fragment's onActivityResult.
                        dietPlanFragment.startActivityForResult(intent, 500);

                    } else {
                        showPurchasePage();

                    }

                }
            });
            // Repeats the card logic for the outer card view, so tapping either view behaves the
            // same.
            holder.cvDiet_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    MyLogger.println("check>>dietplan>>>>>"+dietPlanModel.getPlanType());
                    if (dietPlanModel.getPlanType().equals("week")) {
                        intent = new Intent(mContext, WeekActivity.class);
                        intent.putExtra("Diet", dietPlanModel);

                    } else if (dietPlanModel.getPlanType().equals("day")) {
                        intent = new Intent();
                        intent.setClass(mContext, DietPlanDetailActivity.class);
                        intent.putExtra("WeekId", String.valueOf(dietPlanModel.getId()));
                        intent.putExtra("type", "day");
                        intent.putExtra("dietname", dietPlanModel.getPlanName());
                    } else {
                        intent = new Intent(mContext, DietPlanDaysActivity.class);
                        intent.putExtra("Diet", dietPlanModel);
                    }
                    if (dietPlanModel.getPurchaseStatus() || purchaseHandler.isFeatureUnlocked()) {
                        MyLogger.println("<<<<< premium 2222 : ");
                        dietPlanFragment.startActivityForResult(intent, 500);

                    } else {
                        showPurchasePage();

                    }

                }
            });
            // The default food image shows until the plan image has loaded.
            Picasso.with(mContext).load(dietPlanModel.getImage())
                    .placeholder(R.drawable.default_food)
                    .into(holder.ivPlan);
        }
    }


    protected void fetchData(int dietId, String status) {

        // The "Follow" tag is what onServerResponseSuccess matches. The body comes from
        // getRequestParam, and a waiting circle with the loading label is shown during the call.
        if (client != null)
            client.makeRequest("https://api.dietapp.example/api/v3.0/updateDietFollowStatus", getRequestParam(dietId, status), "Follow", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);

    }

    public void showPurchasePage() {

        Intent iPrem = new Intent(mContext, GetPremiumStar.class);
        iPrem.putExtra("receipePurchase_module", "17");
        ((Activity) mContext).startActivityForResult(iPrem, 100);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets the number of rows.
        return dietPlanList.size();
    }

    @Override
    public void onServerResponseSuccess(String TAG, String verificationResponse) throws Exception {
        MyLogger.println("check<<<All<Adapter<<<"+TAG+"======"+verificationResponse);

        // Only the follow reply is handled. It is parsed as FollowResponse, whose data replaces
        // the model at followPos, and then every row is rebound.
        if (TAG.equalsIgnoreCase("Follow")) {
            if (verificationResponse != null) {
                TypeToken<FollowResponse> token = new TypeToken<FollowResponse>() {
                };
                FollowResponse res = gson.fromJson(verificationResponse, token.getType());
                dietPlanList.set(followPos,res.getData());
                notifyDataSetChanged();
                 // Both static instances must be non-null here; an exception leaves this method
                 // through its throws clause after the list has already been updated.
                 DietPlanActivity.getInstance().refreshDietPlans();

                MyLogger.println("favourite>>>>>>>>"+from+"===="+type);

                FavouritesActvityNew.getInstance().refreshfavouritePlans();

            }
        }

    }


    @Override
    public void onServerResponseError(String TAG, String response) {
        MyLogger.println("check<<<All<Adapter<<onServerResponseError<"+TAG+"======"+response);
    }




    /**
     * Builds a body such as {"dietId":42,"status":"F"}. On JSONException any fields already added
     * remain and the partial object is still sent.
     */
    private String getRequestParam(int dietId, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dietId", dietId);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Caches the row's views once per holder; some ids resolve through another module's R class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPlanName, tvDietExplanation, tvDietFollow, tvFree, tvHeading;

        public TextView tvNew;

        public LinearLayout cvDiet ;
        public CardView cvDiet_id;
        public ImageView ivPlan, lock1;

        public MyViewHolder(View v) {
            super(v);
            tvPlanName = (TextView) v.findViewById(R.id.tvPlanName);
            tvHeading = (TextView) v.findViewById(mig.mebase.handler.R.id.tvHeading);
            tvDietExplanation = (TextView) v.findViewById(R.id.tvDietExplanation);
            tvDietFollow = (TextView) v.findViewById(R.id.tvDietFollow);
            cvDiet = (LinearLayout) v.findViewById(mig.mebase.handler.R.id.cvDiet);
            cvDiet_id = (CardView) v.findViewById(R.id.cvDiet_id);
            ivPlan = (ImageView) v.findViewById(R.id.ivPlan);
            lock1 = (ImageView) v.findViewById(R.id.iv_recipe_lock1);
            tvFree = (TextView) v.findViewById(R.id.tvFree);
            tvNew = (TextView) v.findViewById(R.id.tvNew);

        }
    }


    /**
     * Recreates the handler after a purchase, then rebinds every row so locks and click gating are
     * checked again.
     */
    public void refreshOnPurchase() {
        purchaseHandler = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Food);
        notifyDataSetChanged();
    }
}
