/*
 * Runs round-trip checks against the ZCommonX wrapper. Each checking test encodes fixed sample
 * values, then large batches of random ones, decodes them back and compares the result with the
 * input. Samples print with their result, and in the random loops only mismatches print. Every
 * mismatch adds one to the static failureCount, which main reads after calling the tests one after
 * another, to print a final verdict. The String and ByteBuffer overloads are exercised side by
 * side, bbTobn renders buffer contents for the printouts, and values decoded through
 * out-parameters come back in ZRef holders that are reused across iterations.
 */
package com.quadeno.zing.jni.zcommonx.tests;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.exception.ExpiredException;
import com.quadeno.zing.jni.zcommonx.wrapper.ZCommonX;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Holds no instance state: every member is static, and the only state the tests share is the
 * static failure counter, so they must run one after another on one thread.
 */
public class TestCypherWrapper {

    //--------------------------------------------------------------------------
    static int failureCount = 0;

    /**
     * Formats the bytes between the buffer's position and limit as signed decimals joined by "-".
     * For example bytes 5, -57, 76 give "5--57-76", because a negative value brings its own minus
     * sign. It reads the backing array directly, so the buffer must be array-backed:
     * ByteBuffer.array throws for direct and read-only buffers. It never moves position or limit,
     * so the caller can still compare the buffer afterwards.
     */
    public static String bbTobn(ByteBuffer bb) {
        // The builder comes from the shared pool, and the try/finally hands it back on every exit
        // path, including an exception thrown by array().
        StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(1024);
        try {
            byte[] ba = bb.array();
            // arrayOffset is added because a sliced buffer can start partway into its backing
            // array, while position and limit are relative to that start. For example, a slice
            // starting at array index 3 with position 0 and limit 4 reads indices 3 to 6.
            final int from = bb.position() + bb.arrayOffset();
            final int to = bb.limit() + bb.arrayOffset();
            for (int i = from; i < to; i++) {
                // The length check puts the separator between bytes rather than before the first
                // one, which relies on the borrowed builder starting empty.
                if (sb.length() > 0) {
                    sb.append("-");
                }
                sb.append(ba[i]);
            }
            // The string is built before the finally block returns the builder, so the returned
            // value does not depend on what the pool does with the builder next.
            return sb.toString();
        } finally {
            ZStringBuilderPool.Instance.returnObject(sb);
        }
    }

