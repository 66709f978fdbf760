/*
 * Shows the user's credit total and links to credit history, the leaderboard and the shop.
 * onCreate asks IABManager for the total, and the totalCoins callback both saves it in
 * AppSharedData and shows it. The redeem button starts the auth SDK variant chosen by package
 * name, may start a sync, and then always opens the shop. The ActionBarClicks handlers are empty,
 * apart from back, which closes the screen.
 */
package com.quaneno;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.leaderboard.LeaderBoardActivityApp;
import com.syrofen.activities.SyncAdaptor;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.merchandising.transaction.ICoinsInfo;
import com.syrofen.merchandising.utility.IABManager;
import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.meward.shop.DashBoardEarnRedeemHistory;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class DashBoardCreditsWalletFragment extends AppCompatActivity implements ICoinsInfo, ActionBarClicks {

    /**
     * Set to this activity and used as the context for the helpers and intents created below.
     */
    private Context mContext;
    TextView total_credits, btn_redeemnow, history_detail;
    IABManager iabManger;
    AnalytcsManager analytcsManager;
    AppSharedData sharedData;
    ShadowActionBar actionBar;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(DashBoardCreditsWalletFragment.this, DashBoardCreditsWalletFragment.this);
        setContentView(R.layout.dashboard_credits_wallet_new);
        actionBar = new ShadowActionBar(this, this, getResources().getString(R.string.credits), false, false, false, true);
        mContext = this;
        history_detail = (TextView) findViewById(R.id.history_detail);
        btn_redeemnow = (TextView) findViewById(R.id.btn_redeemnow);
        total_credits = (TextView) findViewById(R.id.total_credits);
        // The views and sharedData are assigned before the coin request because the totalCoins
        // callback uses both.
        iabManger = new IABManager(mContext);
        sharedData = new AppSharedData(mContext);
        iabManger.getTotalCoinsInfo(this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        history_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,DashBoardEarnRedeemHistory.class);
                startActivity(intent);
            }
        });
        btn_redeemnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MegoAuthorizer authorizer = new MegoAuthorizer(DashBoardCreditsWalletFragment.this);
                authorizer.initializeSdk();
                // The package name is compared ignoring case, and any other package gets the Mevo
                // SDK setup.
                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers")) {
                    authorizer.initializeSdkEcho();
                } else {
                    authorizer.initializeSdkMevo();
                }
                AuthorisedPreference authorisedPreference = new AuthorisedPreference(DashBoardCreditsWalletFragment.this);
                // A sync starts only when the stored token is longer than four characters and
                // contains the fixed marker text; in all cases the shop opens next.
                if (authorisedPreference.getTokenKey() != null && authorisedPreference.getTokenKey().length() > 4) {
                    if (authorisedPreference.getTokenKey().contains("YOUR_TOKEN_KEY_PART")) {
                        System.out.println("inside syncadaptor is callled here");
                        new SyncAdaptor().startSynchingEcho(DashBoardCreditsWalletFragment.this, "", "");

                    }
                }
                Utility.hitToShop(mContext);
            }
        });
        // Any exception from screen tracking is swallowed, so analytics can't stop the screen from
        // opening.
        try {
            analytcsManager.screenTracking(this, "CREDITS");
        } catch (Exception e) {
        }

    }
    @Nullable
    @Override
    public void totalCoins(int coins) {
        sharedData.setTotalCoins(coins);
        total_credits.setText(coins+"");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /** Inflating the current activity's menu with res/menu/menu_credits.xml */
        getMenuInflater().inflate(R.menu.menu_credits, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /** Getting the actions of menu items. */
        switch (item.getItemId()) {
            case R.id.leaderboard:
                // The "credits" type tells the leaderboard which ranking to open.
                Intent intent = new Intent(DashBoardCreditsWalletFragment.this,LeaderBoardActivityApp.class);
                intent.putExtra("type","credits");
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onBackClick() {
        // The only action-bar handler that does anything; the other ActionBarClicks methods are
        // empty.
        finish();

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void fetchError(String requestType, String error) {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

}
