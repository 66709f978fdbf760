package com.syrofen.engage.listeners;

import com.syrofen.rest.incoming.CommentLikeResponse;

/** Result of a like or dislike on a comment or reply. */
public interface IPostCommntLikeDisListener {
    void onPostLikeDislikeComment(boolean success, CommentLikeResponse response);
}
