/*
 * Sends each wallet request as the Gson JSON of its object in a POST to one service address, and
 * hands the answer body or error text to the Response given at construction.
 */
package com.syrofen.megowallet.slave.appicontroller;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.megowallet.slave.paytm.CheckSumHash_Request;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentGatewayRequest;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartRequest;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateGatewayResponse;

/** Requests of the cart and payment screens to the wallet service; the answer body goes to the Response. */
public class RestApiController {

    static final String URL = "https://secureservice.backend.example/MasterService/service/mewallet";

    private final Response response;
    /**
     * Handed back with every answer so one Response can tell its requests apart, as
     * PaymentOptionNew does with 31.
     */
    private final int requestCode;

    public RestApiController(Context context, Response response, int requestCode) {
        this.response = response;
        this.requestCode = requestCode;
    }

    /**
     * Each public method only picks the request type; all of them go through send.
     */
    public void sendPaytm(CheckSumHash_Request request) {
        send(request);
    }

    public void UpdateGatewayResp(UpdateGatewayResponse request) {
        send(request);
    }

    public void updateCart(UpdateCartRequest request) {
        send(request);
    }

    public void getPaymentGateways(PaymentGatewayRequest request) {
        send(request);
    }

    private void send(Object request) {
        MegoHttp.post(URL, new Gson().toJson(request), new MegoHttp.Callback() {
            @Override
            public void onResponse(String body) {
                // multiResponse is always false from this class.
                response.onResponseObtained(body, requestCode, false);
            }

            @Override
            public void onError(String error) {
                response.onErrorObtained(error, requestCode);
            }
        });
    }
}
