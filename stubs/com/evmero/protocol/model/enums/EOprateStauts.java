/* Stand-in for the VP band SDK's EOprateStauts. */
package com.evmero.protocol.model.enums;

public enum EOprateStauts {
    OPRATE_SUCCESS, OPRATE_FAIL, UNKONW
}
