/*
 * Shows one recipe in full: a square header image, the name and summary, method text, ingredient
 * rows that can be added to or removed from a shopping list, a nutrition table, tag chips and
 * similar recipes. onCreate reads the recipe id from the intent, looks for a local copy, asks the
 * server for details when online, and at once renders any detail JSON already cached in shared
 * data. A successful server reply is cached, parsed with Gson and rendered again through
 * onDataFetch, so every render step has to tolerate running more than once. The static
 * recipeDetailEntity and receipeid are the shared state read by every click handler, callback and
 * render method. The save button either deletes the recipe from the local recipe database or
 * stores it there and downloads its thumbnail to external storage.
 */
package com.quaneno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitano.RecipiesVeg_Non;
import com.mitano.shoppingList.ShoppingListMain;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.ShareHandler;
import com.dravavik.userlogin.VolleyClient;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;

import mig.mebase.handler.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipieDetailNew extends AppCompatActivity implements IResponseUpdater{

    /**
     * Multiplier applied to each RGB channel by changeColorHSB to darken a colour; a value of 0.8
     * keeps 80 percent of each channel.
     */
    private static final float SHADE_FACTOR = 0.8f;
    /**
     * Views for the method text, the ingredient section, the nutrition table and the header text.
     * ingredient and addRemove below are reassigned for every inflated ingredient row, so after a
     * render they point at the last row built.
     */
    TextView tv_methodnew, ingredient, ingredient_show, method_show, totalCalVal,fatVal,totalFatVal, chelostrolVal,carbsVal,
            fiberVal,sugarVal,sugar_per, protienVal,sodiumVal,satFat,monoFat,polyFat,transFat,tv_food_vit_a,
            tv_food_vit_b,tv_food_calcium,tv_food_iron, recipe_name, recipe_desc, totalIngredients,serveringUnit;;
    ImageView ingredient_gradient,method_gradient,bgImage,addRemove,iv_back,iv_cancel;
    ImageView iv_save,iv_share;
    LinearLayout mainContainer,addAllIngredients,deleteAll,main_progress,llTags;
    /**
     * Scanned by getSelectedRecipe for an entry with the requested id; it is created empty in
     * onCreate just before that lookup runs.
     */
    ArrayList<RecipeDetailEntity> detailArraylist;
    RecipeDaoImpl recipeDB;

    /**
     * Picasso instance built in onCreate with an OkHttp3 downloader whose disk cache size is
     * Integer.MAX_VALUE bytes.
     */
    Picasso picasso;
    /**
     * Scratch holder for the Gson JSON of recipeDetailEntity, rewritten before each copy is made
     * for the shopping database.
     */
    String json;
    RecyclerView horizontal_recycler_view;
    DashBoardQuestionHorizontalAda horizontalAdapter;
    /**
     * Static, so the current recipe and its id are visible outside this instance and are
     * overwritten whenever another instance of this screen loads a recipe. Handlers read these
     * instead of passing the recipe around.
     */
    public static RecipeDetailEntity recipeDetailEntity;
    public static long receipeid;
    /**
     * Intent extra that selects how the id is read; the value "megopush" means the id arrives as a
     * string and no thumbnail URL is supplied.
     */
    String from = "";
    Gson gson;
    ShoppingDaoImpl shoppingDb;

    AppSharedData mSharedData;
    private Context mContext;
    VolleyClient client;
    ShareHandler shareHandler;
    /**
     * Thumbnail URL taken from the intent; passed to the image download task on save and stored
     * with each ingredient added to the shopping list.
     */
    String thumbImage;

    ImageView black_back;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appbar;
    RelativeLayout toolbar_layout;
    TextView txtRecipes;
    /**
     * Kept so that the listener registered on the app bar by an earlier render can be removed
     * before a new one is added.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * Daily reference amounts. A per-serving amount divided by one of these and multiplied by 100
     * gives a percentage, e.g. 5 g fibre / 25 * 100 = 20.
     */
    private final float STANDARD_VALUE_FAT = 65;
    private final float STANDARD_VALUE_CHOLESTEROL = 300;
    private final float STANDARD_VALUE_CARBS = 300;
    private final float STANDARD_VALUE_FIBER = 25;
    private final float STANDARD_VALUE_SODIUM = 2400;
    /**
     * Order matters here: views and database helpers are created first, then the id and local
     * recipe are resolved, then click listeners are set, then headers are initialised, and only
     * then is the network request made and the cached detail rendered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.recipe_detail_new);

        Utils.setstatusBarColor(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.recipes_header_status,this);
        shoppingDb=new ShoppingDaoImpl(this);
        gson=new Gson();

        mSharedData=new AppSharedData(this);
        mContext=this;
        detailArraylist=new ArrayList<>();
        client = new VolleyClient(RecipieDetailNew.this, this);
        recipeDB=new RecipeDaoImpl(this);

        tv_methodnew =  findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_methodnew);
        ingredient_show  =  findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ingredient_show);
        method_show =  findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.method_show);
        ingredient_gradient =  findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ingredient_gradient);
        method_gradient =  findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.method_gradient);
        mainContainer = findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ln_mainContainer);
        deleteAll = findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.deleteAll);
        recipe_name = findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_recipe_name);
        recipe_desc = findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_recipe_desc);
        bgImage = findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_bgWallpaper);
        main_progress = findViewById(com.example.mevoblogs.R.id.main_progress);
        iv_cancel=findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_cancel);
        totalIngredients=findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_ingredientTotal);
        // The header badge shows the number of items in the whole shopping list, not just this
        // recipe's; it is refreshed after each add or remove.
        totalIngredients.setText(shoppingDb.getAllIngredientsCount()+"");
        addAllIngredients=findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_recipePlus);
        shareHandler = new ShareHandler(this, "17");
        llTags=findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.llTags);

        iv_share=findViewById(R.id.iv_share);
        iv_back=findViewById(R.id.iv_back);
        iv_save=findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_save);
        iv_share=findViewById(R.id.iv_share);
        toolbar_layout=findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.toolbar_layout);
        txtRecipes=findViewById(R.id.txtRecipes);
        black_back=findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.black_back);
        horizontal_recycler_view=(RecyclerView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.menurecycle);

        shareHandler = new ShareHandler(this, "17");
        picasso= new Picasso.Builder(this)
                .downloader(new OkHttp3Downloader(this,Integer.MAX_VALUE))
                .build();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        // Setting the image height to the screen width in pixels makes the header image square,
        // e.g. 1080 x 1080 on a 1080-pixel-wide screen.
        bgImage.getLayoutParams().height = width;

        from=getIntent().getStringExtra("from");
        // Push path: the id is a string extra and is parsed, so a non-numeric value throws
        // NumberFormatException from onCreate. The thumbnail is set to the empty string, which
        // later makes the image download fail and skip saving.
        if(from!=null&&from.equalsIgnoreCase("megopush")){
            receipeid=Long.parseLong(getIntent().getStringExtra("id"));
            thumbImage="";
            recipeDetailEntity =getSelectedRecipe(receipeid);
        }else{
            // Normal path: a missing long extra yields id 0, and thumbImage is read from the
            // extras bundle.
            receipeid = getIntent().getLongExtra("receipe_id",0);
            Bundle extras = getIntent().getExtras();
            thumbImage = extras.getString("thumbImage");
            recipeDetailEntity =getSelectedRecipe(receipeid);
        }
        // Fallback to a recipe detail saved earlier in the local recipe database when the
        // in-memory list has no match.
        if(recipeDetailEntity==null){
            recipeDetailEntity=getSavedServerRecipe(receipeid);
        }
        // Dims the add-all button when this recipe already has at least as many stored shopping
        // entries as it has ingredients, e.g. 6 ingredients and 6 stored rows gives 0.5 alpha. If
        // neither lookup found the recipe, the null entity throws here and the catch leaves the
        // button at full opacity.
        try {
            MyLogger.println("<<<< getting recipe ingredient = 0000 : "+shoppingDb.getRecipeIngredientsCount(receipeid));
            if (recipeDetailEntity.getIngredients().size() <= shoppingDb.getRecipeIngredientsCount(receipeid)) {
                MyLogger.println("Inside here at Recipe Detail disable all 1111 = " + recipeDetailEntity.getIngredients().size());
                addAllIngredients.setAlpha(0.50f);
            }
        }catch (Exception e)
        {

        }

        method_show.setOnClickListener(mClick);
        ingredient_show.setOnClickListener(mClick);
        addAllIngredients.setOnClickListener(mClick);
        deleteAll.setOnClickListener(mClick);
        iv_back.setOnClickListener(mClick);
        iv_save.setOnClickListener(mClick);
        iv_share.setOnClickListener(mClick);

        initNewLayout();

        init_stickyHeader();


        // The network request is issued before the cache is read, so the cached copy is rendered
        // now and a later successful reply renders the screen a second time.
        if(Utils.isNetworkAvailable(mContext))
            fetchRecipeDetail();
        if(mSharedData.getRecipeDetail(String.valueOf(receipeid))!=null){
            recipeDetailEntity=mSharedData.getRecipeDetail(String.valueOf(receipeid));
            // Same dimming rule as above, applied to the cached copy, which replaces whatever
            // local entity was found earlier.
            if (recipeDetailEntity.getIngredients().size() <= shoppingDb.getRecipeIngredientsCount(receipeid)) {
                MyLogger.println("Inside here at Recipe Detail disable all 0000 = " + recipeDetailEntity.getSimilarOption().size());
                addAllIngredients.setAlpha(0.50f);
            }
            onDataFetch();
        }
    }

    /**
     * Installs the toolbar as the action bar only if none exists yet, sets theme-dependent scrim,
     * background and title colours, and darkens the status bar through setstatusBarColor. The
     * visible title starts empty; the app bar offset listener fills it in when the header
     * collapses. The save icon shows the saved or unsaved drawable depending on whether the id is
     * already in the local recipe database.
     */
    private void init_stickyHeader() {

        Toolbar toolbar = findViewById(com.syrofen.megobase.R.id.toolbar);

        if (getSupportActionBar() == null) setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        collapsingToolbar =  findViewById(R.id.collapsing_toolbar);
        appbar =  findViewById(R.id.appbar);

        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.deep_white));

        if(Util.isDaskTheme(this)){
            collapsingToolbar.setContentScrimColor(Color.parseColor("#000000"));
            collapsingToolbar.setBackgroundColor(Color.parseColor("#000000"));
            setstatusBarColor(Color.parseColor("#42cedb"),RecipieDetailNew.this);
            collapsingToolbar.setExpandedTitleColor(Color.parseColor("#fefefe"));
        }else {
            collapsingToolbar.setContentScrimColor(Color.parseColor("#fefefe"));
            collapsingToolbar.setBackgroundColor(Color.parseColor("#fefefe"));
            setstatusBarColor(Color.parseColor("#42cedb"),RecipieDetailNew.this);
            collapsingToolbar.setExpandedTitleColor(Color.parseColor("#000000"));
        }

        collapsingToolbar.setTitle("");
        txtRecipes.setText("");

        if(checkDetailExistance()){
            iv_save.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.recipefav_newdb);
        }else {
            iv_save.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.recipefav_unheaddb);
        }

    }


    /**
     * Returning from the shopping list screen (request 100) with RESULT_OK may have removed items.
     * The total is refreshed, the add-all button is dimmed or restored by comparing the ingredient
     * count with the stored count, and the whole screen is rendered again so each row's add or
     * remove icon matches the database. Nothing beyond the total is updated while no recipe is
     * loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){
            totalIngredients.setText(shoppingDb.getAllIngredientsCount()+"");
            if (recipeDetailEntity == null)
                return;
            if (recipeDetailEntity.getIngredients().size() <= shoppingDb.getRecipeIngredientsCount(receipeid)){
                addAllIngredients.setAlpha(0.50f);
            }else {
                addAllIngredients.setAlpha(1);
            }
            onDataFetch();
        }
    }

    /**
     * Only acts on API 21 and above, where the window can draw system bar backgrounds; the colour
     * passed in is darkened before it is applied.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }
    /**
     * Scales each channel by SHADE_FACTOR and truncates to int, e.g. a red channel of 100 becomes
     * 80 and 255 becomes 204; alpha is dropped because Color.rgb builds an opaque colour.
     */
    public static int changeColorHSB(int color) {
        return Color.rgb(
                (int) (Color.red(color) * SHADE_FACTOR),
                (int) (Color.green(color) * SHADE_FACTOR),
                (int) (Color.blue(color) * SHADE_FACTOR));
    }


    /**
     * Linear scan over every locally saved recipe that returns true on the first one whose id
     * equals receipeid; an empty database gives false.
     */
    protected boolean checkDetailExistance(){
        ArrayList<RecipieEntity> list= recipeDB.getAllRecipes();

        for(int i=0;i<list.size();i++){
            if(receipeid == list.get(i).getId() ){
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a progress activity and the thumbnail download, then builds the list entry to store.
     * If the response string held in RecipiesVeg_Non.responsemain is shorter than 5 characters,
     * the entry is filled from the current detail's fields; otherwise that string is parsed as the
     * entry. The detail's toString output is stored beside it. An insert id above zero switches
     * the icon to saved and closes this screen; any other result leaves the screen open.
     */
    protected void onSaveClick(){

        startActivity(new Intent(this, CustomProgressBar.class));

        new DownloadAsynchTask(this).execute(thumbImage);

        RecipieEntity mobj=new RecipieEntity();
        Gson gson=new Gson();
        String s=RecipiesVeg_Non.responsemain.toString();
        System.out.println("Saved Recpe is ==="+s);
        if(s.length()<5){
            System.out.println("Saved Recpe is ===111");
            mobj.setCalories(recipeDetailEntity.getCalories());
            mobj.setRecipesName(recipeDetailEntity.getName());
            mobj.setRecipesUrl(recipeDetailEntity.getImageUrl());
            mobj.setPurchaseStatus(true);
            mobj.setId((int)recipeDetailEntity.getId());
            mobj.setType(recipeDetailEntity.getRecipeType());
            mobj.setCuisine(recipeDetailEntity.getCuisine());


            System.out.println("Saved Recpe is ===2222");
        } else
            mobj=gson.fromJson(s,RecipieEntity.class);

        RecipeStuffEntity entity=new RecipeStuffEntity();

        MyLogger.println("Recipe added is == 11=" + s + "===" + mobj);
        MyLogger.println("Recipe added is == 22=" + recipeDetailEntity + "===" + mobj);

        entity.setMainRecipe(mobj);
        entity.setRecipeDetail(recipeDetailEntity.toString());
        long id=recipeDB.insertRecipe(entity, true);
        if(id>0){
            iv_save.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.recipefav_newdb);
            finish();
        }
    }




    /**
     * Downloads the image at the first parameter on a background thread and hands a decoded bitmap
     * to save. The file name is the text after the last slash, e.g. ".../img/pasta.jpg" gives
     * "pasta.jpg".
     */
    public class DownloadAsynchTask extends AsyncTask<String, Integer, Bitmap> {
        String name;
        Context context;
        public DownloadAsynchTask(Context con){
            context=con;
        }
        /**
         * Any failure, including a malformed or empty URL, is printed and yields null, which
         * onPostExecute treats as nothing to save.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            String url=params[0];
            Bitmap bm=null;
            try {

                String[] namesp=url.split("/");
                name=namesp[namesp.length-1];
                URL aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
                conn.connect();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Asks the decoder to subsample; BitmapFactory rounds a sample size that is not a
                // power of two down to one, so 3 acts as 2 and a 1200-pixel-wide image decodes at
                // 600.
                options.inSampleSize = 3;
                InputStream in = conn.getInputStream();
                // The stream is closed even when decoding throws; the outer catch still turns that
                // exception into a null result.
                try {
                    bm = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    in.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bm;
        }

        /**
         * Runs on the main thread after the download; name was set in doInBackground before the
         * connection opened, so it is available here whenever a bitmap was decoded.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if(bitmap!=null)
                save(bitmap, context, name);
        }
    }


    /**
     * Writes the bitmap as PNG into a "Recipe Images" folder on external storage, creating the
     * folder when absent; a file with the same name is overwritten. PNG is lossless, so the
     * quality value 85 has no effect. The folder is then rescanned so the image appears in the
     * media store, and I/O failures are only printed.
     */
    public void save(Bitmap bitmap, Context context,String imageFileName) {
        try {
            String path= Environment.getExternalStorageDirectory().toString()+"/Recipe Images";
            File dir = new File(path);
            if(!dir.exists())
                dir.mkdirs();

            File file = new File(path, imageFileName);
            OutputStream fOut = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
            ImageScaningFolder(path,this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // Recursively hands every file under the folder to the media scanner
    public static void ImageScaningFolder(String destPath,Context context) {
        // listFiles returns null when the path is missing or not a directory, which the check
        // below treats like an empty folder. Scans are requested one file at a time and the
        // completion callback does nothing.
        File[] files = new File(destPath).listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory())
                    ImageScaningFolder(file.getPath(),context);
                else
                    MediaScannerConnection.scanFile(context,
                            new String[] { file.toString() }, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path,Uri uri) {

                                }
                            });
            }
        }
    }

    /**
     * The direction text is treated as HTML, so markup tags become formatting; a null direction
     * leaves the method view unchanged.
     */
    private void initDataForDirection() {
        // including direction here only
        System.out.println("<<<< methods setting 0000 : ");
        if (recipeDetailEntity.getDirection() != null){
            System.out.println("<<<< methods setting 1111 : "+recipeDetailEntity.getDirection());
            tv_methodnew.setText(Html.fromHtml(recipeDetailEntity.getDirection()));
        }
    }

    /**
     * Posts the recipe id as JSON with the tag RECIPE_DETAIL, and the reply comes back through
     * onServerResponseSuccess. The fourth argument is false when a cached detail for this id
     * already exists and true when it does not; all other arguments are the same.
     */
    private void fetchRecipeDetail(){
        JSONObject obj = new JSONObject();
        MyLogger.println("Inside here at Recipe Detail new = 1111");
        try {
            obj.put("id", receipeid);
        }catch(JSONException e){
        }
        if(mSharedData.getRecipeDetail(String.valueOf(receipeid))!=null) {
            client.makeRequest("http://api.recipes.example/api/v3.0/getRecipeDetail", obj.toString(), "RECIPE_DETAIL", false, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
        }else {
            client.makeRequest("http://api.recipes.example/api/v3.0/getRecipeDetail", obj.toString(), "RECIPE_DETAIL", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
        }
    }

    /**
     * Returns the first list entry whose id matches, after replacing its direction with the
     * URL-decoded text, so a "%20" in the stored direction becomes a space. An empty list or no
     * match gives null.
     */
    private RecipeDetailEntity getSelectedRecipe(long selectedId) {
        if(detailArraylist!=null&&detailArraylist.size()>0) {

            Iterator<RecipeDetailEntity> mItr = detailArraylist.iterator();
            while (mItr.hasNext()) {
                RecipeDetailEntity entity = mItr.next();
                if (entity.getId() == selectedId) {
                    entity.setDirection(URLDecoder.decode(entity.getDirection()));
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Loads every saved recipe detail from the local database and returns the first with a
     * matching id, or null if none matches.
     */
    private RecipeDetailEntity getSavedServerRecipe(long id) {
        ArrayList<RecipeDetailEntity> list=recipeDB.getAllRecipesDetail();
        for(RecipeDetailEntity entity:list){
            MyLogger.println("Receipe Detail is === IDCheck== "+(entity.getId())+"=="+entity.toString());
            if(entity!=null&&entity.getId()==id)
                return entity;
        }
        return null;
    }


    //Ingredients Display



    private void addView(ViewGroup container , String text, int position) {
        // Rows are appended in call order, so the position passed in must be the ingredient's
        // index in recipeDetailEntity.
        container.addView(getLinearLayout(text,position));
    }

    /**
     * Inflates one ingredient row and marks it with a Boolean tag: true when the ingredient is
     * already in the shopping list for this recipe, with the remove icon, and false otherwise,
     * with the plus icon. The tag is set on both the icon and the row, but the click handler reads
     * only the row's tag. Clicking toggles the tag, swaps the icon, updates the database and
     * refreshes the total badge.
     */
    private LinearLayout getLinearLayout(String text, final int position) {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.ingredients_layout, null);

        ingredient = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_ingredientName);
        final RelativeLayout rlShoppinglist = (RelativeLayout) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.rl_shoppingLayout);

        addRemove = (ImageView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_addRemove);
        ingredient.setText(text);



                System.out.println("<<<< setting remove add icon 0000 : " + recipeDetailEntity.getId() + " << == >> " + recipeDetailEntity.getIngredients().get(position));

            //if ingredient already exist
            if (shoppingDb.isIngredientExist(recipeDetailEntity.getId(), recipeDetailEntity.getIngredients().get(position))) {
                addRemove.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.remove_item_s);
                addRemove.setTag(true);
                rlShoppinglist.setTag(true);
            }
            else if (!shoppingDb.isIngredientExist(recipeDetailEntity.getId(), recipeDetailEntity.getIngredients().get(position))) {

                //ingredient already not exist
                addRemove.setTag(false);
                addRemove.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.recipe_item_plus);
                rlShoppinglist.setTag(false);
            }

        rlShoppinglist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout row = rlShoppinglist;
                ImageView addRemoveView = (ImageView) row.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_addRemove);
                String ingredientValue = "";


                // The row tag holds the current state, so the first tap on a row built with tag
                // true removes the ingredient and the next tap adds it again.
                if (row.getTag().equals(true)) {

                    addRemoveView.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.recipe_item_plus);

                    row.setTag(false);
                    // ingredientValue becomes this row's ingredient text whenever the shopping
                    // list has at least one entry; deletion is then by that text.
                    for (int j=0; j<shoppingDb.getAllIngredients().size(); j++){
                        ingredientValue = recipeDetailEntity.getIngredients().get(position);
                    }
                    shoppingDb.delete(ingredientValue);
                    totalIngredients.setText(shoppingDb.getAllIngredientsCount()+"");

                } else {

                    // The database is checked again because another path, such as add-all, may
                    // have inserted this ingredient after the row was built; in that case only a
                    // toast is shown and the icon stays as plus.
                    if (shoppingDb.isIngredientExist(recipeDetailEntity.getId(), recipeDetailEntity.getIngredients().get(position))) {
                        Utils.showToast(RecipieDetailNew.this,"Ingredient already in list");
                    }else {

                        addRemoveView.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.remove_item_s);
                        row.setTag(true);
                        // The Gson round trip gives a separate copy of the recipe to store with
                        // the ingredient.
                        json=gson.toJson(recipeDetailEntity);
                        RecipeDetailEntity entityList = gson.fromJson(json.toString(), RecipeDetailEntity.class);
                        System.out.println("<<<< getingredient 0000 : "+recipeDetailEntity.getIngredients().get(position));
                        shoppingDb.insertIngredients(recipeDetailEntity.getIngredients().get(position), entityList,thumbImage);
                        totalIngredients.setText(shoppingDb.getAllIngredientsCount()+"");
                    }

                }
            }
        });

        return (LinearLayout) view;
    }

    /**
     * Clears the current recipe before parsing, so a null reply leaves no recipe loaded. A
     * RECIPE_DETAIL reply longer than 5 characters is cached under the id, parsed, used to dim
     * add-all when all its ingredients are stored, turned into tag chips and rendered; any other
     * reply shows a no-data toast and closes the screen.
     */
    @Override
    public void onServerResponseSuccess(String tag, String responseText) throws Exception {
        recipeDetailEntity =null;
        if (responseText ==null )
            return;
        if (tag.equalsIgnoreCase("RECIPE_DETAIL") && responseText.length() > 5) {

            mSharedData.setRecipeDetail(String.valueOf(receipeid),responseText);
            Gson gson = new Gson();

            MyLogger.println("Inside here at Recipe Detail new 3333 = " + responseText);
             recipeDetailEntity = gson.fromJson(responseText, RecipeDetailEntity.class);

             if (recipeDetailEntity.getIngredients().size() <= shoppingDb.getRecipeIngredientsCount(receipeid)){
                  MyLogger.println("Inside here at Recipe Detail disable all 0000 = "+recipeDetailEntity.getIngredients().size());
                  addAllIngredients.setAlpha(0.50f);
             }
            // Each tag becomes a one-line chip with its first letter upper-cased, e.g. "spicy"
            // becomes "Spicy"; every tag must be at least one character long for substring(0,1) to
            // succeed.
            for(int i =0;i<recipeDetailEntity.getTags().size();i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView tv = new TextView(mContext);
                tv.setLayoutParams(params);
                tv.setBackgroundResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.background_tag);
                tv.setMaxLines(1);
                tv.setGravity(Gravity.CENTER);
                tv.setText(recipeDetailEntity.getTags().get(i).substring(0,1).toUpperCase()+recipeDetailEntity.getTags().get(i).substring(1));
                if(Util.isDaskTheme(RecipieDetailNew.this)) {
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    tv.setTextColor(Color.parseColor("#000000"));
                }
                // The layout params set above are LinearLayout params, which extend
                // MarginLayoutParams, so the cast holds; the 15-pixel right margin spaces the
                // chips apart.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                marginParams.rightMargin = 15;
                llTags.addView(tv);
            }
            onDataFetch();

        } else {
            Utils.showToast(RecipieDetailNew.this, getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.no_data_toast));
            finish();
        }
    }

    @Override
    public void onServerResponseError(String requestType, String error) {

    }

    /**
     * One listener serves every button and dispatches by view id. The two "show more" toggles keep
     * their state only in the button label, comparing it with the show_more and show_less strings,
     * so a label matching neither leaves the click without effect.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == method_show.getId()) {


                System.out.println("<<<< click performed 0000 ");

                if (method_show.getText().toString().equalsIgnoreCase(getResources().getString(R.string.show_more))) {


                    System.out.println("<<<< click performed 1111 ");

                    // Expanded means up to 100 lines with the fade overlay hidden; collapsing
                    // returns to 5 lines and shows the overlay again.
                    tv_methodnew.setMaxLines(100);
                    tv_methodnew.invalidate();
                    method_show.setText(getResources().getString(R.string.show_less));

                    if(Util.isDaskTheme(RecipieDetailNew.this)){
                        method_show.setBackgroundColor(Color.parseColor("#191919"));
                        method_show.setTextColor(Color.parseColor("#42cedb"));
                    }else {
                        method_show.setBackgroundColor(Color.parseColor("#c2c2c2"));
                        method_show.setTextColor(Color.parseColor("#42cedb"));
                    }
                    method_gradient.setVisibility(View.GONE);
                } else if (method_show.getText().toString().equalsIgnoreCase(getResources().getString(R.string.show_less))) {
                    tv_methodnew.setMaxLines(5);
                    tv_methodnew.invalidate();
                    method_show.setText(getResources().getString(R.string.show_more));
                    method_gradient.setVisibility(View.VISIBLE);
                    if(Util.isDaskTheme(RecipieDetailNew.this)){
                        method_show.setBackgroundColor(Color.parseColor("#191919"));
                        method_show.setTextColor(Color.parseColor("#fefefe"));
                    }else {
                        method_show.setBackgroundColor(Color.parseColor("#c2c2c2"));
                        method_show.setTextColor(Color.parseColor("#000000"));
                    }
                }
            } else if (v.getId() == ingredient_show.getId()) {

                System.out.println("<<<< click performed 0000 ");

                if (ingredient_show.getText().toString().equalsIgnoreCase(getResources().getString(R.string.show_more))) {

                    System.out.println("<<<< click performed 1111 ");

                    // The ingredient container expands to wrap all rows, and collapses back to a
                    // fixed 150 dp converted to pixels for the current density.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    mainContainer.setLayoutParams(params);
                    mainContainer.invalidate();
                    ingredient_show.setText(getResources().getString(R.string.show_less));
                    if(Util.isDaskTheme(RecipieDetailNew.this)){
                        ingredient_show.setBackgroundColor(Color.parseColor("#191919"));
                        ingredient_show.setTextColor(Color.parseColor("#42cedb"));
                    }else {
                        ingredient_show.setBackgroundColor(Color.parseColor("#c2c2c2"));
                        ingredient_show.setTextColor(Color.parseColor("#42cedb"));
                    }
                    ingredient_gradient.setVisibility(View.GONE);
                } else if (ingredient_show.getText().toString().equalsIgnoreCase(getResources().getString(R.string.show_less))) {

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
                    params.height = Utils.dpToPx(getResources(), 150);
                    mainContainer.setLayoutParams(params);
                    mainContainer.invalidate();
                    ingredient_show.setText(getResources().getString(R.string.show_more));
                    ingredient_gradient.setVisibility(View.VISIBLE);
                    if(Util.isDaskTheme(RecipieDetailNew.this)){
                        ingredient_show.setBackgroundColor(Color.parseColor("#000000"));
                        ingredient_show.setTextColor(Color.parseColor("#fefefe"));
                    }else {
                        ingredient_show.setBackgroundColor(Color.parseColor("#c2c2c2"));
                        ingredient_show.setTextColor(Color.parseColor("#000000"));
                    }
                }
            } else if (v.getId() == addAllIngredients.getId()){
                // Runs only when the recipe is missing or has more ingredients than are stored for
                // it, e.g. 6 ingredients with 4 stored adds the 2 missing ones. Each insert uses
                // one shared Gson copy of the recipe, then the rows are rebuilt so every icon
                // shows remove. With no recipe loaded nothing is inserted, but the button is still
                // dimmed.
                json=gson.toJson(recipeDetailEntity);

                if (recipeDetailEntity==null || recipeDetailEntity.getIngredients().size()>shoppingDb.getRecipeIngredientsCount(receipeid)){
                    RecipeDetailEntity entityList = gson.fromJson(json.toString(), RecipeDetailEntity.class);
                    if(recipeDetailEntity!=null&&recipeDetailEntity.getIngredients()!=null) {

                        for (int i = 0; i < recipeDetailEntity.getIngredients().size(); i++) {
                            if (!shoppingDb.isIngredientExist(recipeDetailEntity.getId(), recipeDetailEntity.getIngredients().get(i)))
                                shoppingDb.insertIngredients(recipeDetailEntity.getIngredients().get(i), entityList,thumbImage);
                        }

                    }
                    totalIngredients.setText(shoppingDb.getAllIngredientsCount()+"");
                    addAllIngredients.setAlpha(0.50f);
                    mainContainer.removeAllViews();
                    initDataForIngredient();
                }

            }else if (v.getId() == iv_back.getId()){
                System.out.println("<<<< back pressed onCancel");
                finish();
            }else if (v.getId()==deleteAll.getId()){
                // Opens the shopping list with request code 100; onActivityResult refreshes this
                // screen when it returns RESULT_OK.
                Intent i=new Intent(RecipieDetailNew.this,ShoppingListMain.class);
                startActivityForResult(i,100);
            }else if (v.getId()==iv_save.getId()){
                // Toggles the saved state: a saved recipe is deleted using both the local id and
                // the server id looked up for it, and the icon changes only when a row was
                // deleted; an unsaved recipe goes through onSaveClick.
                if(checkDetailExistance()) {
                    long save=recipeDB.getRecipeServerID(receipeid);
                    MyLogger.println("check<<savevalue<<<1<"+save+"====="+receipeid);
                    long deleted = recipeDB.deleteAddedRecipe(receipeid, save,true);
                    MyLogger.println("check<<savevalue<<<2<"+save+"====="+deleted);
                    if(deleted>0){
                        Utils.showToast(RecipieDetailNew.this, getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.recipe_deleted_mystuf));
                        iv_save.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.recipefav_unheaddb);
                    }
                }
                else
                    onSaveClick();
            }else if (v.getId()==iv_share.getId()){
                shareHandler.shareRecipePost(recipeDetailEntity);
            }
        }
    };

    /**
     * Renders the current recipe in a fixed order: header, method, ingredients, nutrition, similar
     * items. One exception, such as a non-numeric nutrition value, stops the remaining steps and
     * is only logged, so later sections keep their previous contents.
     */
    private void onDataFetch() {
        MyLogger.println("Inside here at Recipe Detail new 4444 = " + recipeDetailEntity.toString());
        try {
            MyLogger.println("Inside here at Recipe Detail new 5555 = " + recipeDetailEntity.toString());
            initViewDataNew();
            initDataForDirection();
            initDataForIngredient();
            initDataForNutrition();
            initDataForSimilarOption();


        } catch (Exception e) {
            MyLogger.println("Exception at Recipe Detail new  === "+e.getMessage());
        }
    }

    /**
     * A fresh adapter and horizontal layout manager are installed on every render, so the list
     * always reflects the latest similar-option data.
     */
    private void initDataForSimilarOption() {

        horizontalAdapter=new DashBoardQuestionHorizontalAda(recipeDetailEntity.getSimilarOption(), this,"recipedetail");
        horizontal_recycler_view.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(RecipieDetailNew.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(HorizontalLayout);
        horizontal_recycler_view.setAdapter(horizontalAdapter);
    }

    /**
     * Builds the summary as "cuisine, type, caloriesKcal, serving", e.g. "Italian, Veg, 350Kcal, 2
     * servings". The header image URL is stored as the view's tag and is loaded with a progress
     * spinner unless it is null or the text "NA".
     */
    private void initViewDataNew() {
        MyLogger.println("Inside here at Recipe Detail new 6666  == " + recipeDetailEntity.toString());
        recipe_name.setText(recipeDetailEntity.getName());
        String type = recipeDetailEntity.getRecipeType();
        String calories = recipeDetailEntity.getCalories();
        String serving = recipeDetailEntity.getServing();
        String cuisine=recipeDetailEntity.getCuisine();
        MyLogger.println("Inside here at Recipe Detail new 7777 == " +  cuisine+","+type+", "+calories+" calories, "+serving);
        recipe_desc.setText(cuisine+", "+type +", "+ calories+"Kcal, "+serving);
        if (recipeDetailEntity.getImageUrl() != null) {
            bgImage.setTag(recipeDetailEntity.getImageUrl());
            if (!recipeDetailEntity.getImageUrl().equalsIgnoreCase("NA") && recipeDetailEntity.getImageUrl() != null) {
                AnimUtil.makeImageRequestSpinKit(bgImage, main_progress, recipeDetailEntity.getImageUrl(), this);
            }
        }


// onDataFetch can run several times per screen, so the previous listener is removed before a new one is added.
if (offsetListener != null)
    appbar.removeOnOffsetChangedListener(offsetListener);
// isVisible and scrollRange live inside this listener instance, so each render starts with
// scrollRange -1 and measures the app bar again on the first offset change.
offsetListener = new AppBarLayout.OnOffsetChangedListener() {

    boolean isVisible = true;
    int scrollRange = -1;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of -scrollRange means the app bar is fully collapsed.
        if (scrollRange == -1) {
            // Measured once, when the first offset arrives, because the app bar has been laid out
            // by then; e.g. a range of 400 makes an offset of -400 the collapsed position.
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // When collapsed, the recipe name moves into the toolbar title and the darkened back
        // button is hidden. The first offset after leaving the collapsed state shows that button
        // and clears the title again, and isVisible stops further offsets from repeating this.
        if (scrollRange + verticalOffset == 0) {

            txtRecipes.setText(recipeDetailEntity != null ? recipeDetailEntity.getName() : "");
            black_back.setVisibility(View.GONE);


            isVisible = true;
        } else if(isVisible) {
            black_back.setVisibility(View.VISIBLE);
            txtRecipes.setText("");
            isVisible = false;
        }
    }
};
appbar.addOnOffsetChangedListener(offsetListener);
    }

    /**
     * Clears the container before adding rows so a second render does not duplicate them, then
     * builds one row per ingredient with its index. A drawer refresh is requested for each row,
     * and an exception stops the loop and is only logged.
     */
    private void initDataForIngredient() {

        try {
            int i;
            String text = "";
            mainContainer.removeAllViews();
            for (i = 0; i < recipeDetailEntity.getIngredients().size(); i++) {
                text = recipeDetailEntity.getIngredients().get(i);
                addView(mainContainer, text, i);

                mainContainer.invalidate();
                WristMainItemListFragmentLatest.shouldRefreshDrawerTrue(true,"recipedetails");


            }
        }catch(Exception e) {
            MyLogger.println("Exception at recipedetail === " + e.getMessage());
        }

    }

    /**
     * Looks up the nutrition table's value views once, before any render; initDataForNutrition
     * writes into these fields, so this must run first.
     */
    private void initNewLayout() {
        totalCalVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_calories);

        fatVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_fat_from);
        serveringUnit=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_unit);
        totalFatVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_totalfat);
        chelostrolVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_cholestrol);
        carbsVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_carbs_tot);
        fiberVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_fiber);
        sugarVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_sugar);
        sugar_per=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.sugar_per);
        protienVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_protein);
        sodiumVal=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_sodium);
        satFat=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.satFat);
        polyFat=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.polyFat);
        monoFat=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.monoFat);
        transFat=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.transFat);
        tv_food_vit_a=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_vit_a);
        tv_food_vit_b=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_vit_b);
        tv_food_calcium=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_calcium);
        tv_food_iron=(TextView)findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_food_iron);

    }

    /**
     * Walks the nutrition list and writes each known entry into its view. Names are matched
     * without regard to case, except Protein, which matches any name containing "Protein" with
     * that exact case. A blank value clears the view, and most entries add a " kcal" or " g"
     * suffix. Unknown names are ignored, and when a name appears twice the later value wins.
     */
    private void initDataForNutrition() {

        String nutriName;
        String nutriValue;
        float per;
        if (recipeDetailEntity.getNutrition().size()>0) {
            for (int ii = 0; ii < recipeDetailEntity.getNutrition().size(); ii++) {


                nutriName = recipeDetailEntity.getNutrition().get(ii).getNutriName();
                nutriValue = recipeDetailEntity.getNutrition().get(ii).getNutriValue();
                MyLogger.println("<<<< nutriName 0000 : " + nutriName + " nutriValue : " + nutriValue);
                if (nutriName.equalsIgnoreCase("Calories")) {
                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        totalCalVal.setText("");
                    } else {
                        totalCalVal.setText(nutriValue + " kcal");
                    }
                } else if (nutriName.equalsIgnoreCase("TotalFat")) {
                    // Float.parseFloat runs only on values that are neither blank nor "0" in the
                    // fibre, sodium, total fat, carbohydrate and cholesterol branches; a
                    // non-numeric value there throws and ends onDataFetch.
                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        totalFatVal.setText("");
                    } else {
                        totalFatVal.setText(nutriValue + " g");
                        per = Float.valueOf(Float.parseFloat(nutriValue));
                    }
                } else if (nutriName.equalsIgnoreCase("DietaryFiber")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        fiberVal.setText("");
                    } else if (nutriValue.equalsIgnoreCase("0")) {
                        fiberVal.setText("0 g");
                    } else {
                        fiberVal.setText(nutriValue + " g");
                        // Percent of the daily fibre reference, e.g. 5 g / 25 * 100 = 20.
                        per = Float.valueOf(Float.parseFloat(nutriValue)) / STANDARD_VALUE_FIBER * 100;
                        String s = Utils.formatString2Digit(per) + " %";
                    }
                } else if (nutriName.equalsIgnoreCase("Sugars")) {
                    MyLogger.println("<<<< nutriName 0000 : " + nutriName + (nutriValue.equalsIgnoreCase("0")));

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        sugarVal.setText("");
                    } else if (nutriValue.equalsIgnoreCase("0")) {
                        sugarVal.setText("0 g");
                    } else {
                        sugarVal.setText(nutriValue + " g");
                    }
                } else if (nutriName.contains("Protein")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        protienVal.setText("");
                    } else if (nutriValue.equalsIgnoreCase("0")) {
                        protienVal.setText("0 g");
                    } else {
                        protienVal.setText(nutriValue + " g");
                    }
                } else if (nutriName.equalsIgnoreCase("TotalCarbohydrates")) {
                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        carbsVal.setText("");
                    } else if (nutriValue.equalsIgnoreCase("0")) {
                        carbsVal.setText("0 g");
                    } else {
                        carbsVal.setText(nutriValue + " g");
                        per = Float.valueOf(Float.parseFloat(nutriValue));
                    }
                } else if (nutriName.equalsIgnoreCase("Cholesterol")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        chelostrolVal.setText("");
                    } else if (nutriValue.equalsIgnoreCase("0")) {
                        chelostrolVal.setText("0 g");
                    } else {
                        chelostrolVal.setText(nutriValue + " g");
                        per = Float.valueOf(Float.parseFloat(nutriValue));
                    }
                } else if (nutriName.equalsIgnoreCase("Sodium")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        sodiumVal.setText("");
                    } else if (nutriValue.equalsIgnoreCase("0")) {
                        sodiumVal.setText("0 g");
                    } else {
                        sodiumVal.setText(nutriValue + " g");
                        // Percent of the daily sodium reference, e.g. 600 / 2400 * 100 = 25.
                        per = Float.valueOf(Float.parseFloat(nutriValue)) / STANDARD_VALUE_SODIUM * 100;
                        String s = Utils.formatString2Digit(per) + " %";
                    }

                } else if (nutriName.equalsIgnoreCase("SaturatedFat")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        satFat.setText("");
                    } else {
                        satFat.setText(nutriValue + " g");
                    }
                } else if (nutriName.equalsIgnoreCase("MonounsaturatedFat")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        monoFat.setText("");
                    } else {
                        monoFat.setText(nutriValue + " g");
                    }
                } else if (nutriName.equalsIgnoreCase("PolyunsaturatedFat")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        polyFat.setText("");
                    } else {
                        polyFat.setText(nutriValue + " g");
                    }
                } else if (nutriName.equalsIgnoreCase("TransFat")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        transFat.setText("");
                    } else {
                        transFat.setText(nutriValue + " g");
                    }
                } else if (nutriName.equalsIgnoreCase("VitaminA")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        tv_food_vit_a.setText("");
                    } else {
                        tv_food_vit_a.setText(nutriValue + " g");
                    }
                } else if (nutriName.equalsIgnoreCase("VitaminC")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        tv_food_vit_b.setText("");
                    } else {
                        tv_food_vit_b.setText(nutriValue + " g");
                    }
                } else if (nutriName.equalsIgnoreCase("Potassium")) {
                    // Potassium is written into the view held in tv_food_calcium, and VitaminC
                    // above into tv_food_vit_b, as the name checks direct.
                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        tv_food_calcium.setText("");
                    } else {
                        tv_food_calcium.setText(nutriValue + " g");
                    }
                } else if (nutriName.equalsIgnoreCase("Iron")) {

                    if (nutriValue.trim().equalsIgnoreCase("")) {
                        tv_food_iron.setText("");
                    } else {
                        tv_food_iron.setText(nutriValue + " g");
                    }
                }


            }
        }

    }

}
