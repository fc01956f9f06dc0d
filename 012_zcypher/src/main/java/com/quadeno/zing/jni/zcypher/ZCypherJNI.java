/*
 * Declares the native entry points behind ZCypher, with a raw pointer followed by its owning Java
 * object for every holder or vector argument. The static block calls
 * ClassLoaderUtil.loadCommonLibs once, when the class is first initialized, which happens before
 * any of these methods can run.
 */
package com.quadeno.zing.jni.zcypher;

import com.quadeno.zing.jni.ClassLoaderUtil;
import com.quadeno.zing.jni.zcommonx.std__vectorT_std__string_t;
import com.quadeno.zing.jni.zcommonx.zcommon_StringHolder;

public class ZCypherJNI {
  static {
    // Native methods are bound on first call. If no loaded library exports the matching symbol at
    // that point, the call throws UnsatisfiedLinkError.
    ClassLoaderUtil.loadCommonLibs();
  }

  /**
   * JNI symbol names are built from the package, class and method names, with underscores escaped,
   * so renaming any of them breaks the binding to the native library.
   */
  public final static native String zcypher_info();
  public final static native int zcypher_hexing(long jarg1, zcommon_StringHolder jarg1_, long jarg2, zcommon_StringHolder jarg2_, long jarg3);
  public final static native int zcypher_unhexing(long jarg1, zcommon_StringHolder jarg1_, long jarg2, zcommon_StringHolder jarg2_, long jarg3);
  public final static native int zcypher_serialize(long jarg1, zcommon_StringHolder jarg1_, long jarg2, std__vectorT_std__string_t jarg2_, long jarg3);
  public final static native int zcypher_deserialize(long jarg1, std__vectorT_std__string_t jarg1_, long jarg2, zcommon_StringHolder jarg2_);
  public final static native long zcypher_hash(long jarg1, zcommon_StringHolder jarg1_, int jarg2);
  public final static native int zcypher_compress(long jarg1, zcommon_StringHolder jarg1_, long jarg2, zcommon_StringHolder jarg2_, int jarg3, long jarg4);
  public final static native int zcypher_decompress(long jarg1, zcommon_StringHolder jarg1_, long jarg2, zcommon_StringHolder jarg2_, int jarg3, long jarg4);
  public final static native int zcypher_base64_encode(long jarg1, zcommon_StringHolder jarg1_, long jarg2, zcommon_StringHolder jarg2_, long jarg3);
  public final static native int zcypher_base64_decode(long jarg1, zcommon_StringHolder jarg1_, long jarg2, zcommon_StringHolder jarg2_, long jarg3);
  public final static native int zma_encode(long jarg1, zcommon_StringHolder jarg1_, long jarg2, std__vectorT_std__string_t jarg2_, long jarg3, zcommon_StringHolder jarg3_, int jarg4, long jarg5);
  public final static native int zma_decode(long jarg1, std__vectorT_std__string_t jarg1_, long jarg2, zcommon_StringHolder jarg2_, long jarg3, zcommon_StringHolder jarg3_, int jarg4, long jarg5);
}
