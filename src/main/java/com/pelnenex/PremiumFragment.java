/*
 * Shows the page for a premium type that is already unlocked. It picks the food or workout image
 * from the "type" argument. GetPremiumStar uses it only for Workout or Food tabs whose feature is
 * owned.
 */
package com.pelnenex;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PremiumFragment extends Fragment {
    private Context mContext;
    String strtype;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext =getActivity();
        strtype = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premiumbuy, container, false);
        ImageView ivPremium = (ImageView) view.findViewById(R.id.ivPremium);
        // Only "Food" and "Workout" change the image. Any other type keeps whatever image the
        // layout defines.
        if(strtype.equalsIgnoreCase("Food")){
            ivPremium.setImageResource(R.drawable.premiumfood);
        }else if(strtype.equalsIgnoreCase("Workout")){
            ivPremium.setImageResource(R.drawable.premiumworkout);
        }

        return view;
    }

}
