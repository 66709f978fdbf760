/*
 * Sends every engage action as one JSON POST to a single endpoint and turns the reply into a typed
 * answer for the caller's listener. Each public method names an action and its fields. call adds
 * the action, the token key and the signed-in user's email, posts the body, and hands the server's
 * status flag and raw body to a per-method Answer. The Answer parses the body with Gson before
 * calling the listener: single objects go through parse, and lists come from the data array
 * through parseList.
 */
package com.syrofen.engage.slave;

import android.content.Context;

import com.dravavik.userlogin.UserDetailEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrofen.engage.listeners.IExpressionDataListener;
import com.syrofen.engage.listeners.IFavouriteDataListener;
import com.syrofen.engage.listeners.IFetchAddCommentReply;
import com.syrofen.engage.listeners.IFetchPostCommentListener;
import com.syrofen.engage.listeners.IFetchPostCommentReplyList;
import com.syrofen.engage.listeners.IPostCommntAddUpdListener;
import com.syrofen.engage.listeners.IPostCommntLikeDisListener;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.models.Comment;
import com.syrofen.models.PostCount;
import com.syrofen.models.Reply;
import com.syrofen.rest.incoming.CommentLikeResponse;
import com.syrofen.rest.incoming.CommentReplyResponse;
import com.syrofen.rest.incoming.PostExpressionResponse;
import com.syrofen.rest.incoming.PostSuccessResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Engage SDK: comments, replies, likes/dislikes, favourites and expressions on content posts
 * (a post is named by its box/cube id and post id), kept on the engage platform (me_engage).
 * Every answer comes on the main thread; a transport error answers false with no data.
 */
public class MegoEngageController {

    /**
     * All actions share this endpoint; the action field in the body tells them apart.
     */
    static final String URL = "https://api.example/me_engage/MeEngage/engage";

    /**
     * Listener of getAllgetPostData; it always receives a PostCount, an empty one when the request
     * or parsing fails.
     */
    public interface FetchAllGetdatabypost {
        void onFetchedData(PostCount postcount);
    }

    /**
     * Bridge between call and each public method: ok is the server's status flag, false for
     * non-JSON replies, and body is the raw reply, or null after a transport error.
     */
    private interface Answer {
        void on(boolean ok, String body);
    }

    private static MegoEngageController instance;
    private final Context context;
    private final Gson gson = new Gson();

