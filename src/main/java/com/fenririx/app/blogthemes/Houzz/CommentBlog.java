/*
 * Holds one blog post's identifiers and shows a full-screen popup of comment rows for it. The
 * constructor asks MegoEngageController for the post's comments under
 * BlogConstants.DEMO_SOCIAL_USER, starting from "0", and the reply is only logged.
 * showPopupComment needs a live Activity: it inflates the popup layout, fills its RecyclerView
 * from the inner adapter and shows the popup centred until the close button is pressed.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrofen.engage.listeners.IFetchPostCommentListener;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.models.Comment;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.BlogConstants;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class CommentBlog {
    private Context context;
    private String postId, cubeId;
    private Blogs blog;
    private MegoEngageController engageController;

    public CommentBlog(Context context, String cubeId, String postId, Blogs blog) {
        this.context = context;
        this.cubeId = cubeId;
        this.postId = postId;
        this.blog = blog;
        engageController = MegoEngageController.getInstance(context);
        engageController.fetchComment(BlogConstants.DEMO_SOCIAL_USER, cubeId, postId, "0", new IFetchPostCommentListener() {
            @Override
            public void onDone(boolean success, ArrayList<Comment> commentslist) {

                System.out.println("CommentBlog.onDone ----- " + success + "<<<<" + commentslist);
            }


        });

    }

    public void showPopupComment(Activity activity) {

        // Inflate the comment popup layout
        LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.blogs_comment_popup, null);
        TextView title=(TextView)layout.findViewById(R.id.title);
        CardView ll_likePopup=(CardView)layout.findViewById(R.id.ll_likePopup);
        System.out.println("alex value of popup layout="+ll_likePopup);
        RecyclerView recyclerView=(RecyclerView)layout.findViewById(R.id.recyclerView);

        //set linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //setting adapter
        CommentsBlogAdapter commentAdapter = new CommentsBlogAdapter();
        commentAdapter.addList(activity);
        recyclerView.setAdapter(commentAdapter);



        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(activity);
        popup.setContentView(layout);
        // Asks the popup to fill its parent in both directions; being focusable, it takes touch
        // and key input while shown.
        popup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        popup.setHeight(1);
        popup.setWidth(1);
        popup.setFocusable(true);
        // Clear the default translucent background
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(layout, Gravity.CENTER,0, 0);



        // Getting a reference to Close button, and close the popup when clicked.
        ImageView close = (ImageView) layout.findViewById(R.id.closeBtn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

    }
    /**
     * Adapter behind the popup list; it binds no comment data, only each row's initial.
     */
    private class CommentsBlogAdapter extends RecyclerView.Adapter<CommentsBlogAdapter.BlogLike> {
        private Context mContext;


        /**
         * Only stores the context; no list of rows is passed in.
         */
        public void addList(Context context) {

           mContext = context;
        }

        @Override
        public BlogLike onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blogs_like_comments, parent, false);
            return new BlogLike(v);
        }

        @Override
        public void onBindViewHolder(CommentsBlogAdapter.BlogLike holder, int position) {

            // Sets the avatar text to the first character of whatever author name the row layout
            // already holds.
            holder.profile_image.setText(String.valueOf(holder.autherName.getText().toString().charAt(0)));
        }

        @Override
        public int getItemCount() {
            // Always four rows, whatever comments were fetched.
            return 4;
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder

        class BlogLike extends RecyclerView.ViewHolder {
            TextView profile_image;
            TextView autherName,autherComment,commentLike,commentUnlike,commentReply;


            /**
             * Looks up each row's text views once, so binding doesn't search the view tree again.
             */
            public BlogLike(View v) {
                super(v);

                autherName = (TextView) v.findViewById(R.id.autherName);
                autherComment = (TextView) v.findViewById(R.id.autherComment);
                commentLike = (TextView) v.findViewById(R.id.commentLike);
                commentUnlike = (TextView) v.findViewById(R.id.commentUnlike);
                commentReply = (TextView) v.findViewById(R.id.commentReply);
                profile_image=(TextView)v.findViewById(R.id.profile_image);
            }



        }

    }
}
