/*
 * Stand-in for the PayU SDK's PostData: a result code (0 = success) with its result text.
 */
package com.payu.india.Model;

public class PostData {

    public static final int SUCCESS = 0;
    public static final int ERROR = 5;

    private int code = ERROR;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
