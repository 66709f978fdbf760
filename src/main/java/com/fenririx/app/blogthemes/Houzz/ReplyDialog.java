/*
 * Dialog for writing a reply to one comment, identified by the cube, post and comment ids given at
 * construction. Both constructors also get the engage controller and create a SocialDataFetcher,
 * and one of them also takes an onReplyDialogFinish listener. onCreate shows a layout without a
 * title, holding a text field and a submit button.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.rest.incoming.CommentReplyResponse;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.social.SocialDataFetcher;

public class ReplyDialog extends Dialog {

    private Context context;
    private EditText replyEditText;
    private com.syrofen.engage.slave.MegoEngageController engageController;

    /**
     * Callback that reports whether a reply was made, along with the response.
     */
    public interface onReplyDialogFinish {
        public void onDialogFinish(boolean replyDone, CommentReplyResponse response);
    }

    private String cubeId, postId, commentId;
    private Button submitReply;
    private ReplyDialog.onReplyDialogFinish onReplyDialogFinish;

    private SocialDataFetcher socialDataFetcher;
    public ReplyDialog(Context context, String cubeId, String postId, String commentId, onReplyDialogFinish onReplyDialogFinishStat) {
        super(context);
        this.context = context;
        engageController = MegoEngageController.getInstance(context);
        this.onReplyDialogFinish = onReplyDialogFinishStat;
        this.socialDataFetcher = new SocialDataFetcher(context);
        this.cubeId = cubeId;
        this.postId = postId;
        this.commentId = commentId;
    }
    /**
     * This form leaves the finish listener null, so callers using it get no completion callback.
     */
    public ReplyDialog(Context context, String cubeId, String postId, String commentId) {
        super(context);
        this.context = context;
        engageController = MegoEngageController.getInstance(context);
        this.socialDataFetcher = new SocialDataFetcher(context);
        this.cubeId = cubeId;
        this.postId = postId;
        this.commentId = commentId;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reply_dialog);
        replyEditText = (EditText) findViewById(R.id.replyEditText);
        submitReply = (Button) findViewById(R.id.submitReply);
        submitReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
