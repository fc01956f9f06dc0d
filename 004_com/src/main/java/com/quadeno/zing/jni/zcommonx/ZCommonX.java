/*
 * Exposes native string utilities as static methods, each forwarding its arguments to the matching
 * ZCommonXJNI function and returning any result unchanged. Data moves through holder objects:
 * zcommon__StrHolder for strings, zcommon__IntegralHolder for integers, and two vector types for
 * lists, one of std::string values and one of StrHolder values. Every holder is sent both as its
 * native pointer from getCPtr and as the Java reference, which keeps the object reachable for the
 * whole native call. Output holders are created by the caller before the call and read afterwards.
 */
package com.quadeno.zing.jni.zcommonx;

public class ZCommonX {
	public static String zcommon__info() {
		return ZCommonXJNI.zcommon__info();
	}

	/**
	 * Output holder comes first, input second; bReverse_i is an int, not a boolean, and is
	 * forwarded as is.
	 */
	public static int zcommon__hexing(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int bReverse_i) {
		return ZCommonXJNI.zcommon__hexing(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, bReverse_i);
	}

	/**
	 * Counterpart of zcommon__hexing with the same argument order.
	 */
	public static int zcommon__unhexing(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int bReverse_i) {
		return ZCommonXJNI.zcommon__unhexing(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, bReverse_i);
	}

	/**
	 * Packs a std::string vector into one StrHolder using format code iFormat_i;
	 * zcommon__deserialize goes back from one holder to a vector.
	 */
	public static int zcommon__serialize(zcommon__StrHolder strData_o, std__vectorT_std__string_t arStrData_i, int iFormat_i) {
		return ZCommonXJNI.zcommon__serialize(zcommon__StrHolder.getCPtr(strData_o), strData_o, std__vectorT_std__string_t.getCPtr(arStrData_i), arStrData_i, iFormat_i);
	}

	public static int zcommon__deserialize(std__vectorT_std__string_t arStrData_o, zcommon__StrHolder strData_i) {
		return ZCommonXJNI.zcommon__deserialize(std__vectorT_std__string_t.getCPtr(arStrData_o), arStrData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i);
	}

	/**
	 * The hash comes back as the return value rather than through a holder; iMethod_i is
	 * interpreted natively.
	 */
	public static int zcommon__hash(zcommon__StrHolder strData_i, int iMethod_i) {
		return ZCommonXJNI.zcommon__hash(zcommon__StrHolder.getCPtr(strData_i), strData_i, iMethod_i);
	}

	/**
	 * Adds nbase_i; the 64-bit variants below mirror these two with long results and a long nbase.
	 */
	public static int zcommon__hash_nbase(zcommon__StrHolder strData_i, int iMethod_i, int nbase_i) {
		return ZCommonXJNI.zcommon__hash_nbase(zcommon__StrHolder.getCPtr(strData_i), strData_i, iMethod_i, nbase_i);
	}

	public static long zcommon__hash64(zcommon__StrHolder strData_i, int iMethod_i) {
		return ZCommonXJNI.zcommon__hash64(zcommon__StrHolder.getCPtr(strData_i), strData_i, iMethod_i);
	}

	public static long zcommon__hash64_nbase(zcommon__StrHolder strData_i, int iMethod_i, long nbase_i) {
		return ZCommonXJNI.zcommon__hash64_nbase(zcommon__StrHolder.getCPtr(strData_i), strData_i, iMethod_i, nbase_i);
	}

	/**
	 * iBlockSize_i is forwarded untouched; decompress takes an expected uncompressed block size in
	 * the same position.
	 */
	public static int zcommon__compress(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int iMethod_i, int iBlockSize_i) {
		return ZCommonXJNI.zcommon__compress(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, iMethod_i, iBlockSize_i);
	}

	public static int zcommon__decompress(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int iMethod_i, int iExpectUnziBlockSize_i) {
		return ZCommonXJNI.zcommon__decompress(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, iMethod_i, iExpectUnziBlockSize_i);
	}

	/**
	 * The base32, base58 and base64 pairs share one shape: output holder, input holder, then one
	 * int flag whose meaning the native side decides.
	 */
	public static int zcommon__base32_encode(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int iLowCase_i) {
		return ZCommonXJNI.zcommon__base32_encode(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, iLowCase_i);
	}

