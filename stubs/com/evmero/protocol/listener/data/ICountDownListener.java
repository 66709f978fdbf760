/* Stand-in for the VP band SDK's ICountDownListener. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.CountDownData;

public interface ICountDownListener {
    void OnCountDownDataChange(CountDownData data);
}
