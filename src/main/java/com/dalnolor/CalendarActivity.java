/*
 * Declares an empty class that LastPeriodDateFargment names as the target of its next-button
 * Intent.
 */
package com.dalnolor;

public class CalendarActivity {
}
