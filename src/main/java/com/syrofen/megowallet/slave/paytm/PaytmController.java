/*
 * Runs a Paytm payment in two network stages. initiatePaytmTransaction stores the order fields and
 * asks the server for a checksum with request code 28. When that reply arrives, onResponseObtained
 * parses the checksum and order ID and calls onStartTransaction, which builds the SDK order and
 * starts the Paytm UI. Each SDK callback, and each failure to get a checksum, fills STATUS,
 * RESPCODE and RESPMSG. It then reports once to the IpaytmNotifier and once through
 * requestUpdateGateway, which posts those fields with request code 29.
 */
package com.syrofen.megowallet.slave.paytm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.Paytm;
import com.syrofen.megowallet.slave.rest.outgoing.GatewayErrorResponse;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateGatewayResponse;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.paytm.pgsdk.PaytmClientCertificate;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;

/**
 * Acts as its own Response listener, so replies for both request codes 28 and 29 come back into
 * the switches below.
 */
public class PaytmController implements Response{

    private Context context;
     /**
      * orderID starts as the caller's value and is replaced by the ORDER_ID in the checksum reply
      * before the SDK order is built.
      */
     private String checksumHash,merchantID,orderID,customerID,transactionAmount;

    private Paytm paytm;
    private IpaytmNotifier ipaytmNotifier;
    /**
     * The SDK callbacks write these fields and requestUpdateGateway reads them. They start empty
     * and are never reset between transactions on the same instance.
     */
    String  STATUS="",RESPCODE="",RESPMSG="",uniqueOrderId;

    public PaytmController(Context context) {
        this.context = context;
    }

    /**
     * paytm must be non-null because merchantId is read from it at once. Nothing reaches the Paytm
     * SDK until the checksum reply arrives in onResponseObtained.
     */
    public void initiatePaytmTransaction(String customerID, String orderID, String transactionAmount, Paytm paytm, IpaytmNotifier paytmNotifier,String uniqueOrderId) {
         this.uniqueOrderId=uniqueOrderId;
        this.ipaytmNotifier=paytmNotifier;
        this.customerID=customerID;
        this.orderID=orderID;
        this.transactionAmount=transactionAmount;
        this.merchantID=paytm.merchantId;
        this.paytm=paytm;
        CheckSumHash_Request checkSumHash_request=new CheckSumHash_Request(context,orderID,customerID,transactionAmount,paytm);
        // Request code 28 sends the reply to case 28 of onResponseObtained, or of onErrorObtained
        // on error.
        new RestApiController(context, this, 28).sendPaytm(checkSumHash_request);
    }


