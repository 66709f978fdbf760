/* Stand-in for the VP band SDK's ECameraStatus. */
package com.evmero.protocol.model.enums;

public enum ECameraStatus {
    OPEN_SUCCESS, OPEN_FAIL, CLOSE_SUCCESS, CLOSE_FAIL, TAKEPHOTO_CAN, TAKEPHOTO_CAN_NOT
}
