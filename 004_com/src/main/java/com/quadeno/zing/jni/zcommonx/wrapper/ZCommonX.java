/*
 * Static Java front end to native routines in com.quadeno.zing.jni.zcommonx.ZCommonX. Each method
 * copies its Java input (strings, byte arrays, ByteBuffers, collections or numbers) into native
 * holders: zcommon__StrHolder, zcommon__IntegralHolder or std__vectorT_std__string_t. It then
 * calls one zcommon__ function, copies the output back and calls delete() on the holders. The
 * ByteBuffer and whole-array overloads reduce their input to an array range and delegate to the
 * byte range form. Negative status codes are thrown as ZRuntimeException, except in visitor_decode
 * and redeem_decode, which return them, and zma_decode, which turns ECODE_EXPIRED into an
 * ExpiredException.
 */
package com.quadeno.zing.jni.zcommonx.wrapper;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.TDeserializerFactory;
import com.quadeno.zing.common.TSerializerFactory;
import com.quadeno.zing.common.ZRef;
import com.quadeno.zing.exception.ExpiredException;
import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.jni.ClassLoaderUtil;
import com.quadeno.zing.jni.zcommonx.std__vectorT_std__string_t;
import com.quadeno.zing.jni.zcommonx.zcommon__IntegralHolder;
import com.quadeno.zing.jni.zcommonx.zcommon__StrHolder;

import java.nio.ByteBuffer;
import java.util.Collection;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;

public class ZCommonX {
    static {
        // Runs once, when the class is first initialized, so the native libraries are loaded
        // before any zcommon__ call below. If loadCommonLibs throws, class initialization fails
        // with ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
        ClassLoaderUtil.loadCommonLibs();
    }
    /**
     * The one status code that the three zma_decode overloads treat as recoverable. On this code
     * the decoded output is still read out and attached to an ExpiredException instead of being
     * discarded.
     */
    private static final int ECODE_EXPIRED = -13;
    
    /**
     * Wraps a long in a new native integral holder. The decode-style methods create their output
     * holders through this with 0 as the starting value. Each caller in this class later calls
     * delete() on the holder, either directly or through LongFromJNIIntegralHolder(..., true).
     */
    public static zcommon__IntegralHolder LongToJNIIntegralHolder(long long_i_){
        zcommon__IntegralHolder ret = new zcommon__IntegralHolder();

        ret.setValue(long_i_);

        return ret;
    }

    /**
     * Reads the value without deleting the holder. Callers whose try/finally blocks delete the
     * holder themselves use this form, such as visitor_decode, redeem_decode and the ZRef form of
     * decode_i64_to_i32_by_keyspace.
     */
    public static Long LongFromJNIIntegralHolder(zcommon__IntegralHolder long_i_){
        return LongFromJNIIntegralHolder(long_i_, false);
    }

    /**
     * Returns null for a null holder. Otherwise the value is taken with getValue first and
     * delete() runs only afterwards, when asked, so the result never depends on a deleted holder.
     */
    public static Long LongFromJNIIntegralHolder(zcommon__IntegralHolder long_i_, boolean deleteNativeMem){
        if(long_i_ == null)
            return null;

        Long ret = long_i_.getValue();

        if(deleteNativeMem)
            long_i_.delete();

        return ret;
    }

    /**
     * Copies copiedLength bytes starting at offset into a new holder through setBinVal. With a
     * null array or a negative offset or length, no copy is made and the holder is returned empty
     * rather than throwing. For example, (null, 0, 5) yields an empty holder, and that empty
     * holder is what the byte range methods then pass to native code.
     */
    public static zcommon__StrHolder ByteArrayToJNIStrHolder(byte[] bdata, int offset, int copiedLength){
        zcommon__StrHolder ret = new zcommon__StrHolder();

        if(bdata != null && offset >= 0 && copiedLength >= 0)
            ret.setBinVal(bdata, offset, copiedLength);

        return ret;
    }

    /**
     * Copies the bytes out and leaves the holder to the caller, who must still delete it.
     */
    public static byte[] ByteArrayFromJNIStrHolder(zcommon__StrHolder strData_i_){
        return ByteArrayFromJNIStrHolder(strData_i_, false);
    }

    /**
     * Sizes the result from getLength() and fills it from index 0 with getBinVal. A holder of
     * length 0 therefore gives a zero-length array; null is returned only for a null holder. The
     * bytes are copied out before the optional delete().
     */
    public static byte[] ByteArrayFromJNIStrHolder(zcommon__StrHolder strData_i_, boolean deleteNativeMem){
        if(strData_i_ == null)
            return null;

        byte[] ret = new byte[strData_i_.getLength()];
        strData_i_.getBinVal(ret, 0);

        if(deleteNativeMem)
            strData_i_.delete();

        return ret;
    }

    /**
     * A null string leaves the holder unset instead of failing, so the String methods below pass
     * an empty holder to native code for null input. The byte hash methods call this with null to
     * get an empty holder, which they then fill through packI8.
     */
    public static zcommon__StrHolder StringToJNIStrHolder(String strData_i_){
        zcommon__StrHolder ret = new zcommon__StrHolder();

        if(strData_i_ != null)
            ret.setValue(strData_i_);

        return ret;
    }

    /**
     * Non-deleting read, for callers that delete the holder in a finally block, as visitor_encode
     * and redeem_encode do.
     */
    public static String StringFromJNIStrHolder(zcommon__StrHolder strData_i_){
        return StringFromJNIStrHolder(strData_i_, false);
    }

    /**
     * Same order as the integral variant: the string is taken with getValue before the optional
     * delete(), and a null holder gives null.
     */
    public static String StringFromJNIStrHolder(zcommon__StrHolder strData_i_, boolean deleteNativeMem){
        if(strData_i_ == null)
            return null;

        String ret = strData_i_.getValue();

        if(deleteNativeMem)
            strData_i_.delete();

        return ret;
    }

    /**
     * Adds each non-null holder to a new vector through list_add_strholder. The reserve uses the
     * full argument count, so (h1, null, h2) reserves 3 and ends with 2 elements. The holders
     * passed in are not deleted here; the TBase zma_encode deletes its packed holder right after
     * this call. A null or empty argument list gives an empty vector.
     */
    public static std__vectorT_std__string_t StringArrToJNIVectorString(zcommon__StrHolder ... arStrData_i_){
        std__vectorT_std__string_t ret = new std__vectorT_std__string_t();
        if(arStrData_i_ != null && arStrData_i_.length > 0){
            ret.reserve(arStrData_i_.length);

            for(int i = 0; i < arStrData_i_.length; i++){
                if(arStrData_i_[i] != null)
                    com.quadeno.zing.jni.zcommonx.ZCommonX.list_add_strholder(ret, arStrData_i_[i]);
            }
        }

        return ret;
    }

    /**
     * Same as the holder variant but appends Java strings with add. Null elements are dropped, so
     * later elements shift down: ["a", null, "b"] becomes a 2-element vector with "b" at index 1.
     * The returned vector belongs to the caller, and each caller in this class deletes it after
     * the native call.
     */
    public static std__vectorT_std__string_t StringArrToJNIVectorString(String ... arStrData_i_){
        std__vectorT_std__string_t ret = new std__vectorT_std__string_t();
        if(arStrData_i_ != null && arStrData_i_.length > 0){
            ret.reserve(arStrData_i_.length);

            for(int i = 0; i < arStrData_i_.length; i++){
                if(arStrData_i_[i] != null)
                    ret.add(arStrData_i_[i]);
            }
        }

        return ret;
    }

