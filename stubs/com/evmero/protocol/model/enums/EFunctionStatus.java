/* Stand-in for the VP band SDK's EFunctionStatus. */
package com.evmero.protocol.model.enums;

public enum EFunctionStatus {
    UNSUPPORT, SUPPORT, SUPPORT_OPEN, SUPPORT_CLOSE, UNKONW
}