	public static int zcommon__base32_decode(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int iLowCase_i) {
		return ZCommonXJNI.zcommon__base32_decode(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, iLowCase_i);
	}

	public static int zcommon__base58_encode(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int bCheckZero_i) {
		return ZCommonXJNI.zcommon__base58_encode(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, bCheckZero_i);
	}

	public static int zcommon__base58_decode(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int bCheckZero_i) {
		return ZCommonXJNI.zcommon__base58_decode(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, bCheckZero_i);
	}

	public static int zcommon__base64_encode(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int bVariantB64) {
		return ZCommonXJNI.zcommon__base64_encode(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, bVariantB64);
	}

	public static int zcommon__base64_decode(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, int bVariantB64) {
		return ZCommonXJNI.zcommon__base64_decode(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, bVariantB64);
	}

	/**
	 * Takes a single holder that is both read and written in place; zcommon__denoise has the same
	 * single argument.
	 */
	public static int zcommon__noise(zcommon__StrHolder strData_io) {
		return ZCommonXJNI.zcommon__noise(zcommon__StrHolder.getCPtr(strData_io), strData_io);
	}

	public static int zcommon__denoise(zcommon__StrHolder strData_io) {
		return ZCommonXJNI.zcommon__denoise(zcommon__StrHolder.getCPtr(strData_io), strData_io);
	}

	/**
	 * The keyed variants add strKey_i as a second holder and keep strData_io as the in-place
	 * target.
	 */
	public static int zcommon__noise_withkey(zcommon__StrHolder strData_io, zcommon__StrHolder strKey_i) {
		return ZCommonXJNI.zcommon__noise_withkey(zcommon__StrHolder.getCPtr(strData_io), strData_io, zcommon__StrHolder.getCPtr(strKey_i), strKey_i);
	}

	public static int zcommon__denoise_withkey(zcommon__StrHolder strData_io, zcommon__StrHolder strKey_i) {
		return ZCommonXJNI.zcommon__denoise_withkey(zcommon__StrHolder.getCPtr(strData_io), strData_io, zcommon__StrHolder.getCPtr(strKey_i), strKey_i);
	}

	/**
	 * The value ni and key go in as plain longs and the encoded form lands in strData_o;
	 * zcommon__denoise64 returns the value through an IntegralHolder instead.
	 */
	public static int zcommon__noise64(zcommon__StrHolder strData_o, long ni, long key) {
		return ZCommonXJNI.zcommon__noise64(zcommon__StrHolder.getCPtr(strData_o), strData_o, ni, key);
	}

	public static int zcommon__denoise64(zcommon__IntegralHolder no, zcommon__StrHolder strData_i, long key) {
		return ZCommonXJNI.zcommon__denoise64(zcommon__IntegralHolder.getCPtr(no), no, zcommon__StrHolder.getCPtr(strData_i), strData_i, key);
	}

	/**
	 * Encodes a whole std::string vector with a key holder into one output string; this form takes
	 * uiPNum_i where zcommon__zma_encode takes uiExpDays_i.
	 */
	public static int zcommon__zma_encode_withpadding(zcommon__StrHolder strData_o, std__vectorT_std__string_t arStrData_i, zcommon__StrHolder strKey_i, int iMethod_i, int uiPNum_i) {
		return ZCommonXJNI.zcommon__zma_encode_withpadding(zcommon__StrHolder.getCPtr(strData_o), strData_o, std__vectorT_std__string_t.getCPtr(arStrData_i), arStrData_i, zcommon__StrHolder.getCPtr(strKey_i), strKey_i, iMethod_i, uiPNum_i);
	}

	public static int zcommon__zma_encode(zcommon__StrHolder strData_o, std__vectorT_std__string_t arStrData_i, zcommon__StrHolder strKey_i, int iMethod_i, int uiExpDays_i) {
		return ZCommonXJNI.zcommon__zma_encode(zcommon__StrHolder.getCPtr(strData_o), strData_o, std__vectorT_std__string_t.getCPtr(arStrData_i), arStrData_i, zcommon__StrHolder.getCPtr(strKey_i), strKey_i, iMethod_i, uiExpDays_i);
	}

