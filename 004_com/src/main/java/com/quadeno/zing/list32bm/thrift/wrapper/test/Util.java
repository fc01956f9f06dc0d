/*
 * Static helpers for tests of List32bmClient. They print pass/fail tallies and benchmark
 * throughput, build the expected error maps and sorted key lists, and read a whole list page by
 * page. They also put, read and remove ranges of keys and build the option arrays a test loops
 * over. The check and checkResult methods compare actual with expected values and write each
 * mismatch to System.err. A caller-owned TestCaseCount is the only shared state: its total grows
 * once per counted comparison, and its failed grows when that comparison does not match.
 */
package com.quadeno.zing.list32bm.thrift.wrapper.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.ChangeType;
import com.quadeno.zing.list32bm.thrift.ChangeTypeOption;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TListKeyResult;
import com.quadeno.zing.list32bm.thrift.TValue;
import com.quadeno.zing.list32bm.thrift.TValueResult;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Util {
    public interface IValueGetter {

        public int getKey(int idx, int retriedTimes);
    }

    public interface IValuePutter {

        public long putKey(int idx, Object arrayOrEntries);
    }

    /**
     * Tally shared across check calls; total counts comparisons made and failed counts the ones
     * that did not match.
     */
    public static class TestCaseCount {

        public int failed;
        public int total;

        @Override
        public String toString() {
            // Shows failed/total when anything failed, otherwise total/total: failed=3,total=1000
            // gives "3/1,000", and failed=0,total=1000 gives "1,000/1,000".
            return String.format("%,d/%,d", failed > 0 ? failed : total, total);
        }
    }

    public static void printTestResult(String testName, TestCaseCount tsc) {
        if (tsc.failed > 0) {
            System.out.println(testName + " failed " + tsc.toString() + "!");
        } else {
            System.out.println(testName + " passed " + tsc.toString() + "!");
        }
    }

    public static void printBenchmarkTestResult(String testName, int key, int listRealSz, long startMillis, long endMillis, long times) {
        printBenchmarkTestResult(testName + " key " + key + " with " + ZUtil.formatNum(listRealSz) + " entries", startMillis, endMillis, times);
    }

    public static void printBenchmarkTestResult(String testName, long startMillis, long endMillis, long times) {
        // Interval is in milliseconds, held as a double so the divisions below are not integer
        // divisions.
        final double interval = endMillis - startMillis;
        // Example: 5000 calls in 2000 ms give 5000/2000*1000 = 2,500 req/s and 2000/5000/1000 =
        // 0.0004 sec/req, which prints as "0.000"; zero calls or zero interval print 0 instead of
        // dividing by zero.
        final double speed = (times != 0 && interval != 0) ? ((double) times / interval * 1000) : 0;
        final double timePerReq = (times != 0 && interval != 0) ? (interval / times / 1000) : 0;
        System.out.println(testName + " do " + ZUtil.formatNum(times) + " times in " + String.format("%,.3f", interval / 1000) + " secs, " + String.format("%,.3f", speed) + " req/s, " + String.format("%,.3f", timePerReq) + " sec/req");
    }

    /**
     * Arguments alternate key then error, so (1,-5,2,-7) gives {1:-5, 2:-7}; an odd count makes
     * the last key read past the array, and a repeated key keeps its later error.
     */
    public static Map<Integer, Integer> makeMapError(int... keyThenErrs) {
        Map<Integer, Integer> ret = new HashMap<Integer, Integer>(keyThenErrs.length / 2);
        for (int i = 0; i < keyThenErrs.length; i += 2) {
            ret.put(keyThenErrs[i], keyThenErrs[i + 1]);
        }
        return ret;
    }

    /**
     * Rewrites the list in place in ascending order with duplicates dropped, so [3,1,3] becomes
     * [1,3]; the TreeSet does both jobs.
     */
    public static void makeUniqueAndSorted(List<Integer> list) {
        Set<Integer> sortor = new TreeSet<Integer>(list);
        list.clear();
        for (Integer e : sortor) {
            list.add(e);
        }
    }

    /**
     * Returns a new ascending list of the union of both parts, e.g. {3,1} and [2,3] give [1,2,3];
     * neither input is changed.
     */
    public static List<Integer> merge2PartsUniqueAndSortedList(Set<Integer> part1, List<Integer> part2) {
        TreeSet<Integer> temp = new TreeSet<Integer>(part1);
        temp.addAll(part2);
        List<Integer> ret = new ArrayList<Integer>(temp.size());
        ret.addAll(temp);
        return ret;

    }

    public static TValueResult getListAll(List32bmClient cli, Integer key, int cap) {
        return getListAll(cli, key, cap, 200);
    }

    /**
     * First reads one entry with getSlice; if that fails or the list is empty, that result is
     * returned as is. Otherwise it pages with getSliceFrom from the held entry, maxSliceATime
     * entries per call. It holds back each page's last entry as the next start, so no entry is
     * added twice. Example with size 3 on [10,20,30,40]: pages [10,20,30], [30,40], [40]. The
     * one-entry page ends the loop and 40 is appended, giving [10,20,30,40]. The cap argument only
     * sets the initial capacity.
     */
    public static TValueResult getListAll(List32bmClient cli, Integer key, int cap, int maxSliceATime) {
        TValueResult sliceResult = cli.getSlice(key, 0, 1);
        if (!ZErrorHelper.isFail(sliceResult.error) && sliceResult.value != null && sliceResult.value.entries != null && !sliceResult.value.entries.isEmpty()) {
            Integer entry = sliceResult.value.entries.get(0);
            TValueResult ret = new TValueResult(0);
            ret.setValue(new TValue());
            ret.value.setEntries(new ArrayList<Integer>(cap));
            TValueResult asliceFromResult;
            do {
                asliceFromResult = cli.getSliceFrom(key, entry, 0, maxSliceATime);
                // A failed or empty page ends reading, and that call's error is copied into the
                // result; entries gathered so far, plus the held entry added below, are still
                // returned.
                if (ZErrorHelper.isFail(asliceFromResult.error) || asliceFromResult.value == null || asliceFromResult.value.entries == null || asliceFromResult.value.entries.isEmpty()) {
                    ret.setError(asliceFromResult.error);
                    break;
                }
                ret.value.entries.addAll(asliceFromResult.value.entries);
                // the last entry is the start of the next slice, so hold it back
                entry = ret.value.entries.remove(ret.value.entries.size() - 1);
            } while (asliceFromResult.value.entries.size() > 1);
            ret.value.entries.add(entry);
            return ret;
        }
        return sliceResult;
    }

    /**
     * Writes the same TValue instance to each key from fr to to inclusive with ADD_OR_UDP; the put
     * results are not examined.
     */
    public static void putKeyFromTo(List32bmClient cli, int fr, int to, List<Integer> values) {
        TValue v = new TValue();
        v.setEntries(values);
        int sz = to - fr + 1;
        for (int i = fr; i <= to; ++i) {
            cli.put(i, v, PutPolicy.ADD_OR_UDP);
        }
    }

    /**
     * Returns the first key in fr..to whose stored entries are missing or not equal in order and
     * content to checkedValues, or to+1 when all match. So fr=5,to=9 with all keys correct returns
     * 10, and a caller tests for success by comparing with to+1.
     */
    public static int getKeyFromToWithCheck(List32bmClient cli, int fr, int to, List<Integer> checkedValues) {
        int sz = to - fr + 1;
        for (int i = fr; i <= to; ++i) {
            TValueResult valueResult = cli.get(i);
            if (valueResult.value == null || valueResult.value.entries == null || !valueResult.value.entries.equals(checkedValues)) {
                return i;
            }
        }
        return to + 1;
    }

    /**
     * Removes every key from fr to to inclusive, ignoring each result.
     */
    public static void rmKeyFromTo(List32bmClient cli, int fr, int to) {
        for (int i = fr; i <= to; ++i) {
            cli.remove(i);
        }
    }

    /**
     * Maps each key in fr..to to the same error, narrowed to int to match the int values of
     * TListKeyResult.errorMap that checkResult compares against.
     */
    public static Map<Integer, Integer> makeErrorMap(int fr, int to, long err) {
        int sz = to - fr + 1;
        int ierr = (int) err;
        Map<Integer, Integer> ret = new HashMap<Integer, Integer>();
        for (int i = fr; i <= to; ++i) {
            ret.put(i, ierr);
        }
        return ret;
    }

    /**
     * Counts one case per call and marks it failed at most once, however many parts differ; every
     * differing part is still printed. Null expected keys or error map match only a null actual
     * value.
     */
    public static void checkResult(TestCaseCount tsc, TListKeyResult ret, long expectedErr, List<Integer> expectedKeys, Map<Integer, Integer> expectedErrMap) {
        tsc.total++;
        boolean success = true;

        // expectedErr is narrowed to int before comparing, so only its low 32 bits matter.
        if (ret.error != (int) expectedErr) {
            System.err.println("ret.error(" + ret.error + ") != (int) expectedErr(" + expectedErr + ")");
            success = false;
        }
        if (ret.keys == null && expectedKeys != null) {
            System.err.println("ret.keys(null) != expectedKeys(sz=" + expectedKeys.size() + ")");
            success = false;
        } else if (ret.keys != null && expectedKeys == null) {
            System.err.println("ret.keys(sz=" + ret.keys.size() + ") != expectedKeys(null)");
            success = false;
        } else if (expectedKeys != null && !ret.keys.equals(expectedKeys)) {
            System.err.println("ret.keys(sz=" + ret.keys.size() + ") != expectedKeys(sz=" + expectedKeys.size() + ")\nreturn " + ZUtil.toString(new StringBuilder(), ret.keys, ",") + "\nexpect " + ZUtil.toString(new StringBuilder(), expectedKeys, ","));
            success = false;
        }
        if (ret.errorMap == null && expectedErrMap != null) {
            System.err.println("ret.errorMap(null) != expectedErrMap(sz=" + expectedErrMap.size() + ")");
            success = false;
        } else if (ret.errorMap != null && expectedErrMap == null) {
            System.err.println("ret.errorMap(sz=" + ret.errorMap.size() + ") != expectedErrMap(null)");
            success = false;
        } else if (expectedErrMap != null && !ret.errorMap.equals(expectedErrMap)) {
            System.err.println("ret.errorMap(sz=" + ret.errorMap.size() + ") != expectedErrMap(sz=" + expectedErrMap.size() + ")\nreturn " + ZUtil.toString(new StringBuilder(), ret.errorMap.entrySet(), ",") + "\nexpect " + ZUtil.toString(new StringBuilder(), expectedErrMap.entrySet(), ","));
            success = false;
        }
        if (!success) {
            ++tsc.failed;
            System.out.println("Case " + tsc.total + " failed!");
        }
    }

    public static SetOp[] mkAllSetOp() {
        return SetOp.values();
    }

    /**
     * The result length subtracts one slot per argument, so excludedOps must hold distinct members
     * of SetOp for the array to be filled exactly.
     */
    public static SetOp[] mkAllSetOpExclude(SetOp... excludedOps) {
        SetOp[] ret = new SetOp[SetOp.values().length - excludedOps.length];
        int i = 0;
        for (SetOp op : SetOp.values()) {
            boolean ignore = false;
            for (SetOp exOp : excludedOps) {
                if (op == exOp) {
                    ignore = true;
                }
            }
            if (!ignore) {
                ret[i++] = op;
            }
        }
        return ret;
    }

    /**
     * These varargs makers return the argument array itself, letting a test list just the values
     * it wants to loop over.
     */
    public static SetOp[] mkSetOp(SetOp... ops) {
        return ops;
    }

    public static boolean[] mkAllBool() {
        // Both boolean values, true first, for tests that run a case once with each flag setting.
        return new boolean[]{true, false};
    }

    public static boolean[] mkBool(boolean b) {
        return new boolean[]{b};
    }

    public static ChangeTypeOption mkAssignNone() {
        return new ChangeTypeOption(ChangeType.NONE);
    }

    public static ChangeTypeOption mkAssignFirst() {
        return new ChangeTypeOption(ChangeType.ASSIGN_FIRST);
    }

    public static ChangeTypeOption mkAssignSecond() {
        return new ChangeTypeOption(ChangeType.ASSIGN_SECOND);
    }

    /**
     * A null key or null policy leaves that field unset on the NEW_KEY option.
     */
    public static ChangeTypeOption mkAssignNew(Integer key, PutPolicy putPolicy) {
        ChangeTypeOption ret = new ChangeTypeOption(ChangeType.NEW_KEY);
        if (key != null) {
            ret.setNewKey(key);
        }
        if (putPolicy != null) {
            ret.setPolicy(putPolicy);
        }
        return ret;
    }

    public static ChangeTypeOption[] mkChangeTypeOption(ChangeTypeOption... options) {
        return options;
    }

    public static PutPolicy[] mkPutPolicy(PutPolicy... policies) {
        return policies;
    }

    public static DbTestUtil.WriteType[] mkAllWriteType() {
        // All three write modes, in the order SYN, ASYN, ONE_WAY.
        return new DbTestUtil.WriteType[]{DbTestUtil.WriteType.SYN, DbTestUtil.WriteType.ASYN, DbTestUtil.WriteType.ONE_WAY};
    }

    public static DbTestUtil.WriteType[] mkWriteType(DbTestUtil.WriteType... wTypes) {
        return wTypes;
    }

    /**
     * Two-value forms without a flag treat the numbers as error codes, so a mismatch prints each
     * value's ZErrorHelper text; a null tsc skips counting.
     */
    public static boolean check(long er1, long er2, String name1, String name2) {
        return check(null, er1, er2, name1, name2, true);
    }

    public static boolean check(TestCaseCount tsc, long er1, long er2, String name1, String name2) {
        return check(tsc, er1, er2, name1, name2, true);
    }

    public static boolean check(long i1, long i2, String name1, String name2, boolean isErrorCode) {
        return check(null, i1, i2, name1, name2, isErrorCode);
    }

    /**
     * Counts one case when tsc is given and adds a failure only when the two values differ.
     */
    public static boolean check(TestCaseCount tsc, long i1, long i2, String name1, String name2, boolean isErrorCode) {
        if (tsc != null) {
            ++tsc.total;
        }
        if (i1 != i2) {
            if (isErrorCode) {
                System.err.println(name1 + "(" + i1 + " " + ZErrorHelper.errorToString(i1) + ") != " + name2 + "(" + i2 + " " + ZErrorHelper.errorToString(i2) + ")");
            } else {
                System.err.println(name1 + "(" + i1 + ") != " + name2 + "(" + i2 + ")");
            }
            if (tsc != null) {
                ++tsc.failed;
            }
            return false;
        }
        return true;
    }

    /**
     * Passes unless ZErrorHelper.isFail reports er as a failure; no counter is touched.
     */
    public static boolean check(long er, String name) {
        if (ZErrorHelper.isFail(er)) {
            System.err.println(name + "(" + er + ") failed");
            return false;
        }
        return true;
    }

    public static <T> boolean check(Collection<T> l1, Collection<T> l2, String name1, String name2) {
        return check(null, l1, l2, name1, name2);
    }

    /**
     * Two nulls count as equal because the l2 == null branch is reached only when l1 is null too.
     * Otherwise Collection.equals decides, so two lists must match in order. On a mismatch the
     * sizes and both contents are printed.
     */
    public static <T> boolean check(TestCaseCount tsc, Collection<T> l1, Collection<T> l2, String name1, String name2) {
        if (tsc != null) {
            ++tsc.total;
        }
        if (l1 == null && l2 != null) {
            System.err.println(name1 + "(null) != " + name2 + "(sz=" + l2.size() + ")");
        } else if (l1 != null && l2 == null) {
            System.err.println(name1 + "(sz=" + l1.size() + ") != " + name2 + "(null)");
        } else if (l2 == null || l1.equals(l2)) {
            return true;
        } else {
            System.err.println(name1 + "(sz=" + l1.size() + ") != " + name2 + "(sz=" + l2.size() + ")\n1st " + ZUtil.toString(new StringBuilder(), l1, ",") + "\n2nd " + ZUtil.toString(new StringBuilder(), l2, ","));
        }
        if (tsc != null) {
            ++tsc.failed;
        }
        return false;
    }

    public static <K, V> boolean check(Map<K, V> m1, Map<K, V> m2, String name1, String name2) {
        return check(null, m1, m2, name1, name2);
    }

    /**
     * Same rules as the collection check, with Map.equals deciding and both entry sets printed on
     * a mismatch.
     */
    public static <K, V> boolean check(TestCaseCount tsc, Map<K, V> m1, Map<K, V> m2, String name1, String name2) {
        if (tsc != null) {
            ++tsc.total;
        }
        if (m1 == null && m2 != null) {
            System.err.println(name1 + "(null) != " + name2 + "(sz=" + m2.size() + ")");
        } else if (m1 != null && m2 == null) {
            System.err.println(name1 + "(sz=" + m1.size() + ") != " + name2 + "(null)");
        } else if (m2 == null || m1.equals(m2)) {
            return true;
        } else {
            System.err.println(name1 + "(sz=" + m1.size() + ") != " + name2 + "(sz=" + m2.size() + ")\n1st " + ZUtil.toString(new StringBuilder(), m1.entrySet(), ",") + "\n2nd " + ZUtil.toString(new StringBuilder(), m2.entrySet(), ","));
        }
        if (tsc != null) {
            ++tsc.failed;
        }
        return false;
    }
}
