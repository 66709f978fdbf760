/* Stand-in for the CRP band SDK's HttpResponse2: status code and body text (code -1 when no answer came). */
package com.caltenex.ble.http;

public class HttpResponse2 {
    public int code;
    public String body;

    public HttpResponse2(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public String toString() {
        return "HttpResponse2{code=" + code + ", body=" + body + "}";
    }
}