    /**
     * Expects initiatePaytmTransaction and a checksum reply to have run first, because it reads
     * paytm, merchantID and orderID.
     */
    public void onStartTransaction() {
        PaytmPGService Service;
        // The check ignores case, so "SandBox" picks the staging service. Any other environment
        // value, including an empty one, picks production.
        if(paytm.environment.equalsIgnoreCase("sandbox")){
            System.out.println("PaytmController.onStartTransaction 11111 ");
            Service = PaytmPGService.getStagingService();
        }else {
            System.out.println("PaytmController.onStartTransaction 22222 ");
            Service = PaytmPGService.getProductionService();
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        //these are mandatory parameters
        paramMap.put("MID", merchantID); //MID provided by paytm
        paramMap.put("MERC_UNQ_REF", MeCartUtill.getMercUnqRef(context));
        paramMap.put("ORDER_ID", orderID);
        paramMap.put("CUST_ID", customerID);
        paramMap.put("INDUSTRY_TYPE_ID", paytm.industryType);
        paramMap.put("CHANNEL_ID", paytm.channelId);
        paramMap.put("TXN_AMOUNT", transactionAmount);
        paramMap.put("WEBSITE", paytm.website);
        paramMap.put("CALLBACK_URL" ,"https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID"+orderID);
        System.out.println("oijjoiwquruew--=checksumHash"+checksumHash);
        // onResponseObtained already rejects a null checksum, so here only an empty string can
        // still arrive, and then the order goes out without CHECKSUMHASH.
        if(checksumHash!=null&&(!checksumHash.equalsIgnoreCase("")))
            paramMap.put("CHECKSUMHASH", checksumHash);	//server side calculation checksum

        PaytmOrder Order = new PaytmOrder(paramMap);
        PaytmClientCertificate certificate=new PaytmClientCertificate("YOUR_CERTIFICATE_PASSWORD","7777777777");
        Service.initialize(Order, certificate);
        System.out.println("Paytm.onStartTransaction---- just check");
        // Every callback below ends with one onPaytm… notification and one requestUpdateGateway
        // call. The STATUS, RESPCODE and RESPMSG values must be set before that call, because
        // requestUpdateGateway copies them at that moment.
        Service.startPaymentTransaction(context, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                System.out.println("someUIErrorOccurred " + inErrorMessage);
                ipaytmNotifier.onPaytmFailure(inErrorMessage);
                STATUS="TXN_FAILURE";
                RESPMSG=inErrorMessage;
                requestUpdateGateway("failure");
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                System.out.println("PaytmController.onTransactionResponse "+inResponse.get("STATUS"));
                // Expects the bundle to carry STATUS, because toString is called on it without a
                // null check.
                STATUS= inResponse.get("STATUS").toString();
                if(inResponse.get("DESCRIPTION")!=null)
                    RESPMSG=inResponse.get("DESCRIPTION").toString();

                if(inResponse.get("PARAMETER")!=null)
                    RESPCODE=inResponse.get("PARAMETER").toString();
                // Any status other than TXN_SUCCESS, compared without case, counts as a failure.
                // For example, TXN_FAILURE sends "txn_failure" to the notifier and "failure" to
                // the gateway update.
                if(!STATUS.equalsIgnoreCase("TXN_SUCCESS")){
                    ipaytmNotifier.onPaytmFailure("txn_failure");
                    requestUpdateGateway("failure");
                }else {
                    // On success the notifier gets the whole response bundle instead of a message
                    // string.
                    ipaytmNotifier.onPaytmSuccess(inResponse);
                    requestUpdateGateway("success");
                }
                System.out.println("Paytm.onTransactionResponsejust onTransactionResponse---  " +inResponse);

                Log.d("LOG", "Payment Transaction : " + inResponse);
            }

            @Override
            public void networkNotAvailable() {
                System.out.println("chechchechchechchechchechcehcehcekeckckchcheclhechkehchchechcheck  networkNotAvailable");
                STATUS="TXN_FAILURE";
                RESPMSG="networkNotAvailable";
                ipaytmNotifier.onPaytmFailure("");
                requestUpdateGateway("failure");
                // If network is not
                // available, then this
                // method gets called.
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                STATUS="TXN_FAILURE";
                RESPMSG=inErrorMessage;
                ipaytmNotifier.onPaytmFailure(inErrorMessage);
                requestUpdateGateway("failure");
                System.out.println("chechchechchechchechchechcehcehcekeckckchcheclhechkehchchechcheck clientAuthenticationFailed");
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode,
                                              String inErrorMessage, String inFailingUrl) {
                STATUS="TXN_FAILURE";
                // Joins the message and the failing URL with one space, and records the numeric
                // error code as RESPCODE.
                RESPMSG=inErrorMessage+" "+inFailingUrl;
                RESPCODE= String.valueOf(iniErrorCode);
                System.out.println("chechchechchechchechchechcehcehcekeckckchcheclhechkehchchechcheck  3");
                ipaytmNotifier.onPaytmFailure(inErrorMessage);
                requestUpdateGateway("failure");

            }

            @Override
            public void onBackPressedCancelTransaction() {
                System.out.println("chechchechchechchechchechcehcehcekeckckchcheclhechkehchchechcheck  4");
                STATUS="TXN_FAILURE";
                RESPMSG="onBackPressedCancelTransaction";
                ipaytmNotifier.onPaytmFailure("");
                requestUpdateGateway("failure");

            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                STATUS="TXN_FAILURE";
                RESPMSG=inErrorMessage;
                Log.d("LOG", "Payment Transaction Failed 1" + inErrorMessage);
                Log.d("LOG", "Payment Transaction Failed 2" + inResponse);
                // PARAMETER is optional. Without it, RESPCODE keeps whatever value it had before.
                if(inResponse.get("PARAMETER")!=null)
                    RESPCODE=inResponse.get("PARAMETER").toString();
                System.out.println("chechKchecKchecKchecKchecKcHeCKcHeCKCECKcekeckckchcheclhechkehchchechcheck  5");
                Log.d("LOG", "Payment Transaction Failed" +inErrorMessage);
                Log.d("LOG", "Payment Transaction Failed" + inResponse);
                ipaytmNotifier.onPaytmFailure(inErrorMessage);
                requestUpdateGateway("failure");
            }

        });
    }

    @Override
    public void onResponseObtained(Object response, int codeName, boolean multiResponse) {
        System.out.println("Paytm.onResponseObtained2-------12     ");

        switch (codeName) {
            case 28:
                System.out.println("Paytm.onResponseObtained-------123     ");
                System.out.println("Match_Making.onResponseObtained=-=-=-=--=");
                Gson gson = new Gson();
                try {
                    // If the reply is malformed and Gson throws, the checksum is cleared, which
                    // takes the failure branch below. A parsed reply with no CHECKSUMHASH takes
                    // the same branch.
                    Check_Sum_Hash_Response response1 = gson.fromJson(response.toString(), Check_Sum_Hash_Response.class);
                    checksumHash= response1.CHECKSUMHASH;

                    orderID= response1.ORDER_ID;
                } catch (Exception e) {
                    checksumHash= null;
                    e.printStackTrace();
                }
                System.out.println("Paytm.onResponseObtained-=---- -     "+ checksumHash);
                // The payment screen opens only after a checksum was obtained. Otherwise the
                // caller gets "error" and the server gets a failure update.
                if(checksumHash!=null) {
                    onStartTransaction();
                }else {
                    ipaytmNotifier.onPaytmFailure("error");
                    requestUpdateGateway("failure");
                }

                break;
        }
    }

    @Override
    public void onErrorObtained(String errorMsg, int codeName) {
        switch (codeName) {
            case 28:
                ipaytmNotifier.onPaytmFailure(errorMsg);
                requestUpdateGateway("failure");
                break;
        }
    }



    /**
     * Takes a snapshot of the current fields into a GatewayErrorResponse. ORDERID is
     * uniqueOrderId, not the server's orderID, and the currency comes from the cart preferences.
     * The "success" or "failure" status travels beside the snapshot in UpdateGatewayResponse.
     */
    public void requestUpdateGateway(String status) {
        GatewayErrorResponse gatewayErrorResponse=new GatewayErrorResponse();
        gatewayErrorResponse.ORDERID=uniqueOrderId;
        gatewayErrorResponse.CHECKSUMHASH=checksumHash;
        gatewayErrorResponse.MID=merchantID;
        gatewayErrorResponse.TXNAMOUNT=transactionAmount;
        gatewayErrorResponse.CURRENCY= CartPrefrence.getInstance(context).getCurrencyType();
        gatewayErrorResponse.RESPCODE=RESPCODE;
        gatewayErrorResponse.STATUS=STATUS;
        gatewayErrorResponse.RESPMSG=RESPMSG;
        UpdateGatewayResponse response=new UpdateGatewayResponse(context, uniqueOrderId,status,gatewayErrorResponse);
          new RestApiController(context, this, 29).UpdateGatewayResp(response);
    }
}
