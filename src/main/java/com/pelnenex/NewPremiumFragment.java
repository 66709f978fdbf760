/*
 * Builds the upsell page for one premium type, read from the "type" argument. It hides the feature
 * rows that do not belong to that type and sets a matching heading. The buy button starts
 * PremiumStar with the same type. GetPremiumAdapter supplies the argument for Combo, Workout and
 * Food.
 */
package com.pelnenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.animationutil.AnimUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class NewPremiumFragment extends Fragment {
    private Context mContext;
    String strtype;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext =getActivity();
        // Arguments must be set before the fragment is added, because getArguments() is
        // dereferenced directly here.
        strtype = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premiumfood, container, false);
        ConstraintLayout clLayout1 = (ConstraintLayout) view.findViewById(R.id.clLayout1);
        ConstraintLayout clLayout2 = (ConstraintLayout) view.findViewById(R.id.clLayout2);
        ConstraintLayout clLayout3 = (ConstraintLayout) view.findViewById(R.id.clLayout3);
        ConstraintLayout clLayout4 = (ConstraintLayout) view.findViewById(R.id.clLayout4);
        ConstraintLayout clLayout5 = (ConstraintLayout) view.findViewById(R.id.clLayout5);
        ConstraintLayout clLayout6 = (ConstraintLayout) view.findViewById(R.id.clLayout6);
        ConstraintLayout clLayout7 = (ConstraintLayout) view.findViewById(R.id.clLayout7);
        ConstraintLayout clLayout8 = (ConstraintLayout) view.findViewById(R.id.clLayout8);
        ConstraintLayout clLayout9 = (ConstraintLayout) view.findViewById(R.id.clLayout9);
        ConstraintLayout clLayout10 = (ConstraintLayout) view.findViewById(R.id.clLayout10);
        LinearLayout btn_premium = (LinearLayout) view.findViewById(R.id.btn_premium);
        TextView heading = (TextView) view.findViewById(mig.mebase.handler.R.id.heading);
        // Rows 1 to 5 and 10 belong to food and rows 6 to 9 to workout. Each type hides the other
        // set. Any other type, such as "Combo", keeps all ten rows.
        if(strtype.equalsIgnoreCase("Food")){
            clLayout6.setVisibility(View.GONE);
            clLayout7.setVisibility(View.GONE);
            clLayout8.setVisibility(View.GONE);
            clLayout9.setVisibility(View.GONE);
            heading.setText("Unlock the Premium Food Features!");
        }else if(strtype.equalsIgnoreCase("Workout")){
            clLayout1.setVisibility(View.GONE);
            clLayout2.setVisibility(View.GONE);
            clLayout3.setVisibility(View.GONE);
            clLayout4.setVisibility(View.GONE);
            clLayout5.setVisibility(View.GONE);
            clLayout10.setVisibility(View.GONE);
            heading.setText("Unlock the Premium Workout Features!");
        }else{
            heading.setText("Unlock the Premium Food & Workout Features!");
        }
        // The click listener is handed to AnimUtil together with the button instead of being set
        // on the button here.
        AnimUtil.ButtonAnimation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "strtype" extra carries the page's type on to the purchase screen.
                Intent intent = new Intent(mContext, PremiumStar.class);
                intent.putExtra("strtype", strtype);
                ((Activity) mContext).startActivity(intent);

            }
        }, btn_premium);
        return view;
    }

}
