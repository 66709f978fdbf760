/*
 * Fragment that lets the user pick the start date of the last period and then move on. Tapping the
 * date row opens a DatePickerDialog seeded with today, and the chosen date is shown, reformatted,
 * in txtdate. The next button first starts CalendarActivity for a result. When a non-null result
 * arrives, its "date" extra fills ed_periodlastDay and the same button is rewired to open
 * PeriodTrackActivity. Until that rewiring, the date row and the next button both use this
 * fragment as their click listener.
 */
package com.dalnolor.Fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.dalnolor.CalendarActivity;
import com.dalnolor.PeriodTrackActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LastPeriodDateFargment extends Fragment implements View.OnClickListener {

    EditText ed_periodlastDay;
    LinearLayout layout_nextbutton, layout_date;
    /**
     * Today's year, zero-based month and day, read again on each date-row tap to seed the picker.
     */
    private int mYear, mMonth, mDay;
    TextView txtdate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lastperiod_date, container, false);
        ed_periodlastDay = view.findViewById(R.id.ed_periodlastDay);
        layout_nextbutton = view.findViewById(R.id.layout_nextbutton);

        layout_date = view.findViewById(R.id.layout_date);

        txtdate = view.findViewById(R.id.txtdate);

        // Both rows go to onClick below; onActivityResult later swaps the next button's listener.
        layout_nextbutton.setOnClickListener(this);

        layout_date.setOnClickListener(this);
        return view;


    }

    /**
     * Reacts to any non-null result intent, whatever its request or result code; a null intent
     * leaves the text and the listener unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("LastPeriodDateFargment.onActivityResult check ");
        if (data != null) {
            String result = data.getStringExtra("date");
            ed_periodlastDay.setText(result);

            // Replaces this fragment as the button's listener, so further taps go straight to
            // PeriodTrackActivity instead of reopening CalendarActivity.
            layout_nextbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PeriodTrackActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_nextbutton:

                System.out.println("clikkkk44444444");

                // Launched for a result so that onActivityResult can read the returned "date"
                // extra.
                Intent i = new Intent(getActivity(), CalendarActivity.class);
                // Starting the intent for result
                // expecting the date value
                // in the return.
                startActivityForResult(i, 101);
                break;

            case R.id.layout_date:


                System.out.println("currentdate<<<<<<<<<click<<<<<<");
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // Reading the current date on each tap means the picker always opens on today
                // rather than on an earlier choice.
                mYear = c.get(Calendar.YEAR);
                System.out.println("<<<year  "+mYear);
                mMonth = c.get(Calendar.MONTH);
                System.out.println("MainActivityPeriod.onClick  month "+mMonth);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                String inpuDate = dayOfMonth+ "/"+ (monthOfYear + 1) + "/" + year;

                                // DatePicker months are zero-based, hence the +1 above. For
                                // example, day 5 with monthOfYear 2 builds "5/3/<year>", which
                                // "dd/MM/yyyy" still parses because numeric fields accept single
                                // digits. f1 then renders it as "05 Mar,<year>" under an English
                                // default locale.
                                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                                Date d = null;
                                try {
                                    d = f.parse(inpuDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat f1 = new SimpleDateFormat("dd MMM,yyyy");
                                String str = f1.format(d);

                                txtdate.setText(str);
                                txtdate.setTextColor(Color.parseColor("#d7417e"));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

                break;
        }
    }
}
