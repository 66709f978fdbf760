/*
 * Activity whose only content is a non-cancelable dialog warning about unpairing. Its button opens
 * the system Bluetooth settings, then closes both the dialog and the activity.
 */
package com.dravavik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class UnpairAlert extends Activity {
    /**
     * Used as the dialog message.
     */
    public String errorMsg = "Unpairing Device may cause problem in connection";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built and shown on every onCreate, including when the activity is
        // recreated after a configuration change.
        dialogErrorTypeA().show();
    }

    protected Dialog dialogErrorTypeA() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.register_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.text_is);
        tv.setText(errorMsg);
        // Non-cancelable, so back does nothing and the button is the only way out.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView okButton = (TextView) dialog.findViewById(R.id.connect_ok);
        okButton.setText("Pair Device");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open bluetooth settings

                startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 2525);
                // Settings are launched before dismissing and finishing. Because the activity
                // finishes right away, it does not wait for the result of request 2525.
                dialog.dismiss();
                UnpairAlert.this.finish();
            }
        });
        return dialog;
    }
}
