package com.syrofen.engage.listeners;

import com.syrofen.rest.incoming.CommentReplyResponse;

/** Result of adding a reply. */
public interface IFetchAddCommentReply {
    void onpostReply(boolean success, CommentReplyResponse response);
}
