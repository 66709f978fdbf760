/*
 * Shows one challenge handed over as the serializable extra "Challenge", loads its rules and event
 * ids, and lets the user pay credits to join it. onCreate sets up the network client, analytics,
 * billing, event trigger and an image loader; initView then fills the header from the passed
 * entity, requests the details and, for a real account, the coin total. Replies come back to
 * onServerResponseSuccess, sorted by request tag. A successful join fires an event whose callback,
 * onResponse, deducts the fee locally, returns RESULT_OK, refreshes the dashboard's pager when
 * allowed and closes the screen.
 */
package com.dravavik.challengesnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.AnalytcsManager;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.leaderboard.LeaderBoardActivityApp;
import com.syrofen.megoeventbuilder.bean.IsucessListener;
import com.syrofen.merchandising.transaction.ICoinsInfo;
import com.syrofen.merchandising.utility.IABManager;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.LoginAuthenticator;
import com.dravavik.social.MevoEventTrigger;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

public class ChallengesDetailActivity extends AppCompatActivity implements IResponseUpdater, ICoinsInfo, ActionBarClicks, View.OnClickListener, IsucessListener {
    ShadowActionBar actionBar;
    private TextView tvJoin;
    private Context mContext;
    private ChallengeMyAllEntity challengeMyAllEntity;
    private VolleyClient client;
    ImageView clk_challenge_ldr;

