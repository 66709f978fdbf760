package com.syrofen.engage.listeners;

import com.syrofen.rest.incoming.PostSuccessResponse;

/** Result of marking or unmarking a favourite. */
public interface IFavouriteDataListener {
    void onSuccessAPI(boolean success, PostSuccessResponse response);
}
