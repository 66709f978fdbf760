/*
 * Callback carrying a success flag and an untyped result that the receiver must cast.
 */
package com.fenririx.app.blogutil;

public interface DataFetcher {
    void dataFetched(boolean status, Object object);
}
