package com.weldatra.green.utils;

import java.nio.charset.Charset;

/**
 * Standard Base64 (RFC 4648, padded, no line breaks) of a string's UTF-8 bytes.
 */
public class Base64 {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return android.util.Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")),
                android.util.Base64.NO_WRAP);
    }
}
