/*
 * Shows the user's own referral code and lets them redeem a coupon code against the server. On
 * create, the code comes from the AppSharedData cache or, if the cache holds "NA" or is blank,
 * from a GetMyCode request whose response fills both the view and the cache. The redeem button
 * sends the typed coupon once it is long enough. The ReedemCode response shows the server's
 * message and, for the four recognised modules when status is true, records some state and closes
 * the screen. Each tag string passed to makeRequest must match the string tested in
 * onServerResponseSuccess, or its response is ignored.
 */
package com.dravavik.social;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.AnalytcsManager;
import com.syrofen.activities.MegoUserEventLogger;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.json.JSONObject;

public class ContestActivity extends AppCompatActivity  implements IResponseUpdater, ActionBarClicks {
    ShadowActionBar actionBar;
    TextView mycode,redeem;
    EditText cuponCode;
    ShareHandler shareHandler;
    AppSharedData sharedData;
    VolleyClient client;
    /**
     * Kept as a field because the RedeemChallenge branch stores it only after the server answers;
     * it holds whatever was typed when redeem was last tapped.
     */
    String cuponValue="NA";
    AnalytcsManager analytcsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(ContestActivity.this, this);
        setContentView(R.layout.contest_activity);
        MegoUserEventLogger.terminateEvent(this,true,EventConstants.Promotions);
        Utils.setstatusBarColor(R.color.challenges_header_status,this);
        actionBar = new ShadowActionBar(ContestActivity.this, this,getResources().getString(R.string.menu_referearn), false, false, false, false);
        sharedData=new AppSharedData(getApplicationContext());
        client=new VolleyClient(this,this);
        mycode = (TextView) findViewById(R.id.tv_mypromocode);
        redeem= (TextView) findViewById(R.id.txtDone);
        cuponCode=(EditText)findViewById(R.id.et_cuponcode);
        shareHandler=new ShareHandler(this, "25");

        analytcsManager=new AnalytcsManager();
        analytcsManager.getInstanse(this);

        // Touching the right edge (share icon) shares the app link; elsewhere copies the code
        mycode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // X is measured from the view's left edge, and getTotalPaddingRight includes a
                    // right compound drawable, so only that icon's strip counts as the share icon;
                    // e.g. width 300 with total right padding 60 shares for x >= 240 and copies
                    // for x < 240.
                    if(event.getX() >= (mycode.getWidth() - mycode.getTotalPaddingRight())) {
                        shareHandler.share1("http://www.fitness.example/androidapp");
                        return true;
                    }else
                    {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText(mycode.getText());
                        Toast.makeText(ContestActivity.this,getResources().getString(R.string.code_copied),Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning true for every action, ACTION_DOWN included, keeps the view receiving
                // the later ACTION_UP and bypasses the view's own touch handling.
                return true;
            }
        });


        // mClick is an instance field initialised before onCreate runs, so it is already non-null
        // when handed over here.
        AnimUtil.ButtonAnimation(mClick,redeem);
        // "NA" in any letter case, or an empty or whitespace-only value, means no cached code; the
        // request is keyed by the logged-in user's email and shows no prompt.
        if(sharedData.getMyCode().equalsIgnoreCase("NA")||(sharedData.getMyCode().trim().length()==0))
        {
            MyLogger.println("Dashboard getMyCode hit 3333 : "+sharedData.getMyCode());
            client.makeRequest("https://srv.fitness.example/api/v3.0/getMyCode",Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(this).getEmail()),"GetMyCode",false, VolleyClient.PromptTypes.None,"");
        }else
        {
            mycode.setText(sharedData.getMyCode());
        }

        // Analytics failures are swallowed so the screen still opens.
        try
        {
            analytcsManager.screenTracking(this,"REFER N EARN");
        }catch (Exception e){

        }
    }

    View.OnClickListener mClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id=v.getId();
            if(id== redeem.getId())
            {

                cuponValue=cuponCode.getText().toString();
                // The length test uses the trimmed text, but the untrimmed text is sent; e.g. " ab
                // " trims to length 2 and only shows the toast, while "abcd" goes to the server.
                if(cuponValue.trim().length()<4)
                {
                    Utils.showToast(ContestActivity.this,getResources().getString(R.string.valid_cupon));
                }else {
                    // Shows a "Validating..." prompt while waiting; the "ReedemCode" tag is the
                    // one tested in onServerResponseSuccess.
                    client.makeRequest("https://srv.fitness.example/api/v3.0/redeemCoupon", Utils.getSingleKeyJson("code", cuponValue), "ReedemCode", true, VolleyClient.PromptTypes.CircleWithBackground, "Validating...");
                }
            }else if(id== mycode.getId())
            {
                // Same copy-and-toast behaviour as a tap on the left part of the code in the touch
                // listener.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(mycode.getText());
                Toast.makeText(ContestActivity.this,getResources().getString(R.string.code_copied),Toast.LENGTH_SHORT).show();

            }
        }
    };
    @Override
    public void onServerResponseSuccess(String tag, String response) throws Exception {
        if(tag.equalsIgnoreCase("ReedemCode"))
        {
            // getString makes moduleName mandatory, and a missing key throws out of this method;
            // status falls back to false and msg to "" when absent, so a reply without status
            // never closes the screen.
            JSONObject jobj=new JSONObject(response);
           String moduleName=jobj.getString("moduleName");
           boolean status=jobj.optBoolean("status");
            String msg=jobj.optString("msg");
            // The toast appears for every module, including ones not matched below, which leave
            // the screen open.
            Utils.showToast(this,msg);
            if(moduleName.equalsIgnoreCase("RedeemPremium"))
            {
                if(status)
                {
                    // Premium redemption only stores a flag of 1 here; the challenge branch below
                    // stores the coupon text itself.
                    new AppSharedData(this).setCuponEnabled(1);
                    finish();
                }
            }else if(moduleName.equalsIgnoreCase("RedeemChallenge"))
            {
                if(status)
                {
                    new AppSharedData(this).setChallengeCuponRedeemed(cuponValue);
                    finish();
                }
            }else if(moduleName.equalsIgnoreCase("RedeemContest"))
            {
                if(status)
                {
                    finish();
                }

            }else if(moduleName.equalsIgnoreCase("RedeemReferral"))
            {
                if(status)
                {
                    finish();
                }

            }
        }
        // A separate if rather than else-if, but the two tags differ, so at most one branch runs
        // per response.
        if(tag.equalsIgnoreCase("GetMyCode"))
        {
            JSONObject object=new JSONObject(response);
            // A reply without myCode throws here, before the view or the cache is touched.
            String code= object.getString("myCode");
            mycode.setText(code);
            sharedData.setMyCode(code);
        }
    }

    @Override
    public void onServerResponseError(String tag, String response) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSearchClick() {
    }

    @Override
    public void onBackClick() {
        // The action bar's back control just closes the screen.
        finish();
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
    public void onBackHeadClick() {

    }
    @Override
    public void onPremiumClick() {
    }
}
