package com.quadeno.zing.credits.report.mail.util.string;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

public class SecurityHelper {

    /** The MD5 of the UTF-8 bytes, in lower-case hex. */
    public static String md5(String s) {
        // The UTF-8 encoding makes the hash independent of the platform's default charset.
        return DigestUtils.md5Hex(s.getBytes(StandardCharsets.UTF_8));
    }
}
