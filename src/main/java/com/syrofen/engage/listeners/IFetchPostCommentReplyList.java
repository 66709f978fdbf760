/*
 * Receives fetchCommentReply's result: parsed replies on success, null when success is false.
 */
package com.syrofen.engage.listeners;

import com.syrofen.models.Reply;

import java.util.ArrayList;

/** Replies to a comment. */
public interface IFetchPostCommentReplyList {
    void onDone(boolean success, ArrayList<Reply> replies);
}
