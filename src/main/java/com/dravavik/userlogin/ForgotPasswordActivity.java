/*
 * Lets a user request a password reset by email. Submit hides the keyboard, checks that the field
 * is not empty, and asks the MeUserSDKMevo singleton to start a FORGOT_PASW request. The SDK
 * reports back through onResponse, because this activity registers itself as the handler in
 * onCreate. On success a non-cancellable confirmation dialog appears and its Ok button closes the
 * activity; on failure the error message is shown as a toast.
 */
package com.dravavik.userlogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.MevoEventTrigger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class ForgotPasswordActivity extends AppCompatActivity implements ActionBarClicks, View.OnClickListener, MeUserSDKMevo.IResponseHandler {
    private Context mContext;
    private EditText etEmail;
    /**
     * Created in initView and used by onResponse to report a completed reset, so initView must run
     * before any response arrives.
     */
    MevoEventTrigger eventTrigger;
    MeUserSDKMevo meUser;
    ShadowActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_forgotpassword);

        mContext = this;

        // Passing this as the second argument makes this activity the receiver of the onResponse
        // callbacks.
        meUser = MeUserSDKMevo.getInstance(this,this);
        actionBar = new ShadowActionBar(this, this, "Forgot Password", false, false, false, false);

        initView();
    }

    private void initView() {
        LinearLayout llEmail = (LinearLayout) findViewById(R.id.llEmail);
        TextView tvEmail = (TextView) findViewById(R.id.tvEmail);
        etEmail = (EditText) findViewById(R.id.etEmail);
        TextView tvDone = (TextView) findViewById(R.id.tvDone);
        findViewById(R.id.view1);
        eventTrigger = new MevoEventTrigger(this, "ForgotPasswordActivity");

        tvEmail.setText("Email");
        tvDone.setText("Submit");

        tvDone.setOnClickListener(this);
    }


    /**
     * Only the back action does anything on this screen; the other action bar callbacks are left
     * empty.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tvDone) {
            done();
        }
    }

    private void done() {
        Utils.hideKeyboard((Activity) mContext);

        // Only emptiness is checked here. A MegoUserException thrown while starting the request is
        // shown in a Snackbar on mainLayout, while failures reported later arrive through
        // onResponse as a toast.
        if(etEmail.getText().length() > 0){
            try {
                meUser.initialize(MeUserSDKMevo.MegoUserType.FORGOT_PASW, etEmail.getText().toString(), "NA");
            } catch (MegoUserException e) {
                Snackbar.make(findViewById(R.id.mainLayout), e.getMessage(), Snackbar.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }else{
            Snackbar.make(findViewById(R.id.mainLayout), "Please enter email address", Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(MeUserSDKMevo.MegoUserType type,
                           MegoUserException exception, ProfileDetailsResponse response) {

        MyLogger.println("ForgotPAssword>>>>>check>>>>1>"+exception);
        MyLogger.println("ForgotPAssword>>>>>check>>>>2>"+type);
        MyLogger.println("ForgotPAssword>>>>>check>>>>3>"+response.email);

        // A null exception is treated as success.
        if(exception == null){
            showSingleOptionTextDialog(mContext).show();
            eventTrigger.sendAction("Complete", "YT5V2TE0C");
        }else{
            Utils.showToast(this, exception.getMessage());
        }

    }

    /**
     * Builds the confirmation dialog but does not show it; the caller calls show(). Back and
     * outside touches cannot dismiss it, so Ok is the only way out, and Ok also finishes the
     * activity, returning to the previous screen.
     */
    private Dialog showSingleOptionTextDialog(Context l_Context){
        final Dialog l_Dialog = new Dialog(l_Context, R.style.DialogSlideAnim);
        l_Dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        l_Dialog.setContentView(R.layout.dialog_singleoption_text);
        l_Dialog.setCancelable(false);


        TextView l_TextViewHeading = (TextView) l_Dialog.findViewById(R.id.tvDialogHeading);
        TextView l_TextViewText = (TextView) l_Dialog.findViewById(R.id.tvDialogText);
        TextView l_TextViewSubmit = (TextView) l_Dialog.findViewById(R.id.tvDialogSubmit);

        l_TextViewHeading.setText("Email Sent");
        l_TextViewText.setText(" Reset password mail sent to your Email ID!Please check spam, if you don't receive mail!");
        l_TextViewSubmit.setText("Ok");

        l_TextViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l_Dialog.dismiss();
                finish();
            }
        });

        return l_Dialog;
    }



}
