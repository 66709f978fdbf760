/*
 * Shows the sports the user has enabled and opens the screens for adding a sport or viewing sport
 * details. onCreate sets the layout, binds views, creates the preference helper and the ISportsImp
 * store, then attaches the click listener. onResume runs after this and needs both the store and
 * the RecyclerView. Each resume rebuilds the list, with Running always first, followed by one name
 * per checked slot key. The name each key stands for depends on whether the preference helper
 * reports a drive device. A new SportAdapter is set each time, so returning from the add screen
 * shows the current selections.
 */
package com.dravavik.sport;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class SelectedSportListActivity extends AppCompatActivity implements View.OnClickListener {


    private RecyclerView recyclerView;

    private FloatingActionButton btnAddSport;

    private FitSharedPrefreces sharedPrefreces;

    /**
     * Slot keys passed to ISportsImp.getSportsValue as the sports name. A key counts as checked
     * when its stored row's check column reads true. The same key maps to different sports by
     * device kind: checkonestatus is SitUp on a drive device and Mountaineering otherwise.
     */
    public static final String checkonestatus = "checkonestatus";
    public static final String checktwostatus = "checktwostatus";
    public static final String checkthreestatus = "checkthreestatus";
    public static final String checkfourstatus = "checkfourstatus";
    public static final String checkfivestatus = "checkfivestatus";
    public static final String checksixstatus = "checksixstatus";
    public static final String checksevenstatus = "checksevenstatus";
    public static final String checkeightstatus = "checkeightstatus";
    public static final String checkninestatus = "checkninestatus";
    /**
     * Created in initializations and must exist before onResume queries the slot flags.
     */
    ISportsImp iSportsImp;

    public void initializations() {
        sharedPrefreces = new FitSharedPrefreces(this);
        iSportsImp = new ISportsImp(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();


        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setTitle("Sports Mode");
        }
        // The layout must be set before findViews, because findViewById searches the content view.
        setContentView(R.layout.activity_select_sports_list);
        findViews();
        initializations();
        handleListenres();
    }


    @Override
    protected void onResume() {
        super.onResume();
        getStatusOfCheckBox();
    }

    /**
     * Adds names in fixed slot order, so list position follows slot order, not the order in which
     * sports were selected. Drive devices check slots one to seven, and other devices check one to
     * nine. For example, a non-drive device with slots two and four checked gives Running, Basket
     * ball, Cycling. Each call runs one database query per slot.
     */
    private void getStatusOfCheckBox() {

        ArrayList<String> sportslist = new ArrayList<>();
        // Added unconditionally, so the list always has at least one entry.
        sportslist.add("Running");

        if (sharedPrefreces.isDriveDevice()) {
            if (getCheckedStatus(checkonestatus)) {
                sportslist.add("SitUp");
            }

            if (getCheckedStatus(checktwostatus)) {
                sportslist.add("Pushup");
            }

            if (getCheckedStatus(checkthreestatus)) {
                sportslist.add("Rope Skipping");
            }

            if (getCheckedStatus(checkfourstatus)) {
                sportslist.add("Cycling");
            }

            if (getCheckedStatus(checkfivestatus)) {
                sportslist.add("Pull up");
            }

            if (getCheckedStatus(checksixstatus)) {
                sportslist.add("Badminton");
            }
            if (getCheckedStatus(checksevenstatus)) {
                sportslist.add("Football");
            }

        } else {

            if (getCheckedStatus(checkonestatus)) {
                sportslist.add("Mountaineering");
            }

            if (getCheckedStatus(checktwostatus)) {
                sportslist.add("Basket ball");
            }

            if (getCheckedStatus(checkthreestatus)) {
                sportslist.add("Rope Skipping");
            }

            if (getCheckedStatus(checkfourstatus)) {
                sportslist.add("Cycling");
            }

            if (getCheckedStatus(checkfivestatus)) {
                sportslist.add("Table Tennis");
            }

            if (getCheckedStatus(checksixstatus)) {
                sportslist.add("Badminton");
            }
            if (getCheckedStatus(checksevenstatus)) {
                sportslist.add("Football");
            }

            if (getCheckedStatus(checkeightstatus)) {
                sportslist.add("Tennis");
            }

            if (getCheckedStatus(checkninestatus)) {
                sportslist.add("Yoga");
            }
        }

        setAdapter(sportslist);
    }

    /**
     * A query error inside getSportsValue comes back as false, so that slot is simply left out of
     * the list.
     */
    public boolean getCheckedStatus(String checksportsname){

        return iSportsImp.getSportsValue(checksportsname);
    }


    /**
     * Sets a new layout manager and adapter on every call instead of updating the existing
     * adapter. setHasFixedSize tells the RecyclerView that its own size does not change with the
     * adapter's contents.
     */
    private void setAdapter(ArrayList<String> sportslist) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        SportAdapter sportAdapter = new SportAdapter(sportslist);
        recyclerView.setAdapter(sportAdapter);
    }

    private void handleListenres() {
        btnAddSport.setOnClickListener(this);
    }

    private void findViews() {
        btnAddSport = (FloatingActionButton) findViewById(R.id.btn_add_sport);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_sport) {
            startActivity(new Intent(this, SportsSelectedActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.sport_detail, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Any other item finishes the activity. This includes the up arrow enabled in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.navigation_sport) {
            startActivity(new Intent(this, SportDetailNewActivity.class));
        } else {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setActionBarView() {
    }

    /**
     * Shows each name as one row_sport_list row. It keeps the caller's list reference rather than
     * a copy.
     */
    public class SportAdapter extends RecyclerView.Adapter<SportAdapter.ViewHolder> {

        private ArrayList<String> stringArrayList = new ArrayList<>();

        public SportAdapter(ArrayList<String> sportslist) {
            this.stringArrayList = sportslist;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sport_list, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position is always below getItemCount, so get never goes out of range.
            holder.tvSport.setText(stringArrayList.get(position));


        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty.
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            private TextView tvSport;

            public ViewHolder(View v) {
                super(v);
                tvSport = (TextView) v.findViewById(R.id.tv_sport);
            }
        }
    }
}
