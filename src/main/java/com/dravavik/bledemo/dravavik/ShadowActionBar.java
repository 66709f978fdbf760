/*
 * Installs a custom layout into the activity's support action bar and wires its buttons, while the
 * ActionBar methods it overrides do little or nothing themselves. Each constructor sets the bar's
 * display flags and background, inflates the layout, looks up the child views into fields and
 * routes clicks either to this object's onClick or to the ActionBarClicks callback. The search
 * button swaps the normal bar row for the search row, and backHead or hideSearchBar swaps it back.
 * In the second constructor the premium button instead records its own screen position and opens a
 * popup bubble placed just below it; setOffsetForPopup, called before that, picks which bubble
 * arrow shows.
 */
package com.dravavik.bledemo.dravavik;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Extends ActionBar only to take its type; the real bar is the activity's support action bar,
 * which the constructors configure directly.
 */
public class ShadowActionBar  extends ActionBar implements View.OnClickListener{


    AppCompatActivity myContext;

    /**
     * view holds the layout inflated by setCustomView on the support action bar; every child view
     * field is looked up inside it.
     */
    View view, actionBarLayout;

    /**
     * Receives every forwarded click: search, filter, back, backHead, cross and, in the first
     * constructor only, premium.
     */
    ActionBarClicks click;

    public RelativeLayout headSearchLayout;


    String title="";

    /**
     * Zero means no custom premium icon; any other value is a drawable resource id that makes the
     * premium button visible.
     */
    int customDrawable =0;

    boolean premiumenabled =false;

    /**
     * Written by the premium click handler just before showPopup, which reads this field to place
     * the bubble.
     */
    Point pointOnScreen;

    float premiumposition=0f;
    /**
     * The normal title row; onClick and hideSearchBar keep it and headSearchLayout in opposite
     * visibility.
     */
    public RelativeLayout actionBar;
    RelativeLayout rl_menuLayout;

    public ImageButton actionBarpremium;

    EditText searchBar;

    public ImageButton actionBarfilter, crossIcon;

    TextView actionBarTitle;

    public ImageButton actionBarback, backHead, search;

    int OFFSET_X = 0;
    /**
     * Start value only; showPopup replaces it with the action bar height minus 30 when that theme
     * attribute resolves.
     */
    int OFFSET_Y =-10;
    /**
     * Chooses which bubble arrow showPopup makes visible; only setOffsetForPopup sets it true, and
     * both constructors reset it to false.
     */
    boolean optionMenuExist = false;

    LinearLayout bubble_image;
    ImageView bubble_arrow,bubble_arrow_no_optmenu;
    PopupWindow popup; // bubble popup



