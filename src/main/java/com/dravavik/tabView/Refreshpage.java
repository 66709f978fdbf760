/*
 * Single-method callback for a page that can reload its own content.
 */
package com.dravavik.tabView;

public interface Refreshpage {
    public void refreshpage();
}