	/**
	 * Fills the vector arStrData_o from strData_i using a key holder and a method code, the
	 * reverse direction of the two encoders above.
	 */
	public static int zcommon__zma_decode(std__vectorT_std__string_t arStrData_o, zcommon__StrHolder strData_i, zcommon__StrHolder strKey_i, int iMethod_i, int uiExpSeconds_i) {
		return ZCommonXJNI.zcommon__zma_decode(std__vectorT_std__string_t.getCPtr(arStrData_o), arStrData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, zcommon__StrHolder.getCPtr(strKey_i), strKey_i, iMethod_i, uiExpSeconds_i);
	}

	/**
	 * Moves one StrHolder into a std::string vector; set and get below take an index and return an
	 * int, while add takes none and returns nothing.
	 */
	public static void list_add_strholder(std__vectorT_std__string_t list, zcommon__StrHolder item) {
		ZCommonXJNI.list_add_strholder(std__vectorT_std__string_t.getCPtr(list), list, zcommon__StrHolder.getCPtr(item), item);
	}

	public static int list_set_strholder(std__vectorT_std__string_t list, zcommon__StrHolder item, int index) {
		return ZCommonXJNI.list_set_strholder(std__vectorT_std__string_t.getCPtr(list), list, zcommon__StrHolder.getCPtr(item), item, index);
	}

	public static int list_get_strholder(zcommon__StrHolder item, std__vectorT_std__string_t list, int index) {
		return ZCommonXJNI.list_get_strholder(zcommon__StrHolder.getCPtr(item), item, std__vectorT_std__string_t.getCPtr(list), list, index);
	}

	/**
	 * Converts a StrHolder vector into a std::string vector; zcommon__conv_list_str converts the
	 * other way, linking the plain methods with the ones ending in 2.
	 */
	public static void zcommon__conv_list_strholder(std__vectorT_std__string_t arStrData_o, std__vectorT_zcommon__StrHolder_t arStrData_i) {
		ZCommonXJNI.zcommon__conv_list_strholder(std__vectorT_std__string_t.getCPtr(arStrData_o), arStrData_o, std__vectorT_zcommon__StrHolder_t.getCPtr(arStrData_i), arStrData_i);
	}

	public static void zcommon__conv_list_str(std__vectorT_zcommon__StrHolder_t arStrData_o, std__vectorT_std__string_t arStrData_i) {
		ZCommonXJNI.zcommon__conv_list_str(std__vectorT_zcommon__StrHolder_t.getCPtr(arStrData_o), arStrData_o, std__vectorT_std__string_t.getCPtr(arStrData_i), arStrData_i);
	}

	/**
	 * The methods ending in 2 repeat serialize, deserialize and the zma codecs but take StrHolder
	 * vectors in place of std::string vectors.
	 */
	public static int zcommon__serialize2(zcommon__StrHolder strData_o, std__vectorT_zcommon__StrHolder_t arStrData_i, int iFormat_i) {
		return ZCommonXJNI.zcommon__serialize2(zcommon__StrHolder.getCPtr(strData_o), strData_o, std__vectorT_zcommon__StrHolder_t.getCPtr(arStrData_i), arStrData_i, iFormat_i);
	}

	public static int zcommon__deserialize2(std__vectorT_zcommon__StrHolder_t arStrData_o, zcommon__StrHolder strData_i) {
		return ZCommonXJNI.zcommon__deserialize2(std__vectorT_zcommon__StrHolder_t.getCPtr(arStrData_o), arStrData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i);
	}

	public static int zcommon__zma_encode_withpadding2(zcommon__StrHolder strData_o, std__vectorT_zcommon__StrHolder_t arStrData_i, zcommon__StrHolder strKey_i, int iMethod_i, int uiPNum_i) {
		return ZCommonXJNI.zcommon__zma_encode_withpadding2(zcommon__StrHolder.getCPtr(strData_o), strData_o, std__vectorT_zcommon__StrHolder_t.getCPtr(arStrData_i), arStrData_i, zcommon__StrHolder.getCPtr(strKey_i), strKey_i, iMethod_i, uiPNum_i);
	}

