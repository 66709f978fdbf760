/*
 * Callback contract with one refresh method taking an int.
 */
package com.dravavik.userlogin;

public interface BandRefresh {
    public void refresh(int x);
}
