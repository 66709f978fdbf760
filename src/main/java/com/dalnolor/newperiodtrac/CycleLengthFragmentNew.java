/*
 * Lets the user pick a menstrual cycle length on a scroll wheel and saves it through
 * SettingSharedData. The wheel starts on one list and switches to a second list after the first
 * finished scroll. Both the initial seed and every finished scroll write the parsed number into
 * strCyclelength, which the Done handler stores with setTotalmenstrual. Without arguments, Done
 * opens PeriodTrackNewActivity and Back returns to the period length step. With arguments, the
 * fragment acts as a single edit screen whose Done only saves and closes the activity.
 */
package com.dalnolor.newperiodtrac;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import io.blackbox_vision.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CycleLengthFragmentNew extends Fragment implements View.OnClickListener {

    int MAX_VALUE1 = 35;
    int MIN_VALUE1 = 23;
    /**
     * Chosen cycle length. It is seeded in initViews and overwritten on every finished wheel
     * scroll, so Done always has a number to save.
     */
    int strCyclelength;
    RecyclerView recyclerView;
    CycleLengthFragNewAdapter adapter;
    View v;

    TextView doneButton, textdays, txtSelect;
    LinearLayout layout2;
    SettingSharedData dalnoLorPreferences;
    ImageView backBtn;
    List<String> dayslong;
    List<String> dayslong2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frag_cyclelength_new, container, false);

        dalnoLorPreferences = new SettingSharedData(getActivity());
        // Labels are zero-padded strings; Integer.parseInt drops the padding, so a pick of "07" is
        // saved as 7.
        dayslong = new ArrayList<>();

        dayslong.add("01");
        dayslong.add("02");
        dayslong.add("03");
        dayslong.add("04");
        dayslong.add("05");
        dayslong.add("06");
        dayslong.add("07");
        dayslong.add("08");
        dayslong.add("09");
        dayslong.add("10");
        dayslong.add("11");
        dayslong.add("12");
        dayslong.add("13");
        dayslong.add("14");
        dayslong.add("15");
        dayslong.add("16");
        dayslong.add("17");
        dayslong.add("18");
        dayslong.add("19");
        dayslong.add("20");
        dayslong.add("21");
        dayslong.add("22");
        dayslong.add("23");
        dayslong.add("24");
        dayslong.add("25");
        dayslong.add("26");
        dayslong.add("26");
        dayslong.add("27");
        dayslong.add("28");
        dayslong.add("29");
        dayslong.add("30");
        dayslong.add("31");

        // Holds "01" to "31", one entry per value, and becomes the wheel's list once the user has
        // scrolled.
        dayslong2 = new ArrayList<>();

        dayslong2.add("01");
        dayslong2.add("02");
        dayslong2.add("03");
        dayslong2.add("04");
        dayslong2.add("05");
        dayslong2.add("06");
        dayslong2.add("07");
        dayslong2.add("08");
        dayslong2.add("09");
        dayslong2.add("10");
        dayslong2.add("11");
        dayslong2.add("12");
        dayslong2.add("13");
        dayslong2.add("14");
        dayslong2.add("15");
        dayslong2.add("16");
        dayslong2.add("17");
        dayslong2.add("18");
        dayslong2.add("19");
        dayslong2.add("20");
        dayslong2.add("21");
        dayslong2.add("22");
        dayslong2.add("23");
        dayslong2.add("24");
        dayslong2.add("25");
        dayslong2.add("26");
        dayslong2.add("27");
        dayslong2.add("28");
        dayslong2.add("29");
        dayslong2.add("30");
        dayslong2.add("31");

        // initViews must run before the argument check below, because that check uses doneButton
        // and backBtn, which initViews assigns.
        initViews();

        // With arguments, the button text comes from the "where2" string, and this listener
        // replaces the one initViews set, since a View keeps a single click listener. Done then
        // saves and finishes without starting PeriodTrackNewActivity.
        if (getArguments() != null) {
            String myValue = getArguments().getString("where2");
            doneButton.setText("" + myValue);
            doneButton.setTextSize(16);
            backBtn.setVisibility(View.GONE);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dalnoLorPreferences.setTotalmenstrual(strCyclelength);
                    getActivity().finish();

                }
            });
        }

        return v;
    }

    private void initViews() {
        // The back button and layout2 come from the host activity's layout, not this fragment's
        // view, so the host must contain these ids; a missing id gives null here and the next call
        // throws.
        backBtn = (ImageView) getActivity().findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        doneButton = (TextView) v.findViewById(R.id.doneButton);
        textdays = (TextView) v.findViewById(R.id.textdays);
        txtSelect = (TextView) v.findViewById(R.id.txtSelect);
        // The DAYS unit label stays empty until the first finished scroll sets it.
        textdays.setText("");
        layout2 = (LinearLayout) getActivity().findViewById(R.id.layout2);

        final WheelView wheelView = (WheelView) v.findViewById(R.id.loop_view);

        wheelView.setInitialPosition(25);

        wheelView.setItems(dayslong);
        wheelView.setLineColor(Color.parseColor("#2bcedd"));

        MyLogger.println("getsetValueFrom>>>>>CycleLengthFragmentNew>>>" + wheelView.getCurrentItems(27));
        // Parses the wheel entry returned for index 25 into strCyclelength, so Done has a value
        // even if the user never scrolls.
        strCyclelength = Integer.parseInt(String.valueOf(wheelView.getCurrentItems(25)));



        wheelView.setOnLoopScrollListener(new WheelView.OnLoopScrollListener() {
            @Override
            public void onLoopScrollFinish(@NonNull Object value, int cyclePosition) {

                // The reported value is a label such as "28", parsed to 28; a label that is not a
                // number would throw NumberFormatException.
                strCyclelength = Integer.parseInt(String.valueOf(value));
                // after the first scroll the wheel switches to the list without the duplicate entry
                dayslong.clear();
                wheelView.setItems(dayslong2);


                // From the first scroll on, overflow text turns light pink, the DAYS label appears
                // and the selection hint is hidden.
                wheelView.setOverflowTextColor(getResources().getColor(R.color.light_pink));

                textdays.setText("DAYS");
                txtSelect.setVisibility(View.GONE);
                System.out.println("<<<<CycleLengthFragmentNew.onLoopScrollFinish   " + value + "<<<<cyclePosition<<<" + cyclePosition);
            }
        });


        // This is the default Done handling through onClick; the argument branch in onCreateView
        // overrides it afterwards.
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // doneButton and back_btn are the only views whose listener is set to this fragment, so
        // they are the only ids handled.
        int id = v.getId();
        switch (id) {
            case R.id.doneButton:
                // The length is saved before the next activity starts; finish then removes this
                // setup screen from the task.
                dalnoLorPreferences.setTotalmenstrual(strCyclelength);
                Intent intent = new Intent(getActivity(), PeriodTrackNewActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.back_btn:
                // Replaces the fragment in the activity's main container with a new period length
                // step and pushes the transaction on the back stack, so system Back undoes it.
                getFragmentManager().beginTransaction().replace(mig.mebase.handler.R.id.main, new PeriodLenghtFragmentNew(), "cbn").addToBackStack(null).commit();
                break;

        }
    }
}
