package com.syrofen.merchandising.utility;

import android.content.Context;

import com.dravavik.userlogin.UserDetailEntity;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.merchandising.transaction.ICoinsInfo;
import com.syrofen.merchandising.transaction.IPurchaseInfo;
import com.syrofen.merchandising.transaction.MevoException;

import org.json.JSONObject;

/**
 * Coins of the user on the coin platform (me_coin): reads the balance, starts the SDK
 * authorisation. Buying coins for money needs store billing, which this build does not have:
 * a purchase is never started (MevoException), so nothing is ever bought.
 */
public class IABManager {

    static final String COIN_URL = "https://api.example/me_coin/MeCoin/mecoin/balance";

    private final Context context;

    public IABManager(Context context) {
        this.context = context;
    }

    /** Authorises with the coin platform (once, or again when force is true). */
    public void initializeSdk(boolean force) {
        if (force || new AuthorisedPreference(context).getTokenKey() == null) {
            new MegoAuthorizer(context).initializeSdk();
        }
    }

    /** Asks the server for the balance; the answer comes on the main thread. */
    public void getTotalCoinsInfo(final ICoinsInfo info) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", UserDetailEntity.getInstance(context).getEmail());
            body.put("action", "balance");
            AuthorisedPreference pref = new AuthorisedPreference(context);
            body.put("TM_mewardid", pref.getMewardId());
            body.put("TM_tokenkey", pref.getTokenKey());
        } catch (Exception ignore) {
        }
        MegoHttp.post(COIN_URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject o = new JSONObject(response);
                    if (o.has("coins")) {
                        info.totalCoins(o.getInt("coins"));
                    } else {
                        info.fetchError("TotalCoins", o.optString("message", response));
                    }
                } catch (Exception e) {
                    info.fetchError("TotalCoins", e.toString());
                }
            }

            @Override
            public void onError(String error) {
                info.fetchError("TotalCoins", error);
            }
        });
    }

    /** Store billing is not available, so a coin pack can never be bought. */
    public void purchaseCoinsBycredit(int credits, String boxId, String inappId, IPurchaseInfo info) throws MevoException {
        throw new MevoException("In-app billing is not available; " + credits + " credits (" + inappId + ") not purchased");
    }
}
