/*
 * Shows a fixed permission-setup layout: it inflates the view and attaches no listeners, takes no
 * arguments, and holds no state of its own. getFragment makes a new instance each time and keeps
 * the latest one in a static field.
 */
package com.caltalio;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class SetUpPermissionFragment extends Fragment {

    Context mcontext;
    View view;

    public static SetUpPermissionFragment welcomeuserfrag;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    public static SetUpPermissionFragment getFragment() {
        welcomeuserfrag = new SetUpPermissionFragment();
        return welcomeuserfrag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field as well as returned, but nothing in this class
        // reads it afterward.
        view = inflater.inflate(R.layout.setuppermissionfrag, container, false);
        return view;
    }



}
