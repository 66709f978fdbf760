/*
 * Collects the user's gender, age, height, current weight, target weight and monthly loss target
 * on one screen. Each answer is kept as text in its own field view, and gender, age, birth date,
 * height, weights and units are written to the UserDetailEntity singleton as they are chosen.
 * Tapping a row opens a chooser: a gender screen started for a result, a date picker whose date
 * becomes an age, or one shared dialog built by showDialog in a height, weight or loss-per-month
 * mode. Six text watchers re-check the fields on every change; once all are filled they enable
 * Next and start SignUpActivity. The isFirstTime flag is shared by all dialogs: it makes each
 * spinner skip its first selection callback and is set back to true whenever a dialog closes.
 */
package com.dravavik.userlogin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ProfileInfo extends AppCompatActivity implements ActionBarClicks, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Request code for the gender screen; onActivityResult matches it together with RESULT_OK
     * before reading the "Gender" extra.
     */
    private final int REQUEST_CODE_GENDER = 1;
    /**
     * Request codes tested in onActivityResult; on a match the field text is rebuilt from values
     * already held by UserDetailEntity, not from the returned Intent.
     */
    private final int REQUEST_CODE_HEIGHT = 2;
    private final int REQUEST_CODE_WEIGHT = 3;
    private final int REQUEST_CODE_TARGET_WEIGHT = 4;
    private Context mContext;
    /**
     * Tappable rows; each has this activity as its click listener and is told apart by view id in
     * onClick.
     */
    private LinearLayout llGender, llAge, llHeight, llCurrentWeight, llTargetWeight, llTargetWeightLossPerMonth;
    /**
     * Answer fields, in order: gender, age, height, current weight, target weight and target loss
     * per month. Empty text means not answered, and every completeness check tests all six.
     */
    private TextView tvEnter, tvEnter1, tvEnter2, tvEnter3, tvEnter4, tvEnter5;
    FitSharedPrefreces fitSharedData;
    /**
     * Shared by all dialogs from showDialog. While it is true, the next spinner selection callback
     * only clears it and converts nothing, so the selection a spinner reports on first layout,
     * including a prefilled position, leaves the typed number alone. Each dialog's dismiss
     * listener sets it back to true.
     */
    private Boolean isFirstTime = true;
    private String sign_up_from;
    /**
     * Analytics events from this screen go through it; every call is wrapped in a try/catch that
     * drops any exception, so a failed event never stops the tap from being handled.
     */
    AnalytcsManager analytcsManager;
    /**
     * Applies the theme before setContentView so the layout is inflated with it, and creates the
     * analytics helper before initView registers the click handlers that use it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_profile_info_black);
        mContext = this;
        sign_up_from = getIntent().getStringExtra("sign_up_from");
        fitSharedData = new FitSharedPrefreces(this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        initView();
    }

    /**
     * Finds the views, sets labels and hints, attaches the completeness watchers and the
     * colour-reset watchers, picks the band image for the theme and registers this activity as
     * click listener on the six rows and on Next.
     */
    private void initView() {
        TextView tvGender = (TextView) findViewById(R.id.tvGender);
        TextView tvAge = (TextView) findViewById(R.id.tvAge);
        TextView tvHeight = (TextView) findViewById(R.id.tvHeight);
        TextView tvCurrentWeight = (TextView) findViewById(R.id.tvCurrentWeight);
        TextView tvTargetWeight = (TextView) findViewById(R.id.tvTargetWeight);
        // Final so the anonymous watchers below can enable and recolour it.
        final TextView tvNext = (TextView) findViewById(R.id.tvNext);
        ImageView ivBand = (ImageView) findViewById(R.id.iv_band);
        tvEnter = (TextView) findViewById(R.id.tvEnter);
        tvEnter1 = (TextView) findViewById(R.id.tvEnter1);
        tvEnter2 = (TextView) findViewById(R.id.tvEnter2);
        tvEnter3 = (TextView) findViewById(R.id.tvEnter3);
        tvEnter4 = (TextView) findViewById(R.id.tvEnter4);
        tvEnter5 = (TextView) findViewById(R.id.tvEnter5);

        llGender = (LinearLayout) findViewById(R.id.llGender);
        llAge = (LinearLayout) findViewById(R.id.llAge);
        llHeight = (LinearLayout) findViewById(R.id.llHeight);
        llCurrentWeight = (LinearLayout) findViewById(R.id.llCurrentWeight);
        llTargetWeight = (LinearLayout) findViewById(R.id.llTargetWeight);
        llTargetWeightLossPerMonth = (LinearLayout) findViewById(R.id.ll_target_loss_per_month);
        tvGender.setText(R.string.gender);
        tvHeight.setText(R.string.height);
        tvAge.setText(R.string.age);
        tvCurrentWeight.setText(R.string.currentweight);
        tvTargetWeight.setText(R.string.targetweight);
        tvNext.setText(R.string.next);
        // A hint shows only while its field is empty; the loss-per-month field gets none here.
        tvEnter1.setHint("Select");
        tvEnter2.setHint("Select");
        tvEnter3.setHint("Select");
        tvEnter4.setHint("Select");
        tvEnter.setHint("Select");

        // Runs after every change to the gender text. Next is recoloured and enabled only when all
        // six fields hold text, and hitAutoService then starts SignUpActivity at once, on each
        // change that leaves all six filled. Otherwise Next is only disabled; its colours are not
        // set back.
        tvEnter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!tvEnter.getText().toString().isEmpty() && !tvEnter1.getText().toString().isEmpty() &&
                        !tvEnter2.getText().toString().isEmpty() && !tvEnter3.getText().toString().isEmpty()
                        && !tvEnter4.getText().toString().isEmpty() && !tvEnter5.getText().toString().isEmpty()) {
                    tvNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setEnabled(true);
                    hitAutoService();
                } else {
                    tvNext.setEnabled(false);
                }
            }
        });

        // Same check as the gender watcher, run when the age text changes after a date is picked.
        tvEnter1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!tvEnter.getText().toString().isEmpty() && !tvEnter1.getText().toString().isEmpty() &&
                        !tvEnter2.getText().toString().isEmpty() && !tvEnter3.getText().toString().isEmpty()
                        && !tvEnter4.getText().toString().isEmpty() && !tvEnter5.getText().toString().isEmpty()) {
                    tvNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setEnabled(true);
                    hitAutoService();
                } else {
                    tvNext.setEnabled(false);
                }
            }
        });
        // Same check, for the height text written by the height dialog's Set button or by
        // onActivityResult.
        tvEnter2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!tvEnter.getText().toString().isEmpty() && !tvEnter1.getText().toString().isEmpty() &&
                        !tvEnter2.getText().toString().isEmpty() && !tvEnter3.getText().toString().isEmpty()
                        && !tvEnter4.getText().toString().isEmpty() && !tvEnter5.getText().toString().isEmpty()) {
                    tvNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setEnabled(true);
                    hitAutoService();
                } else {
                    tvNext.setEnabled(false);
                }
            }
        });


        // Same check, for the current weight text.
        tvEnter3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!tvEnter.getText().toString().isEmpty() && !tvEnter1.getText().toString().isEmpty() &&
                        !tvEnter2.getText().toString().isEmpty() && !tvEnter3.getText().toString().isEmpty()
                        && !tvEnter4.getText().toString().isEmpty() && !tvEnter5.getText().toString().isEmpty()) {
                    tvNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setEnabled(true);
                    hitAutoService();
                } else {
                    tvNext.setEnabled(false);
                }
            }
        });

        // Same check, for the target weight text.
        tvEnter4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                if (!tvEnter.getText().toString().isEmpty() && !tvEnter1.getText().toString().isEmpty() &&
                        !tvEnter2.getText().toString().isEmpty() && !tvEnter3.getText().toString().isEmpty()
                        && !tvEnter4.getText().toString().isEmpty() && !tvEnter5.getText().toString().isEmpty()) {
                    tvNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setEnabled(true);
                    hitAutoService();
                } else {
                    tvNext.setEnabled(false);
                }
            }
        });

        // Same check, for the text copied from the loss-per-month spinner.
        tvEnter5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                if (!tvEnter.getText().toString().isEmpty() && !tvEnter1.getText().toString().isEmpty() &&
                        !tvEnter2.getText().toString().isEmpty() && !tvEnter3.getText().toString().isEmpty()
                        && !tvEnter4.getText().toString().isEmpty() && !tvEnter5.getText().toString().isEmpty()) {
                    tvNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setEnabled(true);
                    hitAutoService();
                } else {
                    tvNext.setEnabled(false);
                }
            }
        });
        // Each field goes back to its normal text colour once its text changes.
        for (final TextView field : new TextView[]{tvEnter, tvEnter1, tvEnter2, tvEnter3, tvEnter4, tvEnter5}) {
            // Read before any error colour is applied, so each reset restores the layout's own
            // colour list.
            final ColorStateList normalColors = field.getTextColors();
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    field.setTextColor(normalColors);
                }
            });
        }
        // Appends " Log in" to the string resource. The span starts at the resource's length, so
        // only the appended part takes the highlight colour. For a 20-character resource, the span
        // covers indexes 20 to 27, the seven characters of " Log in".
        String alreadyRegistered = getResources().getString(R.string.alreadyRegistered);
        String loginWithAccount = alreadyRegistered + " Log in";
        Spannable spannable = new SpannableString(loginWithAccount);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.nextbackground)),
                alreadyRegistered.length(), loginWithAccount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Grey register icon when Util.isDaskTheme returns true, white otherwise.
        if (Util.isDaskTheme(this)) {
            ivBand.setImageResource(R.drawable.icon_grey_register);
        } else {
            ivBand.setImageResource(R.drawable.icon_white_register);
        }

        llGender.setOnClickListener(this);
        llAge.setOnClickListener(this);
        llHeight.setOnClickListener(this);
        llCurrentWeight.setOnClickListener(this);
        llTargetWeight.setOnClickListener(this);
        llTargetWeightLossPerMonth.setOnClickListener(this);
        tvNext.setOnClickListener(this);

    }

    /**
     * Back from ActionBarClicks is the only callback that acts here: it closes this screen. The
     * other callbacks below do nothing.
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
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    /**
     * Dispatches taps by view id. Next either moves on or flags empty fields, the gender row
     * starts GenderPrompt for a result, the age row opens a date picker, and the other four rows
     * open a dialog from showDialog. Each row tap first logs an event labelled "EvnoMex " plus the
     * row name.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                // Same six-field test as the watchers; the empty branch marks what is missing
                // instead of moving on.
                if (!tvEnter1.getText().toString().isEmpty() && !tvEnter2.getText().toString().isEmpty() &&
                        !tvEnter3.getText().toString().isEmpty() && !tvEnter4.getText().toString().isEmpty()
                        && !tvEnter5.getText().toString().isEmpty() && !tvEnter.getText().toString().isEmpty()) {
                    try {
                        analytcsManager.sentEvent("Profile_Info", "EvnoMex "+"Next");
                    } catch (Exception e) {
                    }

                    // Same launch as hitAutoService: SignUpActivity with the extra "from" set to
                    // "Sign Up". This activity is not finished, so it stays on the back stack.
                    Intent signUpIntent = new Intent();
                    signUpIntent.setClass(mContext, SignUpActivity.class);
                    signUpIntent.putExtra("from", "Sign Up");
                    startActivity(signUpIntent);
                } else {
                    // Marks every empty field in the error colour. A watcher on each field sets the
                    // colour back once the field is filled.
                    if (tvEnter.getText().toString().isEmpty()) {
                        tvEnter.setTextColor(ContextCompat.getColor(mContext, R.color.rederror));
                    }
                    if (tvEnter1.getText().toString().isEmpty()) {
                        tvEnter1.setTextColor(ContextCompat.getColor(mContext, R.color.rederror));

                    }
                    if (tvEnter2.getText().toString().isEmpty()) {
                        tvEnter2.setTextColor(ContextCompat.getColor(mContext, R.color.rederror));
                    }
                    if (tvEnter3.getText().toString().isEmpty()) {
                        tvEnter3.setTextColor(ContextCompat.getColor(mContext, R.color.rederror));

                    }
                    if (tvEnter4.getText().toString().isEmpty()) {
                        tvEnter4.setTextColor(ContextCompat.getColor(mContext, R.color.rederror));

                    }
                    if (tvEnter5.getText().toString().isEmpty()) {
                        tvEnter5.setTextColor(ContextCompat.getColor(mContext, R.color.rederror));

                    }
                    // The age row view is passed only as an anchor from which the Snackbar finds a
                    // parent to show in.
                    Snackbar.make(findViewById(R.id.llAge), R.string.completeDetails, Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.llGender:
                try {
                    analytcsManager.sentEvent("Profile_Info", "EvnoMex "+"Gender");
                } catch (Exception e) {
                }
                // Passes the current gender so the prompt can preselect it, or "Male" when none is
                // chosen yet. The answer comes back through onActivityResult with
                // REQUEST_CODE_GENDER.
                Intent genderPrompt = new Intent(this, GenderPrompt.class);
                if (!tvEnter.getText().toString().isEmpty()) {
                    genderPrompt.putExtra("gender", tvEnter.getText().toString());

                } else {
                    genderPrompt.putExtra("gender", "Male");

                }

                startActivityForResult(genderPrompt, REQUEST_CODE_GENDER);
                break;
            case R.id.llAge:
                try {
                    analytcsManager.sentEvent("Profile_Info", "EvnoMex "+"Age");
                } catch (Exception e) {
                }

                // Date picker opens 35 years back from today
                Calendar calender = Calendar.getInstance();
                int year = calender.get(Calendar.YEAR);
                int month = calender.get(Calendar.MONTH);
                int day = calender.get(Calendar.DAY_OF_MONTH);
                year -= 35;
                // This activity is the OnDateSetListener, so the chosen date arrives in onDateSet.
                // Example: opened on 10 May of year Y, the picker starts at 10 May of year Y-35.
                DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme, this, year, month, day);
                dialog.show();
                break;
            case R.id.llHeight:
                try {
                    analytcsManager.sentEvent("Profile_Info", "EvnoMex "+"Height");
                } catch (Exception e) {
                }
                // The mode string "Height" selects the feet/inches and centimetre branch in
                // showDialog.
                Dialog heightDialog = showDialog("Height");
                heightDialog.show();


                break;
            case R.id.llCurrentWeight:
                try {
                    analytcsManager.sentEvent("Profile_Info", "EvnoMex "+"Current Weight");
                } catch (Exception e) {
                }
                // Any mode other than "Height" and "targetWeightLossPerMonth" builds the weight
                // dialog; "currentWeight" makes Set write the current weight and its unit.
                Dialog currentWeight = showDialog("currentWeight");
                currentWeight.show();
                break;
            case R.id.llTargetWeight:
                try {
                    analytcsManager.sentEvent("Profile_Info", "EvnoMex "+"Target Weight");
                } catch (Exception e) {
                }

                // Same weight dialog; with any other mode string, as here, Set writes the target
                // weight and its unit.
                Dialog target = showDialog("targetWeight");
                target.show();
                break;

            case R.id.ll_target_loss_per_month:
                try {
                    analytcsManager.sentEvent("Profile_Info", "EvnoMex "+"Target Weight Loss per Month");
                } catch (Exception e) {
                }

                // Spinner-only dialog whose Set button copies the chosen option into the last
                // field.
                Dialog targetLossPerMonth = showDialog("targetWeightLossPerMonth");
                targetLossPerMonth.show();
                break;

        }
    }

    /**
     * Acts only on RESULT_OK. The gender text is shown as returned, but it is stored only when it
     * equals Male or Female, ignoring case; any other string reaches the field and leaves the
     * stored gender unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GENDER && resultCode == RESULT_OK) {
            String gender = data.getStringExtra("Gender");
            tvEnter.setText(gender);
            if (gender.equalsIgnoreCase("Male")) {
                UserDetailEntity.getInstance(mContext).setGender("Male");
            } else if (gender.equalsIgnoreCase("Female")) {
                UserDetailEntity.getInstance(mContext).setGender("Female");
            }

        } else if (requestCode == REQUEST_CODE_HEIGHT && resultCode == RESULT_OK) {
            // Rebuilt from the stored height with a " cms" suffix, the format the height dialog's
            // prefill treats as centimetres.
            tvEnter2.setText(UserDetailEntity.getInstance(mContext).getHeight() + " cms");

        } else if (requestCode == REQUEST_CODE_WEIGHT && resultCode == RESULT_OK) {
            // Stored weight, a space, then the stored unit; the weight dialog prefills in
            // kilograms only when this text contains "kgs".
            tvEnter3.setText(UserDetailEntity.getInstance(mContext).getWeight() + " " + UserDetailEntity.getInstance(mContext).getWeightunit());
        } else if (requestCode == REQUEST_CODE_TARGET_WEIGHT && resultCode == RESULT_OK) {
            tvEnter4.setText(UserDetailEntity.getInstance(mContext).getTargetweight() + " " + UserDetailEntity.getInstance(mContext).getTargetweightUnit());

        }
    }

    /**
     * Whole years from the given date to today. month is 0-based, matching the DatePicker
     * callback. It is one less when today's month and day come before the birth month and day.
     * Example: born on 15 June in year Y, today 1 March in year Y+35, gives 35 - 1 = 34.
     */
    private int getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // set() keeps the current time of day. Only the year, month and day of month are compared.
        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // Compares months first and checks days only when the months match. Born 15 June with
        // today 15 June gives no decrement, so the year counts on the birthday itself.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Stores the age from getAge and shows it as plain digits in the age field, which fires that
     * field's watchers. It then stores the birth date as whole seconds since the epoch.
     * Calendar.set keeps the current time of day, so the same date picked at different times gives
     * different stored values.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        UserDetailEntity.getInstance(mContext).setAge(getAge(year, monthOfYear, dayOfMonth));
        tvEnter1.setText("" + getAge(year, monthOfYear, dayOfMonth));

        Calendar dob = Calendar.getInstance();
        dob.set(year, monthOfYear, dayOfMonth);
        UserDetailEntity.getInstance(mContext).setDateofbirth(dob.getTimeInMillis() / 1000);
    }

    /**
     * Builds one dialog from the dialog_height layout in the mode named by from: height with a
     * feet/inches or centimetre spinner, loss per month with only a spinner, or current or target
     * weight with a kilogram or pound spinner. Each branch prefills from its answer field, wires
     * the spinner conversion and the Set button, and shows the dialog before returning it. The one
     * etFeet box holds feet, centimetres or a weight, depending on mode and unit.
     */
    private Dialog showDialog(final String from) {
        final Dialog textDialog = new Dialog(mContext, R.style.DialogSlideAnim);
        // Full-width window with a transparent background behind the layout.
        textDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.dialog_height);
        textDialog.setCancelable(true);

        final TextView tvFeet = (TextView) textDialog.findViewById(R.id.tvFeet);
        final TextView tvInches = (TextView) textDialog.findViewById(R.id.tvInches);
        final Spinner spinner = (Spinner) textDialog.findViewById(R.id.spinner);
        TextView tvHeading = (TextView) textDialog.findViewById(R.id.tvHeading);
        TextView tvSet = (TextView) textDialog.findViewById(R.id.tvSet);
        final EditText etFeet = (EditText) textDialog.findViewById(R.id.etFeet);
        final EditText etInches = (EditText) textDialog.findViewById(R.id.etInches);
        // As soon as the first box holds any text, focus moves to the inches box, so in the feet
        // view a single typed digit jumps to inches. Calls to setText fire it too, including
        // prefills and conversions.
        etFeet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                if (!etFeet.getText().toString().isEmpty()) {
                    etFeet.clearFocus();
                    etInches.requestFocus();
                }
            }
        });
        tvSet.setText("Set");
        // Focus swaps this box's background between the selected and normal drawables; the inches
        // box below does the same.
        etFeet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etFeet.setBackgroundResource(R.drawable.edittextselectedbackground);
                } else {
                    etFeet.setBackgroundResource(R.drawable.edittextbackground);
                }
            }
        });
        etInches.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etInches.setBackgroundResource(R.drawable.edittextselectedbackground);
                } else {
                    etInches.setBackgroundResource(R.drawable.edittextbackground);
                }
            }
        });

        if (from.equals("Height")) {
            tvFeet.setText("ft");
            tvInches.setText("in");
            // Two characters for feet; the centimetre view widens this to three.
            etFeet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            List<String> unitlsit = new ArrayList<>();
            unitlsit.add("Feet & Inches");
            unitlsit.add("Centimeters");
            tvHeading.setText("Height");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_item, unitlsit);
            adapter.setDropDownViewResource(R.layout.dropdown_item);
            spinner.setAdapter(adapter);
            // Shown before the input types and the inches filter are set; these calls still apply
            // to the views on screen.
            textDialog.show();
            etFeet.setInputType(InputType.TYPE_CLASS_NUMBER);
            etInches.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Inches go through InputFilterMinMax with the bounds "1" and "12".
            etInches.setFilters(new InputFilter[]{new InputFilterMinMax("1", "12")});

            if (!tvEnter2.getText().toString().isEmpty()) {
                String[] filldata = tvEnter2.getText().toString().split(" ");
                if (tvEnter2.getText().toString().contains("inches")) {
                    etFeet.setText("" + Integer.parseInt(filldata[0]));
                    etInches.setText("" + Integer.parseInt(filldata[2]));
                    etFeet.setSelection(etFeet.getText().length());
                    etInches.setSelection(etInches.getText().length());

                } else {
                    // Widened before setText, because TextView.setText passes text through the
                    // filters, and a two-character limit would cut 170 to 17.
                    etFeet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    etFeet.setText("" + Integer.parseInt(filldata[0]));
                    etFeet.setSelection(etFeet.getText().length());
                    // Set before the listener below is attached; the callback that follows is the
                    // first one, which isFirstTime absorbs.
                    spinner.setSelection(1);
                    etInches.setVisibility(View.GONE);
                    tvInches.setVisibility(View.GONE);
                    tvFeet.setText("cms");
                }
            }
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Skipped on the first callback after the dialog opens; later callbacks
                    // convert the number already typed into the newly chosen unit.
                    if (!isFirstTime) {
                        if (i == 0) {
                            etInches.setVisibility(View.VISIBLE);
                            tvInches.setVisibility(View.VISIBLE);
                            // Narrowed back to two characters to match the feet view before the
                            // feet value is written.
                            etFeet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                            tvFeet.setText("ft");
                            if (etFeet.getText().length() > 0) {
                                // Centimetres to whole feet plus remaining inches
                                Integer feetInt = new Integer(etFeet.getText().toString());
                                // Example: 170 cm gives 170 / 30.48 = 5.58, floored to 5 ft, and
                                // 170 / 2.54 = 66.93 in. Then 66.93 - 60 = 6.93, which rounds to
                                // 7, so the boxes show 5 and 7. Rounding can reach 12: 182 cm
                                // gives 5 ft and 71.65 - 60 = 11.65, shown as 12.
                                double feet = feetInt.intValue() / 30.48;
                                int feetValue = (int) Math.floor(feet);
                                double inch = feetInt.intValue() / 2.54;
                                int i1 = (int) Math.round(inch - (feetValue * 12));
                                etFeet.setText(feetValue + "");
                                etInches.setText(i1 + "");
                            }


                        } else {
                            // Widened to three characters before centimetres are written, for the
                            // same setText filtering reason as in the prefill.
                            etFeet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                            if (etFeet.getText().length() > 0 && etInches.getText().length() > 0) {
                                // Example: 5 ft 7 in = 67 in, and 67 × 2.54 = 170.18. It is
                                // cut to whole centimetres, so the box shows "170".
                                double cm = Integer.parseInt(etFeet.getText().toString()) * 12 + Integer.parseInt(etInches.getText().toString());
                                etFeet.setText(String.valueOf((int) (cm * 2.54)));
                            } else if (etFeet.getText().length() > 0) {
                                // With only feet entered, inches count as zero: 6 ft is 72 in, and
                                // 72 × 2.54 = 182.88, shown as 182.
                                double cm = Integer.parseInt(etFeet.getText().toString()) * 12;
                                etFeet.setText(String.valueOf((int) (cm * 2.54)));
                            }
                            etInches.setVisibility(View.GONE);
                            tvInches.setVisibility(View.GONE);
                            tvFeet.setText("cms");
                        }
                    }
                    // Cleared on every callback, so only the first one after opening is skipped.
                    isFirstTime = false;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Does nothing and keeps the dialog open while the first box is empty. The field text
            // follows the view: feet and inches, with an empty inches box written as 0, or
            // centimetres. The stored height is total inches in the feet view, e.g. 5 ft 7 in is
            // stored as 67 with feetUnit, or the centimetre number with CmsUnit.
            tvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    float height = 0;
                    if (etFeet.getText().toString().length() == 0) {
                        return;
                    }
                    if (etInches.getVisibility() == View.VISIBLE) {
                        tvEnter2.setText("" + etFeet.getText().toString() + " feets " +
                                (etInches.getText().toString().trim().length() == 0 ? 0 : etInches.getText().toString()) +
                                " inches");
                    } else {
                        tvEnter2.setText(etFeet.getText().toString() + " cms");
                    }
                    // The unit is read from the label, not the spinner. The spinner listener and
                    // the prefill switch the label and the inches box visibility together, so this
                    // test and the one above agree.
                    if (tvFeet.getText().toString().equals("ft")) {
                        height = (Integer.valueOf(etFeet.getText().toString()) * 12) + Integer.valueOf(etInches.getText().toString().trim().length() == 0 ? "0" : etInches.getText().toString());
                        UserDetailEntity.getInstance(mContext).setHeightunit(AppConstants.feetUnit);
                    } else {
                        height = Integer.valueOf(etFeet.getText().toString());
                        UserDetailEntity.getInstance(mContext).setHeightunit(AppConstants.CmsUnit);
                    }


                    UserDetailEntity.getInstance(mContext).setHeight(height,"FillPrompt");

                    // Ideal weight is recomputed by Utils.getIdealWeight after the new height is
                    // stored, and it is saved alongside it.
                    UserDetailEntity.getInstance(mContext).setIdealWeight(Utils.getIdealWeight(ProfileInfo.this),"filldataprompt");

                    textDialog.dismiss();
                }
            });
            // Resets the shared flag so the next dialog's spinner again skips its first callback.
            textDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isFirstTime = true;

                }
            });

        } else if (from.equals("targetWeightLossPerMonth")) {
            // Hides both number boxes and their labels; only the spinner and Set remain.
            tvFeet.setVisibility(View.GONE);
            tvInches.setVisibility(View.GONE);
            etInches.setVisibility(View.GONE);
            etFeet.setVisibility(View.GONE);
            List<String> unitlsit = new ArrayList<>();


            // The option text itself becomes the answer, so changing these strings changes what
            // the field shows.
            unitlsit.add("No Target");
            unitlsit.add("1-2 kgs");
            unitlsit.add("2-3 kgs");
            unitlsit.add("3-5 kgs");


            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_item, unitlsit);
            adapter.setDropDownViewResource(R.layout.dropdown_item);
            spinner.setAdapter(adapter);
            textDialog.show();
            tvHeading.setText("Target Weight Loss Per Month");
            // Copies the selected option text. "No Target" is also non-empty text, so it counts as
            // an answer in the completeness checks.
            tvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    tvEnter5.setText(spinner.getSelectedItem().toString());
                    textDialog.dismiss();
                }
            });
            // No spinner listener is set in this mode, so this dialog only resets the flag and
            // never clears it.
            textDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isFirstTime = true;

                }
            });




        } else {
            // Weight mode for both current and target weight: a single decimal box, labelled in
            // kilograms until a prefill or the spinner switches it.
            tvFeet.setText("kgs");
            tvInches.setVisibility(View.GONE);
            etInches.setVisibility(View.GONE);


            List<String> unitlsit = new ArrayList<>();
            unitlsit.add("Kilograms");
            unitlsit.add("Pounds");

            etFeet.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // DecimalDigitsInputFilter with 3 and 1 replaces any earlier filters on the weight
            // box.
            etFeet.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_item, unitlsit);
            adapter.setDropDownViewResource(R.layout.dropdown_item);
            spinner.setAdapter(adapter);
            textDialog.show();
            if (from.equals("currentWeight")) {
                tvHeading.setText("Current weight");
                // The number before the first space is parsed as a double, so "70 kgs" prefills as
                // 70.0. Text without "kgs" is taken as pounds, selects the pound option and sets
                // the "lbs" label.
                if (!tvEnter3.getText().toString().isEmpty()) {
                    String[] filldata = tvEnter3.getText().toString().split(" ");
                    if (tvEnter3.getText().toString().contains("kgs")) {
                        etFeet.setText("" + Double.parseDouble(filldata[0]));
                        etFeet.setSelection(etFeet.getText().length());
                    } else {
                        etFeet.setText("" + Double.parseDouble(filldata[0]));
                        etFeet.setSelection(etFeet.getText().length());
                        spinner.setSelection(1);
                        tvFeet.setText("lbs");
                    }
                }


            } else {
                tvHeading.setText("Target weight");
                // Same prefill as for current weight, reading the target weight field.
                if (!tvEnter4.getText().toString().isEmpty()) {
                    String[] filldata = tvEnter4.getText().toString().split(" ");
                    if (tvEnter4.getText().toString().contains("kgs")) {
                        etFeet.setText("" + Double.parseDouble(filldata[0]));
                        etFeet.setSelection(etFeet.getText().length());
                    } else {
                        etFeet.setText("" + Double.parseDouble(filldata[0]));
                        etFeet.setSelection(etFeet.getText().length());
                        spinner.setSelection(1);
                        tvFeet.setText("lbs");
                    }
                }
            }
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // After the first callback, position 0 converts pounds to kilograms and
                    // position 1 converts kilograms to pounds, each kept to one decimal.
                    if (!isFirstTime) {
                        if (i == 0) {
                            if (etFeet.getText().length() > 0) {
                                // Example: 150 lbs × 0.453592 = 68.04, shown as "68.0". Formatting
                                // always uses a dot as the decimal separator.
                                Double weight = Double.valueOf(etFeet.getText().toString());
                                etFeet.setText("");
                                etFeet.setText(String.format(Locale.US, "%.1f", weight * 0.453592));
                                etFeet.setSelection(etFeet.getText().length());
                            }
                            tvFeet.setText("kgs");
                        } else {
                            if (etFeet.getText().length() > 0) {
                                // Example: 68.0 kg × 2.20462 = 149.91, shown as 149.9. Switching
                                // back gives 149.9 × 0.453592 = 67.99, shown as 68.0, so each
                                // switch rounds to one decimal again.
                                Double weight = Double.valueOf(etFeet.getText().toString());
                                etFeet.setText("");
                                etFeet.setText(String.format(Locale.US, "%.1f", weight * 2.20462));
                                etFeet.setSelection(etFeet.getText().length());
                            }
                            tvFeet.setText("lbs");
                        }
                    }
                    isFirstTime = false;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Keeps the dialog open while the box is empty. Otherwise it stores the number as
            // typed, sets the pound or kilogram unit from the label, and writes "value unit" into
            // the matching field, the format the prefill splits.
            tvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (etFeet.getText().toString().length() == 0) {
                        return;
                    }
                    if (from.equals("currentWeight")) {
                        // Stored in the unit the label shows, with no conversion; the unit itself
                        // is stored right after.
                        UserDetailEntity.setWeight(Float.valueOf(etFeet.getText().toString()),"fillprompt");
                        if (tvFeet.getText().toString().equals("lbs")) {
                            UserDetailEntity.getInstance(mContext).setWeightunit(AppConstants.poundUnit);
                        } else {
                            UserDetailEntity.getInstance(mContext).setWeightunit(AppConstants.kgUnit);
                        }
                        tvEnter3.setText("" + etFeet.getText().toString() + " " + tvFeet.getText().toString());
                    } else {
                        // Likewise stored as typed, in the unit shown by the label.
                        UserDetailEntity.getInstance(mContext).setTargetweight(Float.valueOf(etFeet.getText().toString()),"fillprompt");

                        // The target branch records its own unit with setTargetweightUnit.
                        if (tvFeet.getText().toString().equals("lbs")) {
                            UserDetailEntity.getInstance(mContext).setTargetweightUnit(AppConstants.poundUnit);
                        } else {
                            UserDetailEntity.getInstance(mContext).setTargetweightUnit(AppConstants.kgUnit);
                        }
                        tvEnter4.setText("" + etFeet.getText().toString() + " " + tvFeet.getText().toString());
                    }
                    // The ideal weight set with the height follows the current weight's unit.
                    UserDetailEntity.getInstance(mContext).setIdealWeight(Utils.getIdealWeight(ProfileInfo.this),"filldataprompt");
                    textDialog.dismiss();
                }
            });
            textDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Resets the shared flag, as the other dialogs do.
                    isFirstTime = true;

                }
            });

        }
        // Asks for the soft keyboard to stay visible while the dialog window is shown.
        textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return textDialog;
    }

    /**
     * Starts SignUpActivity with "from" set to "Sign Up", the same launch as Next. Each
     * completeness watcher calls it whenever a text change leaves all six fields filled, so every
     * such change starts the activity again.
     */
    private void hitAutoService() {
        Intent signUpIntent = new Intent();
        signUpIntent.setClass(mContext, SignUpActivity.class);
        signUpIntent.putExtra("from", "Sign Up");
        startActivity(signUpIntent);
    }
}
