/*
 * Static helpers that turn internal values into opaque public forms and back through the native
 * ZCommonX library: phone numbers as keyed noised strings, 32-bit ids of several entity kinds as
 * 64-bit codes, and partner access tokens. Each id kind pairs a key space with its own secret key,
 * so encoding and decoding must use the same kind's helpers. Every id decoder treats a negative
 * result as invalid and throws ZInvalidParamException, and each has an overload that returns a
 * caller-given default instead.
 */
package com.quadeno.zing.dmp.common.security;

import com.quadeno.zing.dmp.common.exception.ZInvalidParamException;
import com.quadeno.zing.dmp.common.exception.ZWrongAuthException;
import com.quadeno.zing.jni.ClassLoaderUtil;
import com.quadeno.zing.jni.zcommonx.wrapper.ZCommonX;

public class ZDMPCipher {

    /**
     * Key space used only for pixel ids; all other id kinds share KEY_SPACE.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static final int PIXEL_KEY_SPACE = 0;
    private static final long PIXEL_SECRET_KEY = 1552448396;
    @SuppressWarnings(("FieldCanBeLocal"))
    private static final int KEY_SPACE = 14022020;

    /**
     * One secret key per id kind, passed with KEY_SPACE; PARTNER_SECRET_KEY also forms the first
     * part of partner tokens.
     */
    private static final long AUDIENCE_SECRET_KEY = 4487119263181532776L;
    private static final long CUSTOM_SEGMENT_SECRET_KEY = 5814513245921298286L;
    private static final long LOOKALIKE_SEGMENT_SECRET_KEY = 6209791614111544245L;
    private static final long HOUSEHOLD_SEGMENT_SECRET_KEY = 8349046701832404159L;
    private static final long PARTNER_SECRET_KEY = 2012221608610407017L;
    /**
     * Key shared by encodePhone and decodePhone; both must use the same one for a round trip.
     */
    private static final String PHONE_KEY = "PHONE_KEY_PLACEHOLDER";

    static {
        // Loads the native libraries before any ZCommonX call in this class can run.
        ClassLoaderUtil.loadCommonLibs();
    }

    /**
     * Noises the decimal text of the number, e.g. 123456789 is noised as the string "123456789".
     */
    public static String encodePhone(long phone) {
        return ZCommonX.noise_withkey(String.valueOf(phone), PHONE_KEY);
    }

    public static long decodePhone(String phoneEncoded) throws ZInvalidParamException {
        try {
            String phoneString = ZCommonX.denoise_withkey(phoneEncoded, PHONE_KEY);
            return Long.parseLong(phoneString);
        } catch (Exception e) {
            throw new ZInvalidParamException("Invalid encoded phone " + phoneEncoded);
        }
    }

    public static long encodePixelId(int rawId) {
        // Encodes a 32-bit id into a 64-bit value under the pixel key space and key.
        return ZCommonX.encode_i32_to_i64_by_keyspace(rawId, PIXEL_KEY_SPACE, PIXEL_SECRET_KEY);
    }

    public static int decodePixelId(long encodedId) throws ZInvalidParamException {
        int decoded = ZCommonX.decode_i64_to_i32_by_keyspace(encodedId, PIXEL_KEY_SPACE, PIXEL_SECRET_KEY);
        // A negative decoded value is rejected as invalid input; zero and positive ids pass.
        if (decoded < 0) {
            throw new ZInvalidParamException("Invalid pixel id " + encodedId);
        }
        return decoded;
    }

    /**
     * Lenient form that returns defaultRawId instead of throwing, e.g. a rejected value with
     * default -1 gives -1.
     */
    public static int decodePixelId(long encodedId, int defaultRawId) {
        try {
            return decodePixelId(encodedId);
        } catch (ZInvalidParamException e) {
            return defaultRawId;
        }
    }

    public static long encodeAudienceId(long rawId) {
        return ZCommonX.encode_i32_to_i64_by_keyspace((int) rawId, KEY_SPACE, AUDIENCE_SECRET_KEY);
    }

    /**
     * Typed long on both sides; the 32-bit decoded value is widened to long before the sign check.
     */
    public static long decodeAudienceId(long encodedId) throws ZInvalidParamException {
        long decoded = ZCommonX.decode_i64_to_i32_by_keyspace(encodedId, KEY_SPACE, AUDIENCE_SECRET_KEY);
        if (decoded < 0) {
            throw new ZInvalidParamException("Invalid audience id " + encodedId);
        }
        return decoded;
    }

    public static long decodeAudienceId(long encodedId, long defaultRawId) {
        try {
            return decodeAudienceId(encodedId);
        } catch (ZInvalidParamException e) {
            return defaultRawId;
        }
    }

