/*
 * Hosts a ForumDetail fragment for a community profile. initView reads the profile extras from the
 * launching intent and shows the title. It copies those extras into the fragment's arguments, adds
 * a "fromAddition" marker and swaps the fragment into the container. Once the window is attached,
 * loadData is called on that fragment. The back icon and the action bar back both just finish the
 * activity.
 */
package com.dravavik.social;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class ProfileActivity extends AppCompatActivity implements ActionBarClicks{


    ImageView back;
    /**
     * Static and public, so it points at the title view of the most recently created
     * ProfileActivity, and is cleared when that activity is destroyed.
     */
    public  static TextView name;
    String title,image,email,followerEmail;
    ForumDetail detail;
    String from,user_profile;
    TextView id_shop_now_profile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.community_profile_activity);
        initView();
    }


    private void initView()
    {
        back=(ImageView)findViewById(mig.mebase.handler.R.id.iv_back);
        name=(TextView)findViewById(R.id.tv_name);
        id_shop_now_profile=(TextView)findViewById(R.id.id_shop_now_profile);
        id_shop_now_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hitToShop(ProfileActivity.this);
            }
        });
        // getExtras() must be non-null. LikeListAdapter supplies "from", "email", "FollowerEmail",
        // "title" and "image"; a missing string extra reads as null.
        email=getIntent().getExtras().getString("email");
        followerEmail=getIntent().getExtras().getString("FollowerEmail");
        title=getIntent().getExtras().getString("title");
        image=getIntent().getExtras().getString("image");
        from=getIntent().getExtras().getString("from");
        try {
            // A missing "user_profile" becomes "NA", so the fragment never receives null for this
            // key.
            user_profile=getIntent().getExtras().getString("user_profile");
            if(user_profile==null){
                user_profile="NA";
            }
        }catch (Exception e){
            user_profile="NA";
        }
        name.setText(title);
        back.setOnClickListener(mClick);
        detail=new ForumDetail();
        Bundle mBundle=new Bundle();
        mBundle.putString("from",from);
        mBundle.putString("title",title);
        mBundle.putString("email",email);
        mBundle.putString("image",image);
        mBundle.putString("user_profile",user_profile);
        mBundle.putString("FollowerEmail",followerEmail);
        // Marks the argument bundle as built by this activity.
        mBundle.putString("fromAddition","ProfileActivity");
        detail.setArguments(mBundle);
        setFragment(detail);
    }
    View.OnClickListener mClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==back.getId()){
                finish();
            }
        }
    };
    /**
     * replace drops any fragment already in ln_container, and commit is applied asynchronously
     * rather than immediately.
     */
    protected void setFragment(Fragment frag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.ln_container, frag);
        ft.commit();
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any exception from loadData is printed and does not close the activity.
        if(detail!=null){
            try {
                detail.loadData();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this activity's view, so the
        // title view of a newer ProfileActivity is left alone.
        if(name!=null && name==findViewById(R.id.tv_name)){
            name=null;
        }
        super.onDestroy();
    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onPremiumClick() {

    }


}
