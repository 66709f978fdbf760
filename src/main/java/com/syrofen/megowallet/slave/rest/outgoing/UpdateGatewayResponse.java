/*
 * Body of the wallet service's gateway update: the order id, the status and the gateway's response
 * fields. The signed-in user's meward id and token are read from the authorisation preferences
 * when the object is built.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/** Request for the "updateGatewayResponse" action: the outcome ("success"/"failure") of an order's payment. */
public class UpdateGatewayResponse {
    public String action = "updateGatewayResponse";
    public String mewardid;
    public String tokenkey;
    public String orderid;
    public String status;
    public GatewayErrorResponse response;

    public UpdateGatewayResponse(Context context, String orderid, String status, GatewayErrorResponse response) {
        AuthorisedPreference aPref = new AuthorisedPreference(context);
        mewardid = aPref.getMewardId();
        tokenkey = aPref.getTokenKey();
        this.orderid = orderid;
        this.status = status;
        this.response = response;
    }
}
