/*
 * Asks for the first day of the last period on an expandable calendar and saves it through
 * SettingSharedData. onCreateView fills the date fields from the creation time, sets the calendar
 * range and preselects today. It then reads the "where2" argument: "layout_logedit" marks an edit
 * from the tracker screen, and any other value or none marks the first setup step. Day taps only
 * record selectedDate. A click on the done area writes the preferences, then either returns to
 * PeriodTrackNewActivity or moves on to the period length fragment, and in both cases stamps the
 * log time with today's midnight.
 */
package com.dalnolor.newperiodtrac;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.test.tudou.library.expandcalendar.view.ExpandCalendarMonthView;
import com.test.tudou.library.expandcalendar.view.ExpandCalendarView;
import com.test.tudou.library.model.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class PeriodCalendarFragmentNew extends Fragment implements View.OnClickListener, ExpandCalendarMonthView.OnDayClickListener {

    LinearLayout layout_done;
    private int mYear, mMonth, mDay;
    ExpandCalendarView view_calendar;
    TextView next_txt;
    View v;
    ImageView imageOne, backBtn;

    String myValue;
    /**
     * calendar and result are set when the fragment object is built, so result is its creation
     * instant, not the moment the view is shown.
     */
    Calendar calendar = new GregorianCalendar();
    Date result = calendar.getTime();
    /**
     * Day, month (1 to 12) and year of result, filled by getDate and read by updateData for the
     * calendar's start.
     */
    int inday, inmonthNumber, inyear;
    /**
     * Defaults to today's dd/MM/yyyy text in updateData and is replaced by each tap.
     */
    String selectedDate;
    /**
     * True once any day has been tapped; in edit mode it decides whether Done saves a new date or
     * recomputes the cycle length.
     */
    boolean checkdate = false;
    SettingSharedData trackerPreferences;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.period_fragment_calendar, container, false);


        trackerPreferences = new SettingSharedData(getActivity());

        view_calendar = (ExpandCalendarView) v.findViewById(R.id.view_calendar);
        layout_done = (LinearLayout) v.findViewById(R.id.layout_done);
        // imageOne and back_btn belong to the host activity's layout, so the fragment changes the
        // shared step image and hooks the shared back button; the host must contain both ids.
        imageOne = (ImageView) getActivity().findViewById(R.id.imageOne);
        backBtn = (ImageView) getActivity().findViewById(R.id.back_btn);
        next_txt = (TextView) v.findViewById(R.id.next_txt);
        layout_done.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        // getDate is called for its side effect on inday, inmonthNumber and inyear, which
        // updateData needs next; its returned text is ignored.
        getDate(result);

        updateData();
        if (getArguments() != null) {
            myValue = getArguments().getString("where2");
        }

        // Calling equalsIgnoreCase on the literal copes with a null myValue, which takes the NEXT
        // branch.
        if ("layout_logedit".equalsIgnoreCase(myValue)) {
            next_txt.setText("DONE");
            imageOne.setVisibility(View.GONE);
        } else {
            next_txt.setText("NEXT");
            imageOne.setVisibility(View.VISIBLE);
        }


        return v;
    }


    private void setLastPeriodDays() {
        int daysofLengthPeriod = trackerPreferences.getLengthBPeriod();
        MyLogger.println("nextperioddate" + trackerPreferences.getNextdateOfperiod());
        SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy");
        String dataformat1 = "dd/MM/yyyy";

        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(dataformat1);
        try {
            date = format.parse(trackerPreferences.getNextdateOfperiod());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateString = sdf.format(date);
        view_calendar.setSelectDay(dateString, daysofLengthPeriod, Color.parseColor("#ffb636"));

    }

    /**
     * Splits a date into two-digit day and month and four-digit year text, stores them as ints and
     * returns them joined with dashes. For example, day 05 of month 03 sets inday 5 and
     * inmonthNumber 3, and the returned text begins "05-03-".
     */
    public String getDate(Date date) {
        String day = (String) DateFormat.format("dd", date);
        String monthNumber = (String) DateFormat.format("MM", date);
        String year = (String) DateFormat.format("yyyy", date);
        inday = Integer.parseInt(day);
        inmonthNumber = Integer.parseInt(monthNumber);
        inyear = Integer.parseInt(year);
        System.out.println("@@day====   " + inday + "  @@monthNumber=====   " + inmonthNumber + "  @@year====   " + inyear);
        return day + "-" + monthNumber + "-" + year;
    }

    private void updateData() {

        // The start passes the current year and day with the month number reduced by 12, so month
        // 3 is passed as -9; the end is the fixed CalendarDay(2040, 12, 2).
        view_calendar.setData(new CalendarDay(inyear, inmonthNumber - 12, inday), new CalendarDay(2040, 12, 2));
        view_calendar.setOnDayClickListener(this);
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(currentTime);
        selectedDate = formattedDate;
        // Preselecting today with a span of 1 also gives selectedDate a value, so the setup step
        // can advance without a tap.
        view_calendar.setSelectDay(selectedDate, 1, Color.parseColor("#ff285b"));
        System.out.println("formatted date<<<<<<<<<    " + formattedDate);
    }

    @Override
    public void onDayClick(CalendarDay view) {
        System.out.println("Click at " + view.getDayString());
        selectedDate = view.getDayString();
        // Marks that a day was picked, which switches the edit-mode Done path from recomputing the
        // cycle length to saving this date.
        checkdate = true;

        System.out.println("PeriodCalendarFragmentNew.onDayClick<<<<<<     " + selectedDate);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.back_btn:
                // In edit mode, Back reopens PeriodTrackNewActivity first; in both modes the host
                // activity then finishes.
                if ("layout_logedit".equalsIgnoreCase(myValue)) {
                    Intent ii = new Intent(getActivity(), PeriodTrackNewActivity.class);
                    getActivity().startActivity(ii);
                }
                getActivity().finish();
                break;
            case R.id.layout_done:
                if ("layout_logedit".equalsIgnoreCase(myValue)) {
                    // Edit mode without a tap keeps the stored last period date and saves the
                    // whole days from it to today as the cycle length; a last period date 27 days
                    // back saves 27.
                    if (!checkdate) {

                        Date currentTime = Calendar.getInstance().getTime();
                        System.out.println("Current time => " + currentTime);

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(currentTime);

                        long daysSinceLastPeriod = Daybetween(trackerPreferences.getLastPeriodDate(), formattedDate, "dd/MM/yyyy");
                        trackerPreferences.setTotalmenstrual((int) daysSinceLastPeriod);
                    } else {
                        trackerPreferences.setLastPeriodDate(selectedDate);

                    }
                    Intent intent = new Intent(getActivity(), PeriodTrackNewActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    // Setup mode saves the chosen date, moves the shared step image to the second
                    // step and replaces the main container with the period length fragment,
                    // keeping this step on the back stack.
                    trackerPreferences.setLastPeriodDate(selectedDate);
                    imageOne.setImageResource(R.drawable.period_two);
                    getFragmentManager().beginTransaction().replace(mig.mebase.handler.R.id.main, new PeriodLenghtFragmentNew(), "hello").addToBackStack(null).commit();

                }

                // Runs in both modes. finish() above only schedules teardown, so in edit mode this
                // line still runs and stores today's midnight in milliseconds.
                trackerPreferences.setLogPeriodCurrentTime(setCurrentDate());

                break;

        }
    }

    /**
     * Counts whole days from fdate to sdate, both in the given pattern. Parsing in UTC means no
     * daylight-saving shift changes a day's length. The millisecond gap is divided by 86,400,000
     * in long arithmetic, truncating toward zero before the double conversion, so a gap of 15 days
     * and 23 hours gives 15, and an sdate before fdate gives a negative count. Both strings must
     * parse; a failure is only printed and leaves that date null.
     */
    public long Daybetween(String fdate, String sdate, String format) {
        SimpleDateFormat myFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = null;
        Date date2 = null;

        try {
            date1 = myFormat.parse(fdate);
            date2 = myFormat.parse(sdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long difference = date2.getTime() - date1.getTime();
        double daysBetween = difference / (1000 * 60 * 60 * 24);
        return (long) daysBetween;
    }

    /**
     * Uses the default time zone and locale, so any time during the same local day yields the same
     * value.
     */
    private long setCurrentDate() {
        Date currentTime = Calendar.getInstance().getTime();
        String dataformat1 = "dd/MMM/yyyy";
        SimpleDateFormat format = new SimpleDateFormat(dataformat1);
        String dateString = format.format(currentTime);
        Date date = null;
        // round-trip through the day format to drop the time of day
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long milliseconds = date.getTime();
        MyLogger.println("setCurrentDate>>>>>>" + milliseconds);

        return milliseconds;
    }
}
