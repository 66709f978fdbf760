/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface: what listeners may call back on.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after delayed milliseconds. */
    RefreshLayout finishLoadmore(int delayed);
}