    /**
     * Copies out and leaves the vector undeleted for the caller.
     */
    public static String[] StringArrFromJNIVectorString(std__vectorT_std__string_t arStrData_i_){
        return StringArrFromJNIVectorString(arStrData_i_, false);
    }

    /**
     * size() is narrowed to int before allocating, then elements are copied by index from 0 to
     * sz-1. An empty vector gives a zero-length array and a null vector gives null. The vector is
     * deleted only after every element has been copied.
     */
    public static String[] StringArrFromJNIVectorString(std__vectorT_std__string_t arStrData_i_, boolean deleteNativeMem){
        if(arStrData_i_ == null)
            return null;

        int sz = (int)arStrData_i_.size();
        String[] ret = new String[sz];

        for(int i = 0; i < sz; i++)
            ret[i] = arStrData_i_.get(i);

        if(deleteNativeMem)
            arStrData_i_.delete();

        return ret;
    }

    /**
     * Collection counterpart of StringArrToJNIVectorString. The collection's iterator decides
     * element order, and null elements are skipped, so a collection holding a null ends up with
     * fewer vector elements than size().
     */
    public static std__vectorT_std__string_t StringCollToJNIVectorString(Collection<String> arStrData_i_){
        std__vectorT_std__string_t ret = new std__vectorT_std__string_t();
        if(arStrData_i_ != null && !arStrData_i_.isEmpty()){
            ret.reserve(arStrData_i_.size());

            for(String element : arStrData_i_){
                if(element != null)
                    ret.add(element);
            }
        }

        return ret;
    }

    /**
     * Appends without deleting the vector, which stays with the caller.
     */
    public static void StringCollFromJNIVectorString(Collection<String> ret, std__vectorT_std__string_t arStrData_i_){
        StringCollFromJNIVectorString(ret, arStrData_i_, false);
    }

    /**
     * Appends each element to ret in index order without clearing ret first, so existing entries
     * stay; for a Set, duplicates collapse. If ret or the vector is null, the method returns at
     * once and the vector is not deleted, even when deleteNativeMem is true.
     */
    public static void StringCollFromJNIVectorString(Collection<String> ret, std__vectorT_std__string_t arStrData_i_, boolean deleteNativeMem){
        if(arStrData_i_ == null || ret == null)
            return;

        int sz = (int)arStrData_i_.size();

        for(int i = 0; i < sz; i++)
            ret.add(arStrData_i_.get(i));

        if(deleteNativeMem)
            arStrData_i_.delete();
    }

    
    /**
     * Passes the native zcommon__info string back unchanged, with no holder involved.
     */
    public static String info(){
        return com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__info();
    }
    