    private MegoEngageController(Context context) {
        // The instance lives as long as the process, so it keeps the application context rather
        // than the screen context it was given; the passed context is used only when no
        // application context exists.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; the first caller's
     * context wins and contexts passed later are ignored.
     */
    public static synchronized MegoEngageController getInstance(Context context) {
        if (instance == null) {
            instance = new MegoEngageController(context);
        }
        return instance;
    }

    /**
     * kv alternates key and value, e.g. {"cubeid","B1","postid","P9"} adds cubeid=B1 at i=0 and
     * postid=P9 at i=2, then stops at i=4; a trailing key without a value is dropped by the i + 1
     * test.
     */
    private void call(String action, String token, Object[] kv, final Answer answer) {
        JSONObject body = new JSONObject();
        try {
            body.put("action", action);
            body.put("tokenkey", token);
            // The email is read from the signed-in user on every call, so a change of user shows
            // in the next request.
            body.put("email", UserDetailEntity.getInstance(context).getEmail());
            for (int i = 0; i + 1 < kv.length; i += 2) {
                // With org.json a null value removes the key, so a null argument leaves that field
                // out of the body; a non-String key throws, and the catch below sends the body
                // with the fields put before it.
                body.put((String) kv[i], kv[i + 1]);
            }
        } catch (Exception ignore) {
        }
        MegoHttp.post(URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                // ok stays false when the reply is not JSON or has no status field; the raw body
                // is still passed on so error replies can be parsed.
                boolean ok = false;
                try {
                    ok = new JSONObject(response).optBoolean("status");
                } catch (Exception ignore) {
                }
                answer.on(ok, response);
            }

            @Override
            public void onError(String error) {
                // There is no body on a transport error, which makes parse return null and the
                // list methods send null.
                answer.on(false, null);
            }
        });
    }

    /**
     * Returns null for a null body or a reply Gson cannot map, so listeners can receive null even
     * when ok is true.
     */
    private <T> T parse(String body, Class<T> type) {
        try {
            return body == null ? null : gson.fromJson(body, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never returns null: a missing data array becomes an empty list, as does any parsing failure,
     * e.g. {"status":true} gives [].
     */
    private <T> ArrayList<T> parseList(String body, TypeToken<ArrayList<T>> type) {
        try {
            JSONArray data = new JSONObject(body).optJSONArray("data");
            ArrayList<T> list = gson.fromJson(data == null ? "[]" : data.toString(), type.getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<T>();
        }
    }

    public void addComment(String token, String boxId, String postId, String comment, final IPostCommntAddUpdListener listener) {
        call("addComment", token, new Object[]{"cubeid", boxId, "postid", postId, "comment", comment}, new Answer() {
            @Override
            public void on(boolean ok, String body) {
                // The parsed response is sent whatever ok is, so a rejected add still carries the
                // server's reply when it parses.
                listener.onSuccessAPI(ok, parse(body, PostSuccessResponse.class));
            }
        });
    }

    public void fetchComment(String token, String boxId, String postId, String page, final IFetchPostCommentListener listener) {
        call("fetchComment", token, new Object[]{"cubeid", boxId, "postid", postId, "page", page}, new Answer() {
            @Override
            public void on(boolean ok, String body) {
                // The list is null only when ok is false; when ok is true it is a list, possibly
                // empty.
                listener.onDone(ok, ok ? parseList(body, new TypeToken<ArrayList<Comment>>() {}) : null);
            }
        });
    }

    /**
     * status is passed through as given; this layer does not check which values mean like or
     * dislike.
     */
    public void addLikeDislikeOnComment(String token, String commentId, String status, final IPostCommntLikeDisListener listener) {
        call("likeComment", token, new Object[]{"commentid", commentId, "status", status}, new Answer() {
            @Override
            public void on(boolean ok, String body) {
                listener.onPostLikeDislikeComment(ok, parse(body, CommentLikeResponse.class));
            }
        });
    }

    /**
     * The argument order differs from fetchComment: the comment id comes before the token.
     */
    public void fetchCommentReply(String commentId, String token, String page, String cubeId, String postId,
                                  final IFetchPostCommentReplyList listener) {
        call("fetchReply", token, new Object[]{"commentid", commentId, "page", page, "cubeid", cubeId, "postid", postId},
                new Answer() {
                    @Override
                    public void on(boolean ok, String body) {
                        // Same rule as fetchComment: null when ok is false, otherwise a non-null
                        // list.
                        listener.onDone(ok, ok ? parseList(body, new TypeToken<ArrayList<Reply>>() {}) : null);
                    }
                });
    }

    /**
     * cubeId and postId name the post and commentId the comment replied to; the token is the third
     * argument here.
     */
    public void addCommentReply(String cubeId, String postId, String token, String reply, String commentId,
                                final IFetchAddCommentReply listener) {
        call("addReply", token, new Object[]{"cubeid", cubeId, "postid", postId, "reply", reply, "commentid", commentId},
                new Answer() {
                    @Override
                    public void on(boolean ok, String body) {
                        listener.onpostReply(ok, parse(body, CommentReplyResponse.class));
                    }
                });
    }

    public void addLikeDislikeOnCommentReply(String commentId, String token, String replyId, String status,
                                             final IPostCommntLikeDisListener listener) {
        // Same shape as likeComment with replyid added; the answer is parsed into the same
        // CommentLikeResponse type.
        call("likeReply", token, new Object[]{"commentid", commentId, "replyid", replyId, "status", status}, new Answer() {
            @Override
            public void on(boolean ok, String body) {
                listener.onPostLikeDislikeComment(ok, parse(body, CommentLikeResponse.class));
            }
        });
    }

    /**
     * Differs from removeMarkFavourite only in the action name; both answer with a
     * PostSuccessResponse.
     */
    public void addMarkFavourite(String cubeId, String token, String postId, final IFavouriteDataListener listener) {
        call("addFavourite", token, new Object[]{"cubeid", cubeId, "postid", postId}, new Answer() {
            @Override
            public void on(boolean ok, String body) {
                listener.onSuccessAPI(ok, parse(body, PostSuccessResponse.class));
            }
        });
    }

    public void removeMarkFavourite(String cubeId, String token, String postId, final IFavouriteDataListener listener) {
        call("removeFavourite", token, new Object[]{"cubeid", cubeId, "postid", postId}, new Answer() {
            @Override
            public void on(boolean ok, String body) {
                listener.onSuccessAPI(ok, parse(body, PostSuccessResponse.class));
            }
        });
    }

    public void postExpression(String userId, String boxId, String postId, String expressionId, String expression,
                               final IExpressionDataListener listener) {
        // Sends an empty tokenkey; the user is named by the userid field besides the email that
        // call always adds.
        call("postExpression", "", new Object[]{"userid", userId, "cubeid", boxId, "postid", postId,
                "expressionid", expressionId, "expression", expression}, new Answer() {
            @Override
            public void on(boolean ok, String body) {
                listener.onSuccessAPI(ok, parse(body, PostExpressionResponse.class));
            }
        });
    }

    /** Expression counts (and comment count) over the given posts; an empty PostCount on failure. */
    public void getAllgetPostData(Context ctx, ArrayList<String> postList, String userId, String boxId, String postId,
                                  final FetchAllGetdatabypost listener) {
        // The ids go in as a JSON array; a null postList sends an empty array.
        JSONArray posts = new JSONArray();
        if (postList != null) {
            for (String p : postList) {
                posts.put(p);
            }
        }
        // The JSONArray value nests in the body as an array rather than as text.
        call("getPostData", "", new Object[]{"userid", userId, "cubeid", boxId, "postid", postId, "postlist", posts},
                new Answer() {
                    @Override
                    public void on(boolean ok, String body) {
                        // Parsing is skipped when ok is false; either way a null result becomes a
                        // fresh PostCount, so the listener never sees null.
                        PostCount count = ok ? parse(body, PostCount.class) : null;
                        listener.onFetchedData(count == null ? new PostCount() : count);
                    }
                });
    }
}
