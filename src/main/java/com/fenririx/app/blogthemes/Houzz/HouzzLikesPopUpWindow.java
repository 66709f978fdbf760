/*
 * PopupWindow subclass that adds no members or behaviour of its own.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.widget.PopupWindow;

public class HouzzLikesPopUpWindow extends PopupWindow{
}
