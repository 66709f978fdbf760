/*
 * Wraps the MegoEngageController social calls for comments, replies, like/dislike, favourites and
 * expressions. Each comment, reply and favourite method reads the auth token from
 * AuthorisedPreference at call time. It passes the ids taken from its arguments or from the
 * Comment or Reply object. It then turns the controller's listener result into
 * SocialDataFetcherCallback.onDone(success, payload). On failure the payload is null, and the
 * favourite methods pass null in every case.
 */
package com.fenririx.app.megoblogs.social;

import android.content.Context;

import com.syrofen.engage.listeners.IExpressionDataListener;
import com.syrofen.engage.listeners.IFavouriteDataListener;
import com.syrofen.engage.listeners.IFetchAddCommentReply;
import com.syrofen.engage.listeners.IFetchPostCommentListener;
import com.syrofen.engage.listeners.IFetchPostCommentReplyList;
import com.syrofen.engage.listeners.IPostCommntAddUpdListener;
import com.syrofen.engage.listeners.IPostCommntLikeDisListener;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.models.Comment;
import com.syrofen.models.ExpressionCount;
import com.syrofen.models.PostCount;
import com.syrofen.models.Reply;
import com.syrofen.rest.incoming.CommentLikeResponse;
import com.syrofen.rest.incoming.CommentReplyResponse;
import com.syrofen.rest.incoming.PostExpressionResponse;
import com.syrofen.rest.incoming.PostSuccessResponse;

import java.util.ArrayList;

public class SocialDataFetcher {

    /**
     * The like/dislike methods below forward their status argument to the controller unchanged.
     */
    public static final String LIKE = "like";
    public static final String DISLIKE = "dislike";

    /**
     * The payload's type depends on which method produced it. addComment gives a
     * PostSuccessResponse and getComments gives an ArrayList of Comment. Both like/dislike methods
     * give a CommentLikeResponse, getCommentReplies gives an ArrayList of Reply, and
     * addCommentReplies gives a CommentReplyResponse. The favourite methods always give null.
     * Receivers must cast the payload to match.
     */
    public interface SocialDataFetcherCallback {

        abstract public void onDone(boolean aBoolean, Object o) ;
    }
    ArrayList<String> postlist;
    private String categoryId;
    private String blogId;
    private Context context;
    private AuthorisedPreference authorisedPreference;


    /**
     * AuthorisedPreference is built once here from the context, while the token itself is fetched
     * again on every call.
     */
    public SocialDataFetcher(final Context context) {
        this.context = context;
        categoryId = categoryId;
        blogId = blogId;
        authorisedPreference = new AuthorisedPreference(context);
    }

    /**
     * The parameter order differs from the controller's. The comment text comes second here but
     * last in the controller call, after the token, box id and post id.
     */
    public void addComment(final SocialDataFetcherCallback socialDataFetcherCallback, final String comment, final String box_id, final String postID) {
        System.out.println("SocialDataFetcherCallback.getComments");
        MegoEngageController.getInstance(context).addComment(authorisedPreference.getTokenKey(), box_id, postID, comment, new IPostCommntAddUpdListener() {
            @Override
            public void onSuccessAPI(boolean aBoolean, PostSuccessResponse postSuccessResponse) {
                // On success the controller's PostSuccessResponse is passed straight through. On
                // failure the callback gets false and null, and the response is only printed.
                if (aBoolean) {
                    socialDataFetcherCallback.onDone(aBoolean, postSuccessResponse);
                } else {
                    socialDataFetcherCallback.onDone(false, null);
                    System.out.println("SocialDataFetcherCallback.onSuccessAPI postSuccessResponse ---" + postSuccessResponse);

                }
            }
        });
    }

    public void getComments(final SocialDataFetcherCallback socialDataFetcherCallback, final String box_id, final String postID) {
        System.out.println("SocialDataFetcherCallback.getComments assascd");

        // Fetches the comments for the given box and post ids. A successful result hands over the
        // controller's list as it arrived, including an empty list.
        MegoEngageController.getInstance(context).fetchComment(authorisedPreference.getTokenKey(), box_id, postID, "0", new IFetchPostCommentListener() {

            @Override
            public void onDone(boolean aBoolean, ArrayList<Comment> arrayList) {
                if (aBoolean) {
                    socialDataFetcherCallback.onDone(aBoolean, arrayList);
                    System.out.println("SocialDataFetcherCallback.onDone boolean getComments prasson " + aBoolean + "arralist " + arrayList);
                } else {
                    System.out.println("SocialDataFetcher.onDone getComments error");

                    socialDataFetcherCallback.onDone(aBoolean, null);
                }
            }
        });
    }


    public void addlikedislikeOncomment(final SocialDataFetcherCallback socialDataFetcherCallback, Comment comment, String status) {
        System.out.println("SocialDataFetcherCallback.getComments");

        // Only the comment's commentid is sent, so comment must be non-null. status is passed as
        // given.
        MegoEngageController.getInstance(context).addLikeDislikeOnComment(authorisedPreference.getTokenKey(), comment.commentid, status, new IPostCommntLikeDisListener() {
            @Override
            public void onPostLikeDislikeComment(boolean aBoolean, CommentLikeResponse commentLikeRespons) {
                if (aBoolean) {
                    socialDataFetcherCallback.onDone(aBoolean, commentLikeRespons);
                } else {
                    socialDataFetcherCallback.onDone(aBoolean, null);
                }

            }
        });

    }

