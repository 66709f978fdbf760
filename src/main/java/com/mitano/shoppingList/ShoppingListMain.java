/*
 * Lists every saved shopping ingredient grouped under its recipe name, and removes an ingredient
 * when it is tapped. refresh flattens the ingredient lists of all diary entries from
 * ShoppingDaoImpl into rows, in the order the store returns them. It shows the empty text when
 * there are no rows. The adapter reads rows directly, so each change to rows is followed by
 * notifyDataSetChanged.
 */
package com.mitano.shoppingList;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaneno.ShoppingDaoImpl;
import com.quaneno.ShoppingDiaryEntity;
import com.quaneno.ShoppingEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * The shopping list: every ingredient saved from recipes (shopping_Table), under its recipe name.
 * Tapping an ingredient removes it. Closing returns RESULT_OK so the caller recounts.
 */
public class ShoppingListMain extends AppCompatActivity {
    ListView shoppingList;
    TextView emptyText;
    ShoppingDaoImpl shoppingDb;
    ArrayList<ShoppingEntity> rows = new ArrayList<ShoppingEntity>();
    /**
     * The adapter is built with the activity and only reads rows, which onCreate fills before the
     * list first draws.
     */
    RowAdapter adapter = new RowAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list_main);
        shoppingList = (ListView) findViewById(R.id.lv_shoppingList);
        emptyText = (TextView) findViewById(R.id.tv_shoppingEmpty);
        shoppingDb = new ShoppingDaoImpl(this);
        shoppingList.setAdapter(adapter);
        refresh();
    }

    /**
     * Clears rows and rebuilds them from the store each time, so after a delete the list matches
     * what is saved.
     */
    private void refresh() {
        rows.clear();
        for (ShoppingDiaryEntity diary : shoppingDb.getAllIngredients()) {
            // A diary entry without an ingredient list adds no rows.
            if (diary.getIngredientList() != null) {
                rows.addAll(diary.getIngredientList());
            }
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, whether or not anything was deleted.
        setResult(RESULT_OK);
        finish();
    }

    class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the store id of the ingredient, not its position.
            return rows.get(position).getDbid();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ShoppingListMain.this).inflate(R.layout.item_shopping_ingredient, parent, false);
            }
            final ShoppingEntity row = rows.get(position);
            TextView recipe = (TextView) convertView.findViewById(R.id.tv_shoppingRecipe);
            TextView ingredient = (TextView) convertView.findViewById(R.id.tv_shoppingIngredient);
            // The recipe name shows only on the first row of a run of rows with the same name:
            // rows A, A, B show headings on rows 0 and 2. String.valueOf makes two null names
            // compare equal instead of throwing.
            boolean firstOfRecipe = position == 0 || !String.valueOf(rows.get(position - 1).getRecipeName()).equals(String.valueOf(row.getRecipeName()));
            recipe.setVisibility(firstOfRecipe ? View.VISIBLE : View.GONE);
            recipe.setText(row.getRecipeName());
            ingredient.setText(row.getContent());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is captured at each bind, so a tap deletes the ingredient that row
                    // shows, and refresh then reloads the list from the store.
                    shoppingDb.deleteIngredients(row);
                    refresh();
                }
            });
            return convertView;
        }
    }
}
