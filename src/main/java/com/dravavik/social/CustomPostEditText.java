/*
 * An EditText that hides the soft keyboard when the back key reaches it while focused, then still
 * passes the key on to the normal handling.
 */
package com.dravavik.social;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class CustomPostEditText extends EditText{
	
	Context context;

	public CustomPostEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	@Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees keys before the input method consumes them; both the down and up events
        // of back match, so hiding may run twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	System.out.println("<<<< back on custom post edittext");
    		InputMethodManager imm = (InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }

        // The key is not consumed here, so default back handling continues after the keyboard is
        // hidden.
        return super.onKeyPreIme(keyCode, event);
    }
    


}
