package com.dravavik.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.userlogin.UserDetailEntity;
import com.syrofen.megoauth.MegoHttp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Comments of a feed post (from "Feed": postId) or replies to a comment (from "Comment": the
 * CommentsEntityNew extra "object"): lists them from the server and adds new ones. On leaving, the
 * caller gets RESULT_OK with the "count" of comments now on the post.
 */
public class CommentOnForum extends Activity {

    static final String BASE = "https://srv.fitlife.example/api/v3.0/";

    /** Feed id of the post whose comments are shown; set by the caller before starting. */
    public static int postId;

    protected LinearLayout root;
    private ListView list;
    private EditText input;
    private final ArrayList<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private boolean replies;
    private String commentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replies = "Comment".equalsIgnoreCase(getIntent().getStringExtra("from"));
        Object obj = getIntent().getSerializableExtra("object");
        if (replies && obj instanceof CommentsEntityNew) {
            commentId = String.valueOf(((CommentsEntityNew) obj).getCommentId());
        }
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        String t = getIntent().getStringExtra("title");
        title.setText(t == null ? "" : t);
        root.addView(title);
        addHeader(obj);
        list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint(replies ? "Write a reply" : "Write a comment");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("Post");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        load();
    }

    /** Room for subclasses to show the post above the comments. */
    protected void addHeader(Object object) {
    }

    private JSONObject body() throws Exception {
        JSONObject o = new JSONObject();
        o.put("email", UserDetailEntity.getInstance(this).getEmail());
        o.put("feedId", String.valueOf(postId));
        if (replies) {
            o.put("commentId", commentId);
        }
        return o;
    }

    private void load() {
        try {
            MegoHttp.post(BASE + (replies ? "getFeedCommentReply" : "getFeedComments"), body().toString(),
                    new MegoHttp.Callback() {
                        @Override
                        public void onResponse(String response) {
                            show(response);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
        } catch (Exception ignore) {
        }
    }

    private void show(String response) {
        lines.clear();
        try {
            JSONArray arr = new JSONArray(response);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject c = arr.getJSONObject(i);
                lines.add(c.optString("userName") + ": " + c.optString(replies ? "reply" : "comment"));
            }
        } catch (Exception ignore) {
        }
        adapter.notifyDataSetChanged();
    }

    private void send() {
        final String text = input.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        try {
            JSONObject o = body();
            o.put(replies ? "reply" : "comment", text);
            MegoHttp.post(BASE + (replies ? "addFeedCommentReply" : "addFeedComment"), o.toString(),
                    new MegoHttp.Callback() {
                        @Override
                        public void onResponse(String response) {
                            input.setText("");
                            load();
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
        } catch (Exception ignore) {
        }
    }

    @Override
    public void finish() {
        if (!replies) {
            Intent data = new Intent();
            data.putExtra("count", lines.size());
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
