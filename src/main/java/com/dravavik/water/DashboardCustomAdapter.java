/*
 * Supplies a RecyclerView with one dashboard card per DashboardEntity, picking the card by the
 * entity's module name. getItemViewType turns the name into a view type, and onCreateViewHolder
 * inflates the matching layout and wraps it in a handler holder. onBindViewHolder then calls that
 * handler's performtask, chosen by the holder's own moduleName. The list is held by reference, and
 * a water card's layout depends on the water type read from AppSharedData when the holder is
 * created.
 */
package com.dravavik.water;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.coffee.CoffeeHandler;
import com.dravavik.greentea.GreenTeaHandler;
import com.dravavik.social.LoginAuthenticator;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class DashboardCustomAdapter extends RecyclerView.Adapter<DashboardCustomAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; any other value reaching onCreateViewHolder
     * yields a coffee card.
     */
    private final int VIEW_TYPE_WATER = 1;
    private final int VIEW_TYPE_STEPS = 2;
    private final int VIEW_TYPE_COFFEE = 3;

    private static final String TAG = "CustomAdapter";

    LoginAuthenticator authentication;
    AppSharedData sharedData;
    ArrayList<DashboardEntity> moduleList;
    Activity mActivity;

    public DashboardCustomAdapter(Activity mActivity,ArrayList<DashboardEntity> moduleList) {
        this.moduleList = moduleList;
        this.mActivity = mActivity;
        authentication = new LoginAuthenticator(mActivity);
        sharedData = new AppSharedData(mActivity);
    }

    @Override
    public DashboardCustomAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.

        MyLogger.println("check>>>>checkvalue====" + viewType);
        View view;
        DashboardCustomAdapter.ViewHolder dashboardInstance;
        if (viewType == VIEW_TYPE_WATER) {
            // Water card layout depends on the chosen water type (drink vs. bottle)
            if(sharedData.getWaterType()==1) {
                // Inflated with attachToRoot false because RecyclerView attaches the card itself;
                // the handler gets the Activity rather than the parent's context.
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.dashboard_card_water_drink, viewGroup, false);
                dashboardInstance = new WaterHandler(mActivity, view);
            }else{
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.dashboard_card_water_bottle, viewGroup, false);
                dashboardInstance = new WaterBottleHandler(mActivity, view);
            }
        } else if (viewType == VIEW_TYPE_STEPS) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.dashboard_card_green_drink, viewGroup, false);
            dashboardInstance = new GreenTeaHandler(mActivity, view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.dashboard_card_coffee_drink, viewGroup, false);
            dashboardInstance = new CoffeeHandler(mActivity, view);
        }
        return dashboardInstance;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Each holder needs moduleName set before binding: a null name throws at the
        // equalsIgnoreCase check below, a name not matching the holder's class makes the cast
        // fail, and other names do nothing.
        MyLogger.println("chekck>>>>>=======bindvalue==" + position + "=" + viewHolder.moduleName);
        // The water handler is chosen by the holder's class, as the water type may have
        // changed since the holder was created.
        if (viewHolder.moduleName.equalsIgnoreCase("water")) {
            if(viewHolder instanceof WaterHandler)
                ((WaterHandler) viewHolder).performtask();
             else
                ((WaterBottleHandler) viewHolder).performtask();
        } else if (viewHolder.moduleName.equalsIgnoreCase("greentea")) {
            ((GreenTeaHandler) viewHolder).performtask();
        } else if (viewHolder.moduleName.equalsIgnoreCase("coffee")) {
            ((CoffeeHandler) viewHolder).performtask();

        }

    }

    @Override
    public int getItemCount() {
        // Reads the list held by reference, so outside changes show up once the adapter is
        // notified.
        return moduleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        String listname = moduleList.get(position).getModuleName();
        MyLogger.println("check>>>>listname>>>" + listname);


        if (listname.equalsIgnoreCase("water")) {
            return VIEW_TYPE_WATER;
        } else if (listname.equalsIgnoreCase("greentea")) {
            return VIEW_TYPE_STEPS;
        } else if (listname.equalsIgnoreCase("coffee")) {
            return VIEW_TYPE_COFFEE;
        }
        // Unknown names fall back to the position itself, so position 1 returns 1 and gets a water
        // card, while position 5 reaches the coffee branch.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Never set in this class; onBindViewHolder reads it to choose which performtask to call.
         */
        protected String moduleName;

        public ViewHolder(View v) {
            super(v);
        }
    }


}
