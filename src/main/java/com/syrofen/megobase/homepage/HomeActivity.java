/*
 * Builds its layout in code: a balance line above a list whose rows match the rewards list index
 * for index, so a tap on row i redeems rewards.get(i). load posts the user's email and the
 * intent's boxId and refills both lists from the answer's response object. redeem posts the same
 * two fields plus the reward's coins and title, then shows the outcome in a toast. MegoHttp
 * delivers both answers on the main thread, so the callbacks update views directly.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravavik.userlogin.UserDetailEntity;
import com.syrofen.megoauth.MegoHttp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The coins shop (extras "boxId", "title"): the user's coin balance and the rewards on offer
 * (getRewardDetail); tapping a reward spends its coins on it (me_coin "redeem"), which the server
 * refuses when the balance is too small.
 */
public class HomeActivity extends Activity {

    static final String REWARDS_URL = "https://srv.fitnessapp.example/api/v3.0/getRewardDetail";
    static final String COIN_URL = "https://api.example/me_coin/MeCoin/mecoin/redeem";

    private TextView balance;
    /**
     * rewards and rows are filled in the same loop and must stay the same length and order for
     * taps to select the right reward.
     */
    private final ArrayList<JSONObject> rewards = new ArrayList<>();
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "Shop" : title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        balance = new TextView(this);
        root.addView(balance);
        ListView list = new ListView(this);
        // The adapter is backed by rows itself, so clearing and refilling rows and then calling
        // notifyDataSetChanged updates the list.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                redeem(rewards.get(position));
            }
        });
        // A height of 0 with weight 1 gives the list all the space below the balance line.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        load();
    }

    /**
     * Built fresh for each request; when the email or the boxId extra is null, the put leaves that
     * key out.
     */
    private JSONObject body() {
        JSONObject o = new JSONObject();
        try {
            o.put("email", UserDetailEntity.getInstance(this).getEmail());
            o.put("boxId", getIntent().getStringExtra("boxId"));
        } catch (Exception ignore) {
        }
        return o;
    }

    private void load() {
        MegoHttp.post(REWARDS_URL, body().toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                try {
                    // getJSONObject throws when "response" is missing, which lands in the catch
                    // and shows the load failure text.
                    JSONObject o = new JSONObject(response).getJSONObject("response");
                    balance.setText("Credits: " + o.optLong("coins"));
                    JSONArray arr = o.optJSONArray("rewards");
                    // Both lists are cleared before refilling, so a repeated load does not
                    // duplicate rows.
                    rewards.clear();
                    rows.clear();
                    // A missing rewards array leaves the list empty while the balance still shows.
                    for (int i = 0; arr != null && i < arr.length(); i++) {
                        JSONObject r = arr.getJSONObject(i);
                        rewards.add(r);
                        // For example, a reward titled "Mug" costing 50 gives the row "Mug  -  50
                        // credits".
                        rows.add(r.optString("title") + "  -  " + r.optLong("coins") + " credits");
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception ignore) {
                    balance.setText("Could not load rewards");
                }
            }

            @Override
            public void onError(String error) {
                balance.setText("Opps! you are Offline");
            }
        });
    }

    private void redeem(JSONObject reward) {
        JSONObject o = body();
        try {
            o.put("action", "redeem");
            // The reward's price goes as the coins to spend, and its title as the reason.
            o.put("coins", reward.optLong("coins"));
            o.put("reason", reward.optString("title"));
        } catch (Exception ignore) {
        }
        MegoHttp.post(COIN_URL, o.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject r = new JSONObject(response);
                    // A refused redeem shows the server's msg instead of "Redeemed".
                    Toast.makeText(HomeActivity.this, r.optBoolean("status") ? "Redeemed" : r.optString("msg"),
                            Toast.LENGTH_SHORT).show();
                    // The balance line takes the answer's coins field; the reward list is not
                    // reloaded.
                    balance.setText("Credits: " + r.optLong("coins"));
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onError(String error) {
                // The text is a transport error or, for example, "HTTP 500 …" with the body the
                // server returned.
                Toast.makeText(HomeActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