	public static int zcommon__zma_encode2(zcommon__StrHolder strData_o, std__vectorT_zcommon__StrHolder_t arStrData_i, zcommon__StrHolder strKey_i, int iMethod_i, int uiExpDays_i) {
		return ZCommonXJNI.zcommon__zma_encode2(zcommon__StrHolder.getCPtr(strData_o), strData_o, std__vectorT_zcommon__StrHolder_t.getCPtr(arStrData_i), arStrData_i, zcommon__StrHolder.getCPtr(strKey_i), strKey_i, iMethod_i, uiExpDays_i);
	}

	public static int zcommon__zma_decode2(std__vectorT_zcommon__StrHolder_t arStrData_o, zcommon__StrHolder strData_i, zcommon__StrHolder strKey_i, int iMethod_i, int uiExpSeconds_i) {
		return ZCommonXJNI.zcommon__zma_decode2(std__vectorT_zcommon__StrHolder_t.getCPtr(arStrData_o), arStrData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, zcommon__StrHolder.getCPtr(strKey_i), strKey_i, iMethod_i, uiExpSeconds_i);
	}

	/**
	 * Encodes strData_i with the long itime_i; zcommon__visitor_decode gives back both parts, the
	 * string in strData_o and the time in itime_o.
	 */
	public static int zcommon__visitor_encode(zcommon__StrHolder strData_o, zcommon__StrHolder strData_i, long itime_i) {
		return ZCommonXJNI.zcommon__visitor_encode(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__StrHolder.getCPtr(strData_i), strData_i, itime_i);
	}

	public static int zcommon__visitor_decode(zcommon__StrHolder strData_o, zcommon__IntegralHolder itime_o, zcommon__StrHolder strData_i) {
		return ZCommonXJNI.zcommon__visitor_decode(zcommon__StrHolder.getCPtr(strData_o), strData_o, zcommon__IntegralHolder.getCPtr(itime_o), itime_o, zcommon__StrHolder.getCPtr(strData_i), strData_i);
	}

	/**
	 * Takes four numbers, two of them short, and writes one encoded string; zcommon__redeem_decode
	 * splits such a string back into four IntegralHolders.
	 */
	public static int zcommon__redeem_encode(zcommon__StrHolder strData_o, short iexpiredDay_i, short isecurity_i, int icreatedByApp_i, int isequence_i) {
		return ZCommonXJNI.zcommon__redeem_encode(zcommon__StrHolder.getCPtr(strData_o), strData_o, iexpiredDay_i, isecurity_i, icreatedByApp_i, isequence_i);
	}

	public static int zcommon__redeem_decode(zcommon__IntegralHolder iexpiredDay_o, zcommon__IntegralHolder isecurity_o, zcommon__IntegralHolder icreatedByApp_o, zcommon__IntegralHolder isequence_o, zcommon__StrHolder strData_i) {
		return ZCommonXJNI.zcommon__redeem_decode(zcommon__IntegralHolder.getCPtr(iexpiredDay_o), iexpiredDay_o, zcommon__IntegralHolder.getCPtr(isecurity_o), isecurity_o, zcommon__IntegralHolder.getCPtr(icreatedByApp_o), icreatedByApp_o, zcommon__IntegralHolder.getCPtr(isequence_o), isequence_o, zcommon__StrHolder.getCPtr(strData_i), strData_i);
	}

	/**
	 * Uses no holders: input, key space and secret key go in as primitives and the 64-bit result
	 * comes straight back.
	 */
	public static long zcommon__encode_i32_to_i64_by_keyspace(int input, int keySpace, long secretKey) {
		return ZCommonXJNI.zcommon__encode_i32_to_i64_by_keyspace(input, keySpace, secretKey);
	}

	public static int zcommon__decode_i64_to_i32_by_keyspace(long input, int keySpace, long secretKey) {
		return ZCommonXJNI.zcommon__decode_i64_to_i32_by_keyspace(input, keySpace, secretKey);
	}

	/**
	 * Unlike the method above it is not given a key space; it writes one into _returnKeySpace and
	 * returns the decoded int.
	 */
	public static int zcommon__decode_i64_to_i32_by_keyspace1(zcommon__IntegralHolder _returnKeySpace, long input, long secretKey) {
		return ZCommonXJNI.zcommon__decode_i64_to_i32_by_keyspace1(zcommon__IntegralHolder.getCPtr(_returnKeySpace), _returnKeySpace, input, secretKey);
	}

}
