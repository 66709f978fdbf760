/*
 * Builds a list of saved recipe names in code, without a layout file, and reloads it from
 * RecipeDaoImpl on every onResume, so recipes saved or removed on other screens appear when the
 * user comes back. The recipes field and the adapter's strings are kept in the same order. That
 * lets a tap at one position look up the recipe at that position and start RecipieDetailNew with
 * its id, thumbnail URL and the "from" argument.
 */
package com.quaneno;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The recipes saved on this device (RecipeDaoImpl), one name per row. A tap opens the recipe
 * detail; the "from" argument is passed on to it.
 */
public class RecipesFragment extends Fragment {

    /**
     * Kept index for index with the adapter's rows, and replaced whole on each resume.
     */
    private ArrayList<RecipieEntity> recipes = new ArrayList<RecipieEntity>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.widget.FrameLayout root = new android.widget.FrameLayout(getActivity());
        ListView listView = new ListView(getActivity());
        emptyText = new TextView(getActivity());
        emptyText.setText("No saved recipes");
        emptyText.setGravity(android.view.Gravity.CENTER);
        root.addView(listView);
        root.addView(emptyText);
        // While the adapter has no rows, the list shows this centred text instead.
        listView.setEmptyView(emptyText);

        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes recipes directly, which is correct only while recipes and
                // the adapter are filled from the same load.
                RecipieEntity recipe = recipes.get(position);
                Intent in = new Intent(getActivity(), RecipieDetailNew.class);
                // The cast makes the extra a long, whatever numeric type getId returns.
                in.putExtra("receipe_id", (long) recipe.getId());
                in.putExtra("thumbImage", recipe.getRecipesUrl());
                // Without arguments, "from" is passed as null instead of failing.
                String from = getArguments() != null ? getArguments().getString("from") : null;
                in.putExtra("from", from);
                startActivity(in);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh DAO reads the table oldest first. Rows that fail to parse are skipped, so the
        // list holds only readable recipes.
        recipes = new RecipeDaoImpl(getActivity()).getAllRecipes();
        // Clearing first keeps names from being added again on each resume. For example, two saved
        // recipes stay two rows after any number of resumes.
        adapter.clear();
        for (RecipieEntity recipe : recipes) {
            adapter.add(recipe.getRecipesName());
        }
        adapter.notifyDataSetChanged();
    }
}
