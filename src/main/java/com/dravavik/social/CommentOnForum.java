/*
 * Runs in one of two modes chosen by the "from" extra: the comments of the post in the static
 * postId, or the replies to one comment. Both modes send the same body (user email, feed id, and
 * the comment id for replies) to a list endpoint on start, after a post and after an edit returns
 * OK. show() then rebuilds the lists from the "response" array. In comment mode the line positions
 * match the comments list, so taps and long presses index it directly, and a tap opens this same
 * screen in reply mode. finish() reports the loaded count back.
 */
package com.dravavik.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.userlogin.UserDetailEntity;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoHttp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Comments of a feed post (from "Feed": postId) or replies to a comment (from "Comment": the
 * CommentsEntityNew extra "object"): lists them from the server and adds new ones. A tap on a
 * comment opens its replies (shown through ReplyOnCommentAdapter); a long press on one's own
 * comment or reply opens CommunityCommentEdit. On leaving, the caller gets RESULT_OK with the
 * "count" of comments now on the post.
 */
public class CommentOnForum extends Activity {

    /**
     * Base address for all four endpoints; each call appends the endpoint name.
     */
    static final String BASE = "https://srv.fitlife.example/api/v3.0/";

    /** Feed id of the post whose comments are shown; set by the caller before starting. */
    public static int postId;

    protected LinearLayout root;
    private ListView list;
    private EditText input;
    /**
     * Display text, one entry per loaded item and in the same order as comments or replyList; its
     * size is the count that finish returns.
     */
    private final ArrayList<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private boolean replies;
    /**
     * The parent comment id in reply mode, kept as text; it stays "" in comment mode or when no
     * CommentsEntityNew was passed.
     */
    private String commentId = "";
    private final ArrayList<CommentsEntityNew> comments = new ArrayList<>();
    private final ArrayList<ReplyEntity> replyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other or missing "from" value means comment mode; the check ignores letter case.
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
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        // Reply mode shows ReplyOnCommentAdapter over replyList, and comment mode shows the
        // ArrayAdapter over lines.
        list.setAdapter(replies ? new ReplyOnCommentAdapter(this, replyList, list) : adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing in reply mode, so replies do not open a further level.
                if (!replies) {
                    Intent intent = new Intent(CommentOnForum.this, CommentOnForum.class);
                    // The tapped comment's text becomes the reply screen's title, and the comment
                    // itself travels as "object" so the new screen can read its id.
                    intent.putExtra("title", comments.get(position).getCommentMesz());
                    intent.putExtra("object", comments.get(position));
                    intent.putExtra("from", "Comment");
                    startActivity(intent);
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                String me = UserDetailEntity.getInstance(CommentOnForum.this).getEmail();
                Intent intent = new Intent(CommentOnForum.this, CommunityCommentEdit.class);
                // Only the viewer's own item opens the editor, matched by email ignoring case.
                // parentID is the comment id for a reply and the post id for a comment.
                if (replies && me.equalsIgnoreCase(replyList.get(position).getReplierEmail())) {
                    intent.putExtra("message", replyList.get(position).getReplyMesz());
                    intent.putExtra("commentID", (long) replyList.get(position).getReplyId());
                    intent.putExtra("parentID", Long.parseLong(commentId));
                } else if (!replies && me.equalsIgnoreCase(comments.get(position).getCommenterEmail())) {
                    intent.putExtra("message", comments.get(position).getCommentMesz());
                    intent.putExtra("commentID", (long) comments.get(position).getCommentId());
                    intent.putExtra("parentID", (long) postId);
                } else {
                    // Returning false leaves the long press unhandled, so items by other users get
                    // no edit screen.
                    return false;
                }
                intent.putExtra("from", replies ? "Comment" : "Feed");
                startActivityForResult(intent, 1);
                return true;
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint(replies ? "Write a reply" : "Write a comment");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setId(android.R.id.button1);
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

    /**
     * Builds a fresh request object on each call, so send() can add its text field without
     * changing the object that load() uses.
     */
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
            // Errors, including a failing body(), change nothing, and the current list stays as it
            // is.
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
        // Clearing all three lists first keeps their indexes aligned, even when the new answer is
        // shorter or fails to parse.
        lines.clear();
        comments.clear();
        replyList.clear();
        try {
            JSONArray arr = new JSONObject(response).getJSONArray("response");
            Gson gson = new Gson();
            for (int i = 0; i < arr.length(); i++) {
                if (replies) {
                    replyList.add(gson.fromJson(arr.getString(i), ReplyEntity.class));
                    lines.add(replyList.get(i).getReplyMesz());
                } else {
                    comments.add(gson.fromJson(arr.getString(i), CommentsEntityNew.class));
                    lines.add(comments.get(i).getCommenterName() + ": " + comments.get(i).getCommentMesz());
                }
            }
        } catch (Exception ignore) {
        }
        // Reply mode hands the parsed list and the parent id, as a number, to the custom adapter.
        // Comment mode only notifies the ArrayAdapter, because lines was filled in place.
        if (replies) {
            ((ReplyOnCommentAdapter) list.getAdapter()).setData(replyList, Integer.parseInt(commentId));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen is the only one started for a result, so an OK result means a comment or
        // reply changed, and the list is reloaded.
        if (resultCode == RESULT_OK) {
            load();
        }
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
                            // On success the box is cleared and the list is fetched again, so the
                            // new item appears with its server data.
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
        // Setting the result inside finish() covers Back and every other path that calls finish();
        // reply mode sets no result. E.g. five comments loaded and two added gives count 7 after
        // the reload.
        if (!replies) {
            Intent data = new Intent();
            data.putExtra("count", lines.size());
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
