/*
 * Binds a list of recipe entities into inflated rows and turns taps on a row into either the
 * recipe detail screen or the premium purchase page. getView reuses rows through a ViewHolder kept
 * in each view's tag, and setView fills the text, image, "new" badge and lock icon from one
 * RecipieEntity. setView stores the row position as the id of the image and of the click layout,
 * and both tap handlers read it back with v.getId() to index into list. A tap records
 * clickedPosition, recipieObj and currentIntent, and a later "UpdateCounter" server reply reads
 * them to mark that item purchased and launch the saved intent. Server replies reach
 * onServerResponseSuccess because the VolleyClient is built with this adapter as its
 * IResponseUpdater.
 */
package com.mitano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneno.RecipeDaoImpl;
import com.quaneno.RecipieDetailNew;
import com.quaneno.RecipieEntity;
import com.google.gson.Gson;
import com.pelnenex.GetPremiumStar;
import com.pelnenex.PurchaseHandler;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdsAdopter extends BaseAdapter implements IResponseUpdater{
    private Activity context;
    private RecipeDaoImpl recipeDB;
    /**
     * Data shown by the adapter; getCount reports zero rows while it is null, so setListItem must
     * run before any row is drawn.
     */
    public ArrayList<RecipieEntity> list;
    private LayoutInflater mInflater;
    String from = "";
    /**
     * Position of the last tapped row, or -1 before any tap; onServerResponseSuccess indexes list
     * with it on a successful "UpdateCounter" reply.
     */
    public int clickedPosition = -1;
    /**
     * Recomputed in setView as (position + 1) / ITEM_COUNT, so with ITEM_COUNT 5 positions 0-3
     * give 0, 4-8 give 1 and 9 gives 2.
     */
    int tileindex = 0;
    /**
     * Recipes still unlockable, set to total minus unlocked from the "Remaining" reply; it keeps
     * its previous value (2 at start) when that reply cannot be parsed.
     */
    int REMAINING_COUNT = 2;
    public boolean isScrolling = false;
    public String pagetype = "NA";
    public static final int TITLE_ID = 100;
    private ImageSelection imageSelection;
    AppSharedData sharedData;
    VolleyClient client;
    PurchaseHandler purchaseHandler;
    /**
     * Detail intent built on the last tap, kept so a successful "UpdateCounter" reply can start it
     * later.
     */
    Intent currentIntent = null;
    private boolean fetchedTileAds;

    Picasso picasso;
    private AppSharedData mSharedData;
    public static int ITEM_COUNT = 5;


    /**
     * Callback told the tapped row's position and image URL before the detail or purchase screen
     * opens.
     */
    public interface ImageSelection {
        void onImageClick(int id, String url);

    }

    /**
     * Sets up the inflater, the local recipe DAO, shared data, the network client and the purchase
     * handler, but unlike the three-argument constructor it sends no "Remaining" request, so
     * REMAINING_COUNT stays at its default.
     */
    public AdsAdopter(Activity _context, String from) {
        this.context = _context;
        this.from = from;
        mInflater = LayoutInflater.from(_context);
        recipeDB = new RecipeDaoImpl(_context);
        sharedData = new AppSharedData(_context);
        client = new VolleyClient(_context, this);
        mSharedData = new AppSharedData(_context);
        currentIntent = null;
        recipieObj = null;
        clickedPosition = -1;
        purchaseHandler = new PurchaseHandler(context,
                PurchaseHandler.PremiumFeature.Food);
        // Picasso instance with its own OkHttp3 downloader whose disk cache size bound is
        // Integer.MAX_VALUE bytes.
        picasso = new Picasso.Builder(context).downloader(new OkHttp3Downloader(context,Integer.MAX_VALUE)).build();

        try {
            JSONObject obj = new JSONObject();
            obj.put("type", "recipe");
            obj.put("boxid","NA");
        } catch (Exception e) {

        }
        tileindex = 0;
        MyLogger.println("1989 Tile Ads Enable = "+RecipieDetail.isTileAds);
        MyLogger.println("check>>>>>>>AdsAdapter=== "+from);

        if(RecipieDetail.isTileAds){
        }
    }

    /**
     * Same setup as the two-argument constructor, plus a pageType that decides in
     * onServerResponseSuccess whether the remaining-count prompt is shown.
     */
    public AdsAdopter(Activity _context, String from, String pageType) {
        this.context = _context;
        this.from = from;
        this.pagetype = pageType;
        mInflater = LayoutInflater.from(_context);
        recipeDB = new RecipeDaoImpl(_context);
        sharedData = new AppSharedData(_context);
        client = new VolleyClient(_context, this);
        mSharedData = new AppSharedData(_context);
        currentIntent = null;
        recipieObj = null;
        clickedPosition = -1;
        purchaseHandler = new PurchaseHandler(context,
                PurchaseHandler.PremiumFeature.Food);


        picasso = new Picasso.Builder(context).downloader(new OkHttp3Downloader(context,Integer.MAX_VALUE)).build();

        try {
            JSONObject obj = new JSONObject();
            obj.put("type", "recipe");
            obj.put("boxid","NA");
            // The reply comes back under the tag "Remaining" and is handled in
            // onServerResponseSuccess, which refreshes the rows and may show the prompt.
            client.makeRequest("https://api.fitapp.example/api/v3.0/getPremiumDetail", obj.toString(),
                    "Remaining", false, VolleyClient.PromptTypes.None,"");

        } catch (Exception e) {

        }
        tileindex = 0;
        MyLogger.println("1989 Tile Ads Enable = "+RecipieDetail.isTileAds);
        if(RecipieDetail.isTileAds){
        }
    }

    public int getCount() {
        if (null != list) {
            return list.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holder of the row most recently created or reused by getView, shared across calls rather
     * than kept per row.
     */
    ViewHolder viewHolder;

    public static class ViewHolder {
        ImageView imageView1;
        LinearLayout clickLayout1;
        ImageView lock1,iv_save;
        TextView textView1,tvNew,tvFree;
        TextView serving_size;
        TextView calories;
        TextView type;
        TextView cuisine;
    }

    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row must be inflated and its child views looked up once;
        // recycled rows carry their holder in the tag instead.
        if (convertView == null) {

            viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.gallery_newdbview, null);
                viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.img1);
               viewHolder.lock1 = (ImageView) convertView .findViewById(R.id.iv_recipe_lock1);
                viewHolder.textView1 = (TextView) convertView.findViewById(R.id.textview1);
                viewHolder.serving_size  = (TextView) convertView.findViewById(R.id.serving_size);
                viewHolder.calories  = (TextView) convertView.findViewById(R.id.calories);
                viewHolder.type  = (TextView) convertView.findViewById(mig.mebase.handler.R.id.type);
            viewHolder.cuisine  = (TextView) convertView.findViewById(R.id.cuisine);
                viewHolder.clickLayout1 = (LinearLayout) convertView.findViewById(R.id.rl_category1);
                viewHolder.iv_save = (ImageView) convertView.findViewById(R.id.iv_save);
                viewHolder.tvFree = (TextView) convertView.findViewById(R.id.tvFree);

                viewHolder.tvNew = (TextView) convertView.findViewById(R.id.tvNew);
                if (from.equalsIgnoreCase("mystuffprofile")) {
                    viewHolder.iv_save.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_save.setVisibility(View.GONE);
                }

                convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Runs for new and recycled rows alike, so every visible value and listener is reset for
        // the current position.
        setView(viewHolder, position);

        return convertView;
    }

    private void setView(ViewHolder viewHolder2, int position) {
        // For example position 9 gives (9 + 1) / 5 = 2.
        tileindex = ((position + 1) / ITEM_COUNT);
        MyLogger.println("1989<<<< setting grid adapter 1111 position : "+list.get(position).toString());
         if (getCount() > position) {
                RecipieEntity obj = list
                        .get(position);
                viewHolder2.textView1.setVisibility(View.VISIBLE);
                viewHolder2.textView1.setText(obj.getRecipesName());
                viewHolder2.serving_size.setText(obj.getServingSize());

                // A calories value of "na" in any case shows "-", otherwise the unit is appended,
                // so "250" shows "250 kcal".
                viewHolder2.calories.setText(obj.getCalories().equalsIgnoreCase("na")?
                        "-" : obj.getCalories()+ " kcal");
                viewHolder2.type.setText(obj.getType());
                viewHolder2.cuisine.setText(obj.getCuisine());

                viewHolder2.imageView1.setVisibility(View.VISIBLE);
                // The row position is stored as the view id so the touch listener can read it back
                // with v.getId() and index into list.
                viewHolder2.imageView1.setId(position);
                viewHolder2.imageView1.setOnTouchListener(config());
                viewHolder2.imageView1.setTag(obj.getRecipesUrl());

                MyLogger.println("Recipe purchase status 1111 == "+obj.isPurchaseStatus() +"===" +RecipeMainFinal.selectedTab
                        +" ==== "+obj);

                 // Favourites never show the lock; elsewhere the lock is hidden when the recipe is
                 // purchased or the premium feature is unlocked, and shown otherwise.
                 if (from.equalsIgnoreCase("myfavorate")) {
                     viewHolder2.lock1.setVisibility(View.GONE);
                 }else {
                     if (obj.isPurchaseStatus() || purchaseHandler.isFeatureUnlocked()) {
                         viewHolder2.lock1.setVisibility(View.GONE);
                     } else {
                         viewHolder2.lock1.setVisibility(View.VISIBLE);
                     }
                 }

                 if (obj.isPurchaseStatus()){
                     viewHolder2.tvFree.setVisibility(View.GONE);
                 }else {
                     viewHolder2.tvFree.setVisibility(View.GONE);
                 }

                 // The "new" badge appears only when getNew() is exactly "true", case-sensitive.
                 if (obj.getNew().equals("true")){
                     viewHolder2.tvNew.setVisibility(View.VISIBLE);
                 }else {
                     viewHolder2.tvNew.setVisibility(View.GONE);
                 }

                 picasso.load(obj.getRecipesUrl()).into(viewHolder2.imageView1);
                 viewHolder2.imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (obj.getRecipesUrl().equalsIgnoreCase("NA")
                        || obj.getRecipesUrl().length() < 1) {
                } else {
                    obj.getRecipesUrl();
                }
                // The click layout carries the same position id and the image URL as its tag, both
                // read back by mClick.
                viewHolder2.clickLayout1.setId(position);
                viewHolder2.clickLayout1.setTag(obj.getRecipesUrl());
                viewHolder2.clickLayout1.setOnClickListener(mClick);
                //logic to check is already added to db or not
                if (!from.equalsIgnoreCase("mystuffprofile")) {
                // checkDetailExistance reloads every recipe from the local database, so this runs
                // one full database read per bound row outside "mystuffprofile".
                if (checkDetailExistance(obj.getId()))
                    viewHolder2.iv_save.setVisibility(View.GONE);
                }
            }else {
                viewHolder2.textView1.setVisibility(View.GONE);
            }


        }

    /**
     * Handles taps on the row layout with the same flow as ACTION_UP in the image touch listener;
     * any exception, such as an index out of range, is caught and only logged.
     */
    View.OnClickListener mClick = new View.OnClickListener() {

        public void onClick(final View v) {
            MyLogger.println("Position of gallery is == here");
            try {
                Utils.hideKeyboard(context);
                int position = v.getId();

                recipieObj = list.get(position);
                MyLogger.println("Recipe obj id is == "+recipieObj.getId()+"==="+position);
                clickedPosition = position;
                if (imageSelection != null) {
                    int id = v.getId();
                    String imgUrl = (String) v.getTag();
                    imageSelection.onImageClick(id, imgUrl);
                }
                if (Build.VERSION.SDK_INT > 11) {
                    v.setAlpha(1.0f);
                }
                // Stores the tapped recipe as JSON in a static field of RecipiesVeg_Non before any
                // screen opens.
                RecipiesVeg_Non.responsemain= new Gson().toJson(list.get(position));
                // The detail screen opens only when a network is available, a cached detail for
                // this recipe id exists in shared data, or the adapter serves "mystuffprofile";
                // otherwise the tap does nothing further.
                if(isOnline() ||
                        mSharedData.getRecipeDetail(String.valueOf(list.get(position).getId())) != null ||
                        from.equalsIgnoreCase("mystuffprofile")) {
                    if(dataCallback!=null)
                        dataCallback.itemClickled();

                    Intent in = new Intent(context,RecipieDetailNew.class);

                    in.putExtra("recipeImage",recipieObj.getRecipesUrl());
                    in.putExtra("recipeName",recipieObj.getRecipesName());
                    // Pager page 0 sets mode "mevo" and page 1 sets "user"; any other page or a
                    // null pager leaves mode unset.
                    if(RecipeMainFinal.pager != null){
                        if(RecipeMainFinal.pager.getCurrentItem() == 0)
                            in.putExtra("mode","mevo");
                        else if(RecipeMainFinal.pager.getCurrentItem() == 1)
                            in.putExtra("mode","user");
                    }

                    if(from.equalsIgnoreCase("recipeMain")) {
                        in.putExtra("receipe_id", (long) list.get(position).getId());
                        in.putExtra("from", "Mevo");
                        in.putExtra("thumbImage", list.get(position).getRecipesUrl());
                    }else if(from.equalsIgnoreCase("mystuffprofile")){
                        // Replaces the adapter's list with every recipe from the local database
                        // before reading the id at this position, and the "user" mode put below
                        // overwrites any mode chosen from the pager.
                        list = recipeDB.getAllRecipes();
                        in.putExtra("receipe_id", (long) list.get(position).getId());
                        in.putExtra("from", "myStuff");
                        in.putExtra("mode","user");
                    }else if(from.equalsIgnoreCase("myfavorate")) {
                        in.putExtra("receipe_id", (long) list.get(position).getId());
                        in.putExtra("from", "Mevo");
                        in.putExtra("thumbImage", list.get(position).getRecipesUrl());
                    }

                    // Saved before branching so a later successful "UpdateCounter" reply can start
                    // the same detail screen.
                    currentIntent = in;
                    // Purchased or premium-unlocked recipes open directly, favourites open
                    // regardless of purchase status, and every other locked recipe goes to the
                    // purchase page instead.
                    if (recipieObj.isPurchaseStatus() || purchaseHandler.isFeatureUnlocked()) {
                        MyLogger.println("<<<<< premium 2222 : ");
                        context.startActivity(in);
                    } else {
                        if (from.equalsIgnoreCase("myfavorate")) {
                            context.startActivity(in);
                        } else {
                            showPurchasePage();
                        }
                    }


                }
            } catch (Exception ex) {
                MyLogger.println("Exception here at adsadopter == " + ex.getMessage());
            }
        }
    };

    /**
     * Recipe picked by the last tap; unlockRecipe sends its id, and both tap handlers read it when
     * building the intent.
     */
    RecipieEntity recipieObj = null;



    /**
     * Builds the touch listener attached to each row image; it dims the image to half alpha on
     * ACTION_DOWN and restores full alpha on ACTION_CANCEL or ACTION_UP, only on API levels above
     * 11.
     */
    @SuppressLint("NewApi")
    private View.OnTouchListener config() {
        View.OnTouchListener touch = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                        if (Build.VERSION.SDK_INT > 11) {
                            v.setAlpha(1.0f);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (Build.VERSION.SDK_INT > 11) {
                            v.setAlpha(0.5f);
                        }
                        break;
                    // Lifting the finger runs the same open flow as mClick, using the position
                    // stored in the image's id.
                    case MotionEvent.ACTION_UP:
                        try {
                            Utils.hideKeyboard(context);
                            int position = v.getId();

                            recipieObj = list.get(position);
                            MyLogger.println("Recipe obj id is == "+recipieObj.getId()+"==="+position);
                            clickedPosition = position;
                            if (imageSelection != null) {
                                int id = v.getId();
                                String imgUrl = (String) v.getTag();
                                imageSelection.onImageClick(id, imgUrl);
                            }
                            if (Build.VERSION.SDK_INT > 11) {
                                v.setAlpha(1.0f);
                            }
                            RecipiesVeg_Non.responsemain = new Gson().toJson(list.get(position));
                            if(isOnline() ||
                                    mSharedData.getRecipeDetail(String.valueOf(list.get(position).getId())) != null ||
                                    from.equalsIgnoreCase("mystuffprofile")) {
                                if(dataCallback!=null)
                                dataCallback.itemClickled();

                                Intent in = new Intent(context,RecipieDetailNew.class);

                                in.putExtra("recipeImage",recipieObj.getRecipesUrl());
                                in.putExtra("recipeName",recipieObj.getRecipesName());
                                if(RecipeMainFinal.pager != null){
                                    if(RecipeMainFinal.pager.getCurrentItem() == 0)
                                        in.putExtra("mode","mevo");
                                    else if(RecipeMainFinal.pager.getCurrentItem() == 1)
                                        in.putExtra("mode","user");
                                }

                                if(from.equalsIgnoreCase("recipeMain")) {
                                    in.putExtra("receipe_id", (long) list.get(position).getId());
                                    in.putExtra("from", "Mevo");
                                    in.putExtra("thumbImage", list.get(position).getRecipesUrl());
                                }else if(from.equalsIgnoreCase("mystuffprofile")){
                                    list = recipeDB.getAllRecipes();
                                    in.putExtra("receipe_id", (long) list.get(position).getId());
                                    in.putExtra("from", "myStuff");
                                    in.putExtra("mode","user");
                                }else if(from.equalsIgnoreCase("myfavorate")) {
                                    in.putExtra("receipe_id", (long) list.get(position).getId());
                                    in.putExtra("from", "Mevo");
                                    in.putExtra("thumbImage", list.get(position).getRecipesUrl());
                                }

                                currentIntent = in;
                                if (recipieObj.isPurchaseStatus() || purchaseHandler.isFeatureUnlocked()) {
                                    MyLogger.println("<<<<< premium 2222 : ");
                                    context.startActivity(in);
                                } else {
                                    if (from.equalsIgnoreCase("myfavorate")) {
                                        context.startActivity(in);
                                    } else {
                                        showPurchasePage();
                                    }
                                }


                            }
                        } catch (Exception ex) {
                            MyLogger.println("Exception here at adsadopter == " + ex.getMessage());
                        }
                        break;

                    default:
                        break;
                }

                // Returning true consumes every event, so the image keeps receiving the rest of
                // the gesture after ACTION_DOWN.
                return true;
            }
        };

        return touch;

    }


    public void onDestroy() {
        try {
            if (viewHolder != null) {
                if (viewHolder.imageView1 != null)
                    ;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Opens the premium page for a result; the hosting Activity receives it in onActivityResult
     * with request code 100.
     */
    public void showPurchasePage() {
        Intent intent = new Intent(context,GetPremiumStar.class);
        intent.putExtra("receipePurchase_module","17");
        this.context.startActivityForResult(intent,100);
    }


    /**
     * Posts the user's email and the tapped recipe's id under the tag "UpdateCounter"; recipieObj
     * must already be set by a tap, and a success reply marks that row purchased and opens the
     * saved intent.
     */
    private void unlockRecipe() {
        MyLogger.println("Recipe purchase ==r");

        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("email", UserDetailEntity.getInstance(context).getEmail());
            obj.put("boxid","NA");
            obj.put("productid", recipieObj.getId());
            obj.put("type", "recipe");
        } catch (Exception e) {
            MyLogger.println("Event Excepton == " +e.getMessage());
        }

        client.makeRequest("https://api.fitapp.example/api/v3.0/updateFeaturePurchaseCount", obj.toString(),
                "UpdateCounter", true, VolleyClient.PromptTypes.None, "");

    }

    @Override
    public void onServerResponseSuccess(String requestTag, String response) {
        MyLogger.println("Recipe purchase =="+"reqTag="+requestTag+"==="+response);
        // Dispatches on the request tag: "UpdateCounter" confirms a purchase, "Remaining" updates
        // the unlock count; other tags are ignored.
        if (requestTag.equalsIgnoreCase("UpdateCounter")) {
            try {
                JSONObject obj = new JSONObject(response);
                boolean status = obj.getBoolean("status");
                // Needs both a true status and a saved intent; clickedPosition then points at the
                // tapped row, which is marked purchased so its lock disappears on redraw.
                if (status && currentIntent != null) {
                    list.get(clickedPosition).setPurchaseStatus(true);
                    this.notifyDataSetChanged();
                    context.startActivity(currentIntent);
                }
            }catch (Exception ex){

            }

        }  else if (requestTag.equalsIgnoreCase("Remaining")) {
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject transaction = obj.getJSONObject("recipe");
                int total = transaction.getInt("total");
                int unlocked = transaction.getInt("unlocked");
                // For example total 5 and unlocked 3 leave REMAINING_COUNT at 2.
                REMAINING_COUNT = total - unlocked;
            } catch (Exception e) {
                MyLogger.println("Exception at recipe = " + e.getMessage());
            }
            // Redraws even when parsing failed, since it sits outside the try block.
            this.notifyDataSetChanged();

            // The prompt appears only for the "recipe" page type and only when the hosting
            // Activity is a RecipeMainFinal.
            if(this.pagetype.equalsIgnoreCase("recipe")){
                if (context instanceof RecipeMainFinal) {
                    ((RecipeMainFinal) context).showCaloriePrompt(REMAINING_COUNT);
                }
            }



        }
    }

    @Override
    public void onServerResponseError(String requestTag, String response) {

    }

    /**
     * Replaces the whole data set and redraws; the list is referenced, not copied.
     */
    public void setListItem(ArrayList<RecipieEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setImageSelection(ImageSelection imgSelection) {
        this.imageSelection = imgSelection;
    }

    // checking for all possible internet providers
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network exists, which counts as offline.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a new purchase handler and redraws so lock badges and tap routing query
     * isFeatureUnlocked on that new instance.
     */
    public void refreshOnPurchase() {
        purchaseHandler = new PurchaseHandler(context,
                PurchaseHandler.PremiumFeature.Food);
        notifyDataSetChanged();

    }

    /**
     * The callback's itemClickled runs on each tap that passes the online or cache check, before
     * the intent is built.
     */
    public void setListener(RecipiesVeg_Non.RecipeDataLoaded dataLoaded){
        this.dataCallback = dataLoaded;
    }

    RecipiesVeg_Non.RecipeDataLoaded dataCallback;
    /**
     * Linear scan over every recipe read from the local database; an empty database returns false.
     */
    protected boolean checkDetailExistance(long id) {
        ArrayList<RecipieEntity> tempAllDetailsList = recipeDB.getAllRecipes();
        for (int i = 0; i < tempAllDetailsList.size(); i++) {
            if (id == tempAllDetailsList.get(i).getId())
                return true;
        }
        return false;
    }

}
