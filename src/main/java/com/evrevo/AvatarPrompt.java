/*
 * Lets the user choose between two avatars and saves the choice through AppSharedData. onCreate
 * reads the saved value and marks it with setIndicator. A tap on either layout sets currentAvatar
 * to "male" or "female" and refreshes both marks. The update button then writes currentAvatar and
 * closes the screen.
 */
package com.evrevo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class AvatarPrompt extends Activity {

    LinearLayout michael,jessica;
    ImageView michael_indicator,jessica_indicator;
    /**
     * "na" means neither option has been tapped on this screen, and the update button checks for
     * it before saving.
     */
    String currentAvatar="na";
    TextView btnUpdateNow;
    AppSharedData sharedData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avatar_prompt);

        Utils.setstatusBarColor(R.color.challenges_header_status, this);


        michael = (LinearLayout) this.findViewById(R.id.michael);
        jessica = (LinearLayout) this.findViewById(R.id.jessica);
        michael_indicator = (ImageView) this.findViewById(R.id.michael_indicator);
        jessica_indicator = (ImageView) this.findViewById(R.id.jessica_indicator);
        btnUpdateNow = (TextView)this.findViewById(R.id.btnUpdateNow);

        sharedData = new AppSharedData(this);
        // The stored value is only displayed here. It does not become currentAvatar, so
        // currentAvatar stays "na" until the user taps an option.
        String savedAvatar = sharedData.getAvatar();

        // setIndicator needs the two indicator views found above, so it must run after the
        // findViewById calls.
        setIndicator(savedAvatar);


        michael.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                currentAvatar = "male";
                setIndicator(currentAvatar);
            }
        });

        jessica.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                currentAvatar = "female";
                setIndicator(currentAvatar);
            }
        });


        btnUpdateNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no tap on this screen, the choice shown as selected is stored.
                if(currentAvatar.equalsIgnoreCase("na"))
                {
                    String saved = sharedData.getAvatar();
                    // Stores the same choice that setIndicator showed on open. For example, a
                    // saved "Female" is kept exactly as written, while a saved null, "na" or any
                    // other value becomes "male", matching the fallback branch that marks the
                    // first option.
                    currentAvatar = "female".equalsIgnoreCase(saved) ? saved : "male";
                }

                // currentAvatar is always "male", "female" or the saved female value here, so "na"
                // is never written back.
                sharedData.setAvatar(currentAvatar);
                finish();
            }
        });
    }


    /**
     * Marks the chosen option with avatar_tick_s and the other option with avatar_tick, matching
     * the argument case-insensitively. The argument must not be null, because equalsIgnoreCase is
     * called on it.
     */
    public void setIndicator(String avatar)
    {
        MyLogger.println("<<<<<< setIndicator : "+avatar);
        if(avatar.equalsIgnoreCase("male"))
        {
            michael_indicator.setImageDrawable(getResources().getDrawable(R.drawable.avatar_tick_s));
            jessica_indicator.setImageDrawable(getResources().getDrawable(R.drawable.avatar_tick));
            MyLogger.println("<<<<<< setIndicator : 0000 ");
        }
        else if(avatar.equalsIgnoreCase("female"))
        {
            MyLogger.println("<<<<<< setIndicator : 1111 ");
            michael_indicator.setImageDrawable(getResources().getDrawable(R.drawable.avatar_tick));
            jessica_indicator.setImageDrawable(getResources().getDrawable(R.drawable.avatar_tick_s));
        }
        else {
            // Any value other than "male" or "female" lands here and gets the same marks as
            // "male".
            MyLogger.println("<<<<<< setIndicator : 2222 ");
            michael_indicator.setImageDrawable(getResources().getDrawable(R.drawable.avatar_tick_s));
            jessica_indicator.setImageDrawable(getResources().getDrawable(R.drawable.avatar_tick));
        }
    }
}
