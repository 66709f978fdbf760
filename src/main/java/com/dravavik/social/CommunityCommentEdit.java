/*
 * Lets the user edit a comment or a reply and sends the edited text to the server. onCreate reads
 * the current text, the item id, a parent id and a source label from the launching intent. The
 * update button builds a JSON request whose endpoint and field names depend on that label. The
 * server's answer is handed back to the caller as the activity result, while cancel closes the
 * screen without sending anything.
 */
package com.dravavik.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.json.JSONObject;

public class CommunityCommentEdit extends Activity implements IResponseUpdater {
    RippleView cancel;
    VolleyClient client;
    long commentID;
    EditText comment;
    AppSharedData mSharedData;
    RippleView update;
    /**
     * Picks the request shape on update. Only "Feed" and "Comment", in any letter case, lead to a
     * request being sent.
     */
    String from = "";
    long parentID = 0;
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject jObj;
            int id = v.getId();

            if (id == CommunityCommentEdit.this.cancel.getId()) {
                // Result code 0 is Activity.RESULT_CANCELED, so the caller can tell that nothing
                // was changed.
                CommunityCommentEdit.this.setResult(0);
                CommunityCommentEdit.this.finish();
            } else if (id == CommunityCommentEdit.this.update.getId()) {
                try {
                    jObj = new JSONObject();
                    // editId names the item being changed and goes into both request shapes.
                    jObj.put("editId", CommunityCommentEdit.this.commentID);


                    // When this shared-data check is false, no request is made and the screen
                    // stays open.
                    if (CommunityCommentEdit.this.mSharedData.isMegoUserSync()) {
                        // A feed comment sends the parent id as feedId and the text as comment. A
                        // reply sends it as commentId and the text as reply.
                        if (CommunityCommentEdit.this.from.equalsIgnoreCase("Feed")) {
                            jObj.put("feedId", CommunityCommentEdit.this.parentID);
                            jObj.put("comment", CommunityCommentEdit.this.comment.getText().toString());
                            String url = "https://srv.example/api/v3.0/addFeedComment";
                            // The "Update" tag is what onServerResponseSuccess matches, so both
                            // branches must keep it.
                            CommunityCommentEdit.this.client.makeRequest(url, jObj.toString(), "Update", true, VolleyClient.PromptTypes.CircleWithWait, "Updating...");
                        } else if (CommunityCommentEdit.this.from.equalsIgnoreCase("Comment")) {
                            jObj.put("commentId", CommunityCommentEdit.this.parentID);
                            jObj.put("reply", CommunityCommentEdit.this.comment.getText().toString());
                            CommunityCommentEdit.this.client.makeRequest("https://srv.example/api/v3.0/addFeedCommentReply", jObj.toString(), "Update", true, VolleyClient.PromptTypes.CircleWithWait, "Updating...");
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_comment_edit);
        this.comment = (EditText) findViewById(R.id.et_comment);
        this.cancel = (RippleView) findViewById(R.id.txtCancel);
        this.update = (RippleView) findViewById(R.id.txtDone);
        this.mSharedData = new AppSharedData(this);
        this.cancel.setOnClickListener(this.mClick);
        this.update.setOnClickListener(this.mClick);
        this.client = new VolleyClient(this, this);
        // The launching intent must carry these extras. Bundle.getLong returns 0 for an id that is
        // absent.
        Bundle extras = getIntent().getExtras();
        String message = extras.getString("message");
        this.commentID = extras.getLong("commentID");
        this.comment.setText(message);
        this.parentID = extras.getLong("parentID");
        this.from = extras.getString("from");
    }

    @Override
    public void onServerResponseSuccess(String tag, String result) throws Exception {
        if (tag.equalsIgnoreCase("Update")) {
            // Only the response's data field is passed back, as a string, so the caller must parse
            // the edited object itself. Result code -1 is Activity.RESULT_OK.
            String editedObject = new JSONObject(result).getString("data");
            Intent i = new Intent();
            i.putExtra("object", editedObject);
            setResult(-1, i);
            finish();
        }
    }

    @Override
    public void onServerResponseError(String tag, String result) {
    }
}
