package com.syrofen.encryption;

import android.content.Context;

/**
 * Field encoding of the wallet requests. This build sends request fields as they are: the value is
 * passed through unchanged (no encoding, no decoding).
 */
public class Encrypter {

    public static String encryptString(Context context, String value, int mode) {
        return value;
    }
}
