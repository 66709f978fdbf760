package com.quaneno;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Recipes from the food card: the list, the veg switch and filter screen, a recipe saved and its items on the shopping list. */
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

        Activity detail = s.open(s.click(opener(first)));
        // a tap on an ingredient puts it on the shopping list, a second takes it off
        View ingredient = ((android.view.ViewGroup) detail.findViewById(R.id.ln_mainContainer)).getChildAt(0).findViewById(R.id.rl_shoppingLayout);
        ingredient.performClick();
        assertEquals(1, new ShoppingDaoImpl(s.context).getRecipeIngredientsCount(201));
        ingredient.performClick();
        assertEquals(0, new ShoppingDaoImpl(s.context).getRecipeIngredientsCount(201));
        detail.findViewById(R.id.tv_recipePlus).performClick();
        assertEquals(3, new ShoppingDaoImpl(s.context).getRecipeIngredientsCount(201));
        detail.findViewById(R.id.iv_save).performClick();
        assertEquals("Veggie Omelette", new RecipeDaoImpl(s.context).getAllRecipes().get(0).getRecipesName());

        // with the omelette's three on the list, another recipe's add-all adds its own three
        s.current = recipes;
        Activity soup = s.open(s.click(opener(rows.getView(2, null, grid))));
        soup.findViewById(R.id.tv_recipePlus).performClick();
        assertEquals("6", ((TextView) soup.findViewById(R.id.tv_ingredientTotal)).getText().toString());

        // the list's shopping button shows the items under their recipe; a tap removes one
        s.current = recipes;
        Activity shop = s.open(s.click(list.getView().findViewById(R.id.shopping_layout)));
        ListView items = (ListView) shop.findViewById(R.id.lv_shoppingList);
        View row = items.getAdapter().getView(0, null, items);
        assertEquals("Veggie Omelette: 2 eggs", ((TextView) row.findViewById(R.id.tv_shoppingRecipe)).getText() + ": "
                + ((TextView) row.findViewById(R.id.tv_shoppingIngredient)).getText());
        row.performClick();
        assertEquals(5, items.getAdapter().getCount());
    }

    /** A recipe row's click layout (the adapter gives it, and its image, the row's position as id; the row's other LinearLayout, Serves, has no click). */
    private static View opener(View row) {
        View open = null;
        for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++)
            if (((android.view.ViewGroup) row).getChildAt(i) instanceof android.widget.LinearLayout && ((android.view.ViewGroup) row).getChildAt(i).hasOnClickListeners()) open = ((android.view.ViewGroup) row).getChildAt(i);
        return open;
    }

    /** The veg switch keeps the veg recipes; a cuisine, then meals and a diet picked on the filter screen narrow them. */
    @Test
    public void vegSwitchThenCuisineFilter() throws Exception {
        AppCompatActivity recipes = (AppCompatActivity) s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_recipe)));
        View page = recipes.getSupportFragmentManager().getFragments().get(0).getView();
        ((android.widget.CompoundButton) page.findViewById(R.id.showvegEnable)).setChecked(true);
        s.waitFor();
        assertEquals("[Veggie Omelette, Lentil Soup]", names(page));
        Intent ask = s.click(page.findViewById(R.id.filter));
        Activity filter = s.open(ask);
        filter.findViewById(R.id.tv_indian).performClick();
        filter.findViewById(R.id.txtProceed).performClick();
        Shadows.shadowOf(recipes).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        s.waitFor();
        assertEquals("[Lentil Soup]", names(page));
        // switched off (the switch keeps its state in a static), the stored cuisine still holds
        ((android.widget.CompoundButton) page.findViewById(R.id.showvegEnable)).setChecked(false);
        s.waitFor();
        assertEquals("[Lentil Soup]", names(page));
        // without the cuisine, breakfast and lunch for a paleo diet leave the salad
        filter = s.open(ask = s.click(page.findViewById(R.id.filter)));
        for (int tile : new int[]{R.id.tv_indian, R.id.tv_breakfast, R.id.tv_lunch_key, R.id.tv_paleo}) filter.findViewById(tile).performClick();
        filter.findViewById(R.id.txtProceed).performClick();
        Shadows.shadowOf(recipes).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        s.waitFor();
        assertEquals("[Chicken Salad]", names(page));
    }

    /** After the screen is recreated (a rotation), the page it gets back still takes the filter's result. */
    @Test
    public void filterAfterRecreate() throws Exception {
        Intent open = s.click(s.openFoodCard().findViewById(R.id.realtive_recipe));
        AppCompatActivity recipes = (AppCompatActivity) org.robolectric.Robolectric.buildActivity(com.mitano.RecipeMainFinal.class, open).setup().recreate().get();
        s.current = recipes;
        s.waitFor();
        View page = recipes.getSupportFragmentManager().getFragments().get(0).getView();
        Intent ask = s.click(page.findViewById(R.id.filter));
        Activity filter = s.open(ask);
        filter.findViewById(R.id.tv_indian).performClick();
        filter.findViewById(R.id.txtProceed).performClick();
        Shadows.shadowOf(recipes).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        s.waitFor();
        assertEquals("[Lentil Soup]", names(page));
    }

    /** Every tile of the filter screen shows its word, and the tile found by "Up to 300 kcal" keeps the recipes of at most 300 kcal. */
    @Test
    public void filterTilesShowWords() throws Exception {
        AppCompatActivity recipes = (AppCompatActivity) s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_recipe)));
        View page = recipes.getSupportFragmentManager().getFragments().get(0).getView();
        Intent ask = s.click(page.findViewById(R.id.filter));
        Activity filter = s.open(ask);
        android.view.ViewGroup tiles = (android.view.ViewGroup) filter.findViewById(R.id.tv_everything).getParent();
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (tiles.getChildAt(i) instanceof TextView) assertNotEquals("", ((TextView) tiles.getChildAt(i)).getText().toString());
        tile(filter, "Up to 300 kcal").performClick();
        tile(filter, "Proceed").performClick();
        Shadows.shadowOf(recipes).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        s.waitFor();
        assertEquals("[Veggie Omelette, Lentil Soup]", names(page));
    }

    /** Refresh on the filter screen after a budget tile clears the budget too, so every recipe shows again. */
    @Test
    public void refreshClearsBudget() throws Exception {
        AppCompatActivity recipes = (AppCompatActivity) s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_recipe)));
        View page = recipes.getSupportFragmentManager().getFragments().get(0).getView();
        Intent ask = s.click(page.findViewById(R.id.filter));
        Activity filter = s.open(ask);
        tile(filter, "Up to 300 kcal").performClick();
        filter.findViewById(R.id.txtRefresh).performClick();
        Shadows.shadowOf(recipes).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        s.waitFor();
        assertEquals("[Veggie Omelette, Chicken Salad, Lentil Soup]", names(page));
    }

    /** A search from the action bar's field shows only the matching recipes, not them after the whole list; the clear shows each recipe once again. */
    @Test
    public void searchShowsMatchesOnly() throws Exception {
        AppCompatActivity recipes = (AppCompatActivity) s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_recipe)));
        View page = recipes.getSupportFragmentManager().getFragments().get(0).getView();
        com.mitano.RecipeMainFinal.searchValue.setText("soup");
        com.mitano.RecipeMainFinal.searchValue.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        s.waitFor();
        assertEquals("[Lentil Soup]", names(page));
        recipes.findViewById(R.id.iv_cross_icon).performClick();
        s.waitFor();
        assertEquals("[Veggie Omelette, Chicken Salad, Lentil Soup]", names(page));
    }

    private static View tile(Activity screen, String word) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, found.size());
        return found.get(0);
    }

    private static String names(View page) {
        ListView grid = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.gv_recipesVegNon)).getRefreshableView();
        java.util.List<CharSequence> out = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            out.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.textview1)).getText());
        return out.toString();
    }
}
