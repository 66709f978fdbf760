/*
 * Runs a four-step pager prompt that ends in a blood-pressure entry form and returns the entered
 * pair to the calling activity. onCreate themes the card from the "theme" extra, builds four
 * FragmentOneDia pages that share the band type, band name and theme, and wires a dot indicator
 * and a zoom transformer. One accept text view acts as the step button: each page selection
 * rebinds its label and click listener. On pages 0 to 2 it advances one page; on page 3 it shows
 * the calibration inputs and validates them before setResult and finish. Two info icons open help
 * dialogs built by onCreateHelpPrompt.
 */
package com.example.pagerprompt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravavik.bledemo.animationutil.ZoomOutPageTransformer;

import java.util.ArrayList;

public class HomeLauncherDia extends AppCompatActivity {

    TextView accept, diaglosticText, desc, systolicText;
    EditText systilic, diastolic;
    LinearLayout Calibration_id;
    setAcceptValues acceptValues;
    /**
     * theme starts as "dark", but onCreate overwrites it with the intent extra and calls
     * equalsIgnoreCase on it, so the caller must supply that extra.
     */
    String theme = "dark", BnadTypeName;
    int BandType;
    ImageView id_systolic, id_diasolic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.term_condition_dia);

        final ViewPager pager = findViewById(R.id.pager);
        Calibration_id = findViewById(R.id.Calibration_id);
        systilic = findViewById(R.id.systilic);
        diastolic = findViewById(R.id.diastolic);
        accept = findViewById(R.id.accept);
        diaglosticText = findViewById(R.id.dialostic_text);
        desc = findViewById(R.id.desc);
        systolicText = findViewById(R.id.systolicText);
        id_systolic = findViewById(R.id.id_systolic);
        id_diasolic = findViewById(R.id.id_diasolic);
        theme = getIntent().getStringExtra("theme");
        if (theme.equalsIgnoreCase("dark")) {
            findViewById(R.id.parent).setBackgroundColor(Color
                    .parseColor("#84000000"));
            CardView cardView = findViewById(R.id.card);
            cardView.setCardBackgroundColor(Color.parseColor("#101010"));
            diastolic.setTextColor(Color.parseColor("#f2f2f2"));
            systilic.setTextColor(Color.parseColor("#f2f2f2"));
            diaglosticText.setTextColor(Color.parseColor("#f2f2f2"));
            desc.setTextColor(Color.parseColor("#f2f2f2"));
            systolicText.setTextColor(Color.parseColor("#f2f2f2"));
            diastolic.setHintTextColor(Color.parseColor("#bef5f5f5"));
            systilic.setHintTextColor(Color.parseColor("#bef5f5f5"));

        } else {
            findViewById(R.id.parent).setBackgroundColor(Color
                    .parseColor("#ffffff"));
            CardView cardView = findViewById(R.id.card);
            cardView.setCardBackgroundColor(Color.parseColor("#f7f7f7"));
            diastolic.setTextColor(Color.parseColor("#101010"));
            systilic.setTextColor(Color.parseColor("#101010"));
            diaglosticText.setTextColor(Color.parseColor("#101010"));
            desc.setTextColor(Color.parseColor("#101010"));
            systolicText.setTextColor(Color.parseColor("#101010"));
            diastolic.setHintTextColor(Color.parseColor("#BEB6B2B2"));
            systilic.setHintTextColor(Color.parseColor("#BEB6B2B2"));
        }
        systilic.setSelection(0);
        diastolic.setSelection(0);
        // BandType falls back to 0 when the extra is absent, which matches no band code in
        // FragmentOneDia, so page 0 then keeps the layout's default image.
        BandType = getIntent().getIntExtra("BandType", 0);
        BnadTypeName = getIntent().getStringExtra("BandName");
        // The span end 4 is the length of "NEXT"; the end index must track the word, as page 3
        // uses 8 for "ACTIVATE".
        SpannableString content = new SpannableString("NEXT");
        content.setSpan(new UnderlineSpan(), 0, 4, 0);
        accept.setText(content);
        // This first binding covers page 0, because the page listener is attached only after the
        // adapter and receives no event for the starting page.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(1);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabDots);
        // Four pages are built with indices 0 to 3, matching the cases handled in onPageSelected;
        // the list is handed to the adapter before the adapter goes on the pager.
        DailougePagerDia adapter = new DailougePagerDia(getSupportFragmentManager());
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(FragmentOneDia.newInstance(0, BandType, BnadTypeName, theme));
        fragmentArrayList.add(FragmentOneDia.newInstance(1, BandType, BnadTypeName, theme));
        fragmentArrayList.add(FragmentOneDia.newInstance(2, BandType, BnadTypeName, theme));
        fragmentArrayList.add(FragmentOneDia.newInstance(3, BandType, BnadTypeName, theme));
        adapter.setFragmentArrayList(fragmentArrayList);
        pager.setAdapter(adapter);
        // Passing true lets the dot tabs refresh when the adapter's contents change.
        tabLayout.setupWithViewPager(pager, true);

        // true reverses the drawing order of pages while the zoom transformer runs.
        pager.setPageTransformer(true, new ZoomOutPageTransformer());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each case installs a fresh listener instead of reading the current item on
                // click, so the button always targets the page after the one last selected;
                // Calibration_id is visible only while page 3 is selected.
                switch (i) {
                    case 0:
                        SpannableString content1 = new SpannableString("NEXT");
                        content1.setSpan(new UnderlineSpan(), 0, 4, 0);
                        accept.setText(content1);
                        Calibration_id.setVisibility(View.GONE);
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pager.setCurrentItem(1);
                            }
                        });
                        break;
                    case 1:
                        SpannableString content2 = new SpannableString("NEXT");
                        content2.setSpan(new UnderlineSpan(), 0, 4, 0);
                        accept.setText(content2);
                        Calibration_id.setVisibility(View.GONE);
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pager.setCurrentItem(2);

                            }
                        });
                        break;

                    case 2:
                        SpannableString content3 = new SpannableString("NEXT");
                        content3.setSpan(new UnderlineSpan(), 0, 4, 0);
                        accept.setText(content3);
                        Calibration_id.setVisibility(View.GONE);
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pager.setCurrentItem(3);

                            }
                        });

                        break;

                    case 3:
                        SpannableString content4 = new SpannableString("ACTIVATE");
                        content4.setSpan(new UnderlineSpan(), 0, 8, 0);
                        accept.setText(content4);
                        // Showing the entry fields only on page 3 means swiping back to an earlier
                        // page hides them again, and any typed values stay in the fields.
                        Calibration_id.setVisibility(View.VISIBLE);
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String systilic1 = systilic.getText().toString().trim();
                                String diastolic1 = diastolic.getText().toString().trim();
                                // Both fields must be non-empty after trimming; otherwise a prompt
                                // to fill them is shown and the activity stays open.
                                if (!systilic1.equalsIgnoreCase("") && !diastolic1.equalsIgnoreCase("")) {
                                    // The comparisons are strict, so systolic accepts 90 to 130
                                    // and diastolic 80 to 90 inclusive. Example: 120 and 85 pass,
                                    // while 131 and 85 fail the systolic test and show the range
                                    // toast.
                                    if (Integer.parseInt(systilic1) < 131 && Integer.parseInt(systilic1) > 89 &&
                                            Integer.parseInt(diastolic1) < 91 && Integer.parseInt(diastolic1) > 79) {
                                        // The values go back as the trimmed strings rather than
                                        // parsed ints, under the extras "systilic" and
                                        // "diastolic", with result code 300 for the caller to
                                        // match on.
                                        Intent diast = new Intent();
                                        diast.putExtra("systilic", systilic1);
                                        diast.putExtra("diastolic", diastolic1);
                                        setResult(300, diast);
                                        finish();
                                    } else {
                                        Toast.makeText(HomeLauncherDia.this, "Systolic BP must lie between " +
                                                "90-130 and Diastolic BP must lie between 80-90.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(HomeLauncherDia.this, "Please fill the value", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Each tap builds and shows a new dialog; only whether the key equals "systolic" matters
        // to onCreateHelpPrompt.
        id_systolic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = onCreateHelpPrompt("systolic");
                dialog.show();
            }
        });

        id_diasolic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any key other than "systolic" selects the diastolic texts, so this spelling
                // needs no exact match.
                Dialog dialog = onCreateHelpPrompt("dailostic");
                dialog.show();
            }
        });
    }

    /**
     * Callback type with one boolean method; setAcceptValues stores an instance in the
     * acceptValues field.
     */
    public interface setAcceptValues {
        void setValues(boolean val);
    }

    public void setAcceptValues(setAcceptValues acceptValues) {
        this.acceptValues = acceptValues;
    }

    /**
     * Returns the dialog without showing it, leaving show to the caller; requestFeature has to run
     * before setContentView, because the framework rejects feature requests once content is set.
     */
    private Dialog onCreateHelpPrompt(String from) {
        final Dialog dialog = new Dialog(HomeLauncherDia.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.settings_help);
        // Copies the window's current attributes and overrides only width and height to wrap
        // content, keeping the other attributes as they were.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        TextView desc, title;

        desc = dialog.findViewById(R.id.desc);
        title = dialog.findViewById(R.id.title);
        if (from.equalsIgnoreCase("systolic")) {
            title.setText(getResources().getString(R.string.Systolic_title));
            desc.setText(getResources().getString(R.string.Systolic_values));

        } else {
            title.setText(getResources().getString(R.string.Diastolic_title));
            desc.setText(getResources().getString(R.string.Diastolic_values));
        }
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Cancelling by back press or an outside touch dismisses the dialog, the same end as
        // tapping txtOk.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
