/*
 * Shows the food section of a coaching dashboard: diet plans and recipes in two horizontal lists,
 * plus three tip rows, three restaurant rows and three rows that set a calorie budget, each
 * opening its own activity when tapped. The data lives in FoodWorkOutEntity, which is filled
 * either from a JSON string cached by CacheSharedData or, when none is cached, from a network
 * request whose answer arrives in onServerResponseSuccess(). Both paths end in init(), which
 * copies the entity's four lists into fields, finds the views and binds them to one shared click
 * listener. onCreateView() must run before refreshPagerFood(), because init() searches the root
 * view that onCreateView() keeps. The listener maps each tapped view to an Intent.
 */
package com.quaneno;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.mitano.RecipeMainFinal;
import com.mitano.RestourantFoodActivity;
import com.google.gson.Gson;
import com.pelnenex.GetPremiumStar;
import com.pelnenex.PurchaseHandler;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.more.RoundedCornerTransformation;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Implements IResponseUpdater so the VolleyClient built in onCreateView() can report the food data
 * request back through the two onServerResponse methods.
 */
public class QuaneNoMainFragment extends Fragment implements IResponseUpdater {
    ImageView exerciseAdd;
    ImageView img1,img2,img3;
    TextView txt1,txt2,txt3;
    VolleyClient client;
    CacheSharedData cacheData;
    SettingSharedData settingSharedData;
    /**
     * Root view kept from onCreateView(); init() looks up every child view through it, so calling
     * init() before onCreateView() fails on a null view.
     */
    View v;
    AnalytcsManager analytcsManager;

    /**
     * The four lists are replaced with the entity's lists on each init(); the tip and restaurant
     * code reads their items 0 to 2 by index.
     */
    ArrayList<DietPlanModel> diet;
    ArrayList<FoodRecipeModel> recipe;
    ArrayList<FoodTips> foodtips;
    ArrayList<FoodRestourentModel> foodrestourent;
    /**
     * Built again on every init(); isPremiumUser() makes its own handler for each check.
     */
    PurchaseHandler purchasefood;

    ShadowActionBar actionBar;
    RelativeLayout realtive_dietplan,realtive_recipe,realtive_calories,realtive_tips,realtive_restaurent;
    LinearLayout tipsln1,tipsln2,tipsln3;
    LinearLayout dietplansub1,dietplansub2,dietplansub3;
    RelativeLayout calbdln1,calbdln2,calbdln3,restau_item_row,restau_item_row1,restau_item_row2;
    ImageView ivArrow,ivArrow1;
    ImageView calbdimg1,calbdimg2,calbdimg3;
    TextView calbdtxt1,calbdtxt2,calbdtxt3;
    ImageView tipsimg1,tipsimg2,tipsimg3;
    TextView tipstxt1,tipstxt2,tipstxt3;
    ImageView restauimg1,restauimg2,restauimg3;
    TextView restautitle1,restautitle2,restautitle3;

