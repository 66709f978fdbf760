/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravavik.bledemo.utils;

public class BleReceiverHelper {
}
