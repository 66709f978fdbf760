/*
 * Declares an empty class with no fields or methods in the water package.
 */
package com.dravavik.water;

public class WaterGreenCoffeeReminderFrag {
}
