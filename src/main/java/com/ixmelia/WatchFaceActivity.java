/*
 * Shows the watch faces as a vertical list of radio rows and applies the one the user picks. Each
 * onStart rebuilds the BandWatchFaceImpl model, rereads the saved face number from
 * FitSharedPrefreces and attaches a new adapter. Face numbers start at 1 while adapter positions
 * start at 0. Checking a row converts its position to a number, sends that number to the band
 * through the model, saves it, and rebinds every row so only one stays checked. The activity also
 * acts as the model's callback, which only logs the reported face.
 */
package com.ixmelia;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * Of the action-bar callbacks, only back is handled, and it closes the screen.
 */
public class WatchFaceActivity extends AppCompatActivity implements BandWatchFaceImpl.BandWatchFaceCallback, ActionBarClicks, View.OnClickListener {

    BandWatchFaceImpl bandWatchFace;
    FitSharedPrefreces fitSharedPrefreces;
    /**
     * Face number starting at 1; the row at position p is checked when p equals selectedFace - 1.
     */
    int selectedFace;
    ShadowActionbarCoins shadowActionbarCoins;
    ArrayList<Integer> watchfacesList;
    private RecyclerView recyclerView;
    private WatchFaceAdapter watchFaceAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_watch_faces);
        shadowActionbarCoins = new ShadowActionbarCoins(this, this, "Watch Faces", false, false, 3);
        fitSharedPrefreces = new FitSharedPrefreces(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyLogger.println("setSportsDataValuesonStart");
        // Runs on every start, not only on creation, so returning to the screen reloads the saved
        // face and rebuilds the list.
        initializations();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackHeadClick() {
    }

    @Override
    public void onCrossIconClick() {
    }

    @Override
    public void onTurbleshootClick() {
    }


    @Override
    public void onSearchClick() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

    }

    @Override
    public void onFilterClick() {

    }


    @Override
    public void onPremiumClick() {

    }

    private void setAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The same list object goes to the adapter, so images read from watchfacesList in
        // onBindViewHolder line up with the count taken from the adapter's own field.
        watchfacesList = getWatchFaces();
        watchFaceAdapter = new WatchFaceAdapter(watchfacesList);
        recyclerView.setAdapter(watchFaceAdapter);
    }

    //get watch faces
    public ArrayList<Integer> getWatchFaces() {

        // Always the same three drawables in the same order as BandWatchFaceImpl's list for type
        // 5, here returned whatever the band type.
        ArrayList<Integer> watchfaces = new ArrayList<>();
        watchfaces.add(R.drawable.crble_watchface_1);
        watchfaces.add(R.drawable.crble_watchface_2);
        watchfaces.add(R.drawable.crble_watchface_3);
        return watchfaces;

    }


    // create the band model, read the saved face and show the faces list
    private void initializations() {
        // The band type from Util decides which branch the model takes in its type checks.
        bandWatchFace = new BandWatchFaceImpl(WatchFaceActivity.this, Util.getBandType(this), this);
        selectedFace = fitSharedPrefreces.getWatchFace();
        setAdapter();
    }

    @Override
    public void getSelectedWatchface(int getFaceType) {
        MyLogger.println("check>>>face>>>values>2>>" + getFaceType);

    }

    //get watchfaces and listen click on those
    public class WatchFaceAdapter extends RecyclerView.Adapter<WatchFaceAdapter.ViewHolder> {
        private ArrayList<Integer> watchFaces = new ArrayList<>();

        public WatchFaceAdapter(ArrayList<Integer> watchfaces) {
            this.watchFaces = watchfaces;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_watch_faces, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.radioButtonWF.setOnCheckedChangeListener(null); // a reused row's listener is for its old position
            // Example: with selectedFace 2, only position 1 is checked; a saved 0 or a number
            // beyond the list checks no row.
            if (position == (selectedFace - 1)) {
                holder.radioButtonWF.setChecked(true);
            } else {
                holder.radioButtonWF.setChecked(false);
            }
            holder.watchFaceImg.setImageResource(watchfacesList.get(position));
            holder.radioButtonWF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only the checked transition acts; an uncheck is ignored.
                    if (b) {
                        // Tapping the third row (position 2) sets selectedFace to 3, sends byte 3
                        // to the band and saves 3, so a later visit checks position 2 again.
                        selectedFace = position + 1;
                        // Rebinding every row unchecks the previously selected one; because
                        // binding clears each listener before calling setChecked, those calls do
                        // not send anything again.
                        WatchFaceAdapter.this.notifyDataSetChanged();
                        bandWatchFace.setWatchFace(selectedFace);
                        fitSharedPrefreces.setWatchFace(selectedFace); // the face the screen checks when reopened
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return watchFaces == null ? 0 : watchFaces.size();
        }

        private void setFaceStyle() {

        }

        //init view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            private RadioButton radioButtonWF;
            private ImageView watchFaceImg;

            public ViewHolder(View itemView) {
                super(itemView);
                radioButtonWF = itemView.findViewById(R.id.radio_btn_wf);
                watchFaceImg = itemView.findViewById(R.id.img_wf);
            }
        }
    }
}
