/*
 * Declares an empty class with no fields or methods.
 */
package com.dravavik.bledemo.dravavik;

public class WelcomeScreenFragment {
}
