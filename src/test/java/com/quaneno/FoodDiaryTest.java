/*
 * Checks the food diary and calorie budget through screens opened by FoodTestSupport. A searched
 * food is logged to breakfast, which lowers the calories left, and is then removed, which restores
 * them. Two further tests check that an empty calorie field logs nothing and that a cleared
 * allowance is refused. Several screens build their layouts without ids, so views are reached by
 * child position or through find.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Food diary and calorie budget, from the dashboard's food card. */
@RunWith(RobolectricTestRunner.class)
public class FoodDiaryTest {
    private final FoodTestSupport s = new FoodTestSupport();

    @After
    public void close() {
        s.close();
    }

    /**
     * Depth-first search of the view tree that returns the first view with the given id and, when
     * tag is non-null, an equal tag. A null tag matches any view with that id, and null is
     * returned when nothing matches.
     */
    static View find(View v, int id, Object tag) {
        if (v.getId() == id && (tag == null || tag.equals(v.getTag()))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, tag);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void searchedFoodJoinsBreakfastAndBudget() throws Exception {
        Activity diary = s.open(s.click(s.openFoodCard().findViewById(R.id.exerciseAdd)));
        // The boxed Integer 0 picks one of several rows that share the rlAdd id, and its intent
        // carries foodType 1.
        Intent search = s.click(find(diary.getWindow().getDecorView(), R.id.rlAdd, 0));
        assertEquals(1, search.getIntExtra("foodType", 0));
        Activity searchScreen = s.open(search);
        // The search layout has no ids, so child 0 is taken as the query field and child 1 as the
        // result list.
        ViewGroup root = (ViewGroup) ((ViewGroup) searchScreen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("egg");
        // Typing starts the search, and waitFor lets the server's answer fill the list.
        s.waitFor();
        ListView list = (ListView) root.getChildAt(1);
        // Each result is a plain string: the name followed by the calories in parentheses.
        assertEquals("Boiled Egg (78)", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // The item click starts the add screen, which is read from the search screen's started
        // activities.
        Activity add = s.open(org.robolectric.Shadows.shadowOf(searchScreen).getNextStartedActivity());
        ((EditText) ((ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2)).setText("156");
        ((ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3).performClick();

        // A fresh diary reads the logged food back from storage.
        diary = s.open(new Intent(s.context, CaloriesTrackerMain.class));
        // 1844.00 is the 2000 budget minus the 156 calories entered, two eggs at 78 each.
        assertEquals("1844.00", ((TextView) diary.findViewById(R.id.cal_left)).getText().toString());
        ListView meal = (ListView) find(diary.getWindow().getDecorView(), R.id.lv_detailList, null);
        // The long-click listener is called directly for position 0, the food just logged, and it
        // starts the remove screen.
        meal.getOnItemLongClickListener().onItemLongClick(meal, null, 0, 0);
        Activity remove = s.open(org.robolectric.Shadows.shadowOf(diary).getNextStartedActivity());
        ((ViewGroup) ((ViewGroup) remove.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        diary = s.open(new Intent(s.context, CaloriesTrackerMain.class));
        // Back to the full 2000.00 once the item is removed.
        assertEquals("2000.00", ((TextView) diary.findViewById(R.id.cal_left)).getText().toString());
    }

    /** AddFood refuses an empty calorie field: the field says what is missing, nothing is logged and the screen stays. */
    @Test
    public void emptyCaloriesAreNotLogged() throws Exception {
        // The add screen is opened directly with the food as its extra, skipping the search.
        FoodAddedEntity egg = new FoodAddedEntity("Boiled Egg", "78", "1", 0);
        Activity add = s.open(new Intent(s.context, com.mitano.AddFood.class).putExtra("objString", egg));
        ViewGroup form = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(2)).setText("");
        form.getChildAt(3).performClick();
        // A refused entry leaves the screen open.
        assertEquals(false, add.isFinishing());
        assertEquals("Enter the calories", String.valueOf(((EditText) form.getChildAt(2)).getError()));
        // The range 0 to Long.MAX_VALUE covers any time, and type 1 is the same food type used by
        // the search test.
        assertEquals(0, new FatToFitDB(s.context).getFoodAdded(new long[]{0, Long.MAX_VALUE}, 1).size());
    }

    /** A cleared allowance field on Done is refused like one under 1200: a toast, nothing saved. */
    @Test
    public void clearedAllowanceIsRefused() throws Exception {
        Activity diary = s.open(new Intent(s.context, CaloriesTrackerMain.class));
        EditText allowance = (EditText) diary.findViewById(R.id.tvCalorieAllowance);
        allowance.setText("");
        // Invokes the field's editor-action handling as if the Done key had been pressed.
        allowance.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The toast text is compared exactly as the app shows it.
        assertEquals("this should greated than 1200", ShadowToast.getTextOfLatestToast());
    }
}
