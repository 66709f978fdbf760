/*
 * Builds and shows full-width, title-less troubleshooting dialogs from one shared layout and
 * reports the user's choices through an ITroubleshooterCallback. One constructor holds an Activity
 * weakly and the other a plain Context, such as a service, so only one of the two references is
 * set; showUserConcentDialog checks which one to decide whether its dialog needs an overlay
 * window. In the type A flow, the dialogErrorTypeA button calls onClickOkTypeA, which opens
 * Bluetooth settings for a result. The host activity must then pass its onActivityResult arguments
 * to handleActivityRequest for the callback to fire.
 */
package com.dravavik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.lang.ref.WeakReference;

public class TroubleShooter {
    /**
     * Weak references stop this helper from keeping the activity or service alive; get() returns
     * null once the referent has been collected.
     */
    private WeakReference<Activity> contextWeakReference;
    private WeakReference<Context> serviceWeakReference;
    private ITroubleshooterCallback iTroubleshooterCallback;
    public static final String ErrorTypeA="Your phone Bluetooth is creating problem.Please Manually unPair it";
    /**
     * Message shown by both dialogErrorTypeB and dialogErrorTypeC.
     */
    public static final String ErrorTypeb="Your Bluetooth and phone OS are showing unstable bluetooth behaviour.Please Reboot your phone for stable conditions.";
    /**
     * Consent text shown by showUserConcentDialog.
     */
    public static final String ErrorTypeC="Connection issue found.\n\n To troubleshoot please continue";
    /**
     * Request code for the Bluetooth settings launch, which handleActivityRequest matches results
     * against, so it must differ from the other request codes the same activity uses.
     */
    public static int TYPEARESPONSECODE=10001;

    /**
     * Only an instance built here can use onClickOkTypeA and the dialogErrorType methods, because
     * they read contextWeakReference, which the Context constructor leaves null.
     */
    public TroubleShooter(Activity activity, ITroubleshooterCallback iTroubleshooterCallback) {
        contextWeakReference=new WeakReference<Activity>(activity);
        this.iTroubleshooterCallback=iTroubleshooterCallback;
    }

    /**
     * Leaves contextWeakReference null, so from an instance built here only showUserConcentDialog
     * works, and its dialog is then shown as an overlay window.
     */
    public TroubleShooter(Context context,ITroubleshooterCallback iTroubleshooterCallback) {
        serviceWeakReference=new WeakReference<Context>(context);
        this.iTroubleshooterCallback=iTroubleshooterCallback;
    }

    public void showErrorTypeA(){
    }

    public void showErrorTypeB(){
    }

    /**
     * startActivityForResult is called on the held Activity, so the result arrives in that
     * activity's onActivityResult, not here.
     */
    public void onClickOkTypeA() {
        //open bluetooth settings
        contextWeakReference.get().startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), TYPEARESPONSECODE);

    }


    /**
     * Must be called from the host activity's onActivityResult. Only a RESULT_CANCELED result for
     * TYPEARESPONSECODE fires onOkayClickTypeA; other request codes and result codes are ignored,
     * so it can be called for every result.
     */
    public void handleActivityRequest(int requestCode, int resultCode, Intent data) {
        if (requestCode == TYPEARESPONSECODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                iTroubleshooterCallback.onOkayClickTypeA();
            }
        }
    }

    public void showUserConcentDialog() {
        // asks the user whether to start troubleshooting a connection issue
        final Dialog dialog = new Dialog(contextWeakReference == null ? serviceWeakReference.get() : contextWeakReference.get());
        // A service context gives the dialog no window token, so it is shown as an overlay
        // (SYSTEM_ALERT_WINDOW), as FloatingViewService shows its widget.
        if (contextWeakReference == null) {
            // The window type must be set before show(). TYPE_PHONE is deprecated from Android O,
            // where TYPE_APPLICATION_OVERLAY is required.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        // requestFeature has to run before setContentView, or the framework throws because content
        // has already been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.register_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.text_is);
        tv.setText(ErrorTypeC);
        // The back key cancels the dialog and so fires onUserConsentCancel, while touches outside
        // the dialog are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Copying the current attributes first keeps every other window setting, so only the width
        // and height change: full screen width and the content's height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                iTroubleshooterCallback.onUserConsentCancel();
            }
        });

        TextView okButton = (TextView) dialog.findViewById(R.id.connect_ok);
        okButton.setText("Continue");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iTroubleshooterCallback.onUserConsentClick();
                // The callback runs before dismiss(). Dismissing does not invoke the cancel
                // listener, so a Continue click never also reports onUserConsentCancel.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns the dialog unshown, so the caller must show it. It cannot be cancelled, so its only
     * exit is the button, which opens Bluetooth settings through onClickOkTypeA.
     */
    protected Dialog dialogErrorTypeA() {
        final Dialog dialog = new Dialog(contextWeakReference.get());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.register_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.text_is);
        tv.setText(ErrorTypeA);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView okButton = (TextView) dialog.findViewById(R.id.connect_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickOkTypeA runs before dismiss, so the settings activity is started while
                // the dialog is still attached.
                onClickOkTypeA();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Shows the dialog itself rather than returning it. It uses the same ErrorTypeb text as
     * dialogErrorTypeB, but its button only dismisses, with no callback.
     */
    public void dialogErrorTypeC(){


        final Dialog dialog = new Dialog(contextWeakReference.get());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.register_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.text_is);
        tv.setText(ErrorTypeb);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView okButton = (TextView) dialog.findViewById(R.id.connect_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Returns an unshown, non-cancelable dialog whose button reports onOkayClickTypeB before
     * dismissing, so that callback is the caller's only sign that the user acknowledged the
     * message.
     */
    protected Dialog dialogErrorTypeB() {
        final Dialog dialog = new Dialog(contextWeakReference.get());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.register_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.text_is);
        tv.setText(ErrorTypeb);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView okButton = (TextView) dialog.findViewById(R.id.connect_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iTroubleshooterCallback.onOkayClickTypeB();
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
