/*
 * Receives fetchComment's result: parsed comments on success, null when success is false.
 */
package com.syrofen.engage.listeners;

import com.syrofen.models.Comment;

import java.util.ArrayList;

/** Comments of a post. */
public interface IFetchPostCommentListener {
    void onDone(boolean success, ArrayList<Comment> comments);
}