    /**
     * Same scheme as the other kinds, using KEY_SPACE with the custom segment key.
     */
    public static long encodeCustomSegmentId(int rawId) {
        return ZCommonX.encode_i32_to_i64_by_keyspace(rawId, KEY_SPACE, CUSTOM_SEGMENT_SECRET_KEY);
    }

    public static int decodeCustomSegmentId(long encodedId) throws ZInvalidParamException {
        int decoded = ZCommonX.decode_i64_to_i32_by_keyspace(encodedId, KEY_SPACE, CUSTOM_SEGMENT_SECRET_KEY);
        if (decoded < 0) {
            throw new ZInvalidParamException("Invalid custom segment id " + encodedId);
        }
        return decoded;
    }

    public static int decodeCustomSegmentId(long encodedId, int defaultRawId) {
        try {
            return decodeCustomSegmentId(encodedId);
        } catch (ZInvalidParamException e) {
            return defaultRawId;
        }
    }

    /**
     * Lookalike segment ids use KEY_SPACE with their own key.
     */
    public static long encodeLookalikeSegmentId(int rawId) {
        return ZCommonX.encode_i32_to_i64_by_keyspace(rawId, KEY_SPACE, LOOKALIKE_SEGMENT_SECRET_KEY);
    }

    public static int decodeLookalikeSegmentId(long encodedId) throws ZInvalidParamException {
        int decoded = ZCommonX.decode_i64_to_i32_by_keyspace(encodedId, KEY_SPACE, LOOKALIKE_SEGMENT_SECRET_KEY);
        if (decoded < 0) {
            throw new ZInvalidParamException("Invalid lookalike segment id " + encodedId);
        }
        return decoded;
    }

    public static int decodeLookalikeSegmentId(long encodedId, int defaultRawId) {
        try {
            return decodeLookalikeSegmentId(encodedId);
        } catch (ZInvalidParamException e) {
            return defaultRawId;
        }
    }

    /**
     * Household segment ids use KEY_SPACE with their own key.
     */
    public static long encodeHouseholdSegmentId(int rawId) {
        return ZCommonX.encode_i32_to_i64_by_keyspace(rawId, KEY_SPACE, HOUSEHOLD_SEGMENT_SECRET_KEY);
    }

    public static int decodeHouseholdSegmentId(long encodedId) throws ZInvalidParamException {
        int decoded = ZCommonX.decode_i64_to_i32_by_keyspace(encodedId, KEY_SPACE, HOUSEHOLD_SEGMENT_SECRET_KEY);
        if (decoded < 0) {
            throw new ZInvalidParamException("Invalid household segment id " + encodedId);
        }
        return decoded;
    }

    public static int decodeHouseholdSegmentId(long encodedId, int defaultRawId) {
        try {
            return decodeHouseholdSegmentId(encodedId);
        } catch (ZInvalidParamException e) {
            return defaultRawId;
        }
    }

    /**
     * Partner ids use KEY_SPACE with the same key that opens partner tokens.
     */
    public static long encodePartnerId(int rawId) {
        return ZCommonX.encode_i32_to_i64_by_keyspace(rawId, KEY_SPACE, PARTNER_SECRET_KEY);
    }

    public static int decodePartnerId(long encodedId) throws ZInvalidParamException {
        int decoded = ZCommonX.decode_i64_to_i32_by_keyspace(encodedId, KEY_SPACE, PARTNER_SECRET_KEY);
        if (decoded < 0) {
            throw new ZInvalidParamException("Invalid partner id " + encodedId);
        }
        return decoded;
    }

    public static int decodePartnerId(long encodedId, int defaultRawId) {
        try {
            return decodePartnerId(encodedId);
        } catch (ZInvalidParamException e) {
            return defaultRawId;
        }
    }

    public static String generatePartnerAccessToken(int partnerId) {
        long timestamp = System.currentTimeMillis();
        // Token text is key.partnerId.timestampMillis, noised as a whole; e.g. partner 42 at time
        // t gives "<key>.42.<t>" before noising.
        String preToken = String.format("%d.%d.%d", PARTNER_SECRET_KEY, partnerId, timestamp);
        return ZCommonX.noise(preToken);
    }

    public static void verifyPartnerAccessToken(String accessToken) throws ZWrongAuthException {
        try {
            // token layout: secretKey.partnerId.timestamp
            String preToken = ZCommonX.denoise(accessToken);
            // split takes a regular expression, so the dot is escaped to split on literal dots.
            String[] tokenParts = preToken.split("\\.");
            // Only the first part is checked here; partner id and timestamp are not read.
            long secretKey = Long.parseLong(tokenParts[0]);
            if (secretKey != PARTNER_SECRET_KEY) {
                throw new ZWrongAuthException("Invalid partner's access token");
            }
        } catch (Exception e) {
            // Every failure lands here, including a denoise error, a missing or non-numeric first
            // part, and the key mismatch thrown above, and is rethrown with the same message.
            throw new ZWrongAuthException("Invalid partner's access token");
        }
    }
}
