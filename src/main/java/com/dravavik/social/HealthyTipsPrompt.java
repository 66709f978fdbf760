/*
 * Shows a small vertical menu of actions for an item chosen elsewhere and reports the choice back
 * through setResult. The "position" extra is parsed once in onCreate, and every action button made
 * by button() echoes it in its result so the caller can tell which item was meant. Cancel finishes
 * without setting a result.
 */
package com.dravavik.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Options for a long-pressed item, answered to the caller with the item "position":
 * from "Community" (own post): Edit = RESULT_OK, Delete = RESULT_CANCELED with the position;
 * otherwise (saved tips): Delete = RESULT_OK. Going back answers RESULT_CANCELED with no data.
 */
public class HealthyTipsPrompt extends Activity {

    /**
     * Stays -1 when the extra is missing or is not a decimal integer, and that -1 is then sent
     * back as the position.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String from = getIntent().getStringExtra("from");
        try {
            // The extra is read as a String, so an int extra comes back null here, parsing throws,
            // and the catch keeps -1.
            position = Integer.parseInt(getIntent().getStringExtra("position"));
        } catch (Exception ignore) {
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // Calling equalsIgnoreCase on the literal tolerates a null "from", which then takes the
        // single-button branch.
        if ("Community".equalsIgnoreCase(from)) {
            root.addView(button("Edit", RESULT_OK));
            root.addView(button("Delete", RESULT_CANCELED));
        } else {
            root.addView(button("Delete", RESULT_OK));
        }
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    /**
     * The result code is captured in the final parameter, so Edit and Delete differ only by the
     * code they return.
     */
    private Button button(String label, final int result) {
        Button b = new Button(this);
        b.setText(label);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("position", position);
                setResult(result, data);
                finish();
            }
        });
        return b;
    }
}
