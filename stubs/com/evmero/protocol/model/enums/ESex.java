/* Stand-in for the VP band SDK's ESex. */
package com.evmero.protocol.model.enums;

public enum ESex {
    MAN, WOMEN
}
