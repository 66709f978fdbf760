package com.dravavik.bledemo.dravavik;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * The band tab for a user with a paired band: the DeviceFragment list, which MainWristActivity
 * refreshes through setBatteryValues when the tab is shown or the battery level comes in.
 */
public class DeviceFragmentNew extends DeviceFragment {

    private RecyclerView rvDevice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rvDevice = view.findViewById(R.id.rvDevice);
        return view;
    }

    /** Binds the list again, so the battery level and connection state shown are the stored ones. */
    public void setBatteryValues() {
        if (rvDevice != null && rvDevice.getAdapter() != null) {
            rvDevice.getAdapter().notifyDataSetChanged();
        }
    }
}
