package com.syrofen.rest.incoming;

import com.syrofen.models.Reply;

/** The reply just added. */
public class CommentReplyResponse {
    public boolean status;
    public String msg;
    public Reply data;
}
