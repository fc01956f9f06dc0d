package com.quadeno.zing.list32bm.thrift.wrapper.test;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.ChangeType;
import com.quadeno.zing.list32bm.thrift.ChangeTypeOption;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TByteArrResult;
import com.quadeno.zing.list32bm.thrift.TEntryResult;
import com.quadeno.zing.list32bm.thrift.TValueResult;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.nio.ByteBuffer;
import java.util.List;

public class Test {
    
    /**
     * Runs one syn_operatV2 case and counts it in tsc. The checks short-circuit: after the first
     * mismatch the later server calls, including the read-back, are skipped. Only that first
     * mismatch prints its own message before the case summary.
     */
    private static void testLogicSynOperatV2Simple(Util.TestCaseCount tsc,
        List32bmClient cli, int key, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        TByteArrResult baResult = cli.syn_operatV2(key, op, needReturn, changeTypeOption);
        // The expected error is narrowed to int to match the result's error field. Values outside
        // the int range would not compare as written.
        success = success && check(baResult.error, (int)expectedErr,
            "ret error", "expectedErr");           
        success = success && checkReturnResult(cli, needReturn, baResult, 
            expectedTransErr, expectedReturnedList);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
        
        if (!success) {
            printFailedCase(key, null, op, needReturn, changeTypeOption, 
                expectedErr, expectedTransErr, expectedReturnedList, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }        
    }
    
    /**
     * Checks the byte-array result of a sync call. When a return is requested, a null payload must
     * match a null expected list. Otherwise the payload is decoded through transByteArray and both
     * the decode error and the entries are compared. When no return is requested, any payload at
     * all is a failure.
     */
    private static boolean checkReturnResult(List32bmClient cli, 
        boolean needReturn, TByteArrResult baResult,                
        long expectedTransErr, List<Integer> expectedReturnedList) {
        
        boolean success = true;
        
        if (needReturn) {
            if (baResult.value == null) {
                success = success && check(null, expectedReturnedList, "ret ba", "expectedReturnedList");
            } else {
                // The returned value is raw bytes, so it must be decoded by the server before its
                // entries can be compared. Its error is checked against expectedTransErr, not
                // expectedErr.
                TValueResult valueResult = cli.transByteArray(baResult.value);
                success = success && check(valueResult.error, (int)expectedTransErr,
                "ret error", "expectedTransErr");
            
                // A decode result without a value counts as a null list, so a case expecting null
                // passes here.
                List<Integer> got = valueResult.value == null ? 
                    null : valueResult.value.entries;
                success = success && check(got, expectedReturnedList,
                    "ret entries", "expectedReturnedList");
            }
        } else {
            if (baResult.value != null) {                
                System.err.println("ret value(!=null) != expectedReturnedList(null)");
                success = false;
            }                
        }
        
        return success;
    }
    
    /**
     * Reads back the key a change option wrote to and compares its error and entries. Options that
     * name no target key skip the read and always pass, so expectedGetErr and expectedChangedList
     * are then ignored.
     */
    private static boolean checkChangedKey(List32bmClient cli, 
        int key, ChangeTypeOption changeTypeOption, 
        long expectedGetErr, List<Integer> expectedChangedList) {
        
        boolean success = true;  
        Integer changedKey = null;
            
        // Only ASSIGN_FIRST and NEW_KEY (with a new key set) give a key to read back
        if (changeTypeOption.changeType == ChangeType.ASSIGN_FIRST) {
            changedKey = key;
        } else if (changeTypeOption.changeType == ChangeType.NEW_KEY
           && changeTypeOption.isSetNewKey()) {
           // A NEW_KEY option without newKey set yields no key to read, so nothing is checked.
           changedKey = changeTypeOption.newKey;    
        }
        
        if (changedKey != null) {
            TValueResult valueResult = cli.get(changedKey);
            success = success && Util.check(valueResult.error, (int)expectedGetErr,
                "ret error", "expectedGetErr");
            List<Integer> got = valueResult.value == null ? 
                    null : valueResult.value.entries;
            success = success && check(got, expectedChangedList,
                "ret entries", "expectedChangedList");
        }
        
        return success;
    }
    
    /**
     * Reads key directly, unlike checkChangedKey, so it always makes one get call whatever the
     * change option.
     */
    private static boolean checkGetKey(List32bmClient cli, 
        int key, long expectedGetErr, List<Integer> expectedReturnedList) {
        
        boolean success = true;  
            
        TValueResult valueResult = cli.get(key);
        success = success && check(valueResult.error, expectedGetErr,
            "ret error", "expectedGetErr");
        List<Integer> got = valueResult.value == null ? 
                null : valueResult.value.entries;
        success = success && check(got, expectedReturnedList,
            "ret entries", "expectedReturnedList");
        
        return success;
    }
    
    /**
     * Prints every input and expectation of a failed sync case, then a stack trace to locate the
     * caller. Lists print as <null>, <empty> or comma-joined, so a null list and an empty one stay
     * distinguishable. secondParam adds a line only when non-null.
     */
    private static void printFailedCase(int key, String secondParam, SetOp op, 
        boolean needReturn, ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
            
        System.err.println("Failed Case: " + key + "," + op + "," + needReturn + 
            "," + changeTypeOption.toString() +
            (secondParam != null ? "\n" + secondParam : "") +
            "\n" + expectedErr + " (" + ZErrorHelper.errorToString(expectedErr) + ")" +
            "\n" + expectedTransErr + " (" + ZErrorHelper.errorToString(expectedTransErr) + ")" +
            "\n" + (expectedReturnedList == null ? "<null>" : expectedReturnedList.isEmpty() ? 
                "<empty>" : ZUtil.toString(new StringBuilder(1024), 
                    expectedReturnedList, ",")) +  
            "\n" + expectedGetErr + " (" + ZErrorHelper.errorToString(expectedGetErr) + ")" +
            "\n" + (expectedChangedList == null ? "<null>" : expectedChangedList.isEmpty() ? 
                "<empty>" : ZUtil.toString(new StringBuilder(1024), 
                    expectedChangedList, ",")));  
        // The exception is never thrown; it exists only to print the current call stack.
        new RuntimeException().printStackTrace(System.err);
        System.err.println();                
    }
    
    /**
     * Fire-and-forget variant: only the send result is checked, so no server error or returned
     * list is compared. useOw picks the ow_ call over the plain async one.
     */
    private static void testLogicOperatV2Simple(
            Util.TestCaseCount tsc,
            List32bmClient cli, int key, SetOp op, 
            ChangeTypeOption changeTypeOption,
            boolean useOw,
            long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        long ret;
        if (useOw) {
            ret = cli.ow_operatV2(key, op, changeTypeOption);
        } else {
            ret = cli.operatV2(key, op, changeTypeOption);
        }
        success = success && check(ret, "ret error");   
        // The call above is fire-and-forget, so the test waits 200 ms before reading the key back;
        // without the pause the read can see the old value and the case fails spuriously. The
        // other non-sync helpers read back at once.
        ZUtil.sleep(200);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            printFailedCase(key, null, op, changeTypeOption, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }
    }
    
    /**
     * Short form for the non-sync helpers, which have no call error, decode error or returned list
     * to show.
     */
    private static void printFailedCase(int key, String secondParam, 
        SetOp op, 
        ChangeTypeOption changeTypeOption,
        long expectedGetErr, List<Integer> expectedChangedList) {
            
        System.err.println("Failed Case: " + key + "," + op + 
            "," + changeTypeOption.toString() +
            (secondParam != null ? "\n" + secondParam : "") +
            "\n" + expectedGetErr + " (" + ZErrorHelper.errorToString(expectedGetErr) + ")" +
            "\n" + (expectedChangedList == null ? "<null>" : expectedChangedList.isEmpty() ? 
                "<empty>" : ZUtil.toString(new StringBuilder(1024), 
                    expectedChangedList, ",")));  
        new RuntimeException().printStackTrace(System.err);
        System.err.println();                
    }
    
    /**
     * Runs the simple case for every combination of op, needReturn and change option, all against
     * the same expectations. For example, 2 ops × 2 flags × 3 options gives 12 cases. Earlier
     * cases may change the stored data that later cases read.
     */
    private static void testLogicSynCombinV2Complex(Util.TestCaseCount tsc, 
        List32bmClient cli, int key, ByteBuffer ba, 
        SetOp[] ops, boolean[] needReturns, ChangeTypeOption[] changeTypeOptions,
        long expectedError, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        for (SetOp op : ops) {
            for (boolean needReturn : needReturns) {
                for (ChangeTypeOption changeTypeOption : changeTypeOptions) {                    
                    testLogicSynCombinV2Simple(tsc, cli, key, ba, 
                        op, needReturn, changeTypeOption, 
                        expectedError, expectedTransErr, 
                        expectedReturnedList, 
                        expectedGetErr, expectedChangedList);
                }
            }
        }
    }
    
    private static void testLogicSynCombinV2Simple(Util.TestCaseCount tsc,
        List32bmClient cli, int key, ByteBuffer ba, SetOp op, boolean needReturn, 
        ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        TByteArrResult baResult = cli.syn_combinV2(key, ba, op, needReturn, changeTypeOption);
        success = success && check(baResult.error, (int)expectedErr,
            "ret error", "expectedErr");           
        success = success && checkReturnResult(cli, needReturn, baResult, 
            expectedTransErr, expectedReturnedList);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
        
        if (!success) {
            // Only the buffer length is printed, not its contents.
            String baInfo = ba == null ? "ByteBuffer null" :  
                "ByteBuffer len " + ByteBufferUtil.toByteArray(ba).length;
            printFailedCase(key, baInfo, op, needReturn, changeTypeOption, 
                expectedErr, expectedTransErr, expectedReturnedList, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }        
    }
    
    /**
     * Unlike the operatV2 helper, this one reads back without waiting after the send.
     */
    private static void testLogicCombinV2Simple(
            Util.TestCaseCount tsc,
            List32bmClient cli, int key, ByteBuffer ba, SetOp op, 
            ChangeTypeOption changeTypeOption,
            boolean useOw,
            long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        long ret;
        if (useOw) {
            ret = cli.ow_combinV2(key, ba, op, changeTypeOption);
        } else {
            ret = cli.combinV2(key, ba, op, changeTypeOption);
        }
        success = success && check(ret, "ret error");   
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            String baInfo = ba == null ? "ByteBuffer null" :  
                "ByteBuffer len " + ByteBufferUtil.toByteArray(ba).length;            
            printFailedCase(key, baInfo, op, changeTypeOption, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }
    }
    
    /**
     * Cross product like the ByteBuffer version, but the operand is a list of ints.
     */
    private static void testLogicSynCombinWithL32V2Complex(Util.TestCaseCount tsc, 
        List32bmClient cli, int key, List<Integer> entries,
        SetOp[] ops, boolean[] needReturns, ChangeTypeOption[] changeTypeOptions,
        long expectedError, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        for (SetOp op : ops) {
            for (boolean needReturn : needReturns) {
                for (ChangeTypeOption changeTypeOption : changeTypeOptions) {
                    testLogicSynCombinWithL32V2Simple(tsc, cli, key, entries, 
                        op, needReturn, changeTypeOption, 
                        expectedError, expectedTransErr, 
                        expectedReturnedList, 
                        expectedGetErr, expectedChangedList);
                }
            }
        }
    }
    
    private static void testLogicSynCombinWithL32V2Simple(Util.TestCaseCount tsc,
        List32bmClient cli, int key, List<Integer> entries, SetOp op, boolean needReturn, 
        ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
            
        ++tsc.total;
        boolean success = true;
        // This call returns decoded entries directly, so the TValueResult overload of
        // checkReturnResult is used.
        TValueResult valueResult = cli.syn_combinWithL32V2(key, entries, op, 
            needReturn, changeTypeOption);
        success = success && check(valueResult.error, (int)expectedErr,
            "ret error", "expectedErr");           
        success = success && checkReturnResult(cli, needReturn, valueResult, 
            expectedTransErr, expectedReturnedList);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
                    
        if (!success) {
            // Null and empty entry lists are labelled separately so the printout tells them apart.
            String entriesInfo = entries == null ? "<null>" :  
                entries.isEmpty() ? "<empty>" : ZUtil.toString(
                    new StringBuilder(1024), entries, ",").toString();            
            printFailedCase(key, entriesInfo, op, needReturn, changeTypeOption, 
                expectedErr, expectedTransErr, expectedReturnedList, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }        
    }
    
    /**
     * Same contract as the byte-array overload, but the value already holds entries, so no decode
     * step runs and expectedTransErr is unused.
     */
    private static boolean checkReturnResult(List32bmClient cli, 
        boolean needReturn, TValueResult valueResult,                
        long expectedTransErr, List<Integer> expectedReturnedList) {
        
        boolean success = true;
        
        if (needReturn) {
            if (valueResult.value == null) {
                success = success && check(null, expectedReturnedList, "ret value", "expectedReturnedList");
            } else {
                success = success && check(valueResult.value.entries, 
                    expectedReturnedList, "ret entries", "expectedReturnedList");
            }
        } else {
            if (valueResult.value != null) {                
                System.err.println("ret value(!=null) != expectedReturnedList(null)");
                success = false;
            }                
        }
        
        return success;
    }
    
    private static void testLogicCombinWithL32V2Simple(
        Util.TestCaseCount tsc,
        List32bmClient cli, int key, 
        List<Integer> entries, SetOp op, 
        ChangeTypeOption changeTypeOption,
        boolean useOw,
        long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        long ret;
        if (useOw) {
            ret = cli.ow_combinWithL32V2(key, entries, op, changeTypeOption);
        } else {
            ret = cli.combinWithL32V2(key, entries, op, changeTypeOption);
        }
        success = success && check(ret, "ret error");   
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            String entriesInfo = entries == null ? "<null>" :  
                entries.isEmpty() ? "<empty>" : ZUtil.toString(
                    new StringBuilder(1024), entries, ",").toString();        
            printFailedCase(key, entriesInfo, op, changeTypeOption, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }
    }
    
    /**
     * Cross product of ops, flags and options combining key with key2, all sharing one set of
     * expectations.
     */
    private static void testLogicSynCombinKeysV2Complex(Util.TestCaseCount tsc, 
        List32bmClient cli, int key, int key2,
        SetOp[] ops, boolean[] needReturns, ChangeTypeOption[] changeTypeOptions,
        long expectedError, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        for (SetOp op : ops) {
            for (boolean needReturn : needReturns) {
                for (ChangeTypeOption changeTypeOption : changeTypeOptions) {
                    testLogicSynCombinKeysV2Simple(tsc, cli, key, key2, 
                        op, needReturn, changeTypeOption, 
                        expectedError, expectedTransErr, 
                        expectedReturnedList, 
                        expectedGetErr, expectedChangedList);
                }
            }
        }
    }
    
    private static void testLogicSynCombinKeysV2Simple(Util.TestCaseCount tsc,
        List32bmClient cli, int key, int key2, SetOp op, boolean needReturn, 
        ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
            
        ++tsc.total;
        boolean success = true;
        TByteArrResult baResult = cli.syn_combinKeysV2(key, key2, op, needReturn, changeTypeOption);
        success = success && check(baResult.error, (int)expectedErr,
            "ret error", "expectedErr");           
        success = success && checkReturnResult(cli, needReturn, baResult, 
            expectedTransErr, expectedReturnedList);
        // Only the first key's change target is read back. key2 appears only in the failure
        // printout.
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            String key2Info = "key2 " + key2;      
            printFailedCase(key, key2Info, op, needReturn, changeTypeOption, 
                expectedErr, expectedTransErr, expectedReturnedList, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }             
    }
    
    private static void testLogicCombinKeysV2Simple(
            Util.TestCaseCount tsc,
            List32bmClient cli, int key, int key2, SetOp op, 
            ChangeTypeOption changeTypeOption,
            boolean useOw,
            long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        long ret;
        if (useOw) {
            ret = cli.ow_combinKeysV2(key, key2, op, changeTypeOption);
        } else {
            ret = cli.combinKeysV2(key, key2, op, changeTypeOption);
        }
        success = success && check(ret, "ret error");   
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            String key2Info = "key2 " + key2;      
            printFailedCase(key, key2Info, op, changeTypeOption, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }
    }
    
    /**
     * The put is sent in the style named by way. Only SYN compares the returned error with
     * expectedErr; ASYN and any other way only check that the send succeeded. Every way then reads
     * the key back.
     */
    private static void testLogicPutAsByteArraySimple(
            Util.TestCaseCount tsc,
            List32bmClient cli, int key, ByteBuffer baValue, PutPolicy policy,
            DbTestUtil.WriteType way, long expectedErr, long expectedGetErr, 
            List<Integer> expectedGetList) {
        ++tsc.total;
        boolean success = true;
        if (way == DbTestUtil.WriteType.SYN) {            
            long ret = cli.syn_putAsByteArray(key, baValue, policy);
            success = success && check(ret, expectedErr, "ret error", "expectedErr");
        } else if (way == DbTestUtil.WriteType.ASYN) {            
            long ret = cli.putAsByteArray(key, baValue, policy);
            success = success && check(ret, "ret error");
        } else {            
            // Any way other than SYN or ASYN, including null, goes through the ow_ call.
            long ret = cli.ow_putAsByteArray(key, baValue, policy);
            success = success && check(ret, "ret error");
        }
        
        success = success && checkGetKey(cli, key, expectedGetErr, expectedGetList);
            
        if (!success) {
            String baInfo = baValue == null ? "ByteBuffer null" :  
                "ByteBuffer len " + ByteBufferUtil.toByteArray(baValue).length;            
            printFailedCase(key, baInfo, policy, way, 
                expectedErr, expectedGetErr, expectedGetList);
            ++tsc.failed;
        }
    }
    
    /**
     * Checks getNextEntryFrom. The entry is compared only when expectedEntry is non-null, so a
     * null expectation tests the error alone. A failure here prints no case summary.
     */
    private static void testLogicGetNextEntrySimple(Util.TestCaseCount tsc, 
            List32bmClient cli,
            Integer key, Integer entry, int pos, int count,
            long expectedEr, Integer expectedEntry,
            String name1, String name2) {
        ++tsc.total;
        
        TEntryResult ret = cli.getNextEntryFrom(key, entry, pos, count);
        boolean b = check(expectedEr, ret.error, name1, name2);
        if (expectedEntry != null) {
            b = b && check(expectedEntry.intValue(), ret.value, name1, name2);
        }
        if (!b) {
            ++tsc.failed;
        }
    }
    
    /**
     * Failure printout for put cases; a null secondParam prints as <null> instead of being left
     * out.
     */
    private static void printFailedCase(int key, String secondParam, PutPolicy policy,
            DbTestUtil.WriteType way, long expectedErr, long expectedGetErr, 
            List<Integer> expectedGetList) {
            
        System.err.println("Failed Case: " + key + "," + 
                (secondParam != null ? secondParam : "<null>") + "," + policy + "," + way +
            "\n" + expectedErr + " (" + ZErrorHelper.errorToString(expectedErr) + ")" +
            "\n" + expectedGetErr + " (" + ZErrorHelper.errorToString(expectedGetErr) + ")" +
            "\n" + (expectedGetList == null ? "<null>" : expectedGetList.isEmpty() ? 
                "<empty>" : ZUtil.toString(new StringBuilder(1024), 
                    expectedGetList, ",")));  
        new RuntimeException().printStackTrace(System.err);
        System.err.println();                
    }
}
