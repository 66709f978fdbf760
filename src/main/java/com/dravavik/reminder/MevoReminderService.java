/*
 * Declares an empty class with no fields or methods.
 */
package com.dravavik.reminder;

public class MevoReminderService
{

}
