/*
 * Stand-in for the PayU SDK's PayUChecksum: computes the SHA-512 hash PayU requests are signed
 * with. With a command set it hashes key|command|var1|salt; otherwise the payment hash
 * key|txnid|amount|productinfo|firstname|email|udf1..udf5||||||salt. A missing key or salt
 * (or payment field) gives an error PostData instead of a hash.
 */
package com.payu.india.Extras;

import com.payu.india.Model.PostData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayUChecksum {

    private String key, salt, command, var1;
    private String txnid, amount, productinfo, firstname, email;
    private String udf1, udf2, udf3, udf4, udf5;

    public void setKey(String key) {
        this.key = key;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setVar1(String var1) {
        this.var1 = var1;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public PostData getHash() {
        PostData postData = new PostData();
        String text;
        if (isEmpty(key)) {
            postData.setResult("Mandatory param key is missing");
            return postData;
        }
        if (isEmpty(salt)) {
            postData.setResult("Mandatory param salt is missing");
            return postData;
        }
        if (command != null) {
            if (isEmpty(var1)) {
                postData.setResult("Mandatory param var1 is missing");
                return postData;
            }
            text = key + "|" + command + "|" + var1 + "|" + salt;
        } else {
            if (isEmpty(txnid) || isEmpty(amount) || isEmpty(productinfo) || isEmpty(firstname) || isEmpty(email)) {
                postData.setResult("Mandatory payment param is missing");
                return postData;
            }
            text = key + "|" + txnid + "|" + amount + "|" + productinfo + "|" + firstname + "|" + email + "|"
                    + nn(udf1) + "|" + nn(udf2) + "|" + nn(udf3) + "|" + nn(udf4) + "|" + nn(udf5)
                    + "||||||" + salt;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            postData.setCode(PostData.SUCCESS);
            postData.setResult(hex.toString());
        } catch (NoSuchAlgorithmException e) {
            postData.setResult(e.getMessage());
        }
        return postData;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }
}