    public void getCommentReplies(final Comment comment, final SocialDataFetcherCallback socialDataFetcherCallback) {
        System.out.println("SocialDataFetcherCallback.getComments");

        // Replies are fetched by the comment's commentid together with its cubeid and postid, so
        // the Comment must carry all three fields.
        MegoEngageController.getInstance(context).fetchCommentReply(comment.commentid, authorisedPreference.getTokenKey(), "0", comment.cubeid, comment.postid, new IFetchPostCommentReplyList() {
            @Override
            public void onDone(boolean aBoolean, ArrayList<Reply> arrayList) {
                if (aBoolean) {
                    socialDataFetcherCallback.onDone(aBoolean, arrayList);
                } else {
                    socialDataFetcherCallback.onDone(aBoolean, null);
                }
            }
        });
    }

    public void addCommentReplies(final SocialDataFetcherCallback socialDataFetcherCallback, final Comment commenntData, final String reply) {
        // The new reply is attached to the parent comment by its cubeid, postid and commentid. The
        // reply text sits between the token and the commentid in the controller call.
        MegoEngageController.getInstance(context).addCommentReply(commenntData.cubeid, commenntData.postid, authorisedPreference.getTokenKey(), reply, commenntData.commentid, new IFetchAddCommentReply() {
            @Override
            public void onpostReply(boolean aBoolean, CommentReplyResponse commentReplyRespons) {
                System.out.println("SocialDataFetcherCallback.onpostReply "+aBoolean);
                if (aBoolean) {
                    // Success is reported as a literal true with the reply response, and failure
                    // as false with null.
                    socialDataFetcherCallback.onDone(true, commentReplyRespons);
                } else {
                    socialDataFetcherCallback.onDone(false, null);

                }
            }
        });


    }


    public void addlikedislikeOncommentReply(final SocialDataFetcherCallback socialDataFetcherCallback, final Reply reply, String status) {
        System.out.println("SocialDataFetcherCallback.getComments");
        // A reply is identified by both its parent commentid and its own replyid. The same
        // listener type used for comment likes returns a CommentLikeResponse here.
        MegoEngageController.getInstance(context).addLikeDislikeOnCommentReply(reply.commentid, authorisedPreference.getTokenKey(), reply.replyid, status, new IPostCommntLikeDisListener() {
            @Override
            public void onPostLikeDislikeComment(boolean aBoolean, CommentLikeResponse commentLikeRespons) {
                if (aBoolean) {
                    socialDataFetcherCallback.onDone(true, commentLikeRespons);
                } else {
                    socialDataFetcherCallback.onDone(false, null);
                }

            }
        });
    }


    public void markFavourite(final SocialDataFetcherCallback socialDataFetcherCallback, String cube_ID, String post_id) {
        MegoEngageController.getInstance(context).addMarkFavourite(cube_ID, authorisedPreference.getTokenKey(), post_id, new IFavouriteDataListener() {
            @Override
            public void onSuccessAPI(boolean aBoolean, PostSuccessResponse postSuccessResponse) {
                System.out.println("SocialDataFetcher.onSuccessAPI markFavourite "+aBoolean);
                // Only the boolean reports the outcome. postSuccessResponse is dropped, so callers
                // receive a null payload whether or not the call worked.
                socialDataFetcherCallback.onDone(aBoolean, null);
            }
        });
    }

    /**
     * Calls removeMarkFavourite with the same cube and post id layout as markFavourite, and
     * reports only the boolean.
     */
    public void removeFavourite(final SocialDataFetcherCallback socialDataFetcherCallback, String cube_ID, String post_id) {
        MegoEngageController.getInstance(context).removeMarkFavourite(cube_ID, authorisedPreference.getTokenKey(), post_id, new IFavouriteDataListener() {
            @Override
            public void onSuccessAPI(boolean aBoolean, PostSuccessResponse postSuccessResponse) {
                System.out.println("SocialDataFetcher.onSuccessAPI removeFavour "+aBoolean);

                socialDataFetcherCallback.onDone(aBoolean, null);
            }
        });
    }


    /**
     * Sends a "like" expression with fixed literal arguments and ignores the listener result.
     */
    public void postExpression(){
        MegoEngageController.getInstance(context).postExpression("userID", "boxid", "postid", "LIKE00001", "like", new IExpressionDataListener() {
            @Override
            public void onSuccessAPI(boolean b, PostExpressionResponse postExpressionResponse)                 {

            }
        });

    }

    public void getPostByData(){



        MegoEngageController.getInstance(context).getAllgetPostData(context, postlist, "UserID",
                "boxid", "Postid", new MegoEngageController.FetchAllGetdatabypost() {
                    @Override
                    public void onFetchedData(PostCount postcount) {
                        for(int i=0;i<postcount.expression.size();i++)
                        {
                            // Each expressionId is compared case-insensitively, so an id in
                            // different letter case still matches its branch.
                            if(postcount.expression.get(i).expressionId.equalsIgnoreCase("HAPPY0001"))
                            {

                            }
                            else if(postcount.expression.get(i).expressionId.equalsIgnoreCase("OK0000001"))
                            {

                            }
                            else if(postcount.expression.get(i).expressionId.equalsIgnoreCase("CLAP00001"))
                            {

                            }
                            else if(postcount.expression.get(i).expressionId.equalsIgnoreCase("WOW000001"))
                            {

                            }
                            else if(postcount.expression.get(i).expressionId.equalsIgnoreCase("FROWN0001"))
                            {

                            }
                            else if(postcount.expression.get(i).expressionId.equalsIgnoreCase("SOSO00001"))
                            {

                            }
                            else if(postcount.expression.get(i).expressionId.equalsIgnoreCase("LIKE00001"))
                            {

                            }
                            else if(postcount.expression.get(i).expressionId.equalsIgnoreCase("DISLIKE01"))
                            {

                            }
                        }

                    }
                });
    }

}