    //==========================================================================
    public static void test_hexing() {
        // Checks that unhexing inverts hexing for the String and the ByteBuffer overloads: four
        // samples are printed with their result, then one million random strings are checked. Each
        // form is checked on its own, so one input can add two failures.
        System.out.println("\n***************test_hexing***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484"};
        for (String str : arrStr) {
            String str1 = ZCommonX.hexing(str);
            String str2 = ZCommonX.unhexing(str1);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            // A null from unhexing would throw NullPointerException here and end the run through
            // main's catch, instead of counting as a failure.
            if (str2.equals(str)) {
                System.out.println(" => successful");
            } else {
                // The start of the line goes to stdout and the failure marker to stderr, so on a
                // console the two parts can appear apart.
                System.err.println(" => failed");
                failureCount++;
            }

            //hexing, unhexing
            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.hexing(bb);
            ByteBuffer bb2 = ZCommonX.unhexing(bb1);
            System.out.print("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2));
            // ByteBuffer.equals compares only the remaining bytes, from position to limit, so
            // capacity and array offset do not matter. The check also assumes bb's position is
            // still where fromString left it.
            if (bb.equals(bb2)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }
        }

        //random
        for (int i = 0; i < 1000000; i++) {
            // randomAscii draws characters from the printable ASCII range 32 to 126, so these
            // inputs are always 20 printable characters with no control or non-ASCII characters.
            String str = RandomStringUtils.randomAscii(20);
            String str1 = ZCommonX.hexing(str);
            String str2 = ZCommonX.unhexing(str1);
            // Inside the random loops only failures print, which keeps the output small over one
            // million iterations.
            if (str2.equals(str) == false) {
                System.out.println("from: " + str + ", to: " + str1 + ", back to: " + str2 + " => failed");
                failureCount++;
            }

            //hexing, unhexing
            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.hexing(bb);
            ByteBuffer bb2 = ZCommonX.unhexing(bb1);
            if (bb.equals(bb2) == false) {
                System.out.println("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2) + " => failed");
                failureCount++;
            }
        }
    }

    //--------------------------------------------------------------------------
    public static String ArrStrToStr(String[] arrStr) {
        // Joins elements for display with a "|" after each one, so {"a","b"} gives "a|b|" and an
        // empty array gives an empty string. A null element prints as "null", and an element
        // containing "|" cannot be told apart from two elements.
        StringBuilder strB = new StringBuilder(100);
        for (int i = 0; i < arrStr.length; i++) {
            strB.append(arrStr[i] + "|");
        }
        return strB.toString();
    }

    /**
     * Collection overload with the same format, following the collection's own iteration order;
     * the list-based zma test uses it to print its ArrayList results.
     */
    public static String ArrStrToStr(Collection<String> arrStr) {
        StringBuilder strB = new StringBuilder(100);
        for (String s : arrStr) {
            strB.append(s + "|");
        }
        return strB.toString();
    }

    //==========================================================================
    public static void test_serialize() {
        System.out.println("\n***************test_serialize***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484"};
        String str1 = ZCommonX.serialize(arrStr);
        String[] arrStr2 = ZCommonX.deserialize(str1);
        System.out.print("from: " + ArrStrToStr(arrStr) + ", to: " + str1 + ", back to: " + ArrStrToStr(arrStr2));
        if (Arrays.equals(arrStr2, arrStr)) {
            System.out.println(" => successful");
        } else {
            System.err.println(" => failed");
            failureCount++;
        }

        //ramdom
        for (int i = 0; i < 1000000; i++) {
            String[] arrStr1 = new String[5];
            for (int j = 0; j < arrStr1.length; j++) {
                arrStr1[j] = RandomStringUtils.randomAscii(20);
            }
            String str11 = ZCommonX.serialize(arrStr1);
            String[] arrStr21 = ZCommonX.deserialize(str11);
            if (Arrays.equals(arrStr21, arrStr1) == false) {
                System.out.println("from: " + ArrStrToStr(arrStr1) + ", to: " + str11 + ", back to: " + ArrStrToStr(arrStr21) + " => failed");
                failureCount++;
            }
        }
    }

    //==========================================================================
    public static void test_hash() {
        // Prints hash and hash_nbase results for method numbers 0 to 4, on both the String and the
        // ByteBuffer form of each sample. Nothing is compared, so this test never changes
        // failureCount, and its output has to be read by eye, for example to see whether the two
        // forms agree.
        System.out.println("\n***************test_hash***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484"};
        // The same base goes to every hash_nbase call, and each printed line is tagged with it.
        int nbase = 1024;
        for (String str : arrStr) {
            // Five method numbers per sample, 0 to 4 inclusive, with two lines each, give ten
            // lines per sample and forty in all.
            for (int iMethod_i = 0; iMethod_i <= 4; iMethod_i++) {
                int code = ZCommonX.hash(str, iMethod_i);
                int codeBased = ZCommonX.hash_nbase(str, iMethod_i, nbase);
                System.out.println("from: " + str + ", to: " + code + " and " + codeBased + "(based " + nbase + ") - method " + iMethod_i);

                // The buffer is built from the same string, so both overloads receive the same
                // text and their two printed lines sit next to each other for comparison.
                ByteBuffer bb = ByteBufferUtil.fromString(str);
                code = ZCommonX.hash(bb, iMethod_i);
                codeBased = ZCommonX.hash_nbase(bb, iMethod_i, nbase);
                System.out.println("from: " + bbTobn(bb) + ", to: " + code + " and " + codeBased + "(based " + nbase + ") - method " + iMethod_i);
            }
        }
    }

    /**
     * The 64-bit counterpart of test_hash uses the same samples, method numbers 0 to 4 and a long
     * base of 1024. It also only prints and adds nothing to failureCount.
     */
    public static void test_hash64() {
        System.out.println("\n***************test_hash64***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484"};
        long nbase = 1024;
        for (String str : arrStr) {
            for (int iMethod_i = 0; iMethod_i <= 4; iMethod_i++) {
                long code = ZCommonX.hash64(str, iMethod_i);
                long codeBased = ZCommonX.hash64_nbase(str, iMethod_i, nbase);
                System.out.println("from: " + str + ", to: " + code + " and " + codeBased + "(based " + nbase + ") - method " + iMethod_i);

                ByteBuffer bb = ByteBufferUtil.fromString(str);
                code = ZCommonX.hash64(bb, iMethod_i);
                codeBased = ZCommonX.hash64_nbase(bb, iMethod_i, nbase);
                System.out.println("from: " + bbTobn(bb) + ", to: " + code + " and " + codeBased + "(based " + nbase + ") - method " + iMethod_i);
            }
        }
    }

    //==========================================================================
    public static void test_compress() {
        System.out.println("\n***************test_compress***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484", "132_133_134_135", "132_133_134135"};
        for (int iMethod_i = 1; iMethod_i < 4; iMethod_i++) {
            if (iMethod_i == 1) {
                System.out.println("SNAPPY algorithm");
            } else if (iMethod_i == 2) {
                System.out.println("LZF algorithm");
            } else if (iMethod_i == 3) {
                System.out.println("GZIP algorithm");
            }

            for (String str : arrStr) {
                String str1 = ZCommonX.compress(str, iMethod_i);
                String str2 = ZCommonX.decompress(str1, iMethod_i);
                System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
                if (str2.equals(str)) {
                    System.out.println(" => successful");
                } else {
                    System.err.println(" => failed");
                    failureCount++;
                }

                ByteBuffer bb = ByteBufferUtil.fromString(str);
                ByteBuffer bb1 = ZCommonX.compress(bb, iMethod_i);
                ByteBuffer bb2 = ZCommonX.decompress(bb1, iMethod_i);
                System.out.print("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2));
                if (bb.equals(bb2)) {
                    System.out.println(" => successful");
                } else {
                    System.err.println(" => failed");
                    failureCount++;
                }
            }

            //ramdom
            for (int i = 0; i < 1000000; i++) {
                String str = RandomStringUtils.randomAscii(20);
                String str1 = ZCommonX.compress(str, iMethod_i);
                String str2 = null;
                try {
                    str2 = ZCommonX.decompress(str1, iMethod_i);
                } catch (Exception e) {
                }

                if (str.equals(str2) == false) {
                    System.out.println("from: " + str + ", to: " + str1 + ", back to: " + str2 + " => failed");
                    failureCount++;
                }

                ByteBuffer bb = ByteBufferUtil.fromString(str);
                ByteBuffer bb1 = ZCommonX.compress(bb, iMethod_i);
                ByteBuffer bb2 = ZCommonX.decompress(bb1, iMethod_i);
                if (bb.equals(bb2) == false) {
                    System.out.println("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2) + " => failed");
                    failureCount++;
                }
            }
        }
    }

    public static void test_compress_v2() {
        // Round-trips the samples and one million random strings through compress_v2 and
        // decompress_v2 for method numbers 1, 2 and 3, with the String overload only. The random
        // loop writes str.equals(str2), so a null from decompress_v2 counts as a failure there,
        // while in the sample loop str2.equals(str) would throw.
        System.out.println("\n***************test_compress_v2***************\n");
        // The last two samples differ only by one underscore, giving nearly identical inputs of
        // different lengths.
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484", "132_133_134_135", "132_133_134135"};

        // The same number goes to the compress and decompress calls, and the label printed above
        // each group is only text chosen by that number.
        for (int iMethod_i = 1; iMethod_i < 4; iMethod_i++) {
            if (iMethod_i == 1) {
                System.out.println("SNAPPY algorithm");
            } else if (iMethod_i == 2) {
                System.out.println("LZF algorithm");
            } else if (iMethod_i == 3) {
                System.out.println("GZIP algorithm");
            }

            for (String str : arrStr) {
                String str1 = ZCommonX.compress_v2(str, iMethod_i);
                String str2 = ZCommonX.decompress_v2(str1, iMethod_i);
                System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
                if (str2.equals(str)) {
                    System.out.println(" => successful");
                } else {
                    System.err.println(" => failed");
                    failureCount++;
                }
            }

            //ramdom
            for (int i = 0; i < 1000000; i++) {
                String str = RandomStringUtils.randomAscii(20);
                String str1 = ZCommonX.compress_v2(str, iMethod_i);
                String str2 = ZCommonX.decompress_v2(str1, iMethod_i);

                if (str.equals(str2) == false) {
                    System.out.println("from: " + str + ", to: " + str1 + ", back to: " + str2 + " => failed");
                    failureCount++;
                }
            }
        }
    }

    /**
     * Checks the ByteBuffer compress/decompress pair on raw byte arrays wrapped with
     * ByteBuffer.wrap, for method numbers 1 to 3, comparing contents with Arrays.equals rather
     * than ByteBuffer.equals. Besides text samples it includes one byte sequence not made from a
     * string, and the random part checks both the bytes and the string decoded from them.
     */
    public static void test_compress_bin() {
        System.out.println("\n***************test_compress_bin***************\n");

        // Text samples become bytes through ByteBufferUtil.DefaultCharset, the same charset used
        // to turn results back into strings. The last entry is a raw byte literal.
        byte[][] arrStr = {
            "chao".getBytes(ByteBufferUtil.DefaultCharset),
            "Hoang Van".getBytes(ByteBufferUtil.DefaultCharset),
            "3439844".getBytes(ByteBufferUtil.DefaultCharset),
            "-52.484".getBytes(ByteBufferUtil.DefaultCharset),
            "132_133_134_135".getBytes(ByteBufferUtil.DefaultCharset),
            "132_133_134135".getBytes(ByteBufferUtil.DefaultCharset),
            {5, -57, 76, -22, -89, 31}
        };

        for (int iMethod_i = 1; iMethod_i < 4; iMethod_i++) {
            if (iMethod_i == 1) {
                System.out.println("SNAPPY algorithm");
            } else if (iMethod_i == 2) {
                System.out.println("LZF algorithm");
            } else if (iMethod_i == 3) {
                System.out.println("GZIP algorithm");
            }

            for (byte[] bb : arrStr) {
                // oriStr is only for display; for the raw byte entry, what it shows depends on how
                // the charset decodes those bytes.
                String oriStr = new String(bb, ByteBufferUtil.DefaultCharset);

                // ByteBuffer.wrap sets position 0 and limit bb.length, so the whole array is
                // passed to the compressor.
                ByteBuffer bb1 = ZCommonX.compress(ByteBuffer.wrap(bb), iMethod_i);
                ByteBuffer bb2 = ZCommonX.decompress(bb1, iMethod_i);
                String outStr = new String(ByteBufferUtil.toByteArray(bb2), ByteBufferUtil.DefaultCharset);

                // Sizes are printed instead of contents because compressed data is binary; each
                // size is read from remaining() at the moment of printing.
                System.out.print("from: len " + bb.length + "(" + oriStr + "), to: len " + bb1.remaining() + ", back to: len " + bb2.remaining() + "(" + outStr + ")");
                byte[] bb2_t = ByteBufferUtil.toByteArray(bb2);
                // Arrays.equals compares lengths and then every element, so a result with extra or
                // missing trailing bytes fails even when its prefix matches.
                if (Arrays.equals(bb, bb2_t)) {
                    System.out.println(" => successful");
                } else {
                    System.err.println(" => failed");
                    failureCount++;
                }
            }

            //ramdom
            for (int i = 0; i < 1000000; i++) {
                String oriStr = RandomStringUtils.randomAscii(20);
                byte[] bb = oriStr.getBytes(ByteBufferUtil.DefaultCharset);

                // A fresh wrap is made of each newly generated array, so the input buffer always
                // starts at position 0.
                ByteBuffer bb1 = ZCommonX.compress(ByteBuffer.wrap(bb), iMethod_i);
                ByteBuffer bb2 = ZCommonX.decompress(bb1, iMethod_i);
                String outStr = new String(ByteBufferUtil.toByteArray(bb2), ByteBufferUtil.DefaultCharset);

                byte[] bb2_t = ByteBufferUtil.toByteArray(bb2);
                // Either mismatch adds just one failure, because both conditions share one if.
                if (Arrays.equals(bb, bb2_t) == false || oriStr.equals(outStr) == false) {
                    System.out.println("from: len " + bb.length + "(" + oriStr + "), to: len " + bb1.remaining() + ", back to: len " + bb2.remaining() + "(" + outStr + ") => failed");
                    failureCount++;
                }
            }

        }
    }

    //==========================================================================
    public static void test_base32_encode() {
        // Round-trips base32_encode and base32_decode in String and ByteBuffer form. The nineteen
        // samples include the empty string and digit strings of every length from 1 to 13, so each
        // short input length is tried at least once before the random stage.
        System.out.println("\n***************test_base32_encode***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484", "", "1", "12", "123", "1234", "12345", "123456", "1234567", "12345678", "123456789", "1234567890", "1234567890a", "1234567890ab", "1234567890abc", "132_133_134_135"};
        for (String str : arrStr) {
            String str1 = ZCommonX.base32_encode(str);
            String str2 = ZCommonX.base32_decode(str1);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }

            // For the empty sample the buffer has nothing remaining, and ByteBuffer.equals then
            // holds only if bb2 also has nothing remaining.
            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.base32_encode(bb);
            ByteBuffer bb2 = ZCommonX.base32_decode(bb1);
            System.out.print("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2));
            if (bb.equals(bb2)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }
        }

        //ramdom
        for (int i = 0; i < 1000000; i++) {
            // The length is 16 + i % 10: i = 0 gives 16, i = 9 gives 25 and i = 10 gives 16 again,
            // so each length from 16 to 25 gets one tenth of the million iterations.
            String str = RandomStringUtils.randomAscii(16 + i % 10);
            String str1 = ZCommonX.base32_encode(str);
            String str2 = ZCommonX.base32_decode(str1);
            // Only mismatches print in this loop; the same check on the buffer form follows, so a
            // bad input can add two failures.
            if (str2.equals(str) == false) {
                System.out.println("from: " + str + ", to: " + str1 + ", back to: " + str2 + " => failed");
                failureCount++;
            }

            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.base32_encode(bb);
            ByteBuffer bb2 = ZCommonX.base32_decode(bb1);
            if (bb.equals(bb2) == false) {
                System.out.println("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2) + " => failed");
                failureCount++;
            }
        }
    }

    /**
     * Follows the pattern of the base32 test for base58_encode and base58_decode, with the same
     * samples minus the last underscore sample and the same random lengths of 16 to 25.
     */
    public static void test_base58_encode() {
        System.out.println("\n***************test_base58_encode***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484", "", "1", "12", "123", "1234", "12345", "123456", "1234567", "12345678", "123456789", "1234567890", "1234567890a", "1234567890ab", "1234567890abc"};
        for (String str : arrStr) {
            String str1 = ZCommonX.base58_encode(str);
            String str2 = ZCommonX.base58_decode(str1);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }

            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.base58_encode(bb);
            ByteBuffer bb2 = ZCommonX.base58_decode(bb1);
            System.out.print("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2));
            if (bb.equals(bb2)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }
        }

        //ramdom
        for (int i = 0; i < 1000000; i++) {
            String str = RandomStringUtils.randomAscii(16 + i % 10);
            String str1 = ZCommonX.base58_encode(str);
            String str2 = ZCommonX.base58_decode(str1);
            // str2.equals(str) is called on the decoder's output, so a null result would throw and
            // stop every later test through main's catch.
            if (str2.equals(str) == false) {
                System.out.println("from: " + str + ", to: " + str1 + ", back to: " + str2 + " => failed");
                failureCount++;
            }

            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.base58_encode(bb);
            ByteBuffer bb2 = ZCommonX.base58_decode(bb1);
            if (bb.equals(bb2) == false) {
                System.out.println("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2) + " => failed");
                failureCount++;
            }
        }
    }

    /**
     * Applies the same structure to base64_encode and base64_decode: eighteen samples, including
     * the empty string, then one million random printable strings of length 16 to 25, each checked
     * in String and ByteBuffer form.
     */
    public static void test_base64_encode() {
        System.out.println("\n***************test_base64_encode***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484", "", "1", "12", "123", "1234", "12345", "123456", "1234567", "12345678", "123456789", "1234567890", "1234567890a", "1234567890ab", "1234567890abc"};
        for (String str : arrStr) {
            String str1 = ZCommonX.base64_encode(str);
            String str2 = ZCommonX.base64_decode(str1);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }

            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.base64_encode(bb);
            ByteBuffer bb2 = ZCommonX.base64_decode(bb1);
            System.out.print("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2));
            if (bb.equals(bb2)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }
        }

        //ramdom
        for (int i = 0; i < 1000000; i++) {
            String str = RandomStringUtils.randomAscii(16 + i % 10);
            String str1 = ZCommonX.base64_encode(str);
            String str2 = ZCommonX.base64_decode(str1);
            if (str2.equals(str) == false) {
                System.out.println("from: " + str + ", to: " + str1 + ", back to: " + str2 + " => failed");
                failureCount++;
            }

            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.base64_encode(bb);
            ByteBuffer bb2 = ZCommonX.base64_decode(bb1);
            if (bb.equals(bb2) == false) {
                System.out.println("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2) + " => failed");
                failureCount++;
            }
        }
    }

    //==========================================================================
    public static void test_noise() {
        // Round-trips noise and denoise, which take no key argument, in String and ByteBuffer
        // form, on four samples and one million random strings of length 16 to 25. The two forms
        // are checked separately, so one input can add up to two failures.
        System.out.println("\n***************test_noise***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484"};
        for (String str : arrStr) {
            String str1 = ZCommonX.noise(str);
            String str2 = ZCommonX.denoise(str1);
            System.out.print("from: " + str + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }

            //----------------
            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.noise(bb);
            ByteBuffer bb2 = ZCommonX.denoise(bb1);
            System.out.print("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2));
            if (bb.equals(bb2)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }
        }

        //ramdom
        for (int i = 0; i < 1000000; i++) {
            String str = RandomStringUtils.randomAscii(16 + i % 10);
            String str1 = ZCommonX.noise(str);
            String str2 = ZCommonX.denoise(str1);
            if (str2.equals(str) == false) {
                System.out.println("from: " + str + ", to: " + str1 + ", back to: " + str2 + " => failed");
                failureCount++;
            }

            //----------------
            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.noise(bb);
            ByteBuffer bb2 = ZCommonX.denoise(bb1);
            if (bb.equals(bb2) == false) {
                System.out.println("from: " + bbTobn(bb) + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2) + " => failed");
                failureCount++;
            }

        }
    }

    /**
     * Keyed variant of the noise test: one fixed key is used for every call, as a String for the
     * String overload and as a buffer built from the same text for the ByteBuffer overload.
     */
    public static void test_noise_withkey() {
        System.out.println("\n***************test_noise_withkey***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484"};
        String key = "mykey2343";
        // bkey is created once and reused for every ByteBuffer call, so the later round trips only
        // hold if noise_withkey and denoise_withkey leave its position and bytes as they were.
        ByteBuffer bkey = ByteBufferUtil.fromString(key);

        for (String str : arrStr) {
            String str1 = ZCommonX.noise_withkey(str, key);
            String str2 = ZCommonX.denoise_withkey(str1, key);
            System.out.print("from: " + str + ", key " + key + ", to: " + str1 + ", back to: " + str2);
            if (str2.equals(str)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }

            //----------------
            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.noise_withkey(bb, bkey);
            ByteBuffer bb2 = ZCommonX.denoise_withkey(bb1, bkey);
            System.out.print("from: " + bbTobn(bb) + ", key " + key + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2));
            if (bb.equals(bb2)) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }
        }

        //ramdom
        for (int i = 0; i < 1000000; i++) {
            // The key stays fixed in this loop; only the data varies.
            String str = RandomStringUtils.randomAscii(16 + i % 10);
            String str1 = ZCommonX.noise_withkey(str, key);
            String str2 = ZCommonX.denoise_withkey(str1, key);
            if (str2.equals(str) == false) {
                System.out.println("from: " + str + ", key " + key + ", to: " + str1 + ", back to: " + str2 + " => failed");
                failureCount++;
            }

            //----------------
            ByteBuffer bb = ByteBufferUtil.fromString(str);
            ByteBuffer bb1 = ZCommonX.noise_withkey(bb, bkey);
            ByteBuffer bb2 = ZCommonX.denoise_withkey(bb1, bkey);
            if (bb.equals(bb2) == false) {
                System.out.println("from: " + bbTobn(bb) + ", key " + key + ", to: " + bbTobn(bb1) + ", back to: " + bbTobn(bb2) + " => failed");
                failureCount++;
            }

        }
    }

    //--------------------------------------------------------------------------
    public static void test_noise64() {
        // Round-trips a long through noise64/denoise64, which go via a String, and through
        // noise64_to_bytebuffer/denoise64_from_bytebuffer, which go via a buffer. It runs in three
        // stages: four samples with a fixed key, the values 1 to 1000 with that key, and one
        // million random value/key pairs. The == checks are exact because both sides are primitive
        // longs.
        System.out.println("\n***************test_noise64***************\n");
        long[] arrStr = {655, 20555111, 158111333666L, 658333777111000L};
        long key = 23434164646L;
        for (long l : arrStr) {
            String str1 = ZCommonX.noise64(l, key);
            long l2 = ZCommonX.denoise64(str1, key);
            System.out.print("from: " + l + ", to: " + str1 + ", back to: " + l2);
            if (l2 == l) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }

            ByteBuffer bb1 = ZCommonX.noise64_to_bytebuffer(l, key);
            l2 = ZCommonX.denoise64_from_bytebuffer(bb1, key);
            System.out.print("from: " + l + ", to: " + bbTobn(bb1) + ", back to: " + l2);
            if (l2 == l) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                failureCount++;
            }
        }

        //ramdom
        final long START = 1;
        // START + COUNT bounds the loop, so l takes the consecutive values 1, 2, ... 1000, all
        // with the same key.
        final long COUNT = 1000;
        for (long l = START; l < START + COUNT; l++) {
            String str1 = ZCommonX.noise64(l, key);
            long l2 = ZCommonX.denoise64(str1, key);
            if (l2 != l) {
                System.out.println("from: " + l + ", key " + key + ", to: " + str1 + ", back to: " + l2 + " => failed");
                failureCount++;
            }

            ByteBuffer bb1 = ZCommonX.noise64_to_bytebuffer(l, key);
            l2 = ZCommonX.denoise64_from_bytebuffer(bb1, key);
            if (l2 != l) {
                System.out.println("from: " + l + ", key " + key + ", to: " + bbTobn(bb1) + ", back to: " + l2 + " => failed");
                failureCount++;
            }

        }

        // Random() without a seed differs from run to run, so a failure seen once may not come
        // back; the printout gives the value and key so the case can be repeated.
        Random r = new Random();
        for (int i = 0; i < 1000000; i++) {
            // key is overwritten here and the fixed key is not restored; nothing later in the
            // method reads it. nextLong covers the full range, including negatives and both
            // extremes.
            key = r.nextLong();
            long l = r.nextLong();
            String str1 = ZCommonX.noise64(l, key);
            long l2 = ZCommonX.denoise64(str1, key);
            if (l2 != l) {
                System.out.println("from: " + l + ", key " + key + ", to: " + str1 + ", back to: " + l2 + " => failed");
                failureCount++;
            }

            ByteBuffer bb1 = ZCommonX.noise64_to_bytebuffer(l, key);
            l2 = ZCommonX.denoise64_from_bytebuffer(bb1, key);
            if (l2 != l) {
                System.out.println("from: " + l + ", key " + key + ", to: " + bbTobn(bb1) + ", back to: " + l2 + " => failed");
                failureCount++;
            }
        }
    }

    //==========================================================================
    public static void test_zma_encode_withpadding() {
        // Round-trips a String array through zma_encode_withpadding and the array-returning
        // zma_decode, with method 0 and expiry argument 0. It runs first with a fixed key, then
        // with one million random five-element arrays, each under its own random 10-character key.
        System.out.println("\n***************test_zma_encode_withpadding***************\n");
        String[] arrStr = {"chao", "Hoang Van", "3439844", "-52.484"};
        String key = "dfoo3jfd";
        int iMethod_i = 0;
        int uiExpSeconds_i = 0;
        // The key and method number given to the encoder are passed unchanged to the decoder,
        // which also takes the expiry argument and can throw the checked ExpiredException, so each
        // decode call sits in a try block.
        String str1 = ZCommonX.zma_encode_withpadding(arrStr, key, iMethod_i);
        String[] arrStr2 = null;
        try {
            arrStr2 = ZCommonX.zma_decode(str1, key, iMethod_i, uiExpSeconds_i);
        } catch (ExpiredException ex) {
            // The exception is logged, not rethrown, and arrStr2 keeps its initial null.
            Logger.getLogger(TestCypherWrapper.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.print("from: " + ArrStrToStr(arrStr) + ", to: " + str1 + ", back to: " + ArrStrToStr(arrStr2));
        if (Arrays.equals(arrStr2, arrStr)) {
            System.out.println(" => successful");
        } else {
            System.err.println(" => failed");
            failureCount++;
        }

        //ramdom
        for (int i = 0; i < 1000000; i++) {
            String[] arrStr1 = new String[5];
            for (int j = 0; j < arrStr1.length; j++) {
                arrStr1[j] = RandomStringUtils.randomAscii(20);
            }

            // A new random printable key each iteration checks that the round trip works for any
            // 10-character key, not just the fixed one.
            String key1 = RandomStringUtils.randomAscii(10);
            int iMethod_i1 = 0;
            int uiExpSeconds_i1 = 0;
            String str11 = ZCommonX.zma_encode_withpadding(arrStr1, key1, iMethod_i1);
            String[] arrStr21 = null;
            try {
                arrStr21 = ZCommonX.zma_decode(str11, key1, iMethod_i1, uiExpSeconds_i1);
            } catch (ExpiredException ex) {
                Logger.getLogger(TestCypherWrapper.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (Arrays.equals(arrStr21, arrStr1) == false) {
                System.out.println("from: " + ArrStrToStr(arrStr1) + ", to: " + str11 + ", back to: " + ArrStrToStr(arrStr21) + " => failed");
                failureCount++;
            }
        }
    }

    //--------------------------------------------------------------------------
    public static void test_zma_encode() {
        // List-based variant: zma_encode takes a collection, and this zma_decode overload fills a
        // caller-supplied ArrayList instead of returning an array. Method number 511 and expiry 0
        // are used throughout, and List.equals compares the size and the elements in order.
        System.out.println("\n***************test_zma_encode***************\n");
        ArrayList<String> arrStr = new ArrayList<>();
        arrStr.add("chao");
        arrStr.add("Hoang Van");
        arrStr.add("3439844");
        // This sample carries two more digits than the "-52.484" used by the other tests.
        arrStr.add("-52.48411");
        String key = "dfoo3jfd";
        int iMethod_i = 511;
        int uiExpSeconds_i = 0;
        String str1 = ZCommonX.zma_encode(arrStr, key, iMethod_i);
        // The output list starts empty, and equals below requires the decode to leave exactly the
        // original elements in it, no more.
        ArrayList<String> arrStr2 = new ArrayList<>();
        try {
            ZCommonX.zma_decode(arrStr2, str1, key, iMethod_i, uiExpSeconds_i);
        } catch (ExpiredException ex) {
            Logger.getLogger(TestCypherWrapper.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.print("from: " + ArrStrToStr(arrStr) + ", to: " + str1 + ", back to: " + ArrStrToStr(arrStr2));
        if (arrStr2.equals(arrStr)) {
            System.out.println(" => successful");
        } else {
            System.err.println(" => failed");
            failureCount++;
        }

        //ramdom
        for (int i = 0; i < 1000000; i++) {
            ArrayList<String> arrStr1 = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                arrStr1.add(RandomStringUtils.randomAscii(20));
            }

            String key1 = RandomStringUtils.randomAscii(10);
            int iMethod_i1 = 511;
            int uiExpSeconds_i1 = 0;
            String str11 = ZCommonX.zma_encode(arrStr1, key1, iMethod_i1);
            // A new empty list every iteration keeps the elements of one round out of the next
            // comparison.
            ArrayList<String> arrStr21 = new ArrayList<>();
            try {
                ZCommonX.zma_decode(arrStr21, str11, key1, iMethod_i1, uiExpSeconds_i1);
            } catch (ExpiredException ex) {
                Logger.getLogger(TestCypherWrapper.class.getName()).log(Level.SEVERE, null, ex);
            }

            if (arrStr21.equals(arrStr1) == false) {
                System.out.println("from: " + ArrStrToStr(arrStr1) + ", to: " + str11 + ", back to: " + ArrStrToStr(arrStr21) + " => failed");
                failureCount++;
            }
        }
    }

    //==========================================================================
    public static void test_visitor_encode() {
        // Round-trips a data value plus a long time through visitor_encode and visitor_decode in
        // String and ByteBuffer form. Decoded values come back through the ZRef holders declared
        // below, which every call in the method shares, so each check reads what the latest decode
        // stored. It runs in three stages: fixed pairs, 8-byte patterns built from a stepped int
        // used as both data and time, and one million random pairs.
        System.out.println("\n***************test_visitor_encode***************\n");
        // The middle entry is text made from four raw bytes through ByteBufferUtil.toString, one
        // of which is zero, so data built from arbitrary bytes is tried as well as plain text.
        final String[] arrData = {"16791", ByteBufferUtil.toString(ByteBuffer.wrap(new byte[]{0, 34, 89, 127})), "dfd"};
        // The times include a small positive value, the current clock in milliseconds and a
        // negative value, so negative times must survive the round trip too.
        final long[] arrTime = {54645, System.currentTimeMillis(), -4252};

        // data_o receives the String result, bbData_o the ByteBuffer result, and time_o the time
        // for both forms.
        ZRef<String> data_o = new ZRef<>();
        ZRef<ByteBuffer> bbData_o = new ZRef<>();
        ZRef<Long> time_o = new ZRef<>();

        for (int i = 0; i < arrData.length; i++) {
            String str = ZCommonX.visitor_encode(arrData[i], arrTime[i]);
            ZCommonX.visitor_decode(data_o, time_o, str);
            System.out.print("from: " + arrData[i] + " " + arrTime[i] + ", to: " + str + ", back to: " + data_o.get() + " " + time_o.get());
            // time_o holds a Long, and passing the primitive arrTime[i] to equals boxes it to Long
            // first, so the comparison is by value.
            if (data_o.get().equals(arrData[i]) && time_o.get().equals(arrTime[i])) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                System.out.println();
                failureCount++;
            }

            //-----------ByteBuffer---------------------------
            ByteBuffer bbData = ByteBufferUtil.fromString((arrData[i]));
            ByteBuffer bb = ZCommonX.visitor_encode(bbData, arrTime[i]);
            ZCommonX.visitor_decode(bbData_o, time_o, bb);
            System.out.print("from: " + bbTobn(bbData) + " " + arrTime[i] + ", to: " + bbTobn(bb) + ", back to: " + bbTobn(bbData_o.get()) + " " + time_o.get());
            // This is ByteBuffer.equals, comparing only the remaining bytes of the decoded buffer
            // and the input buffer.
            if (bbData_o.get().equals(bbData) && time_o.get().equals(arrTime[i])) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                System.out.println();
                failureCount++;
            }
        }

        //ramdom time
        byte[] arr = new byte[8];
        // i steps by 10000 from Integer.MIN_VALUE. The bound keeps the last i + 10000 below
        // Integer.MAX_VALUE, so the counter never wraps to negative, and the loop runs 429,496
        // times.
        for (int i = Integer.MIN_VALUE; i < Integer.MAX_VALUE - 10000; i += 10000) {
            // The int's four bytes fill the 8-byte array: indices 0 and 7 get the top byte, 1 and
            // 6 the next, 2 and 4 the third, and 3 and 5 the lowest. For i = Integer.MIN_VALUE
            // this gives -128, 0, 0, 0, 0, 0, 0, -128.
            arr[0] = arr[7] = (byte) ((i >> 24) & 0xff);
            arr[1] = arr[6] = (byte) ((i >> 16) & 0xff);
            arr[2] = arr[4] = (byte) ((i >> 8) & 0xff);
            arr[3] = arr[5] = (byte) (i & 0xff);
            // arr is rewritten and wrapped again every iteration, so bbData_i and data_i always
            // carry the bytes just written.
            ByteBuffer bbData_i = ByteBuffer.wrap(arr);
            String data_i = ByteBufferUtil.toString(bbData_i);
            // i is widened to long as the time argument, so this stage only tries times within int
            // range.
            String str = ZCommonX.visitor_encode(data_i, i);
            ZCommonX.visitor_decode(data_o, time_o, str);
            // The time is compared through intValue against the int that was encoded, and the data
            // with String.equals.
            if (data_o.get().equals(data_i) == false || time_o.get().intValue() != i) {
                System.out.println("from: " + data_i + " " + i + ", to: " + str + ", back to: " + data_o.get() + " " + time_o.get());
                System.err.println(" => failed");
                failureCount++;
            }

            ByteBuffer bb = ZCommonX.visitor_encode(bbData_i, i);
            ZCommonX.visitor_decode(bbData_o, time_o, bb);
            if (bbData_o.get().equals(bbData_i) == false || time_o.get().intValue() != i) {
                System.out.println("from: " + bbTobn(bbData_i) + " " + i + ", to: " + bbTobn(bb) + ", back to: " + bbTobn(bbData_o.get()) + " " + time_o.get());
                System.err.println(" => failed");
                failureCount++;
            }
        }

        //ramdom data + time
        Random r = new Random();
        for (int i = 0; i < 1000000; i++) {
            // Random times cover the full long range, including negatives and values far outside
            // int range.
            long time = r.nextLong();
            String data = RandomStringUtils.randomAscii(20);
            String str = ZCommonX.visitor_encode(data, time);
            ZCommonX.visitor_decode(data_o, time_o, str);
            if (data_o.get().equals(data) == false || time_o.get().equals(time) == false) {
                System.out.println("from: " + data + " " + time + ", to: " + str + ", back to: " + data_o.get() + " " + time_o.get() + " => failed");
                System.out.println();
                failureCount++;
            }

            //-----------ByteBuffer---------------------------
            ByteBuffer bbData = ByteBufferUtil.fromString(data);
            ByteBuffer bb = ZCommonX.visitor_encode(bbData, time);
            ZCommonX.visitor_decode(bbData_o, time_o, bb);
            if (bbData_o.get().equals(bbData) == false || time_o.get().equals(time) == false) {
                System.out.println("from: " + bbTobn(bbData) + " " + time + ", to: " + bbTobn(bb) + ", back to: " + bbTobn(bbData_o.get()) + " " + time_o.get() + " => failed");
                System.out.println();
                failureCount++;
            }
        }
    }

    //--------------------------------------------------------------------------
    public static void test_redeem_encode() {
        // Round-trips four fields, a short expire day, a short security value and two ints, app
        // and sequence, through redeem_encode/redeem_decode and the
        // _to_bytebuffer/_from_bytebuffer pair. The values come back through four ZRef holders
        // shared by every call. It runs fixed cases, a sweep of app and sequence up to 2^24 - 1,
        // then one million random tuples.
        System.out.println("\n***************test_redeem_encode***************\n");
        // The fixed cases include 0 and 16777215 (2^24 - 1) for app and sequence, and 0, 127 and
        // 128 for security.
        short[] arrExpireDay = {16791, (short) 16791, 16791, 16232, 0, (short) 11934};
        short[] arrSecurity = {50, (short) 90, 15, 0, 128, (short) 127};
        int[] arrApp = {10073, 10073, 10073, 10000, 16777215, 3987429};
        int[] arrSeq = {1, 2, 3, 463, 16777215, 3987429};

        ZRef<Short> expireDay = new ZRef<>();
        ZRef<Short> security = new ZRef<>();
        ZRef<Integer> app = new ZRef<>();
        ZRef<Integer> sequence = new ZRef<>();

        for (int i = 0; i < arrExpireDay.length; i++) {
            // The (short) cast changes nothing because arrSecurity is already a short array.
            String str = ZCommonX.redeem_encode(arrExpireDay[i], (short) (arrSecurity[i]), arrApp[i], arrSeq[i]);
            ZCommonX.redeem_decode(expireDay, security, app, sequence, str);
            System.out.print("from: " + arrExpireDay[i] + " " + arrSecurity[i] + " " + arrApp[i] + " " + arrSeq[i] + ", to: " + str + ", back to: " + expireDay.get() + " " + security.get() + " " + app.get() + " " + sequence.get());
            // Each ZRef holds a boxed value, and equals with a primitive argument boxes it to the
            // same wrapper type (Short or Integer), so all four checks compare by value.
            if (expireDay.get().equals(arrExpireDay[i]) && security.get().equals(arrSecurity[i]) && app.get().equals(arrApp[i]) && sequence.get().equals(arrSeq[i])) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                System.out.println();
                failureCount++;
            }

            //-----------ByteBuffer---------------------------
            ByteBuffer bb = ZCommonX.redeem_encode_to_bytebuffer(arrExpireDay[i], (short) (arrSecurity[i]), arrApp[i], arrSeq[i]);
            ZCommonX.redeem_decode_from_bytebuffer(expireDay, security, app, sequence, bb);
            System.out.print("from: " + arrExpireDay[i] + " " + arrSecurity[i] + " " + arrApp[i] + " " + arrSeq[i] + ", to: " + bbTobn(bb) + ", back to: " + expireDay.get() + " " + security.get() + " " + app.get() + " " + sequence.get());
            if (expireDay.get().equals(arrExpireDay[i]) && security.get().equals(arrSecurity[i]) && app.get().equals(arrApp[i]) && sequence.get().equals(arrSeq[i])) {
                System.out.println(" => successful");
            } else {
                System.err.println(" => failed");
                System.out.println();
                failureCount++;
            }
        }

        //ramdom
        //values limit test
        short expireDay_i = 0;
        short security_i = 0;
        // The int cast is applied to Math.pow's double result 16777216.0 before the subtraction,
        // which is exact, giving limit = 16777215.
        int limit = (int) Math.pow(2, 24) - 1;
        // Stepping by 100 gives i = 0, 100, ..., 16777200, which is 167,773 iterations; limit
        // itself is not reached because 16777215 is not a multiple of 100. app and sequence both
        // get i.
        for (int i = 0; i <= limit; i += 100) {
            String str = ZCommonX.redeem_encode(expireDay_i, security_i, i, i);
            ZCommonX.redeem_decode(expireDay, security, app, sequence, str);
            if (expireDay.get().equals(expireDay_i) == false
                    || security.get().equals(security_i) == false
                    || app.get().equals(i) == false
                    || sequence.get().equals(i) == false) {
                System.out.println("from: " + expireDay_i + " " + security_i + " " + i + " " + i + ", to: " + str + ", back to: " + expireDay.get() + " " + security.get() + " " + app.get() + " " + sequence.get());
                System.err.println(" => failed");
                failureCount++;
            }

            //-----------ByteBuffer---------------------------
            ByteBuffer bb = ZCommonX.redeem_encode_to_bytebuffer(expireDay_i, security_i, i, i);
            ZCommonX.redeem_decode_from_bytebuffer(expireDay, security, app, sequence, bb);
            if (expireDay.get().equals(expireDay_i) == false
                    || security.get().equals(security_i) == false
                    || app.get().equals(i) == false
                    || sequence.get().equals(i) == false) {
                System.out.println("from: " + expireDay_i + " " + security_i + " " + i + " " + i + ", to: " + bbTobn(bb) + ", back to: " + expireDay.get() + " " + security.get() + " " + app.get() + " " + sequence.get());
                System.err.println(" => failed");
                failureCount++;
            }

            // expireDay_i rises by one per iteration and, being a short, wraps from 32767 to
            // -32768 after 32,768 increments, so negative expire days are covered too.
            expireDay_i++;
            security_i++;
            // Resetting at 128 keeps security_i within 0 to 127 throughout the sweep.
            if (security_i == 128) {
                security_i = 0;
            }
        }

        //ramdom
        Random r = new Random();
        // nextInt(n) returns 0 to n - 1, so the draws range over 0 to 65534 for the expire day, 0
        // to 254 for security, and 0 to 16777214 for app and sequence.
        int limit1 = (int) Math.pow(2, 16) - 1;
        int limit2 = (int) Math.pow(2, 8) - 1;
        int limit3 = (int) Math.pow(2, 24) - 1;
        for (int i = 0; i < 1000000; i++) {
            // The cast turns draws above 32767 into negatives, for example 40000 becomes 40000 -
            // 65536 = -25536.
            expireDay_i = (short) r.nextInt(limit1);
            security_i = (short) r.nextInt(limit2);
            int app_i = r.nextInt(limit3);
            int seq_i = r.nextInt(limit3);
            String str = ZCommonX.redeem_encode(expireDay_i, security_i, app_i, seq_i);
            ZCommonX.redeem_decode(expireDay, security, app, sequence, str);
            if (expireDay.get().equals(expireDay_i) == false
                    || security.get().equals(security_i) == false
                    || app.get().equals(app_i) == false
                    || sequence.get().equals(seq_i) == false) {
                System.out.println("from: " + expireDay_i + " " + security_i + " " + app_i + " " + seq_i + ", to: " + str + ", back to: " + expireDay.get() + " " + security.get() + " " + app.get() + " " + sequence.get() + " => failed");
                System.out.println();
                failureCount++;
            }

            //-----------ByteBuffer---------------------------
            ByteBuffer bb = ZCommonX.redeem_encode_to_bytebuffer(expireDay_i, security_i, app_i, seq_i);
            ZCommonX.redeem_decode_from_bytebuffer(expireDay, security, app, sequence, bb);
            if (expireDay.get().equals(expireDay_i) == false
                    || security.get().equals(security_i) == false
                    || app.get().equals(app_i) == false
                    || sequence.get().equals(seq_i) == false) {
                System.out.println("from: " + expireDay_i + " " + security_i + " " + app_i + " " + seq_i + ", to: " + bbTobn(bb) + ", back to: " + expireDay.get() + " " + security.get() + " " + app.get() + " " + sequence.get() + " => failed");
                System.out.println();
                failureCount++;
            }
        }
    }

    //==========================================================================
    private static void test_encode_i32_to_i64_by_keyspace() {
        // Checks encode_i32_to_i64_by_keyspace against three decode forms: one given the keyspace,
        // one given a null ZRef, and one given a ZRef that is expected to hold the keyspace
        // afterwards. A case passes only if all three return the input and that ZRef equals the
        // original keyspace.
        System.out.println("\n***************test_encode_i32_to_i64_by_keyspace***************\n");
        int[] arrInput = {655, 20555111, 11333666, 1653377110};
        int[] arrKeySpace = {655, 20555111, 11333666, 1653377110, 294738};
        long secretKey = 23434164646L;

        // test special cases: small inputs show details of failures
        for (int input : arrInput) {
            // Every input is paired with every keyspace, 4 × 5 = 20 cases, and each is printed
            // with its outcome.
            for (int keySpace : arrKeySpace) {
                // encode
                long encodedInput = ZCommonX.encode_i32_to_i64_by_keyspace(input, keySpace, secretKey);

                // decode to recover original input
                int decodedInput1 = ZCommonX.decode_i64_to_i32_by_keyspace(encodedInput, keySpace, secretKey);
                int decodedInput2 = ZCommonX.decode_i64_to_i32_by_keyspace(null, encodedInput, secretKey);
                // A fresh ZRef starting at 0 is used per case, so a decode that never writes it
                // leaves 0 and fails the keyspace check, since no sample keyspace is 0.
                ZRef<Integer> keySpaceRef = new ZRef<>(0);
                // The later keySpaceRef.get() == keySpace unboxes the Integer, so it compares
                // values rather than references.
                int decodedInput3 = ZCommonX.decode_i64_to_i32_by_keyspace(keySpaceRef, encodedInput, secretKey);

                // print to check
                System.out.print("from: " + input + ", keyspace " + keySpace + ", to: " + encodedInput + ", back to: " + decodedInput1 + "," + decodedInput2 + ","
                        + decodedInput3);

                // check
                if ((decodedInput1 == input) && (decodedInput2 == input) && (decodedInput3 == input) && (keySpaceRef.get() == keySpace)) {
                    System.out.println(" => successful");
                } else {
                    System.err.println(" => failed");
                    failureCount++;
                }
            }
        }

        //test: with big data
        final int START = 16787115;
        // COUNT = 1 means only input 16787115 is run, but against a billion keyspaces.
        final int COUNT = 1;
        // secretKey is reassigned, so the large run uses a different key from the fixed cases.
        secretKey = 0x12345522;
        // One ZRef serves the whole run, so the keyspace check depends on each decode overwriting
        // the value left by the previous iteration.
        ZRef<Integer> keySpaceRef = new ZRef<>(0);
        for (int input = START; input < START + COUNT; input++) {
            // keySpace runs from 1,000,000,000 to 1,999,999,999; 2000 * 1000000 = 2,000,000,000
            // still fits in an int, so the bound does not overflow. That is one billion iterations
            // of four calls each.
            for (int keySpace = 1000 * 1000000; keySpace < 2000 * 1000000; keySpace++) {
                // encode
                long encodedInput = ZCommonX.encode_i32_to_i64_by_keyspace(input, keySpace, secretKey);

                // decode to recover original input
                int decodedInput1 = ZCommonX.decode_i64_to_i32_by_keyspace(encodedInput, keySpace, secretKey);
                int decodedInput2 = ZCommonX.decode_i64_to_i32_by_keyspace(null, encodedInput, secretKey);
                int decodedInput3 = ZCommonX.decode_i64_to_i32_by_keyspace(keySpaceRef, encodedInput, secretKey);

                // check
                if ((decodedInput1 == input) && (decodedInput2 == input) && (decodedInput3 == input) && (keySpaceRef.get() == keySpace)) {
                    // Successes print only when keySpace is a multiple of one million, about 1000
                    // lines over the run, while every failure prints to stderr.
                    if (keySpace % 1000000 == 0) {
                        System.out.println("from: " + input + ", keyspace " + keySpace + ", to: " + encodedInput + ", back to: " + decodedInput1 + "," + decodedInput2 + ","
                                + decodedInput3 + " => successful");
                    }
                } else {
                    System.err.println("from: " + input + ", keyspace " + keySpace + ", to: " + encodedInput + ", back to: " + decodedInput1 + "," + decodedInput2 + "," + decodedInput3 + " => failed");
                    failureCount++;
                }
            }
        }
    }

    //==========================================================================
    public static void main(String[] args) {
        // Prints ZCommonX.info() and the class name as a header before any test runs.
        System.out.println(ZCommonX.info());
        System.out.println("//////////////////////////////");
        System.out.println(TestCypherWrapper.class);
        System.out.println("//////////////////////////////\n");

        // A single try covers all the tests: an exception in one skips every later test, prints
        // its stack trace and adds one failure.
        try {
            test_hexing();
            test_hash();
            test_hash64();
            test_compress_v2();
            test_compress_bin();
            test_base32_encode();
            test_base58_encode();
            test_base64_encode();
            test_noise();
            test_noise_withkey();
            test_noise64();
            test_zma_encode_withpadding();
            test_zma_encode();
            test_visitor_encode();
            test_redeem_encode();
            test_encode_i32_to_i64_by_keyspace();
        } catch (Exception e) {
            e.printStackTrace();
            failureCount++;
        }

        System.out.println("\n//////////////////////////////");
        System.out.print("failureCount: " + failureCount);
        // The verdict depends only on the counter, so the print-only hash tests can affect it only
        // by throwing.
        if (failureCount == 0) {
            System.out.println(" => All tests are successful");
        } else {
            System.out.println(" => some tests are failed");
        }
        System.out.println("//////////////////////////////\n");
        // Failure markers go to stderr and everything else to stdout; flushing both pushes out any
        // buffered output before the program ends.
        System.err.flush();
        System.out.flush();
    }

    //==========================================================================
}
