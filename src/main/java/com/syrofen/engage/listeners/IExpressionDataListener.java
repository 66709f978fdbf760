package com.syrofen.engage.listeners;

import com.syrofen.rest.incoming.PostExpressionResponse;

/** Result of posting an expression (like, happy, wow, ...). */
public interface IExpressionDataListener {
    void onSuccessAPI(boolean success, PostExpressionResponse response);
}
