/* Stand-in for the VP band SDK's ESocailMsg. */
package com.evmero.protocol.model.enums;

public enum ESocailMsg {
    PHONE, SMS, WECHAT, QQ, FACEBOOK, TWITTER, WHATS, LINE, INSTAGRAM, SKYPE, GMAIL, OTHER
}
