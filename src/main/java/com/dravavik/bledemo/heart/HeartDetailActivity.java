/*
 * Activity with no members of its own; everything it does comes from AppCompatActivity.
 */
package com.dravavik.bledemo.heart;

import android.support.v7.app.AppCompatActivity;

public class HeartDetailActivity extends AppCompatActivity {
}
