/* Stand-in for the CRP band SDK's HttpCallback (HTTP request result). */
package com.caltenex.ble.http.callback;

import com.caltenex.ble.http.HttpResponse2;

public interface HttpCallback {
    void onSuccess(HttpResponse2 response);

    void onFailure(HttpResponse2 response);
}
