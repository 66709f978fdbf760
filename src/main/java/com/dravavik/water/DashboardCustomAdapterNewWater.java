/*
 * Declares an empty class in the water package with no fields or methods.
 */
package com.dravavik.water;

public class DashboardCustomAdapterNewWater {
}
