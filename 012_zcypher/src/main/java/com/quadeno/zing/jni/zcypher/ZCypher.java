/*
 * A static facade that forwards each call to the matching native method in ZCypherJNI and adds no
 * checks or logic of its own. Each zcommon_StringHolder or std__vectorT_std__string_t argument is
 * turned into its native pointer with getCPtr and passed along with the object itself. Integer
 * arguments and the native result pass through unchanged. Calling any method here first
 * initializes ZCypherJNI, which runs its static block.
 */
package com.quadeno.zing.jni.zcypher;

import com.quadeno.zing.jni.zcommonx.std__vectorT_std__string_t;
import com.quadeno.zing.jni.zcommonx.zcommon_StringHolder;

public class ZCypher {
  public static String zcypher_info() {
    return ZCypherJNI.zcypher_info();
  }

  /**
   * Each holder adds two arguments, its pointer and the object. Passing the object keeps it
   * reachable as a local JNI reference for the whole native call, so it cannot be collected while
   * native code uses the pointer.
   */
  public static int zcypher_hexing(zcommon_StringHolder input, zcommon_StringHolder output, long limit) {
    return ZCypherJNI.zcypher_hexing(zcommon_StringHolder.getCPtr(input), input, zcommon_StringHolder.getCPtr(output), output, limit);
  }

  public static int zcypher_unhexing(zcommon_StringHolder input, zcommon_StringHolder output, long limit) {
    return ZCypherJNI.zcypher_unhexing(zcommon_StringHolder.getCPtr(input), input, zcommon_StringHolder.getCPtr(output), output, limit);
  }

  public static int zcypher_serialize(zcommon_StringHolder output, std__vectorT_std__string_t parts, long limit) {
    return ZCypherJNI.zcypher_serialize(zcommon_StringHolder.getCPtr(output), output, std__vectorT_std__string_t.getCPtr(parts), parts, limit);
  }

  /**
   * The order here is parts then output, the reverse of zcypher_serialize. The native call gets
   * them in that same order.
   */
  public static int zcypher_deserialize(std__vectorT_std__string_t parts, zcommon_StringHolder output) {
    return ZCypherJNI.zcypher_deserialize(std__vectorT_std__string_t.getCPtr(parts), parts, zcommon_StringHolder.getCPtr(output), output);
  }

  /**
   * Unlike the other wrappers, this returns the native long as is.
   */
  public static long zcypher_hash(zcommon_StringHolder input, int seed) {
    return ZCypherJNI.zcypher_hash(zcommon_StringHolder.getCPtr(input), input, seed);
  }

  public static int zcypher_compress(zcommon_StringHolder input, zcommon_StringHolder output, int algo, long limit) {
    return ZCypherJNI.zcypher_compress(zcommon_StringHolder.getCPtr(input), input, zcommon_StringHolder.getCPtr(output), output, algo, limit);
  }

  public static int zcypher_decompress(zcommon_StringHolder input, zcommon_StringHolder output, int algo, long limit) {
    return ZCypherJNI.zcypher_decompress(zcommon_StringHolder.getCPtr(input), input, zcommon_StringHolder.getCPtr(output), output, algo, limit);
  }

  public static int zcypher_base64_encode(zcommon_StringHolder input, zcommon_StringHolder output, long limit) {
    return ZCypherJNI.zcypher_base64_encode(zcommon_StringHolder.getCPtr(input), input, zcommon_StringHolder.getCPtr(output), output, limit);
  }

  public static int zcypher_base64_decode(zcommon_StringHolder input, zcommon_StringHolder output, long limit) {
    return ZCypherJNI.zcypher_base64_decode(zcommon_StringHolder.getCPtr(input), input, zcommon_StringHolder.getCPtr(output), output, limit);
  }

  public static int zma_encode(zcommon_StringHolder aes_key_iv, std__vectorT_std__string_t plain_part, zcommon_StringHolder cipher, int algo, long limit) {
    return ZCypherJNI.zma_encode(zcommon_StringHolder.getCPtr(aes_key_iv), aes_key_iv, std__vectorT_std__string_t.getCPtr(plain_part), plain_part, zcommon_StringHolder.getCPtr(cipher), cipher, algo, limit);
  }

  /**
   * This takes the vector first and the key holder second, the reverse of zma_encode. Swapping two
   * holder arguments of the same type still compiles but hands native code the wrong pointer.
   */
  public static int zma_decode(std__vectorT_std__string_t plain_part, zcommon_StringHolder aes_key_iv, zcommon_StringHolder cipher, int algo, long limit) {
    return ZCypherJNI.zma_decode(std__vectorT_std__string_t.getCPtr(plain_part), plain_part, zcommon_StringHolder.getCPtr(aes_key_iv), aes_key_iv, zcommon_StringHolder.getCPtr(cipher), cipher, algo, limit);
  }

}