    /**
     * Adapters and recyclers are rebuilt on every init(), so a second load shows the new lists
     * rather than updating the old adapters.
     */
    DashBoardQuestionHorizontalAda horizontalAdapter;
    DashBoardDietPlanAdapterHoriz horizontalAdapterdiet;
    RecyclerView horizontal_recycler_view,horizontal_recycler_viewdietplan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local v shadows the field of the same name; the field is set from it further down.
        View v = inflater.inflate(R.layout.dashboardques_card_newfood, container, false);
        horizontal_recycler_view = (RecyclerView) v.findViewById(R.id.menurecycle);
        horizontal_recycler_viewdietplan = (RecyclerView) v.findViewById(R.id.menurecyclediet);
        cacheData = new CacheSharedData(getActivity());
        settingSharedData = new SettingSharedData(getActivity());
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(getActivity());
        client = new VolleyClient(getActivity(), this);
        // Without this assignment init() would have no root view to search, since the field and
        // not the local is what it uses.
        this.v = v;
        try {
            // Any analytics failure is swallowed, so it can't stop the view from being returned.
            analytcsManager.screenTracking(getActivity(),"COACH_FOOD");
        } catch (Exception e) {

        }
        return v;
    }

    public void refreshPagerFood() {
        // The cached value is the raw JSON stored by onServerResponseSuccess(), or null or "NA"
        // when nothing has been stored.
        String foodWorkout = cacheData.getfoodWorkoutItem();
        MyLogger.println("check>>>>>cache>>>>>" + foodWorkout);
        // With a cached string such as a JSON object, the data is parsed locally and no request is
        // made; null or "NA" (in any letter case) falls through to the network.
        if ((foodWorkout != null) && (!foodWorkout.equalsIgnoreCase("NA"))) {
            // The parsed entity is stored statically, and init() reads it back through
            // FoodWorkOutEntity.getInstance().
            FoodWorkOutEntity.setFoodWorkOutData(new Gson().fromJson(foodWorkout, FoodWorkOutEntity.class));
            init();
        } else {
            // The body is a one-key JSON object holding the user's email; the "foodworkout" tag is
            // what onServerResponseSuccess() matches to handle the answer.
            client.makeRequest("https://api.example/api/v3.0/getFoodWorkoutData",
                    Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(getActivity()).getEmail()),
                    "foodworkout", false, VolleyClient.PromptTypes.CircleWithWait, "Loading...");
        }
    }


    @Override
    public void onServerResponseSuccess(String tag, String response) throws Exception {
        // Answers for any other tag are ignored here.
        if (tag.equalsIgnoreCase("foodworkout") ){
            // A null response is neither shown nor cached, so the next refreshPagerFood() asks the
            // server again.
            if(response != null){
                // The raw response is stored only once it has been parsed and shown, so the next
                // refreshPagerFood() reads it from the cache without a network request, and an
                // answer that can't be shown is asked for again instead.
                FoodWorkOutEntity.setFoodWorkOutData(new Gson().fromJson(response, FoodWorkOutEntity.class));
                init();
                cacheData.setfoodWorkoutItem(response);
            }
        }
    }

    @Override
    public void onServerResponseError(String tag, String response) {

    }

    private void init(){

        if(diet != null && diet.size()>0){
            diet.clear();
        } else if(recipe != null && recipe.size()>0){
            recipe.clear();
        } else if(foodtips != null && foodtips.size()>0){
            foodtips.clear();
        } else if(foodrestourent != null && foodrestourent.size()>0){
            foodrestourent.clear();
        }

        purchasefood = new PurchaseHandler(getActivity(), PurchaseHandler.PremiumFeature.Food);

        // foodtips and foodrestourent must each hold at least three items, or setTipsData() or
        // setRestourentData() throws IndexOutOfBoundsException when it reads item 2.
        diet = FoodWorkOutEntity.getInstance().getDiet();
        recipe = FoodWorkOutEntity.getInstance().getRecipe();
        foodtips = FoodWorkOutEntity.getInstance().getFoodTips();
        foodrestourent = FoodWorkOutEntity.getInstance().getFoodRestourentModels();


        calbdimg1 = (ImageView) v.findViewById(R.id.dietimg1);
        calbdtxt1 = (TextView) v.findViewById(R.id.diettitle1);
        calbdimg2 = (ImageView) v.findViewById(R.id.dietimg2);
        calbdtxt2 = (TextView) v.findViewById(R.id.diettitle2);
        calbdimg3 = (ImageView) v.findViewById(R.id.dietimg3);
        calbdtxt3 = (TextView) v.findViewById(R.id.diettitle3);
        // The calbdln rows are found by the dietplansub ids, so taps on those rows reach the
        // calorie-budget branches of onClickListener.
        calbdln1 = (RelativeLayout) v.findViewById(R.id.dietplansub1);
        calbdln2 = (RelativeLayout) v.findViewById(R.id.dietplansub2);
        calbdln3 = (RelativeLayout) v.findViewById(R.id.dietplansub3);
        ivArrow = (ImageView) v.findViewById(R.id.ivArrow1);
        ivArrow1 = (ImageView) v.findViewById(R.id.ivArrow2);
        exerciseAdd =(ImageView)v.findViewById(R.id.exerciseAdd);
        // setOnClickListener replaces any earlier listener, so repeated init() calls leave one
        // binding per view.
        exerciseAdd.setOnClickListener(onClickListener);

        calbdln1.setOnClickListener(onClickListener);
        calbdln2.setOnClickListener(onClickListener);
        calbdln3.setOnClickListener(onClickListener);

        tipsimg1 = (ImageView) v.findViewById(R.id.tipsimg1);
        tipstxt1 = (TextView) v.findViewById(R.id.tipstxt1);
        tipsln1 = (LinearLayout) v.findViewById(R.id.tipsln1);
        tipsimg2 = (ImageView) v.findViewById(R.id.tipsimg2);
        tipstxt2 = (TextView) v.findViewById(R.id.tipstxt2);
        tipsln2 = (LinearLayout) v.findViewById(R.id.tipsln2);
        tipsimg3 = (ImageView) v.findViewById(R.id.tipsimg3);
        tipstxt3 = (TextView) v.findViewById(R.id.tipstxt3);
        tipsln3 = (LinearLayout) v.findViewById(R.id.tipsln3);

        ImageView iv_tipsLock = (ImageView)v.findViewById(R.id.iv_tipsLock);
        ImageView iv_tipsLock2 = (ImageView)v.findViewById(R.id.iv_tipsLock2);
        ImageView iv_tipsLock3 = (ImageView)v.findViewById(R.id.iv_tipsLock3);
        
        restauimg1 = (ImageView) v.findViewById(R.id.restauimg1);
        restautitle1 = (TextView) v.findViewById(R.id.restautitle1);
        restauimg2 = (ImageView) v.findViewById(R.id.restauimg2);
        restautitle2 = (TextView) v.findViewById(R.id.restautitle2);
        restauimg3 = (ImageView) v.findViewById(R.id.restauimg3);
        restautitle3 = (TextView) v.findViewById(R.id.restautitle3);
        restau_item_row = (RelativeLayout) v.findViewById(R.id.restau_item_row);
        restau_item_row1 = (RelativeLayout) v.findViewById(R.id.restau_item_row1);
        restau_item_row2 = (RelativeLayout) v.findViewById(R.id.restau_item_row2);

        realtive_dietplan = (RelativeLayout) v.findViewById(R.id.realtive_dietplan);
        realtive_recipe = (RelativeLayout) v.findViewById(R.id.realtive_recipe);
        realtive_calories = (RelativeLayout) v.findViewById(R.id.realtive_calories);
        realtive_tips = (RelativeLayout) v.findViewById(R.id.realtive_tips);
        realtive_restaurent = (RelativeLayout) v.findViewById(R.id.realtive_restaurent);

        /*Sub Layout Click Events Handle*/

        restau_item_row.setOnClickListener(onClickListener);
        restau_item_row1.setOnClickListener(onClickListener);
        restau_item_row2.setOnClickListener(onClickListener);

        tipsln1.setOnClickListener(onClickListener);
        tipsln2.setOnClickListener(onClickListener);
        tipsln3.setOnClickListener(onClickListener);

        /*Main Layout Click Event  handle*/

        realtive_dietplan.setOnClickListener(onClickListener);
        realtive_recipe.setOnClickListener(onClickListener);
        realtive_calories.setOnClickListener(onClickListener);
        realtive_tips.setOnClickListener(onClickListener);
        realtive_restaurent.setOnClickListener(onClickListener);

        /*Recipe*/

        horizontalAdapter = new DashBoardQuestionHorizontalAda(recipe,getActivity());
        horizontal_recycler_view.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

        /** Diet Plan*/

        setDietPlanData();

        /* Tips */

        setTipsData();

        /* Restourent Food*/

        setRestourentData();

    }

    /**
     * Builds a new PurchaseHandler for each check and returns its isFeatureUnlocked() result for
     * the Food feature, boxed as a Boolean that callers unbox in their if tests.
     */
    private Boolean isPremiumUser(){
        PurchaseHandler purchasefood = new PurchaseHandler(getActivity(),PurchaseHandler.PremiumFeature.Food);
        if (purchasefood.isFeatureUnlocked()) {
            return true;
        } else {
            return false;
        }
    }

    private void setDietPlanData(){
        // Same horizontal setup as the recipe list, on the second recycler with the diet list.
        horizontalAdapterdiet = new DashBoardDietPlanAdapterHoriz(diet,getActivity());
        horizontal_recycler_viewdietplan.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_viewdietplan.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_viewdietplan.setAdapter(horizontalAdapterdiet);
    }

    /**
     * Fills the three tip rows from foodtips items 0, 1 and 2. Each icon string is either a URL or
     * a decimal drawable resource id, so it must be non-null and be one of these two forms.
     */
    private void setTipsData(){

        /*Set Text*/
        tipstxt1.setText(foodtips.get(0).getCatName());
        // getCatName() results are set as they are, one row per item index.
        tipstxt2.setText(foodtips.get(1).getCatName());
        tipstxt3.setText(foodtips.get(2).getCatName());

        // Remote icons are loaded by URL, otherwise the icon is a drawable resource id
        if(foodtips.get(0).getCatIcon().startsWith("http")){
            // Picasso loads the URL asynchronously into the ImageView's content, while the
            // resource path below sets the background, so the two paths draw on different layers
            // of the view.
            Picasso.with(getActivity()).load(foodtips.get(0).getCatIcon()).transform(new RoundedCornerTransformation(0,0)).into(tipsimg1);
        } else{
            // A string such as "12345" is parsed to the resource id 12345; text that is neither a
            // URL nor digits throws NumberFormatException, and a drawable that isn't a
            // BitmapDrawable throws ClassCastException at the cast.
            Bitmap iconBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), Integer.parseInt(foodtips.get(0).getCatIcon()), null)).getBitmap();
            // The bitmap is wrapped in RounedDrawableCorner with the arguments 20 and 0 before it
            // becomes the background.
            RounedDrawableCorner imageDrawable = new RounedDrawableCorner(iconBitmap, 20, 0);
            tipsimg1.setBackground(imageDrawable);
        }

        // Item 1 gets the same URL-or-resource handling as item 0.
        if(foodtips.get(1).getCatIcon().startsWith("http")){
            Picasso.with(getActivity()).load(foodtips.get(1).getCatIcon()).transform(new RoundedCornerTransformation(0,0)).into(tipsimg2);
        } else{
            Bitmap iconBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), Integer.parseInt(foodtips.get(1).getCatIcon()), null)).getBitmap();
            RounedDrawableCorner imageDrawable = new RounedDrawableCorner(iconBitmap, 20, 0);
            tipsimg2.setBackground(imageDrawable);
        }
        // Item 2 gets the same URL-or-resource handling as item 0.
        if(foodtips.get(2).getCatIcon().startsWith("http")){
            Picasso.with(getActivity()).load(foodtips.get(2).getCatIcon()).transform(new RoundedCornerTransformation(0,0)).into(tipsimg3);
        } else{
            Bitmap iconBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), Integer.parseInt(foodtips.get(2).getCatIcon()), null)).getBitmap();
            RounedDrawableCorner imageDrawable = new RounedDrawableCorner(iconBitmap, 20, 0);
            tipsimg3.setBackground(imageDrawable);
        }
    }

    /**
     * Fills the three restaurant rows from foodrestourent items 0 to 2 with the same
     * URL-or-resource rule as setTipsData(), but remote images use RoundedCornerTransformation(45,
     * 10).
     */
    private void setRestourentData(){

                /* Restourant */

        restautitle1.setText(foodrestourent.get(0).getName());
        restautitle2.setText(foodrestourent.get(1).getName());
        restautitle3.setText(foodrestourent.get(2).getName());

        // getImage() must be non-null; a value starting with "http" is fetched, and any other
        // value must parse as an int resource id.
        if(foodrestourent.get(0).getImage().startsWith("http")){
            Picasso.with(getActivity()).load(foodrestourent.get(0).getImage()).transform(new RoundedCornerTransformation(45, 10)).into(restauimg1);
        } else{
            Bitmap iconBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), Integer.parseInt(foodrestourent.get(0).getImage()), null)).getBitmap();
            RounedDrawableCorner imageDrawable = new RounedDrawableCorner(iconBitmap, 20, 0);
            restauimg1.setBackground(imageDrawable);
        }

        if(foodrestourent.get(1).getImage().startsWith("http")){
            Picasso.with(getActivity()).load(foodrestourent.get(1).getImage()).transform(new RoundedCornerTransformation(45, 10)).into(restauimg2);
        } else{
            Bitmap iconBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), Integer.parseInt(foodrestourent.get(1).getImage()), null)).getBitmap();
            RounedDrawableCorner imageDrawable = new RounedDrawableCorner(iconBitmap, 20, 0);
            restauimg2.setBackground(imageDrawable);
        }
        if(foodrestourent.get(2).getImage().startsWith("http")){
            Picasso.with(getActivity()).load(foodrestourent.get(2).getImage()).transform(new RoundedCornerTransformation(45, 10)).into(restauimg3);
        } else{
            Bitmap iconBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), Integer.parseInt(foodrestourent.get(2).getImage()), null)).getBitmap();
            RounedDrawableCorner imageDrawable = new RounedDrawableCorner(iconBitmap, 20, 0);
            restauimg3.setBackground(imageDrawable);
        }
    }

   /**
    * One listener serves every clickable view bound in init(); it builds an Intent for the tapped
    * view and starts it at the end.
    */
   View.OnClickListener onClickListener=new View.OnClickListener() {
       @Override
       public void onClick(View view) {
           // Each view given this listener in init() matches a branch that sets intent, including
           // both arms of the premium checks and all three plan-type arms.
           Intent intent = null;

           // Views are compared by reference against the fields set in init(), so a view this
           // fragment didn't bind matches no branch.
           if (view == exerciseAdd) {
               intent = new Intent(getActivity(), CaloriesTrackerMain.class);
               intent.putExtra("from", "dashboard");
               /*Analytics*/
               try{
                   // Analytics errors are swallowed so a failed event can't block the navigation
                   // that follows.
                   analytcsManager.sentEvent("Coach","EvnoMex Food Diary");
               }catch (Exception ex){

               }
           } else if (view == realtive_dietplan) {
               intent = new Intent(getActivity(), DietPlanActivity.class);
               /*Analytics*/
               try{
                   analytcsManager.sentEvent("Coach","EvnoMex Diet Plan View all");
               }catch (Exception ex){

               }
           } else if (view == realtive_recipe) {
               intent = new Intent(getActivity(), RecipeMainFinal.class);
                /*Analytics*/
               try{
                   analytcsManager.sentEvent("Coach","EvnoMex Recipes View all");
               }catch (Exception ex){

               }
           } else if (view == realtive_calories) {
               intent = new Intent(getActivity(), MealActivityNew.class);

           } else if (view == realtive_tips) {
               intent = new Intent(getActivity(), TipsCategoryActivity.class);
               intent.putExtra("tipstype", "food");
               /*Analytics*/
               try{
                   analytcsManager.sentEvent("Coach","EvnoMex Tips View all");
               }catch (Exception ex){

               }
           } else if (view == realtive_restaurent) {
               intent = new Intent(getActivity(), RestourantFoodActivity.class);
               // The view-all entry passes "NA" under "singlrClick", while the single restaurant
               // rows further down pass that row's group id under the same key.
               intent.putExtra("singlrClick","NA");
               /*Analytics*/
               try{
                   analytcsManager.sentEvent("Coach","EvnoMex Restaurant eating view all");
               }catch (Exception ex){

               }
           }
            /*Diet Plan*/

           else if(view == dietplansub1){
               // Plan type is matched case-sensitively: "week" sends the whole model, "day" sends
               // its id as a string with its name, and any other value goes to
               // DietPlanDaysActivity with the model.
               if(diet.get(0).getPlanType().equals("week")){
                   intent = new Intent(getActivity(),WeekActivity.class);
                   intent.putExtra("Diet",diet.get(0));
               } else if(diet.get(0).getPlanType().equals("day")){

                   intent = new Intent(getActivity(),DietPlanDetailActivity.class);
                   intent.putExtra("WeekId",String.valueOf(diet.get(0).getId()));
                   intent.putExtra("type","day");
                   intent.putExtra("dietname",diet.get(0).getPlanName());
               }else{
                   intent = new Intent(getActivity(),DietPlanDaysActivity.class);
                   intent.putExtra("Diet",diet.get(0));
               }
           } else if(view == dietplansub2){
               if(diet.get(1).getPlanType().equals("week")){
                   intent = new Intent(getActivity(),WeekActivity.class);
                   intent.putExtra("Diet",diet.get(1));
               } else if(diet.get(1).getPlanType().equals("day")){
                   intent = new Intent(getActivity(),DietPlanDetailActivity.class);
                   intent.putExtra("WeekId",String.valueOf(diet.get(1).getId()));
                   intent.putExtra("type","day");
                   intent.putExtra("dietname",diet.get(1).getPlanName());
               }else{
                   intent = new Intent(getActivity(),DietPlanDaysActivity.class);
                   intent.putExtra("Diet",diet.get(1));
               }
           }else if(view == dietplansub3){
               if(diet.get(2).getPlanType().equals("week")){
                   intent = new Intent(getActivity(),WeekActivity.class);
                   intent.putExtra("Diet",diet.get(2));
               } else if(diet.get(2).getPlanType().equals("day")){
                   intent = new Intent(getActivity(),DietPlanDetailActivity.class);
                   intent.putExtra("WeekId",String.valueOf(diet.get(2).getId()));
                   intent.putExtra("type","day");
                   intent.putExtra("dietname",diet.get(2).getPlanName());
               }else{
                   intent = new Intent(getActivity(),DietPlanDaysActivity.class);
                   intent.putExtra("Diet",diet.get(2));
               }
           }

            /* Calories Budget*/

           else if(view == calbdln1){
               intent = new Intent(getActivity(), MealActivityNew.class);
               // The first budget row is open to every user; only rows two and three check
               // isPremiumUser().
               settingSharedData.setCaloriesBudget(1);
           }

           else if(view == calbdln2){
               // A premium user stores budget 2 and opens the meal screen; anyone else is sent to
               // the purchase screen instead and the stored budget stays as it was.
               if(isPremiumUser()){
                   intent = new Intent(getActivity(), MealActivityNew.class);
                   settingSharedData.setCaloriesBudget(2);
               }else{
                   intent = new Intent(getActivity(), GetPremiumStar.class);
                   // The purchase screen receives "17" under the "receipePurchase_module" key; the
                   // third budget row passes the same value.
                   intent.putExtra("receipePurchase_module", "17");
                   getActivity().overridePendingTransition(R.anim.slide_up_activity, 0);
               }
           }

           else if(view == calbdln3){
               if(isPremiumUser()){
                   intent = new Intent(getActivity(),MealActivityNew.class);
                   settingSharedData.setCaloriesBudget(3);
               }else{
                   intent = new Intent(getActivity(), GetPremiumStar.class);
                   intent.putExtra("receipePurchase_module", "17");
                   getActivity().overridePendingTransition(R.anim.slide_up_activity, 0);
               }
           }

           /*Tips*/

           else if(view == tipsln1){
               intent = new Intent(getActivity(),TipsActivityNew.class);
               // The tip id is stored as a string but passed as a long, so a non-numeric id throws
               // NumberFormatException before the activity starts.
               intent.putExtra("id",Long.parseLong(foodtips.get(0).getId()));
               intent.putExtra("name",foodtips.get(0).getCatName());

               /*Analytics*/
               try{
                   analytcsManager.sentEvent("Coach","EvnoMex Tips");
               }catch (Exception ex){

               }
           }

           else if(view == tipsln2){
               intent = new Intent(getActivity(),TipsActivityNew.class);
               intent.putExtra("id",Long.parseLong(foodtips.get(1).getId()));
               intent.putExtra("name",foodtips.get(1).getCatName());
               /*Analytics*/
               try{
                   analytcsManager.sentEvent("Coach","EvnoMex Tips");
               }catch (Exception ex){

               }
           }

           else if(view == tipsln3){
               intent = new Intent(getActivity(),TipsActivityNew.class);
               intent.putExtra("id",Long.parseLong(foodtips.get(2).getId()));
               intent.putExtra("name",foodtips.get(2).getCatName());
               /*Analytics*/
               try{
                   analytcsManager.sentEvent("Coach","EvnoMex Tips");
               }catch (Exception ex){

               }
           }

           /*Restourant*/

           else if(view == restau_item_row){
               intent = new Intent(getActivity(),RestourantFoodActivity.class);
               // Passes the tapped row's group id and name so RestourantFoodActivity can show that
               // one group.
               intent.putExtra("singlrClick",foodrestourent.get(0).getGroupId());
               intent.putExtra("singlename",foodrestourent.get(0).getName());
           }
           else if(view == restau_item_row1){
               intent = new Intent(getActivity(),RestourantFoodActivity.class);
               intent.putExtra("singlrClick",foodrestourent.get(1).getGroupId());
               intent.putExtra("singlename",foodrestourent.get(1).getName());
           }
           else if(view == restau_item_row2){
               intent = new Intent(getActivity(),RestourantFoodActivity.class);
               intent.putExtra("singlrClick",foodrestourent.get(2).getGroupId());
               intent.putExtra("singlename",foodrestourent.get(2).getName());
           }
           // Runs once for whichever branch matched, after any analytics event and stored budget
           // change.
           getActivity().startActivity(intent);
       }
   };

}
