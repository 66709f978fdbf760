/*
 * Starts a PayU checkout. setPaymentBrick stores the salt and key, computes the PayU hashes
 * locally with PayUChecksum, places the payment-related-details hash on the params, and launches
 * PayUBaseActivity for a result with request code 100. generateHashFromSDKValue and calculateHash
 * share the checksum and postData fields, and each hash step overwrites them.
 */
package com.syrofen.megowallet.slave.payu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PostData;
import com.payu.payuui.Activity.PayUBaseActivity;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class MegoPayController {

    /**
     * Held weakly so the controller does not keep the screen alive. setPaymentBrick needs the
     * referent to still exist and to be an Activity, because it casts it to start for a result.
     */
    private WeakReference<Context> context;
    private String userCredential;
    private String salt,key;
    private PayUChecksum checksum;
    private PostData postData;

    public static final String SURL = "http://payments.example/me_base/MeBase/paymentsuccess",FURL = "http://payments.example/me_base/MeBase/paymentfail";

    public MegoPayController(Context context) {
        this.context=new WeakReference<Context>(context);
    }

    /**
     * The salt and key must be set before hashing, because generateHashFromSDKValue reads the key
     * field for every command hash.
     */
    public void setPaymentBrick(PaymentParams payuParams, String salt, String key) {
        System.out.println("MegoPayController.setPaymentBrick key value="+key);
        this.salt=salt;
        this.key=key;
        PayuHashes payuHashes = generateHashFromSDKValue(payuParams,salt);
        // Only this one hash is set on the params. The full PayuHashes set travels separately in
        // the intent extras.
        payuParams.setHash(payuHashes.getPaymentRelatedDetailsForMobileSdkHash());

        PayuConfig payuConfig = new PayuConfig();
        payuConfig.setEnvironment(1);
         Intent intent = new Intent(context.get(), PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", payuParams);
        intent.putExtra("payu_hashes", payuHashes);
        intent.putExtra("salt", salt);
        ((Activity)context.get()).startActivityForResult(intent, 100);
    }

    /**
     * Each hash is set only when its PostData code is 0. A failed computation leaves that hash
     * unset instead of stopping the rest.
     */
    private PayuHashes generateHashFromSDKValue(PaymentParams payuParams, String salt) {
        PayuHashes payuHashes = new PayuHashes();
        postData = new PostData();
        System.out.println("data is here "+ payuParams.getKey());
        System.out.println("data is here "+ payuParams.getAmount());
        System.out.println("data is here "+ payuParams.getTxnId());
        System.out.println("data is here "+ payuParams.getEmail());
        System.out.println("data is here "+ payuParams.getProductInfo());

        // payment Hash;
        checksum = null;
        checksum = new PayUChecksum();
        checksum.setAmount(payuParams.getAmount());
        checksum.setKey(payuParams.getKey());
         checksum.setTxnid(payuParams.getTxnId());
        checksum.setEmail(payuParams.getEmail());
        checksum.setSalt(salt);
        checksum.setProductinfo(payuParams.getProductInfo());
        checksum.setFirstname(payuParams.getFirstName());
        checksum.setUdf1(payuParams.getUdf1());
        checksum.setUdf2(payuParams.getUdf2());
        checksum.setUdf3(payuParams.getUdf3());
        checksum.setUdf4(payuParams.getUdf4());
        checksum.setUdf5(payuParams.getUdf5());
        // The payment hash covers amount, key, txnid, email, productinfo, firstname and udf1 to
        // udf5 with the salt. It uses the params key, while the command hashes use the stored key
        // field.
        postData = checksum.getHash();
        if (postData.getCode() == 0) {
            payuHashes.setPaymentHash(postData.getResult());
        }

        // With no credential, "default" is used, which also skips the stored-card hashes below.
        if (userCredential == null)
            this.userCredential = "default";
        // payment Related details Hash
        postData = calculateHash(key, "payment_related_details_for_mobile_sdk", this.userCredential, salt);
        if (postData != null && postData.getCode() == 0) // derive the hash using merchant salt
            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());

        // vas sdk Hash
        postData = calculateHash(key, "vas_for_mobile_sdk", "default", salt); // In case of vas hash user credentials are 'default'
        if (postData != null && postData.getCode() == 0) // derive the hash using merchant salt
            payuHashes.setVasForMobileSdkHash(postData.getResult());

        // get_merchant_ibibo_codes Hash
        postData = calculateHash(key, "get_merchant_ibibo_codes", "default", salt);
        if (postData != null && postData.getCode() == 0) // derive the hash using merchant salt
            payuHashes.setMerchantIbiboCodesHash(postData.getResult());

        // The four card hashes take the user credential as var1 and are computed only for a
        // credential other than "default".
        if (!userCredential.contentEquals("default")) {
            // get user card Hash
            postData = calculateHash(key, "get_user_cards", userCredential, salt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setStoredCardsHash(postData.getResult());

            // save user card Hash
            postData = calculateHash(key, "save_user_card", userCredential, salt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setSaveCardHash(postData.getResult());

            // delete user card Hash
            postData = calculateHash(key, "delete_user_card", userCredential, salt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setDeleteCardHash(postData.getResult());

            // edit user card Hash
            postData = calculateHash(key, "edit_user_card", userCredential, salt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setEditCardHash(postData.getResult());
        }

        if (payuParams.getOfferKey() != null) {
            postData = calculateHash(key, "offer_key", payuParams.getOfferKey(), salt);
            if (postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }
        }

        // Both offer blocks write through setCheckOfferStatusHash. When this second hash succeeds,
        // it replaces the offer_key value written just above.
        if (payuParams.getOfferKey() != null) {
            postData = calculateHash(key, "check_offer_status", payuParams.getOfferKey(), salt);
            if (postData != null && postData.getCode() == 0) // derive the hash using merchant salt
                payuHashes.setCheckOfferStatusHash(postData.getResult());

        }

        System.out.println("data is here "+ payuHashes);
        return payuHashes;
    }

    /**
     * Builds a command hash from key, command, var1 and salt. Each call replaces the shared
     * checksum field.
     */
    private PostData calculateHash(String key, String command, String var1, String salt) {
        checksum = null;
        checksum = new PayUChecksum();
        checksum.setKey(key);
        checksum.setCommand(command);
        checksum.setVar1(var1);
        checksum.setSalt(salt);
       PostData postData = checksum.getHash();
        return postData;
    }

    /**
     * Builds random identifiers in two ways: a session ID from a secure source and a small bounded
     * integer.
     */
    private final class StringUniqueIdentifierGenerator {
        private SecureRandom random = new SecureRandom();
        private Random r = new Random();

        public String nextSessionTxnId() {
            // Takes 130 random bits and writes them in base 32, which gives up to 26 characters.
            return new BigInteger(130, random).toString(32);
        }

        public int nextTxnrandomId() {
            // nextInt(935) gives 0 to 934, so adding 113 gives a result from 113 to 1047
            // inclusive.
            return r.nextInt(1048 - 113) + 113;
        }
    }
}
