/*
 * Stand-in for Play services' Result: any API call result carrying a Status.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