    /**
     * Variant whose premium button reports clicks to the callback and shows only when a non-zero
     * customDrawable is passed.
     */
    public ShadowActionBar(final AppCompatActivity context, ActionBarClicks clicks, String title, boolean
            showSearch, boolean showFilter, boolean showPremiumIcon, int customDrawable){
        this.customDrawable = customDrawable;
        this.myContext = context;
        this.click = clicks;
        this.title = title;
        optionMenuExist = false;

        // Leaves only the custom view visible, so the system title, home icon, up arrow and logo
        // do not draw beside the inflated layout.
        myContext.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        myContext.getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
        myContext.getSupportActionBar().setDisplayShowTitleEnabled(false);
        myContext.getSupportActionBar().setDisplayShowHomeEnabled(false);
        myContext.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        myContext.getSupportActionBar().setDisplayUseLogoEnabled(false);


        // Black background for the dark theme, white otherwise.
        if(Util.isDaskTheme(myContext)){

            myContext.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

        }
        else
            myContext.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));


        // set the custom view
        myContext.getSupportActionBar().setCustomView(R.layout.action_bar);


        view = myContext.getSupportActionBar().getCustomView();
        // Casts the custom view's parent to Toolbar, which holds when the activity's support
        // action bar is backed by a Toolbar; zero insets let the layout reach both edges.
        final Toolbar parent = (Toolbar) view.getParent();
        parent.setContentInsetsAbsolute(0, 0);


        headSearchLayout =

                (RelativeLayout)view.findViewById(R.id.rl_headSearchLayout);
        // These ids come from another package's R class, so they must exist in the same action_bar
        // layout for the casts to work.
        actionBar = (RelativeLayout) view.findViewById(mig.mebase.handler.R.id.actionbarLayout);
        actionBarpremium = (ImageButton) view.findViewById(R.id.iv_premium);
        premiumposition = actionBarpremium.getX();
        searchBar = (EditText)view.findViewById(R.id.edit_restaurentName);
        actionBarfilter = (ImageButton) view.findViewById(R.id.iv_filter);
        crossIcon = (ImageButton) view.findViewById(R.id.iv_cross_icon);
        actionBarTitle = (TextView)view.findViewById(mig.mebase.handler.R.id.txtRecipes);
        actionBarback = (ImageButton) view.findViewById(mig.mebase.handler.R.id.iv_back);
        backHead =  (ImageButton) view.findViewById(R.id.iv_backHead);
        search = (ImageButton) view.findViewById(R.id.iv_search);


        // Dims the cross button to alpha 130 while the search text is empty and restores full 255
        // once any character is typed.
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }



            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if(charSequence.length() > 0)
                {
                    crossIcon.setAlpha(255);
                }
                else if(charSequence.length() == 0)
                {
                    crossIcon.setAlpha(130);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A title of "cancel", in any letter case, swaps the back arrow for a cross image; the
        // title text is still shown as passed.
        if(title.equalsIgnoreCase("cancel"))
        {
            actionBarback.setImageResource(R.drawable.white_cross);
        }

        // These five buttons share onClick, which tells them apart by view id; the premium button
        // gets its own listener below.
        actionBarfilter.setOnClickListener(this);
        actionBarback.setOnClickListener(this);
        crossIcon.setOnClickListener(this);
        backHead.setOnClickListener(this);
        search.setOnClickListener(this);


        actionBarpremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clicks.onPremiumClick();
            }
        });

        actionBarTitle.setText(title);

        if(showSearch)
        {
            search.setVisibility(View.VISIBLE);
        }else
        {
            search.setVisibility(View.GONE);
        }

        if(showFilter) {
            actionBarfilter.setVisibility(View.VISIBLE);
        }else
        {

            actionBarfilter.setVisibility(View.GONE);
        }

        // Both branches hide the premium button, so after this block it is hidden whatever
        // showPremiumIcon holds, and only the customDrawable block below can show it.
        if(showPremiumIcon)
        {
            actionBarpremium.setVisibility(View.GONE);
        }else
        {
            actionBarpremium.setVisibility(View.GONE);
        }

        // A non-zero customDrawable both shows the premium button and sets its image, overriding
        // the visibility chosen above.
        if(customDrawable != 0) {
            actionBarpremium.setVisibility(View.VISIBLE);
            actionBarpremium.setImageResource(customDrawable);
        }



    }

    /**
     * Variant where the premium button opens the bubble popup instead of calling the callback, and
     * the filter button shows a shopping_bin image.
     */
    public ShadowActionBar(final AppCompatActivity context, ActionBarClicks clicks, String title, boolean
            showSearch, boolean showFilter, boolean showPremiumIcon, boolean premiumenabled){

        System.out.println("ShadowActionBar.ShadowActionBar >>>>>>>>>>>>>>>>> title " + title);

        this.myContext = context;
        this.click = clicks;
        this.title = title;
        this.premiumenabled = premiumenabled;

        optionMenuExist = false;

        myContext.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        myContext.getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
        myContext.getSupportActionBar().setDisplayShowTitleEnabled(false);
        myContext.getSupportActionBar().setDisplayShowHomeEnabled(false);
        myContext.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        myContext.getSupportActionBar().setDisplayUseLogoEnabled(false);


        if(Util.isDaskTheme(myContext)){

            myContext.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

        }
        else
            myContext.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));


        // set the custom view
        myContext.getSupportActionBar().setCustomView(R.layout.action_bar);


        view = myContext.getSupportActionBar().getCustomView();
        final Toolbar parent = (Toolbar) view.getParent();
        parent.setContentInsetsAbsolute(0, 0);


        headSearchLayout =

                (RelativeLayout)view.findViewById(R.id.rl_headSearchLayout);
        actionBar = (RelativeLayout) view.findViewById(mig.mebase.handler.R.id.actionbarLayout);
        actionBarpremium = (ImageButton) view.findViewById(R.id.iv_premium);
        premiumposition = actionBarpremium.getX();
        searchBar = (EditText)view.findViewById(R.id.edit_restaurentName);
        actionBarfilter = (ImageButton) view.findViewById(R.id.iv_filter);
        crossIcon = (ImageButton) view.findViewById(R.id.iv_cross_icon);
        actionBarTitle = (TextView)view.findViewById(mig.mebase.handler.R.id.txtRecipes);
        actionBarback = (ImageButton) view.findViewById(mig.mebase.handler.R.id.iv_back);
        backHead =  (ImageButton) view.findViewById(R.id.iv_backHead);
        search = (ImageButton) view.findViewById(R.id.iv_search);


        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }



            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if(charSequence.length() > 0)
                {
                    crossIcon.setAlpha(255);
                }
                else if(charSequence.length() == 0)
                {
                    crossIcon.setAlpha(130);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        if(title.equalsIgnoreCase("cancel"))
        {
            actionBarback.setImageResource(R.drawable.white_cross);
        }

        actionBarfilter.setOnClickListener(this);
        actionBarback.setOnClickListener(this);
        crossIcon.setOnClickListener(this);
        backHead.setOnClickListener(this);
        search.setOnClickListener(this);




        actionBarTitle.setText(title);

        // Captures the button's current screen position on each tap, so the bubble follows the
        // button even if the layout has moved since construction.
        actionBarpremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int[] location = new int[2] ;

                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.
                if(actionBarpremium != null) {
                    // getLocationOnScreen fills location with x at index 0 and y at index 1, in
                    // screen pixels.
                    actionBarpremium.getLocationOnScreen(location);

                    pointOnScreen = new Point();

                    pointOnScreen.x = location[0];
                    pointOnScreen.y = location[1];
                }

                // showPopup reads the pointOnScreen field rather than its argument, so the field
                // must be set first; it is, whenever actionBarpremium is non-null.
                showPopup(context,pointOnScreen);
            }
        });

        if(showSearch)
        {
            search.setVisibility(View.VISIBLE);
        }else
        {
            search.setVisibility(View.GONE);
        }

        if(showFilter) {

            actionBarfilter.setImageResource(R.drawable.shopping_bin);
            actionBarfilter.setVisibility(View.VISIBLE);



        }else
        {

            actionBarfilter.setVisibility(View.GONE);
        }

        // Both branches hide the premium button, so in this variant it is hidden after
        // construction until setIconVisibility(3, View.VISIBLE) shows it.
        if(premiumenabled)
        {
            actionBarpremium.setVisibility(View.GONE);
        }else
        {

            actionBarpremium.setVisibility(View.GONE);
        }




    }

    /**
     * Only sets the flag; it takes effect on the next showPopup, which then shows bubble_arrow
     * instead of the no-option-menu arrow.
     */
    public void setOffsetForPopup(){
        optionMenuExist = true;
    }

    /**
     * Does nothing until showPopup has created bubble_arrow. It replaces the arrow's layout params
     * with new wrap-content ones that carry a 150-pixel right margin, so any other params from the
     * layout are dropped.
     */
    public void applyBubbleMargin(){

        if(bubble_arrow != null) {

            MyLogger.println("<<<>>> ");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 150, 0);

            bubble_arrow.setLayoutParams(params);
        }
    }

    /**
     * Index 1 is search, 2 is filter and 3 is premium; any other index is ignored. visibility
     * takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setIconVisibility(int iconIndex, int visibility){
        if(iconIndex == 1)
            search.setVisibility(visibility);

        else if(iconIndex == 2)
            actionBarfilter.setVisibility(visibility);

        else if(iconIndex == 3)
            actionBarpremium.setVisibility(visibility);
    }

    /**
     * A String argument binds to this overload, which updates the title view; an argument typed as
     * CharSequence reaches the empty setTitle(CharSequence) override instead.
     */
    public void setTitle(String title) {
        if(actionBarTitle != null)
            actionBarTitle.setText(title);
    }

    /**
     * Same index scheme as setIconVisibility; newIcon is a drawable resource id.
     */
    public void changeIcon(int iconToChange, int newIcon){
        if(iconToChange == 1)
            search.setImageResource(newIcon);

        else if(iconToChange == 2)
            actionBarfilter.setImageResource(newIcon);

        else if(iconToChange == 3)
            actionBarpremium.setImageResource(newIcon);
    }

    /**
     * Zeroes the support bar's elevation. Before KitKat it clears the content FrameLayout's
     * foreground; from KitKat on it marks the decor view's first child as not drawing itself.
     */
    public void removeShadow(){


        //for 4.x
        myContext.getSupportActionBar().setElevation(0);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            final View targetView = myContext.findViewById(android.R.id.content);
            if (targetView instanceof FrameLayout) {
                ((FrameLayout) targetView).setForeground(null);
            }
        }
        //for KitKat and above
        else
        {
            ((ViewGroup) myContext.getWindow().getDecorView()).getChildAt(0).setWillNotDraw(true);
        }
    }

    public EditText getSearchBar(){
        return searchBar;
    }

    /**
     * Matches by id in a fixed order, so each wired button needs a distinct id; a click on a view
     * that matches none of them does nothing.
     */
    @Override

    public void onClick(View view) {


            // Calls the callback first and then shows the search row in place of the title row.
            if(view.getId() == search.getId()){

                click.onSearchClick();
                headSearchLayout.setVisibility(View.VISIBLE);
                actionBar.setVisibility(View.GONE);

            }
            else if(view.getId() == actionBarfilter.getId()){

                click.onFilterClick();
            }

            else if(view.getId() == actionBarback.getId()){
                click.onBackClick();

            }
            else if(view.getId() == backHead.getId()){

                // Restores the title row before telling the callback, the reverse order of the
                // search branch.
                MyLogger.println("<<<< set action bar : backheadclick ");
                headSearchLayout.setVisibility(View.GONE);
                actionBar.setVisibility(View.VISIBLE);
                click.onBackHeadClick();


            }
            else if(view.getId() == crossIcon.getId()){

                MyLogger.println("<<<< set action bar : crossclick ");
                click.onCrossIconClick();

            }


    }




    /**
     * Calls on this object do not reach the real bar; the constructors set the layout on the
     * support action bar directly.
     */
    @Override
    public void setCustomView(View view) {
        MyLogger.println("<<<< set action bar : setcustomview ");

    }

    @Override
    public void setCustomView(View view, LayoutParams layoutParams) {

    }

    @Override
    public void setCustomView(int i) {

    }


    /**
     * Returns actionBarLayout, not the view field that holds the inflated layout.
     */
    @Override
    public View getCustomView() {


        return actionBarLayout;
    }

    /**
     * This override and the ones that follow up to the tab methods only satisfy ActionBar's
     * abstract contract: the setters change nothing and the getters return fixed 0 or null values.
     */
    @Override
    public void setIcon(int i) {

    }

    @Override
    public void setIcon(Drawable drawable) {

    }

    @Override
    public void setLogo(int i) {

    }

    @Override
    public void setLogo(Drawable drawable) {

    }

    @Override
    public void setListNavigationCallbacks(SpinnerAdapter spinnerAdapter, OnNavigationListener onNavigationListener) {

    }

    @Override
    public void setSelectedNavigationItem(int i) {

    }

    @Override
    public int getSelectedNavigationIndex() {
        return 0;
    }

    @Override
    public int getNavigationItemCount() {
        return 0;
    }

    @Override
    public void setTitle(CharSequence charSequence) {

    }

    @Override
    public void setTitle(int i) {

    }

    @Override
    public void setSubtitle(CharSequence charSequence) {

    }

    @Override
    public void setSubtitle(int i) {

    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Override
    public void addOnMenuVisibilityListener(OnMenuVisibilityListener onMenuVisibilityListener) {

    }

    @Override
    public void removeOnMenuVisibilityListener(OnMenuVisibilityListener onMenuVisibilityListener) {

    }

    @Override
    public void setDisplayOptions(int i) {

    }

    @Override
    public void setDisplayOptions(int i, int i1) {

    }

    @Override
    public void setNavigationMode(int i) {

    }

    @Override
    public int getDisplayOptions() {
        return 0;
    }

    @Override
    public int getNavigationMode() {
        return 0;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean b) {

    }

    @Override
    public void setDisplayShowHomeEnabled(boolean b) {

    }

    @Override
    public void setDisplayShowTitleEnabled(boolean b) {

    }

    @Override
    public void setDisplayUseLogoEnabled(boolean b) {

    }

    @Override
    public void setDisplayShowCustomEnabled(boolean b) {

    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {

    }

    @Override
    public int getHeight() {
        return 0;
    }

    /**
     * show and hide only log; the visibility of the support action bar is not changed.
     */
    @Override
    public void show() {
        MyLogger.println("<<<< set action bar : show ");

    }

    @Override
    public void hide() {
        MyLogger.println("<<<< set action bar : hide ");

    }

    /**
     * Always reports false, whatever the support action bar is doing.
     */
    @Override
    public boolean isShowing() {
        return false;
    }

    /**
     * Tab support is absent: every tab call does nothing, and newTab, getTabAt and getSelectedTab
     * return null.
     */
    @Override
    public void addTab(Tab tab) {

    }

    @Override
    public void addTab(Tab tab, boolean b) {

    }

    @Override
    public void addTab(Tab tab, int i) {

    }

    @Override
    public void addTab(Tab tab, int i, boolean b) {

    }

    @Override
    public void removeTab(Tab tab) {

    }

    @Override
    public void removeTabAt(int i) {

    }

    @Override
    public void removeAllTabs() {

    }

    @Override
    public void selectTab(Tab tab) {

    }

    @Override
    public Tab getSelectedTab() {
        return null;
    }

    @Override
    public Tab getTabAt(int i) {
        return null;
    }

    @Override
    public int getTabCount() {
        return 0;
    }

    @Override
    public Tab newTab() {
        return null;
    }


    /**
     * Same swap as the backHead click, but without calling the callback.
     */
    public void hideSearchBar(){

        headSearchLayout.setVisibility(View.GONE);
        actionBar.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a new PopupWindow on each call and positions it from pointOnScreen and the offsets,
     * so pointOnScreen must be non-null.
     */
    private void showPopup(Activity context, Point p)
    {

        // Inflate the premium bubble layout
        LinearLayout viewGroup = (LinearLayout)context.findViewById(com.example.mevoblogs.R.id.popup);

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        // If an R.id.popup view exists in the activity, the bubble is attached to it and that view
        // is returned; otherwise the bubble's own root is returned.
        View layout = layoutInflater.inflate(R.layout.premium_bubble, viewGroup);

        rl_menuLayout = (RelativeLayout) layout.findViewById(R.id.rl_menuLayout);
        bubble_image = (LinearLayout) layout.findViewById(R.id.bubble_image);
        bubble_arrow = (ImageView) layout.findViewById(R.id.bubble_arrow);
        bubble_arrow_no_optmenu = (ImageView) layout.findViewById(R.id.arrow_without_optmenu);

        // Exactly one of the two arrows is visible; both stay in layout because INVISIBLE keeps
        // their space.
        if(optionMenuExist){
            bubble_arrow_no_optmenu.setVisibility(View.INVISIBLE);
            bubble_arrow.setVisibility(View.VISIBLE);
        }
        else{
            bubble_arrow_no_optmenu.setVisibility(View.VISIBLE);
            bubble_arrow.setVisibility(View.INVISIBLE);
        }


        // Creating the PopupWindow
        popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setFocusable(true);

        Display display = context.getWindowManager().getDefaultDisplay();


        // Half the display width minus 50 pixels, e.g. a 1080-pixel-wide display gives 490.
        popup.setWidth(display.getWidth()/2 - 50);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // With focus and outside touches on, a tap outside the bubble dismisses it.
        popup.setOutsideTouchable(true);


        TypedValue tv = new TypedValue();
        // Reads the theme's actionBarSize and converts it to pixels for the current display.
        if (myContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,myContext.getResources().getDisplayMetrics());

            // For an action bar 168 pixels high, OFFSET_Y becomes 138; a button at screen (900,
            // 60) then puts the bubble's top left at (900, 198).
            OFFSET_Y = actionBarHeight - 30;
        }

        //Clear the default translucent background
        popup.setBackgroundDrawable(new BitmapDrawable());


        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, pointOnScreen.x + OFFSET_X, pointOnScreen.y + OFFSET_Y);


        // Looked up after the popup is shown; the text field holds the bubble's textView2 until
        // the next showPopup replaces it.
        text = (TextView) layout.findViewById(mig.mebase.handler.R.id.textView2);

    }
    /**
     * Null until showPopup has run at least once.
     */
    TextView text;

}
