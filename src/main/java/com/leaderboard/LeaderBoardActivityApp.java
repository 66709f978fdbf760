/*
 * Routes a leaderboard launch by its "type" extra. Anything but "challenge" forwards to
 * LedearboardActivityNew and closes this screen; a missing extra counts as anything else. For a
 * challenge it builds a title, a status line and a list in code. It then posts the user's email
 * and challenge id. The callback refills rows, which the adapter shares, and sets the status line
 * to blank, no data or offline.
 */
package com.leaderboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.userlogin.UserDetailEntity;
import com.melnonor.LedearboardActivityNew;
import com.syrofen.megoauth.MegoHttp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Leaderboard entry point. Extra "type": "challenge" (with "challengeId") ranks the participants
 * of that challenge with their status (challengeLeaderboard); "credits" and "run" open the monthly credits
 * leaderboard (LedearboardActivityNew).
 */
public class LeaderBoardActivityApp extends Activity {

    static final String URL = "https://srv.challenges.example/api/v3.0/challengeLeaderboard";

    /**
     * Backing list of the adapter; the callback refills it in place so the same adapter sees the
     * new rows after notifyDataSetChanged.
     */
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // A null type also fails this test, because equalsIgnoreCase on the literal returns false
        // for null.
        if (!"challenge".equalsIgnoreCase(type)) {
            startActivity(new Intent(this, LedearboardActivityNew.class));
            finish();
            // Returning after finish keeps the challenge views and request from being set up at
            // all.
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Leaderboard");
        root.addView(title);
        empty = new TextView(this);
        empty.setText("Loading...");
        root.addView(empty);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all space left below the title and status line.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Runs after the views exist, since the callback writes to empty and adapter.
        load(getIntent().getStringExtra("challengeId"));
    }

    private void load(String challengeId) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", UserDetailEntity.getInstance(this).getEmail());
            // A missing challenge id is sent as an empty string rather than leaving the key out.
            body.put("challengeId", challengeId == null ? "" : challengeId);
        } catch (Exception ignore) {
        }
        MegoHttp.post(URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                // Clearing first makes a repeated response replace the list instead of appending
                // to it.
                rows.clear();
                try {
                    JSONArray arr = new JSONObject(response).getJSONArray("response");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject r = arr.getJSONObject(i);
                        // E.g. {"rank":2,"userName":"runner1","challengeStatus":"Done"} gives "2.
                        // runner1  Done"; without rank the position i+1 is used, without userName
                        // the email.
                        rows.add(r.optInt("rank", i + 1) + ". " + r.optString("userName", r.optString("email"))
                                + "  " + r.optString("challengeStatus"));
                    }
                } catch (Exception ignore) {
                }
                // A reply that fails to parse and an empty array both leave rows empty and show
                // "No data found!".
                empty.setText(rows.isEmpty() ? "No data found!" : "");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // Rows are left as they were, so earlier results stay listed.
                empty.setText("Opps! you are Offline");
            }
        });
    }
}
