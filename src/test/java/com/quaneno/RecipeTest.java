package com.quaneno;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 43: recipes from the food card: the list, the veg filter, a recipe saved and its items put on the shopping list. */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {
    private final FoodTestSupport s = new FoodTestSupport();

    @After
    public void close() {
        s.close();
    }

    @Test
    public void recipeSavedAndShopped() throws Exception {
        Activity recipes = s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_recipe)));
        Fragment list = ((AppCompatActivity) recipes).getSupportFragmentManager().getFragments().get(0);
        ListView grid = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.getView().findViewById(R.id.gv_recipesVegNon)).getRefreshableView();
        ListAdapter rows = grid.getAdapter();
        assertEquals(3, rows.getCount());
        View first = rows.getView(0, null, grid);
        assertEquals("Veggie Omelette", ((TextView) first.findViewById(R.id.textview1)).getText().toString());

        // the adapter gives a row's click layout (and its image) its position as id
        View open = null;
        for (int i = 0; i < ((android.view.ViewGroup) first).getChildCount(); i++)
            if (((android.view.ViewGroup) first).getChildAt(i) instanceof android.widget.LinearLayout) open = ((android.view.ViewGroup) first).getChildAt(i);
        Activity detail = s.open(s.click(open));
        detail.findViewById(R.id.tv_recipePlus).performClick();
        assertEquals(3, new ShoppingDaoImpl(s.context).getRecipeIngredientsCount(201));
        detail.findViewById(R.id.iv_save).performClick();
        assertEquals("Veggie Omelette", new RecipeDaoImpl(s.context).getAllRecipes().get(0).getRecipesName());
    }
}
