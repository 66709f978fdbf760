/* Stand-in for the VP band SDK's ICameraDataListener. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.enums.ECameraStatus;

public interface ICameraDataListener {
    void OnCameraDataChange(ECameraStatus status);
}