    /**
     * Pattern shared by the String transforms below. A fresh output holder, an input holder built
     * from the argument and uiReserve_i fixed at 0 go to the native call. The input is deleted
     * right after the call whichever way it went. A negative code is thrown as ZRuntimeException;
     * otherwise the output is read and deleted in one step.
     */
    public static String hexing(String strData_i_){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hexing(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        // Deleting the input before the status check means it is already gone by the time the
        // exception below is thrown.
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Mirror of hexing(String): same holder setup, delete order and status check, calling
     * zcommon__unhexing instead.
     */
    public static String unhexing(String strData_i_){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__unhexing(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Works on the bytes between position and limit of the backing array, with arrayOffset added
     * for sliced buffers: position 3, limit 10 and arrayOffset 2 give start index 5 and length 7.
     * array() throws for direct or read-only buffers. The buffer's position is not advanced, and
     * the result wraps a new array with position 0.
     */
    public static ByteBuffer hexing(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = hexing(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    /**
     * Same range computation as hexing(ByteBuffer); only the bytes from position to limit are
     * read.
     */
    public static ByteBuffer unhexing(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = unhexing(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    /**
     * Whole-array shortcut over the range 0 to length. A null array throws NullPointerException at
     * baData_i_.length, before any holder is created.
     */
    public static byte[] hexing(byte[] baData_i_){
        return hexing(baData_i_, 0, baData_i_.length);
    }

    /**
     * Whole-array shortcut over the range 0 to length, delegating to the byte range form of
     * unhexing.
     */
    public static byte[] unhexing(byte[] baData_i_){
        return unhexing(baData_i_, 0, baData_i_.length);
    }

    /**
     * Range form that the byte[] and ByteBuffer overloads funnel into. It follows the same call,
     * delete and status-check order as hexing(String), but the bytes go in through setBinVal and
     * come out through getBinVal, so no charset is involved on the Java side.
     */
    public static byte[] hexing(byte[] baData_i_, int pos, int length){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hexing(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }

    /**
     * Byte range counterpart of unhexing(String). An invalid range (null array, negative pos or
     * negative length) gives an empty input holder rather than an exception.
     */
    public static byte[] unhexing(byte[] baData_i_, int pos, int length){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__unhexing(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * @deprecated use thrift serialization instead
     * @param arStrData_i_
     * @return 
     */
    @Deprecated
    public static String serialize(String[] arStrData_i_){        
        // Converts the array to a native vector, dropping null elements, and passes it with
        // uiReserve_i 0 to zcommon__serialize. The vector is deleted right after the call and
        // before the status check, and the output is read back as a String.
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        std__vectorT_std__string_t arStrData_i = StringArrToJNIVectorString(arStrData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__serialize(
            strData_o, 
            arStrData_i, 
            uiReserve_i
        );
        
        arStrData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * @deprecated use thrift deserialization instead
     * @param strData_i_
     * @return 
     */
    @Deprecated
    public static String[] deserialize(String strData_i_){        
        // Unlike the other String transforms, the output here is a vector, created empty and
        // filled by zcommon__deserialize, and no reserve argument is passed. On success the vector
        // is copied into a String[] and deleted; an empty vector gives a zero-length array.
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        std__vectorT_std__string_t arStrData_o = new std__vectorT_std__string_t();
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__deserialize(
            arStrData_o, 
            strData_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringArrFromJNIVectorString(arStrData_o, true);
    }
    
    /**
     * Returns the native result with no status check, so no negative value becomes an exception
     * and the caller decides what the int means. iMethod_i is forwarded unchanged, and a null
     * string passes an empty holder.
     */
    public static int hash(String strData_i_, int iMethod_i){        
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hash(
            strData_i, 
            iMethod_i
        );        
        strData_i.delete();        
        return ret;
    }

    /**
     * Uses the same position, limit and arrayOffset range as the other ByteBuffer overloads, then
     * delegates to the byte range form.
     */
    public static int hash(ByteBuffer bbData_i_, int iMethod_i){
        int pos = bbData_i_.position();
        return hash(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos, iMethod_i);
    }

    /**
     * Whole-array shortcut. A null array throws NullPointerException before the holder is made.
     */
    public static int hash(byte[] baData_i_, int iMethod_i){
        return hash(baData_i_, 0, baData_i_.length, iMethod_i);
    }

    /**
     * Builds the input by starting from an empty holder and calling packI8 once per byte, from
     * index pos through pos+length-1; pos 2 and length 3 pack bytes 2, 3 and 4. There is no range
     * guard as in ByteArrayToJNIStrHolder, so an out-of-range index throws
     * ArrayIndexOutOfBoundsException from the loop. Length 0 packs nothing.
     */
    public static int hash(byte[] baData_i_, int pos, int length, int iMethod_i){        
        zcommon__StrHolder strData_i = StringToJNIStrHolder(null);

        for(int i = pos; i < pos + length; i++)
            strData_i.packI8(baData_i_[i]);

        int ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hash(
            strData_i, 
            iMethod_i
        );        
        strData_i.delete();        
        return ret;
    }

    /**
     * Same as hash(String, int), with nbase forwarded as is. The int is returned without a status
     * check after the input holder is deleted.
     */
    public static int hash_nbase(String strData_i_, int iMethod_i, int nbase){        
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hash_nbase(
            strData_i, 
            iMethod_i, 
            nbase
        );        
        strData_i.delete();        
        return ret;
    }

    /**
     * Same buffer range rule as hash(ByteBuffer, int), with nbase passed through.
     */
    public static int hash_nbase(ByteBuffer bbData_i_, int iMethod_i, int nbase){
        int pos = bbData_i_.position();
        return hash_nbase(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos, iMethod_i, nbase);
    }

    public static int hash_nbase(byte[] baData_i_, int iMethod_i, int nbase){
        return hash_nbase(baData_i_, 0, baData_i_.length, iMethod_i, nbase);
    }

    /**
     * Packs bytes one at a time exactly as hash(byte[], int, int, int) does, then forwards
     * iMethod_i and nbase to zcommon__hash_nbase.
     */
    public static int hash_nbase(byte[] baData_i_, int pos, int length, int iMethod_i, int nbase){        
        zcommon__StrHolder strData_i = StringToJNIStrHolder(null);

        for(int i = pos; i < pos + length; i++)
            strData_i.packI8(baData_i_[i]);

        int ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hash_nbase(
            strData_i, 
            iMethod_i, 
            nbase
        );        
        strData_i.delete();        
        return ret;
    }

    /**
     * 64-bit counterpart of hash(String, int): the long from zcommon__hash64 is returned unchecked
     * after the input holder is deleted.
     */
    public static long hash64(String strData_i_, int iMethod_i){        
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        long ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hash64(
            strData_i, 
            iMethod_i
        );        
        strData_i.delete();        
        return ret;
    }

    /**
     * Same buffer range rule as the 32-bit ByteBuffer form; only the return type differs.
     */
    public static long hash64(ByteBuffer bbData_i_, int iMethod_i){
        int pos = bbData_i_.position();
        return hash64(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos, iMethod_i);
    }

    public static long hash64(byte[] baData_i_, int iMethod_i){
        return hash64(baData_i_, 0, baData_i_.length, iMethod_i);
    }

    /**
     * Same packI8 loop as the 32-bit byte range form; only the native call and the long return
     * type differ.
     */
    public static long hash64(byte[] baData_i_, int pos, int length, int iMethod_i){        
        zcommon__StrHolder strData_i = StringToJNIStrHolder(null);

        for(int i = pos; i < pos + length; i++)
            strData_i.packI8(baData_i_[i]);

        long ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hash64(
            strData_i, 
            iMethod_i
        );        
        strData_i.delete();        
        return ret;
    }

    /**
     * nbase is a long here, unlike the int nbase of hash_nbase, and is forwarded unchanged, with
     * the result returned unchecked.
     */
    public static long hash64_nbase(String strData_i_, int iMethod_i, long nbase){        
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        long ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hash64_nbase(
            strData_i, 
            iMethod_i, 
            nbase
        );        
        strData_i.delete();        
        return ret;
    }

    public static long hash64_nbase(ByteBuffer bbData_i_, int iMethod_i, long nbase){
        int pos = bbData_i_.position();
        return hash64_nbase(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos, iMethod_i, nbase);
    }

    public static long hash64_nbase(byte[] baData_i_, int iMethod_i, long nbase){
        return hash64_nbase(baData_i_, 0, baData_i_.length, iMethod_i, nbase);
    }

    /**
     * Same packI8 loop, passing iMethod_i and the long nbase to zcommon__hash64_nbase.
     */
    public static long hash64_nbase(byte[] baData_i_, int pos, int length, int iMethod_i, long nbase){        
        zcommon__StrHolder strData_i = StringToJNIStrHolder(null);

        for(int i = pos; i < pos + length; i++)
            strData_i.packI8(baData_i_[i]);

        long ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__hash64_nbase(
            strData_i, 
            iMethod_i, 
            nbase
        );        
        strData_i.delete();        
        return ret;
    }
    
    /**
     * @deprecated should not be used
     * @param strData_i_
     * @param iMethod_i
     * @return 
     */
    @Deprecated
    public static String compress(String strData_i_, int iMethod_i){        
        // String path through setValue and getValue. It passes iMethod_i and uiReserve_i 0 to
        // zcommon__compress, deletes the input, checks the code and reads the output as a String.
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__compress(
            strData_o, 
            strData_i, 
            iMethod_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * @deprecated should not be used
     * @param strData_i_
     * @param iMethod_i
     * @return 
     */
    @Deprecated
    public static String decompress(String strData_i_, int iMethod_i){        
        // Same String path as compress(String, int), calling zcommon__decompress with the same
        // iMethod_i and reserve arguments.
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__decompress(
            strData_o, 
            strData_i, 
            iMethod_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }

    // compresses the string's bytes in the default charset and returns the result decoded with the same charset
    public static String compress_v2(String strData_i_, int iMethod_i){
        // Encodes with the shared default charset and goes through the byte[] compress path.
        // Unlike the deprecated compress(String, int), the bytes therefore enter through setBinVal
        // rather than setValue. A null argument throws NullPointerException from getBytes.
        byte[] bytes = strData_i_.getBytes(ByteBufferUtil.DefaultCharset);
        byte[] compressed = ZCommonX.compress(bytes, iMethod_i);
        return new String(compressed, ByteBufferUtil.DefaultCharset);
    }

    /**
     * Reverse of compress_v2: encodes with the same charset, runs the byte[] decompress path and
     * decodes the output with that charset. A null argument throws NullPointerException from
     * getBytes.
     */
    public static String decompress_v2(String strData_i_, int iMethod_i){
        byte[] bytes = strData_i_.getBytes(ByteBufferUtil.DefaultCharset);
        byte[] decompressed = ZCommonX.decompress(bytes, iMethod_i);
        return new String(decompressed, ByteBufferUtil.DefaultCharset);
    }

    /**
     * Buffer range from position to limit plus arrayOffset; the returned buffer wraps a new array.
     */
    public static ByteBuffer compress(ByteBuffer bbData_i_, int iMethod_i){
        int pos = bbData_i_.position();
        byte[] ret = compress(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos, iMethod_i);
        return ByteBuffer.wrap(ret);
    }

    /**
     * Same range rule as compress(ByteBuffer, int), delegating to the byte range decompress.
     */
    public static ByteBuffer decompress(ByteBuffer bbData_i_, int iMethod_i){
        int pos = bbData_i_.position();
        byte[] ret = decompress(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos, iMethod_i);
        return ByteBuffer.wrap(ret);
    }

    /**
     * Whole-array shortcut over the range 0 to length.
     */
    public static byte[] compress(byte[] baData_i_, int iMethod_i){
        return compress(baData_i_, 0, baData_i_.length, iMethod_i);
    }

    public static byte[] decompress(byte[] baData_i_, int iMethod_i){
        return decompress(baData_i_, 0, baData_i_.length, iMethod_i);
    }

    /**
     * Range form behind all byte compress overloads. A negative status throws ZRuntimeException
     * after the input holder has been deleted, and an invalid range gives an empty input holder.
     */
    public static byte[] compress(byte[] baData_i_, int pos, int length, int iMethod_i){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__compress(
            strData_o, 
            strData_i, 
            iMethod_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }

    /**
     * Range form behind all byte decompress overloads, with the same holder order and status
     * handling as the compress range form.
     */
    public static byte[] decompress(byte[] baData_i_, int pos, int length, int iMethod_i){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__decompress(
            strData_o, 
            strData_i, 
            iMethod_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Same holder pattern as hexing(String), calling zcommon__base32_encode; the output is read
     * back with getValue and arrives as a String.
     */
    public static String base32_encode(String strData_i_){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base32_encode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Counterpart of base32_encode(String) through zcommon__base32_decode. A negative code throws
     * ZRuntimeException after the input holder is deleted.
     */
    public static String base32_decode(String strData_i_){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base32_decode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Range from position to limit plus arrayOffset, as in hexing(ByteBuffer); the returned buffer
     * wraps a new array.
     */
    public static ByteBuffer base32_encode(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = base32_encode(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    public static ByteBuffer base32_decode(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = base32_decode(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    public static byte[] base32_encode(byte[] baData_i_){
        return base32_encode(baData_i_, 0, baData_i_.length);
    }

    public static byte[] base32_decode(byte[] baData_i_){
        return base32_decode(baData_i_, 0, baData_i_.length);
    }

    /**
     * Byte range form. The input goes in through setBinVal and the output comes out through
     * getBinVal, so arbitrary bytes pass without a charset.
     */
    public static byte[] base32_encode(byte[] baData_i_, int pos, int length){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base32_encode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }

    /**
     * Byte range form of base32 decoding with the same delete-then-check order; an invalid range
     * gives an empty input holder.
     */
    public static byte[] base32_decode(byte[] baData_i_, int pos, int length){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base32_decode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Same holder pattern as the base32 String form, calling zcommon__base58_encode.
     */
    public static String base58_encode(String strData_i_){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base58_encode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * String form through zcommon__base58_decode. The input holder is deleted before the status
     * check, and the output is read and deleted together.
     */
    public static String base58_decode(String strData_i_){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base58_decode(
            strData_o,
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Same buffer range rule as the other ByteBuffer overloads.
     */
    public static ByteBuffer base58_encode(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = base58_encode(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    public static ByteBuffer base58_decode(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = base58_decode(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    public static byte[] base58_encode(byte[] baData_i_){
        return base58_encode(baData_i_, 0, baData_i_.length);
    }

    public static byte[] base58_decode(byte[] baData_i_){
        return base58_decode(baData_i_, 0, baData_i_.length);
    }

    /**
     * Byte range form using setBinVal and getBinVal, with the shared delete and status-check
     * order.
     */
    public static byte[] base58_encode(byte[] baData_i_, int pos, int length){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base58_encode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }

    /**
     * Byte range counterpart of base58_decode(String); an invalid range gives an empty input
     * holder.
     */
    public static byte[] base58_decode(byte[] baData_i_, int pos, int length){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base58_decode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Same holder pattern as the base32 and base58 String forms, calling zcommon__base64_encode.
     */
    public static String base64_encode(String strData_i_){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base64_encode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * String form through zcommon__base64_decode, with the input deleted before the status check.
     */
    public static String base64_decode(String strData_i_){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base64_decode(
            strData_o,
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }

    /**
     * Same buffer range rule as the other ByteBuffer overloads.
     */
    public static ByteBuffer base64_encode(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = base64_encode(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    public static ByteBuffer base64_decode(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = base64_decode(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    public static byte[] base64_encode(byte[] baData_i_){
        return base64_encode(baData_i_, 0, baData_i_.length);
    }

    public static byte[] base64_decode(byte[] baData_i_){
        return base64_decode(baData_i_, 0, baData_i_.length);
    }

    /**
     * Byte range form using setBinVal and getBinVal, with the shared delete and status-check
     * order.
     */
    public static byte[] base64_encode(byte[] baData_i_, int pos, int length){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base64_encode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }

    /**
     * Byte range counterpart of base64_decode(String); an invalid range gives an empty input
     * holder.
     */
    public static byte[] base64_decode(byte[] baData_i_, int pos, int length){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__base64_decode(
            strData_o, 
            strData_i, 
            uiReserve_i
        );
        
        strData_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * In-place form: a single holder carries the input into zcommon__noise and the output back
     * out, so there is no separate output holder. On a negative code it is deleted before the
     * throw; on success it is read and deleted together.
     */
    public static String noise(String strData_io_){        
        zcommon__StrHolder strData_io = StringToJNIStrHolder(strData_io_); 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__noise(
            strData_io
        );
        
        if(er < 0){
            strData_io.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return StringFromJNIStrHolder(strData_io, true);
    }
    
    /**
     * Same single-holder flow as noise(String), calling zcommon__denoise.
     */
    public static String denoise(String strData_io_){        
        zcommon__StrHolder strData_io = StringToJNIStrHolder(strData_io_); 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__denoise(
            strData_io
        );
        
        if(er < 0){
            strData_io.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return StringFromJNIStrHolder(strData_io, true);
    }

    /**
     * Buffer range from position to limit plus arrayOffset, delegating to the byte range noise.
     */
    public static ByteBuffer noise(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = noise(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    public static ByteBuffer denoise(ByteBuffer bbData_i_){
        int pos = bbData_i_.position();
        byte[] ret = denoise(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
        return ByteBuffer.wrap(ret);
    }

    public static byte[] noise(byte[] baData_i_){
        return noise(baData_i_, 0, baData_i_.length);
    }

    public static byte[] denoise(byte[] baData_i_){
        return denoise(baData_i_, 0, baData_i_.length);
    }

    /**
     * The result is a new array from ByteArrayFromJNIStrHolder rather than the array passed in.
     * The single holder is deleted on the failure path before the throw.
     */
    public static byte[] noise(byte[] baData_io_, int pos, int length){        
        zcommon__StrHolder strData_io = ByteArrayToJNIStrHolder(baData_io_, pos, length);
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__noise(
            strData_io
        );
        
        if(er < 0){
            strData_io.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return ByteArrayFromJNIStrHolder(strData_io, true);
    }

    /**
     * Single-holder byte range form of denoise, with the same delete rule on both paths.
     */
    public static byte[] denoise(byte[] baData_io_, int pos, int length){        
        zcommon__StrHolder strData_io = ByteArrayToJNIStrHolder(baData_io_, pos, length);
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__denoise(
            strData_io
        );
        
        if(er < 0){
            strData_io.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return ByteArrayFromJNIStrHolder(strData_io, true);
    }
    
    /**
     * The key goes in its own holder, which is deleted right after the call on both paths. The
     * data holder is deleted before the throw on failure, or by the final read on success. A null
     * key passes an empty holder.
     */
    public static String noise_withkey(String strData_io_, String strKey_i_){        
        zcommon__StrHolder strData_io = StringToJNIStrHolder(strData_io_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__noise_withkey(
            strData_io, 
            strKey_i
        );
        
        strKey_i.delete();        
        if(er < 0){
            strData_io.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return StringFromJNIStrHolder(strData_io, true);
    }
    
    /**
     * Same two-holder flow as noise_withkey(String, String), calling zcommon__denoise_withkey.
     */
    public static String denoise_withkey(String strData_io_, String strKey_i_){        
        zcommon__StrHolder strData_io = StringToJNIStrHolder(strData_io_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__denoise_withkey(
            strData_io, 
            strKey_i
        );
        
        strKey_i.delete();        
        if(er < 0){
            strData_io.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return StringFromJNIStrHolder(strData_io, true);
    }

    /**
     * The data and key ranges are computed independently from each buffer's own position, limit
     * and arrayOffset, so the two buffers may come from different arrays.
     */
    public static ByteBuffer noise_withkey(ByteBuffer bbData_i_, ByteBuffer bbKey_i_){
        int pos = bbData_i_.position();
        int kpos = bbKey_i_.position();
        byte[] ret = noise_withkey(
            bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos,
            bbKey_i_.array(), kpos + bbKey_i_.arrayOffset(), bbKey_i_.limit() - kpos
        );
        return ByteBuffer.wrap(ret);
    }

    public static ByteBuffer denoise_withkey(ByteBuffer bbData_i_, ByteBuffer bbKey_i_){
        int pos = bbData_i_.position();
        int kpos = bbKey_i_.position();
        byte[] ret = denoise_withkey(
            bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos,
            bbKey_i_.array(), kpos + bbKey_i_.arrayOffset(), bbKey_i_.limit() - kpos
        );
        return ByteBuffer.wrap(ret);
    }

    /**
     * Whole-array shortcut for both data and key; a null for either throws NullPointerException
     * before any holder is made.
     */
    public static byte[] noise_withkey(byte[] baData_i_, byte[] baKey_i_){
        return noise_withkey(baData_i_, 0, baData_i_.length, baKey_i_, 0, baKey_i_.length);
    }

    public static byte[] denoise_withkey(byte[] baData_i_, byte[] baKey_i_){
        return denoise_withkey(baData_i_, 0, baData_i_.length, baKey_i_, 0, baKey_i_.length);
    }

    /**
     * An invalid key range (null array, negative kpos or negative klength) gives an empty key
     * holder rather than an exception, just as for the data range.
     */
    public static byte[] noise_withkey(byte[] baData_io_, int pos, int length, byte[] baKey_i_, int kpos, int klength){        
        zcommon__StrHolder strData_io = ByteArrayToJNIStrHolder(baData_io_, pos, length);
        zcommon__StrHolder strKey_i = ByteArrayToJNIStrHolder(baKey_i_, kpos, klength);

        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__noise_withkey(
            strData_io, 
            strKey_i
        );
        
        strKey_i.delete();        
        if(er < 0){
            strData_io.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return ByteArrayFromJNIStrHolder(strData_io, true);
    }

    /**
     * Byte range form of denoise_withkey, with the same key-first delete order as noise_withkey.
     */
    public static byte[] denoise_withkey(byte[] baData_io_, int pos, int length, byte[] baKey_i_, int kpos, int klength){        
        zcommon__StrHolder strData_io = ByteArrayToJNIStrHolder(baData_io_, pos, length);
        zcommon__StrHolder strKey_i = ByteArrayToJNIStrHolder(baKey_i_, kpos, klength);

        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__denoise_withkey(
            strData_io, 
            strKey_i
        );
        
        strKey_i.delete();        
        if(er < 0){
            strData_io.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return ByteArrayFromJNIStrHolder(strData_io, true);
    }
    
    /**
     * Takes no input holder: ni and key go to zcommon__noise64 as plain longs, and the output is
     * read back as a String.
     */
    public static String noise64(long ni, long key){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__noise64(
            strData_o, 
            ni, 
            key
        );
        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    public static long denoise64(String strData_i_, long key){        
        // Result holder, starting at 0 and written by zcommon__denoise64. On failure it is deleted
        // before the throw; on success it is read and deleted, and the Long is unboxed for the
        // long return.
        zcommon__IntegralHolder no = LongToJNIIntegralHolder(0l);             
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_);
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__denoise64(
            no, 
            strData_i, 
            key
        );
        
        strData_i.delete();        
        if(er < 0){
            no.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return LongFromJNIIntegralHolder(no, true);
    }

    /**
     * Builds on noise64_to_bytearray, so the bytes come from the binary read rather than the
     * String read that noise64 uses.
     */
    public static ByteBuffer noise64_to_bytebuffer(long ni, long key){
        byte[] ret = noise64_to_bytearray(ni, key);
        return ByteBuffer.wrap(ret);
    }

    /**
     * Buffer range from position to limit plus arrayOffset, passed to the byte range denoise64.
     */
    public static long denoise64_from_bytebuffer(ByteBuffer bbData_i_, long key){
        int pos = bbData_i_.position();
        return denoise64_from_bytearray(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos, key);
    }

    /**
     * Same native call as noise64, but the output is copied out with getBinVal, giving raw bytes
     * instead of a String.
     */
    public static byte[] noise64_to_bytearray(long ni, long key){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__noise64(
            strData_o, 
            ni, 
            key
        );
        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return ByteArrayFromJNIStrHolder(strData_o, true);
    }

    public static long denoise64_from_bytearray(byte[] baData_i_, long key){
        return denoise64_from_bytearray(baData_i_, 0, baData_i_.length, key);
    }

    /**
     * Byte range form of denoise64. An invalid range yields an empty input holder, and the result
     * holder follows the same delete rule as in denoise64(String, long).
     */
    public static long denoise64_from_bytearray(byte[] baData_i_, int pos, int length, long key){        
        zcommon__IntegralHolder no = LongToJNIIntegralHolder(0l);             
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__denoise64(
            no, 
            strData_i, 
            key
        );
        
        strData_i.delete();        
        if(er < 0){
            no.delete();
            throw new ZRuntimeException("Error " + er);               
        }
        
        return LongFromJNIIntegralHolder(no, true);
    }
    
    /**
     * Packs the array into a native vector, dropping null elements, and the key into a holder. It
     * then passes iMethod_i and uiReserve_i 0 to zcommon__zma_encode_withpadding. Both inputs are
     * deleted before the status check, and the result is read as a String. A null key gives an
     * empty key holder.
     */
    public static String zma_encode_withpadding(String[] arStrData_i_, String strKey_i_, int iMethod_i){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        std__vectorT_std__string_t arStrData_i = StringArrToJNIVectorString(arStrData_i_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__zma_encode_withpadding(
            strData_o, 
            arStrData_i, 
            strKey_i, 
            iMethod_i, 
            uiReserve_i
        );
        
        arStrData_i.delete();        
        strKey_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Collection form: element order follows the collection's iterator, and null elements are
     * dropped before the native call.
     */
    public static String zma_encode_withpadding(Collection<String> arStrData_i_, String strKey_i_, int iMethod_i){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        std__vectorT_std__string_t arStrData_i = StringCollToJNIVectorString(arStrData_i_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__zma_encode_withpadding(
            strData_o, 
            arStrData_i, 
            strKey_i, 
            iMethod_i, 
            uiReserve_i
        );
        
        arStrData_i.delete();        
        strKey_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Same flow as zma_encode_withpadding(String[], ...), calling zcommon__zma_encode instead.
     */
    public static String zma_encode(String[] arStrData_i_, String strKey_i_, int iMethod_i){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        std__vectorT_std__string_t arStrData_i = StringArrToJNIVectorString(arStrData_i_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__zma_encode(
            strData_o, 
            arStrData_i, 
            strKey_i, 
            iMethod_i, 
            uiReserve_i
        );
        
        arStrData_i.delete();        
        strKey_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * Collection form of zma_encode with the same delete order and status check.
     */
    public static String zma_encode(Collection<String> arStrData_i_, String strKey_i_, int iMethod_i){        
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        std__vectorT_std__string_t arStrData_i = StringCollToJNIVectorString(arStrData_i_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int uiReserve_i = 0; 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__zma_encode(
            strData_o, 
            arStrData_i, 
            strKey_i, 
            iMethod_i, 
            uiReserve_i
        );
        
        arStrData_i.delete();        
        strKey_i.delete();        
        if(er < 0)
            throw new ZRuntimeException("Error " + er);               
        return StringFromJNIStrHolder(strData_o, true);
    }
    
    /**
     * uiExpSeconds_i is passed straight to zcommon__zma_decode, and the inputs are deleted right
     * after the call. On success the vector is copied to a String[] and deleted. On ECODE_EXPIRED
     * it is copied the same way, then attached to an ExpiredException that is thrown, so the
     * decoded strings still reach the caller through the exception.
     */
    public static String[] zma_decode(String strData_i_, String strKey_i_, int iMethod_i, int uiExpSeconds_i) throws ExpiredException{        
        std__vectorT_std__string_t arStrData_o = new std__vectorT_std__string_t();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__zma_decode(
            arStrData_o, 
            strData_i, 
            strKey_i, 
            iMethod_i, 
            uiExpSeconds_i
        );
        
        strData_i.delete();        
        strKey_i.delete();    
        // Holds the pending exception so that it is thrown only after the output vector has been
        // converted and deleted.
        ExpiredException expiredEx = null;
        
        if(er < 0){
            // Only ECODE_EXPIRED is treated as recoverable. Every other negative code frees the
            // output vector unread and throws.
            if(er != ECODE_EXPIRED){
                arStrData_o.delete();
                throw new ZRuntimeException("Error " + er);
            }else{
                expiredEx = new ExpiredException();
            }
        }
        
        // Runs on both the success path and the expired path, and deletes the vector in both.
        String[] ret = StringArrFromJNIVectorString(arStrData_o, true);
        if(expiredEx != null){
            expiredEx.setAttachment(ret);
            throw expiredEx;
        }
        return ret;
    }
    
    /**
     * A null ret returns at once, before any native call, so nothing is decoded and no exception
     * is raised. Otherwise this follows the String[] overload, but appends the decoded strings to
     * ret and attaches ret itself to the ExpiredException.
     */
    public static void zma_decode(Collection<String> ret, String strData_i_, String strKey_i_, int iMethod_i, int uiExpSeconds_i) throws ExpiredException{   
        if(ret == null)
            return;
        
        std__vectorT_std__string_t arStrData_o = new std__vectorT_std__string_t();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__zma_decode(
            arStrData_o, 
            strData_i, 
            strKey_i, 
            iMethod_i, 
            uiExpSeconds_i
        );
        
        strData_i.delete();        
        strKey_i.delete();    
        ExpiredException expiredEx = null;
        
        if(er < 0){
            // Same branch as in the String[] overload: any negative code other than ECODE_EXPIRED
            // frees the vector unread and throws.
            if(er != ECODE_EXPIRED){
                arStrData_o.delete();
                throw new ZRuntimeException("Error " + er);
            }else{
                expiredEx = new ExpiredException();
            }
        }
                
        // Appends to ret rather than replacing its content, so entries already in ret remain and
        // become part of the attachment too.
        StringCollFromJNIVectorString(ret, arStrData_o, true);
        if(expiredEx != null){
            expiredEx.setAttachment(ret);
            throw expiredEx;
        }
    }
     
    /**
     * @param <T>
     * @param data_i_ data is an instance of thrift object, thrift data is packed as the first element of array of string then continue encode encryption...
     * @param strKey_i_ strKey
     * @param iMethod_i iMethod means Enumerated type
     * @return thrift just serialized to string
     */
    public static <T extends TBase> String zma_encode(T data_i_, String strKey_i_, int iMethod_i){
        // The serializer is borrowed from the shared factory and returned once on each path. The
        // catch below returns it when serialization fails, and the finally of the second try
        // returns it on every later path.
        TSerializer ser = null;
        byte[] bdata = null;
        try{
            ser = TSerializerFactory.Borrow(); 
            bdata = ser.fastSerialize(data_i_);
        }catch(Exception ex){
            TSerializerFactory.Return(ser);
            throw new ZRuntimeException("Error serializing data", ex);
        }
     
        try{
            zcommon__StrHolder strData_o = new zcommon__StrHolder();
            // Only the first getBufLen() bytes of bdata are packed, as the single element of the
            // vector. The temporary holder is freed once the vector holds its own copy.
            zcommon__StrHolder strPacked_i = ByteArrayToJNIStrHolder(bdata, 0, ser.getBufLen());
            std__vectorT_std__string_t arStrData_i = StringArrToJNIVectorString(strPacked_i);
            strPacked_i.delete();

            // From here the flow matches zma_encode(String[], ...). The vector and key are deleted
            // before the status check, and the serializer stays borrowed until the finally, since
            // getBufLen() above reads from it.
            zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
            int uiReserve_i = 0; 
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__zma_encode(
                strData_o, 
                arStrData_i, 
                strKey_i, 
                iMethod_i, 
                uiReserve_i
            );

            arStrData_i.delete();        
            strKey_i.delete();        
            if(er < 0)
                throw new ZRuntimeException("Error " + er);               
            return StringFromJNIStrHolder(strData_o, true);
        }finally{
            TSerializerFactory.Return(ser);
        }
    }
    
    /**
     * @param <T>
     * @param ret ret will keep thrift result
     * @param strData_i_ thrift data already encoded to string
     * @param strKey_i_ key decryption
     * @param iMethod_i iMethod means Enumerated type
     * @param uiExpSeconds_i
     * @throws ExpiredException 
     */
    public static <T extends TBase> void zma_decode(T ret, String strData_i_, String strKey_i_, int iMethod_i, int uiExpSeconds_i) throws ExpiredException{   
        // A null target returns at once without calling native code.
        if(ret == null)
            return;
        
        std__vectorT_std__string_t arStrData_o = new std__vectorT_std__string_t();
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_); 
        zcommon__StrHolder strKey_i = StringToJNIStrHolder(strKey_i_); 
        int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__zma_decode(
            arStrData_o, 
            strData_i, 
            strKey_i, 
            iMethod_i, 
            uiExpSeconds_i
        );

        strData_i.delete();        
        strKey_i.delete();    
        ExpiredException expiredEx = null;

        if(er < 0){
            if(er != ECODE_EXPIRED){
                arStrData_o.delete();
                throw new ZRuntimeException("Error " + er);
            }else{
                expiredEx = new ExpiredException();
            }
        }

        // Only element 0 of the decoded vector is used, read through list_get_strholder into a
        // separate holder. The vector is deleted before the result code is checked, so it is
        // released on both paths.
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        int iget = com.quadeno.zing.jni.zcommonx.ZCommonX.list_get_strholder(strData_o, arStrData_o, 0);
        arStrData_o.delete();
        // A negative result here throws ZRuntimeException even when an ExpiredException is
        // pending, because that one is thrown only at the end.
        if(iget < 0)
            throw new ZRuntimeException("Error extracting data");
        byte[] bdata = ByteArrayFromJNIStrHolder(strData_o, true);
        
        TDeserializer deser = null;
        // The deserializer is borrowed inside the try and returned in the finally on both success
        // and failure; deserialization fills ret in place.
        try{
            deser = TDeserializerFactory.Borrow(); 
            deser.deserialize(ret, bdata);
        }catch(Exception ex){            
            throw new ZRuntimeException("Error deserializing data", ex);
        }finally{
            TDeserializerFactory.Return(deser);
        }
        
        // On the expired path ret has already been filled, so the exception carries the
        // deserialized object.
        if(expiredEx != null){
            expiredEx.setAttachment(ret);
            throw expiredEx;
        }
    }    

    /**
     * Cleanup happens in a finally block: both holders are deleted on success and failure alike.
     * The output is therefore read with the non-deleting StringFromJNIStrHolder before the finally
     * runs, and itime_i goes to native code unchanged.
     */
    public static String visitor_encode(String strData_i_, long itime_i){
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_);
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        
        try{
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__visitor_encode(
                strData_o, 
                strData_i, 
                itime_i);

            if(er >= 0)
                return StringFromJNIStrHolder(strData_o);
            else
                throw new ZRuntimeException("Error " + er);
        }finally{
            strData_i.delete();
            strData_o.delete();
        }
    }

    /**
     * Returns the native code instead of throwing. The two references are set only when the code
     * is 0 or more, with the decoded string and the Long from the time holder; on a negative code
     * they are not touched. All three holders are deleted in the finally. Both references must be
     * non-null whenever decoding succeeds, since set is called on them.
     */
    public static int visitor_decode(ZRef<String> strData_o_, ZRef<Long> itime_o_, String strData_i_){
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_);
        zcommon__StrHolder strData_o = new zcommon__StrHolder();          
        zcommon__IntegralHolder itime_o = LongToJNIIntegralHolder(0l);      
        
        try{
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__visitor_decode(
                strData_o, 
                itime_o,
                strData_i);

            if(er >= 0){
                strData_o_.set(StringFromJNIStrHolder(strData_o));
                itime_o_.set(LongFromJNIIntegralHolder(itime_o));
            }

            return er;
        }finally{
            strData_i.delete();
            strData_o.delete();
            itime_o.delete();
        }
    }

    /**
     * Delegates to the byte range form, so a negative code surfaces there as ZRuntimeException.
     */
    public static ByteBuffer visitor_encode(ByteBuffer bbData_i_, long itime_i){
        int pos = bbData_i_.position();
        byte[] ret = visitor_encode(bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos, itime_i);
        return ByteBuffer.wrap(ret);     
    }

    /**
     * The output buffer is always set, even on failure. When decoding fails, it is set to null
     * and the error code is returned.
     */
    public static int visitor_decode(ZRef<ByteBuffer> bbData_o_, ZRef<Long> itime_o_, ByteBuffer bbData_i_){
        // Temporary reference that the byte range form fills. It is not set on failure, so it is
        // read only when ret is 0 or more.
        ZRef<byte[]> baData_o_ = new ZRef<byte[]>();

        int pos = bbData_i_.position();
        int ret = visitor_decode(baData_o_, itime_o_, bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);

        bbData_o_.set(ret >= 0 ? ByteBuffer.wrap(baData_o_.get()) : null);
        return ret;
    }

    /**
     * Whole-array shortcut over the range 0 to length.
     */
    public static byte[] visitor_encode(byte[] baData_i_, long itime_i){
        return visitor_encode(baData_i_, 0, baData_i_.length, itime_i);
    }

    /**
     * Whole-array shortcut; the code from the byte range form is returned unchanged.
     */
    public static int visitor_decode(ZRef<byte[]> baData_o_, ZRef<Long> itime_o_, byte[] baData_i_){
        return visitor_decode(baData_o_, itime_o_, baData_i_, 0, baData_i_.length);
    }

    /**
     * Byte range counterpart of visitor_encode(String, long). The output is copied with the
     * non-deleting ByteArrayFromJNIStrHolder because the finally deletes it.
     */
    public static byte[] visitor_encode(byte[] baData_i_, int pos, int length, long itime_i){
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        zcommon__StrHolder strData_o = new zcommon__StrHolder();
        
        try{
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__visitor_encode(
                strData_o, 
                strData_i, 
                itime_i);

            if(er >= 0)
                return ByteArrayFromJNIStrHolder(strData_o);
            else
                throw new ZRuntimeException("Error " + er);
        }finally{
            strData_i.delete();
            strData_o.delete();
        }
    }

    /**
     * Byte range form behind the decode overloads, with the same rules as
     * visitor_decode(ZRef<String>, ...). Outputs are set only on a code of 0 or more, holders are
     * deleted in the finally, and the code is returned.
     */
    public static int visitor_decode(ZRef<byte[]> strData_o_, ZRef<Long> itime_o_, byte[] baData_i_, int pos, int length){
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        zcommon__StrHolder strData_o = new zcommon__StrHolder();          
        zcommon__IntegralHolder itime_o = LongToJNIIntegralHolder(0l);      
        
        try{
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__visitor_decode(
                strData_o, 
                itime_o,
                strData_i);

            if(er >= 0){
                strData_o_.set(ByteArrayFromJNIStrHolder(strData_o));
                itime_o_.set(LongFromJNIIntegralHolder(itime_o));
            }

            return er;
        }finally{
            strData_i.delete();
            strData_o.delete();
            itime_o.delete();
        }
    }

    /**
     * The short and int values go straight to zcommon__redeem_encode. A negative code throws;
     * otherwise the output is read as a String. The holder is deleted in the finally on both
     * paths.
     */
    public static String redeem_encode(short iexpiredDay_i, short isecurity_i, int icreatedByApp_i, int isequence_i) {
        zcommon__StrHolder strData_o = new zcommon__StrHolder();

        try {
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__redeem_encode(
                strData_o,
                iexpiredDay_i,
                isecurity_i,
                icreatedByApp_i,
                isequence_i);
            if (er >= 0)
                return StringFromJNIStrHolder(strData_o);
            else
                throw new ZRuntimeException("Error " + er);
        } finally {
            strData_o.delete();
        }
    }

    /**
     * Four integral holders start at 0 and receive the decoded fields. On a code of 0 or more,
     * each is read as a Long and narrowed: shortValue for the first two and intValue for the
     * others, so an out-of-range value wraps, e.g. 70000 read as a short becomes 4464 (70000 -
     * 65536). References are untouched on failure, and all five holders are deleted in the
     * finally.
     */
    public static int  redeem_decode(ZRef<Short> iexpiredDay_o, ZRef<Short> isecurity_o, ZRef<Integer> icreatedByApp_o, ZRef<Integer> isequence_o, String strData_i_) {
        zcommon__IntegralHolder _expiredDay = LongToJNIIntegralHolder(0l);
        zcommon__IntegralHolder _security = LongToJNIIntegralHolder(0l);
        zcommon__IntegralHolder _createdByApp = LongToJNIIntegralHolder(0l);
        zcommon__IntegralHolder _sequence = LongToJNIIntegralHolder(0l);
        zcommon__StrHolder strData_i = StringToJNIStrHolder(strData_i_);
        try{
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__redeem_decode(
                _expiredDay,
                _security,
                _createdByApp,
                _sequence,
                strData_i);
            if (er >= 0){
                iexpiredDay_o.set(LongFromJNIIntegralHolder(_expiredDay).shortValue());
                isecurity_o.set(LongFromJNIIntegralHolder(_security).shortValue());
                icreatedByApp_o.set(LongFromJNIIntegralHolder(_createdByApp).intValue());
                isequence_o.set(LongFromJNIIntegralHolder(_sequence).intValue());
            }
            return  er;
        } finally {
            _expiredDay.delete();
            _security.delete();
            _createdByApp.delete();
            _sequence.delete();
            strData_i.delete();
        }
    }

    /**
     * Wraps the byte array form, so the result holds the raw bytes of the native output rather
     * than their String form.
     */
    public static ByteBuffer redeem_encode_to_bytebuffer(short iexpiredDay_i, short isecurity_i, int icreatedByApp_i, int isequence_i) {
        return ByteBuffer.wrap(redeem_encode_to_bytearray(iexpiredDay_i, isecurity_i, icreatedByApp_i, isequence_i));
    }

    /**
     * Buffer range from position to limit plus arrayOffset, passed to the byte range decode.
     */
    public static int  redeem_decode_from_bytebuffer(ZRef<Short> iexpiredDay_o, ZRef<Short> isecurity_o, ZRef<Integer> icreatedByApp_o, ZRef<Integer> isequence_o, ByteBuffer bbData_i_) {
        int pos = bbData_i_.position();
        return redeem_decode_from_bytearray(iexpiredDay_o, isecurity_o, icreatedByApp_o, isequence_o,  bbData_i_.array(), pos + bbData_i_.arrayOffset(), bbData_i_.limit() - pos);
    }

    /**
     * Same as redeem_encode, but the output is copied out with getBinVal instead of getValue.
     */
    public static byte[] redeem_encode_to_bytearray(short iexpiredDay_i, short isecurity_i, int icreatedByApp_i, int isequence_i) {
        zcommon__StrHolder strData_o = new zcommon__StrHolder();

        try {
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__redeem_encode(
                    strData_o,
                    iexpiredDay_i,
                    isecurity_i,
                    icreatedByApp_i,
                    isequence_i);
            if (er >= 0)
                return ByteArrayFromJNIStrHolder(strData_o);
            else
                throw new ZRuntimeException("Error " + er);
        } finally {
            strData_o.delete();
        }
    }

    public static int  redeem_decode_from_bytearray(ZRef<Short> iexpiredDay_o, ZRef<Short> isecurity_o, ZRef<Integer> icreatedByApp_o, ZRef<Integer> isequence_o, byte[] baData_i_) {
        return redeem_decode_from_bytearray(iexpiredDay_o, isecurity_o, icreatedByApp_o, isequence_o, baData_i_,0, baData_i_.length);
    }

    /**
     * Byte range counterpart of redeem_decode(String). It uses the same narrowing, and references
     * are set only on a code of 0 or more.
     */
    public static int  redeem_decode_from_bytearray(ZRef<Short> iexpiredDay_o, ZRef<Short> isecurity_o, ZRef<Integer> icreatedByApp_o, ZRef<Integer> isequence_o, byte[] baData_i_, int pos, int length) {
        zcommon__IntegralHolder _expiredDay = LongToJNIIntegralHolder(0l);
        zcommon__IntegralHolder _security = LongToJNIIntegralHolder(0l);
        zcommon__IntegralHolder _createdByApp = LongToJNIIntegralHolder(0l);
        zcommon__IntegralHolder _sequence = LongToJNIIntegralHolder(0l);
        zcommon__StrHolder strData_i = ByteArrayToJNIStrHolder(baData_i_, pos, length);
        try{
            int er = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__redeem_decode(
                    _expiredDay,
                    _security,
                    _createdByApp,
                    _sequence,
                    strData_i);
            if (er >= 0){
                iexpiredDay_o.set(LongFromJNIIntegralHolder(_expiredDay).shortValue());
                isecurity_o.set(LongFromJNIIntegralHolder(_security).shortValue());
                icreatedByApp_o.set(LongFromJNIIntegralHolder(_createdByApp).intValue());
                isequence_o.set(LongFromJNIIntegralHolder(_sequence).intValue());
            }
            return  er;
        } finally {
            _expiredDay.delete();
            _security.delete();
            _createdByApp.delete();
            _sequence.delete();
            strData_i.delete();
        }
    }

    /**
     * convert a 32 bit number to a 64 bit number, use with the corresponding decode.
     *
     * @param input a 32 bit int number
     * @param keySpace a custom key space
     * @param secretKey a hidden secret key
     * @return 64 bit number that can be decoded with the same secret key
     */
    public static long encode_i32_to_i64_by_keyspace(int input, int keySpace, long secretKey){
        // Direct call with no holders and no status check; the long from native code is passed
        // back as is.
        return com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__encode_i32_to_i64_by_keyspace(input, keySpace, secretKey);
    }

    /**
     * from 64 bit to 32 bit number, to decode a given number that is obtained by encode_i32_to_i64_by_keyspace. The keySpace is lost
     * @param input a 64 bit number obtained by encode_i32_to_i64_by_keyspace
     * @param keySpace the key space used in encode
     * @param secretKey this also the same
     * @return  a number that you should get from beginning
     */
    public static int decode_i64_to_i32_by_keyspace(long input, int keySpace, long secretKey){
        // Direct native call in which the caller supplies keySpace, unlike the ZRef overload that
        // reports it back.
        return com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__decode_i64_to_i32_by_keyspace(input, keySpace, secretKey);
    }

    /**
     * alternative method that keep keySpace. be careful between 2 methods.
     * @param returnKeySpace Integer or null, you'll receive keySpace later.
     * @param input 64bit number is obtained from encode_i32_to_i64_by_keyspace
     * @param secretKey this also the same
     * @return  a number that you should get from beginning
     */
    public static int decode_i64_to_i32_by_keyspace(ZRef<Integer> returnKeySpace, long input, long secretKey){
        // Holder for the key space, starting at 0 and written by
        // zcommon__decode_i64_to_i32_by_keyspace1. The native call happens even when
        // returnKeySpace is null; only the copy-back is skipped, and the holder is deleted either
        // way. intValue() keeps the low 32 bits of the stored long, and the int result is returned
        // unchecked.
        zcommon__IntegralHolder _returnKeySpace = ZCommonX.LongToJNIIntegralHolder(0L);
        int ret = com.quadeno.zing.jni.zcommonx.ZCommonX.zcommon__decode_i64_to_i32_by_keyspace1(_returnKeySpace, input, secretKey);
        if (returnKeySpace != null) {
            Long returnKeySpace_l = ZCommonX.LongFromJNIIntegralHolder(_returnKeySpace);
            if (returnKeySpace_l != null)
                returnKeySpace.set(returnKeySpace_l.intValue());
        }
        _returnKeySpace.delete();
        return ret;
    }

}
