/*
 * Stores band rows for four days of one month through BandDaoImpl and checks ModuleAnalyzer's two
 * summaries. The first is the daily step totals for the seven days ending at a given time, keyed
 * by dd/MM. The second is the calorie totals for the weeks of that month, with the count of days
 * logged in each. The chosen days place the 5th, 9th and 10th inside the daily window and the 2nd
 * outside it.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;

import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The daily and weekly summaries over band rows stored through BandDaoImpl. */
@RunWith(RobolectricTestRunner.class)
public class ModuleAnalyzerTest {

    private static void store(Context context, Calendar day, String steps, String calories) {
        BandSyncDataEntity row = new BandSyncDataEntity();
        // Dates are stored as epoch seconds written as text, the same form the dashboard rows use.
        row.setStepDate(String.valueOf(day.getTimeInMillis() / 1000));
        row.setSteps(steps);
        row.setCalories(calories);
        row.setDistance("0.5");
        row.setBandId("band");
        new BandDaoImpl(context).insertBandEntity(row, false);
    }

    @Test
    public void dailyStepsAndWeeklyCalories() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar today = Calendar.getInstance();
        // Pinning the day to the 10th at 10:00 keeps every clone in the same month. Days 2, 5 and
        // 9 then exist whatever the current date is, and no day falls near midnight.
        today.set(Calendar.DAY_OF_MONTH, 10);
        today.set(Calendar.HOUR_OF_DAY, 10);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar firstWeek = (Calendar) today.clone();
        firstWeek.set(Calendar.DAY_OF_MONTH, 2);
        Calendar firstWeekAgain = (Calendar) today.clone();
        firstWeekAgain.set(Calendar.DAY_OF_MONTH, 5);
        store(context, today, "1200", "40");
        store(context, yesterday, "800", "30");
        store(context, firstWeek, "500", "50");
        store(context, firstWeekAgain, "700", "25");

        ModuleAnalyzer analyzer = new ModuleAnalyzer(context);
        ArrayList<ModuleAnalyzer.AnalyzeEntity> week = analyzer.getAllWristStepsDaily(today.getTimeInMillis());
        assertEquals(7, week.size());
        SimpleDateFormat key = new SimpleDateFormat("dd/MM");
        float sum = 0;
        for (ModuleAnalyzer.AnalyzeEntity e : week) {
            if (e.getKey().equals(key.format(today.getTime()))) assertEquals(1200f, e.getValue(), 0f);
            if (e.getKey().equals(key.format(yesterday.getTime()))) assertEquals(800f, e.getValue(), 0f);
            sum += e.getValue();
        }
        // 2700 = 1200 + 800 + 700, so the 5th lies inside the seven days from the 4th to the 10th.
        // The 2nd, with 500 steps, lies outside.
        assertEquals(2700f, sum, 0f);

        ArrayList<ModuleAnalyzer.AnalyzeEntity> weeks = analyzer.getAllWristCaloriesWeekly(today.getTimeInMillis());
        assertEquals(4, weeks.size());
        assertEquals("Week1", weeks.get(0).getKey());
        // Week1 holds the 2nd and the 5th: 50 + 25 = 75 calories over 2 logged days. The next week
        // holds the 9th and 10th, 30 + 40 = 70, and the third week has no rows.
        assertEquals(75f, weeks.get(0).getValue(), 0f);
        assertEquals(2, weeks.get(0).getTotalDaysLogged());
        assertEquals(70f, weeks.get(1).getValue(), 0f);
        assertEquals(0f, weeks.get(2).getValue(), 0f);
    }
}
