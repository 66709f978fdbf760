/*
 * Groups one Water, one GreenTea and one Coffee settings object, each created when the instance is
 * made.
 */
package com.dravavik.reminder;

public class ReminderJson {
    public Water    water   = new Water();
    public GreenTea greentea  = new GreenTea();
    public Coffee   coffee   = new Coffee();
}