    /**
     * Gson instance that parses the detail reply and the fallback register reply.
     */
    Gson json;
    AnalytcsManager analytcsManager;
    LoginAuthenticator authenticator;
    MevoEventTrigger eventTrigger;
    IABManager iabManager;
    private TextView tvRules;
    /**
     * Null until the ChallengeDetail reply is parsed. A join tap does nothing before then, and the
     * join success branch reads its property and event ids.
     */
    private ChallengeIndividualDetailEntity challengeDetail;
    AppSharedData sharedData;
    Picasso picasso;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.challenge_detail_new);
        mContext = this;
        // The caller must put a ChallengeMyAllEntity under "Challenge"; it is dereferenced right
        // away for the action bar title.
        challengeMyAllEntity = (ChallengeMyAllEntity) getIntent().getSerializableExtra("Challenge");
        client = new VolleyClient(this, this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        authenticator = new LoginAuthenticator(this);
        actionBar = new ShadowActionBar(this, this, challengeMyAllEntity.getChallengeName(), false, false, false, false);
        iabManager = new IABManager(ChallengesDetailActivity.this);
        sharedData = new AppSharedData(this);
        eventTrigger = new MevoEventTrigger(this, "challengeDetailActivity");
        json = new Gson();
        Utils.setstatusBarColor(R.color.social_header_status, this);
        // Picasso over OkHttp with a disk cache limit of Integer.MAX_VALUE bytes; onDestroy shuts
        // it down.
        picasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE)).build();
        initView();

        // Analytics errors are swallowed so that screen tracking cannot stop the screen from
        // opening.
        try {
            analytcsManager.screenTracking(this,"CHALLENGE_DETAIL");
        }catch (Exception e)
        {

        }
    }

    private void initView() {
        ImageView ivTopImage = findViewById(R.id.ivTopImage);
        TextView tvChallengeTitle = findViewById(R.id.tvChallengeTitle);
        TextView tvJoiningCredits = findViewById(R.id.tvJoiningCredits);
        TextView tvJoiningCreditsAmount = findViewById(R.id.tvJoiningCreditsAmount);
        TextView tvWinningCredits = findViewById(R.id.tvWinningCredits);
        TextView tvWinningCreditsAmount = findViewById(R.id.tvWinningCreditsAmount);
        clk_challenge_ldr=(ImageView)findViewById(R.id.clk_challenge_ldr);
        tvRules = findViewById(R.id.tvRules);
        tvJoin = findViewById(R.id.tvJoin);
        ivTopImage.setTag(challengeMyAllEntity.getImageUrl());
        AnimUtil.makeImageRequestSpinKit(ivTopImage, (LinearLayout) findViewById(com.example.mevoblogs.R.id.main_progress), challengeMyAllEntity.getImageUrl(), ChallengesDetailActivity.this);
        tvChallengeTitle.setText(challengeMyAllEntity.getChallengeName());
        // The Amount views hold the fixed labels, while the Credits views hold the numbers; for
        // example, credits 50 becomes "50 Credits".
        tvJoiningCreditsAmount.setText("JOINING FEE");
        tvWinningCreditsAmount.setText("WINNING AMOUNT");
        tvJoiningCredits.setText(challengeMyAllEntity.getCredits() + " Credits");
        tvWinningCredits.setText(challengeMyAllEntity.getCreditsPot() + " Credits");
        // Runs once per onCreate; the rules stay empty until the reply arrives.
        fetchDetail();
        // The default account skips the coin fetch, so for it the join check compares against
        // whatever total AppSharedData already stores.
        if(!UserDetailEntity.getInstance(this).getEmail().equalsIgnoreCase("default@default.com")) {
            iabManager.getTotalCoinsInfo(this);
        }
        tvJoin.setOnClickListener(this);
        clk_challenge_ldr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChallengesDetailActivity.this, LeaderBoardActivityApp.class);
                intent.putExtra("type","challenge");
                // The id goes as a string; for example, 42 becomes "42".
                intent.putExtra("challengeId",""+challengeMyAllEntity.getChallengeId());
                ChallengesDetailActivity.this.startActivity(intent);

            }
        });
    }


    private void fetchDetail() {
        // Offline, nothing is requested: the rules stay blank and challengeDetail stays null, so
        // the join button has no effect.
        if (Utils.isNetworkAvailable(mContext)) {
            try {
                client.makeRequest("https://srv.example/api/v3.0/getChallengeDetails", getRequestParam(), "ChallengeDetail", true, VolleyClient.PromptTypes.CircleWithWait, "Fetching...");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Builds {"email": ..., "challengeId": long}; the detail and join requests send the same body.
     * JSON errors propagate to the caller.
     */
    private String getRequestParam() throws Exception {
        JSONObject object = new JSONObject();
        object.put("email", UserDetailEntity.getInstance(this).getEmail());
        object.put("challengeId", challengeMyAllEntity.getChallengeId());
        return object.toString();
    }

    /**
     * Nothing is done here on a failed request.
     */
    @Override
    public void onServerResponseError(String error, String message) {

    }

    @Override
    public void onServerResponseSuccess(String requestType, String url) throws Exception {
        if (requestType.equalsIgnoreCase("ChallengeDetail") && url != null) {
            challengeDetail = json.fromJson(url, ChallengeIndividualDetailEntity.class);
            tvRules.setText(Utils.fromHtml(challengeDetail.getChallengeRule()));
        } else if (requestType.equalsIgnoreCase("JoinChallenge") && url != null&&url.contains("Challenge joined successfully")) {
            Toast.makeText(ChallengesDetailActivity.this, getResources().getString(R.string.join_challenge_success), Toast.LENGTH_SHORT).show();
            HashMap<String,Object> hashMap = new HashMap<>();
            // Reports the join under the detail's property id with the value join. Passing this as
            // the listener makes the trigger call onResponse.
            hashMap.put(challengeDetail.getPropertyid(),"join");
            eventTrigger.sendAction("Complete",challengeDetail.getEventid(),hashMap,this);
            // Hiding the button stops a second paid join from this screen.
            tvJoin.setVisibility(View.GONE);
        } else {
            // Covers failed joins and any other tag. Gson returns null for a null body, so no
            // toast appears; a body that is not valid JSON makes Gson throw out of this method.
            ChallengeRegisterEntity challengeRegisterEntity=json.fromJson(url,ChallengeRegisterEntity.class);
            if (challengeRegisterEntity != null) {
                Utils.showToast(ChallengesDetailActivity.this,challengeRegisterEntity.getMsg());
            }
        }
    }

    @Override
    public void fetchError(String request, String error) {

    }

    @Override
    public void totalCoins(int coins) {
        // Stores the server's coin total, which the join check in onClick reads.
        sharedData.setTotalCoins(coins);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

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
    protected void onDestroy() {
        // Stops this activity's own Picasso instance before the activity goes away.
        picasso.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvJoin:
                if(challengeDetail!=null) {

                    // Joining is blocked only when the fee exceeds the stored total: a fee of 50
                    // with 40 coins is refused, while 50 with 50 is sent.
                    if (challengeMyAllEntity.getCredits()>sharedData.getTotalCoins()) {
                        Utils.showToast(ChallengesDetailActivity.this, getResources().getString(R.string.challenge_insuficient));
                    } else {
                        try {
                            client.makeRequest("https://srv.example/api/v3.0/joinChallenge", getRequestParam(), "JoinChallenge", true, VolleyClient.PromptTypes.CircleWithWait, "Fetching...");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onResponse(String s, boolean b) {
        MyLogger.println("check>>>credits>>>>>>"+b+"=======credits====="+s);
        if(b){
            int i=sharedData.getTotalCoins()-challengeMyAllEntity.getCredits();
            sharedData.setTotalCoins(i);

            // After one second the caller gets RESULT_OK and the screen closes;
            // MainWristActivity.getInstance() must be non-null by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChallengesDetailActivity.this.setResult(RESULT_OK);
                    // The dashboard under this screen is stopped, its state saved: redrawing its
                    // pager then would commit its tab fragments and throw. Its Own tab fetches
                    // the list anew each time it is shown.
                    if (!MainWristActivity.getInstance().getSupportFragmentManager().isStateSaved()) {
                        MainWristActivity.getInstance().pager.getAdapter().notifyDataSetChanged();
                    }
                    finish();
                }
            },1000);

        }
    }
}
