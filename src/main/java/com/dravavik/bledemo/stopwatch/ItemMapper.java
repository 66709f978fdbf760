/*
 * Declares a single callback that turns a list item into a string.
 */
package com.dravavik.bledemo.stopwatch;

import android.support.annotation.NonNull;

public interface ItemMapper
{
    String map(@NonNull Object item);
}
