/*
 * Lists the weeks of one diet plan, passed in as the serializable "Diet" extra, and shows the plan
 * description above the list when there is one. Taps on a week are handled in WeekAdapter. Of the
 * action bar callbacks, the back callback closes the screen and the others do nothing.
 */
package com.quaneno;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class WeekActivity extends AppCompatActivity implements ActionBarClicks
{
    ShadowActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeklist);

        Utils.setstatusBarColor(R.color.community_header_status, WeekActivity.this);
        actionBar = new ShadowActionBar(this, this, "Weeks", false, false, false, false);

        // The caller must supply this extra, because its week data, plan name and description are
        // read straight away.
        DietPlanModel dietPlanModel=(DietPlanModel)getIntent().getSerializableExtra("Diet");

        RecyclerView RvWeekList=(RecyclerView)findViewById(R.id.rvWeekList);
        TextView TvTitle=(TextView)findViewById(com.android.volley.R.id.description);

        WeekAdapter weekAdapter=new WeekAdapter(this,dietPlanModel.getWeekData(),dietPlanModel.getPlanName());
        RvWeekList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RvWeekList.setItemAnimator(new DefaultItemAnimator());
        RvWeekList.setAdapter(weekAdapter);

        if(!dietPlanModel.getDesc().equals(""))
        {
            String desc = "Description:\n\n";
            // Appending the Spanned result to a String keeps only its plain text, so HTML
            // formatting such as bold does not survive; only the label span set below applies.
            desc = desc + fromHtml(dietPlanModel.getDesc());

            // The span covers characters 0 to 12, exactly the 12 characters of "Description:", and
            // leaves the blank lines and the body at normal size.
            SpannableString ss1 = new SpannableString(desc);
            ss1.setSpan(new RelativeSizeSpan(1.5f), 0, 12, 0); // enlarge the "Description:" label
            TvTitle.setText(ss1);
        }else{
            // An empty description hides the view rather than showing the label alone.
            TvTitle.setVisibility(View.GONE);
        }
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
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Android 7.0 (API 24) and later take the flags argument, and legacy mode keeps the older
     * spacing between block elements. Earlier versions use the one-argument form.
     */
    private Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            return android.text.Html.fromHtml(html);
        }
    }
}
