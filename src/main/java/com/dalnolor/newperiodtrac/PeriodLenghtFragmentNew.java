/*
 * Second setup step: picks the period length on a scroll wheel and saves it with setLengthBPeriod.
 * As in the cycle length step, the wheel starts on one list and swaps to a second after the first
 * finished scroll. Both the seed and every scroll write the parsed number into strPeriodLength.
 * Next moves the shared step image to step three and shows CycleLengthFragmentNew, and Back shows
 * the calendar step. With arguments, the fragment becomes an edit screen whose button only saves
 * and closes the activity.
 */
package com.dalnolor.newperiodtrac;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import io.blackbox_vision.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class PeriodLenghtFragmentNew extends Fragment implements View.OnClickListener {


    int MAX_VALUE1 = 10;
    int MIN_VALUE1 = 2;
    PeriodLengthFragNewAdapter adapter;
    RecyclerView recyclerview;
    /**
     * Chosen period length, seeded in initViews and overwritten on every finished scroll.
     */
    int strPeriodLength;
    View v;
    ImageView backBtn, imageThree;
    SettingSharedData preferences;
    TextView  nextButton, txtSelect, textdays;
    List<String> dayslong1, dayslong2;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frag_periodlength_new, container, false);

        preferences = new SettingSharedData(getActivity());

        // Labels are plain digit strings, parsed straight to ints when a value is taken.
        dayslong1 = new ArrayList<>();

        dayslong1.add("1");
        dayslong1.add("2");
        dayslong1.add("3");
        dayslong1.add("4");
        dayslong1.add("5");
        dayslong1.add("6");
        dayslong1.add("6");
        dayslong1.add("7");
        dayslong1.add("8");
        dayslong1.add("9");

        // Holds "1" to "9" once each and replaces dayslong1 on the wheel after the first scroll.
        dayslong2 = new ArrayList<>();

        dayslong2.add("1");
        dayslong2.add("2");
        dayslong2.add("3");
        dayslong2.add("4");
        dayslong2.add("5");
        dayslong2.add("6");
        dayslong2.add("7");
        dayslong2.add("8");
        dayslong2.add("9");


        // initViews must run before the argument check, which uses nextButton and backBtn.
        initViews();

        // With arguments, the button text comes from the "where1" string and this listener
        // replaces the one initViews set. Saving then finishes the activity without moving on to
        // the cycle length step.
        if (getArguments() != null) {
            String myValue = getArguments().getString("where1");
            nextButton.setText("" + myValue);
            nextButton.setTextSize(16);
            backBtn.setVisibility(View.GONE);

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preferences.setLengthBPeriod(strPeriodLength);
                    getActivity().finish();
                }
            });
        }
        return v;
    }

    private void initViews() {
        backBtn = (ImageView) getActivity().findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        nextButton = (TextView) v.findViewById(R.id.nextButton);
        // imageThree is the host activity's imageOne view, the same step image
        // PeriodCalendarFragmentNew sets to its second state; back_btn is also looked up in the
        // activity, so the host layout must contain both ids.
        imageThree = (ImageView) getActivity().findViewById(R.id.imageOne);
        txtSelect = (TextView) v.findViewById(R.id.txtSelect);
        textdays = (TextView) v.findViewById(R.id.textdays);
        textdays.setText("");

            final WheelView wheelView = (WheelView) v.findViewById(R.id.loop_view);
        wheelView.setInitialPosition(5);
        wheelView.setItems(dayslong1);
        wheelView.setLineColor(Color.parseColor("#2bcedd"));
        wheelView.setSelected(true);

        MyLogger.println("getsetValueFrom>>>>>PeriodLenghtFragmentNew>>>" + wheelView.getCurrentItems(3));
        // Seeds strPeriodLength from the wheel entry returned for index 3, so Next works without a
        // scroll; dayslong1 holds "4" at that index.
        strPeriodLength = Integer.parseInt(String.valueOf(wheelView.getCurrentItems(3)));



        wheelView.setOnLoopScrollListener(new WheelView.OnLoopScrollListener() {
            @Override
            public void onLoopScrollFinish(@NonNull Object value, int cyclePosition) {
                // Parses the label, so "7" becomes 7; a label that is not a number would throw
                // NumberFormatException.
                strPeriodLength = Integer.parseInt(String.valueOf(value));
                // after the first scroll the wheel switches to the list without the duplicate entry
                dayslong1.clear();
                wheelView.setItems(dayslong2);


                // From the first scroll on, overflow text turns light pink, the DAYS label appears
                // and the selection hint is hidden.
                wheelView.setOverflowTextColor(getResources().getColor(R.color.light_pink));

                textdays.setText("DAYS");
                txtSelect.setVisibility(View.GONE);


            }
        });

        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.nextButton:

                // Saves before swapping fragments, so the value is stored even if the user leaves
                // at the next step.
                preferences.setLengthBPeriod(strPeriodLength);
                imageThree.setImageResource(R.drawable.period_three);
                // Pushes the transaction on the back stack, so system Back returns to this step.
                getFragmentManager().beginTransaction().replace(mig.mebase.handler.R.id.main, new CycleLengthFragmentNew(), "vbn").addToBackStack(null).commit();

                break;
            case R.id.back_btn:
                // Back replaces the container with a new calendar fragment rather than popping,
                // and again adds the transaction to the back stack.
                getFragmentManager().beginTransaction().replace(mig.mebase.handler.R.id.main, new PeriodCalendarFragmentNew(), "mbn").addToBackStack(null).commit();

                break;

        }
    }
}
