package com.syrofen.engage.listeners;

import com.syrofen.rest.incoming.PostSuccessResponse;

/** Result of adding a comment. */
public interface IPostCommntAddUpdListener {
    void onSuccessAPI(boolean success, PostSuccessResponse response);
}
