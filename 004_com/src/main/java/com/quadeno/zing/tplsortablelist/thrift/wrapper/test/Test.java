/*
 * Exercises a client of a remote sorted-list store through a fixed sequence of checks against one
 * key, "1", and prints each outcome. Every check builds the same small set of entries with
 * entryFromInt and stores them with put. It then sorts the local list with _cmptor to get the
 * order the store is expected to hold, calls one operation (get, hasEntry, putEntry, getSliceFrom,
 * rgetSliceFrom, getSliceGreaterFrom or removeEntry), and compares the results with that expected
 * order. init must run first because every check uses the shared static client in _cli. Each check
 * removes the key at its end, so the next one starts from only the entries it writes. Most checks
 * are Java assert statements, so they execute only when the JVM runs with assertions enabled.
 */
package com.quadeno.zing.tplsortablelist.thrift.wrapper.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.tplsortablelist.thrift.FindMed;
import com.quadeno.zing.tplsortablelist.thrift.PutEntryOption;
import com.quadeno.zing.tplsortablelist.thrift.TValue;
import com.quadeno.zing.tplsortablelist.thrift.TValueEntry;
import com.quadeno.zing.tplsortablelist.thrift.TValueResult;
import com.quadeno.zing.tplsortablelist.thrift.wrapper.TplSortableListClient;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every member is static. The one client in _cli and the comparator chosen in _cmptor are shared
 * by all checks.
 */
public class Test {

    /**
     * Assigned once by init and used by every check. It stays null until init runs, so calling any
     * check before init throws NullPointerException.
     */
    private static TplSortableListClient _cli;

    /**
     * init must come first. An AssertionError thrown by any check propagates out of main, skips
     * the remaining checks and leaves key "1" stored, because that check's own remove call is
     * never reached.
     */
    public static void main(String[] args) {
        init();
        testPut();
        testHasEntry();
        testPutEntry();
        testGetSliceFrom();
        testRGetSliceFrom();
        testGetSliceGreaterFrom();
        testRemoveEntry();
    }

    /**
     * Both connection properties are registered under instance name "test" before the client is
     * constructed with that same name.
     */
    private static void init() {
        String instName = "test";
        ZConfig.Instance.setProperty(
                TplSortableListClient.class, instName, "host", "127.0.0.1:9081", false);
        ZConfig.Instance.setProperty(
                TplSortableListClient.class, instName, "auth", "<user>:<password>", false);
        _cli = new TplSortableListClient(instName);
    }

    /**
     * Stores eight entries, reads them back with get and passes the real list comparison to
     * printResult. The later checks pass a constant true instead. Insertion leaves the ids in the
     * order 4,8,3,6,7,2,1,0. Sorting by s_ and then by descending sample_ gives 0,7,1,6,2,8,3,4.
     */
    private static void testPut() {
        System.out.println("//////");
        String key = "1";
        TValue value = new TValue();
        value.setEntries(new ArrayList(10));
        // Inserting each entry at index 0 reverses the loop order, which leaves ids 4,3,2,1,0.
        for (int i = 0; i < 5; ++i) {
            TValueEntry entry = entryFromInt(i);
            value.entries.add(0, entry);
        }
        {
            // Id 6 copies entry 2's sort keys (S2, Sp2), so it ties with id 2 under the
            // comparator, which never looks at id.
            TValueEntry entry = entryFromInt(2);
            entry.id = 6;
            value.entries.add(2, entry);
        }
        {
            // Id 7 keeps sample_ Sp2 but moves to s_ S1. Because sample_ sorts descending, it
            // lands ahead of id 1 (S1, Sp1) in the S1 group.
            TValueEntry entry = entryFromInt(2);
            entry.id = 7;
            entry.setS_("S1");
            value.entries.add(3, entry);
        }
        {
            // Id 8 (S2, Sp1) sorts after both Sp2 entries of the S2 group.
            TValueEntry entry = entryFromInt(2);
            entry.id = 8;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        // put receives the list in insertion order. The sort below only builds the expected order
        // to compare with what get returns.
        _cli.put(key, value, PutPolicy.ADD_OR_UDP);
        // Collections.sort is stable, so the tied ids 6 and 2 keep their inserted order (6 first).
        // The equality at the end holds only if the store places them the same way.
        Collections.sort(value.entries, _cmptor);
        System.out.println(ZUtil.toString(new StringBuilder(1024), value.entries, "|")
                + "\n");
        TValueResult valueResult = _cli.get(key);
        System.out.println(ZUtil.toString(new StringBuilder(1024), valueResult.value.entries,
                "|") + "\n");
        // The key is removed before the result is printed, so cleanup happens even when the
        // comparison is false.
        _cli.remove(key);
        printResult("testPut", valueResult.value.entries.equals(value.entries));
    }

    /**
     * For i = 3 this gives id 3, b_ false, s_ "S3", sample_ "Sp3" and bin_ {3}. Both sort fields
     * are always set, so the comparators never meet a null s_ or sample_ on these entries. Larger
     * numbers still compare as strings, so "S11" sorts between "S1" and "S2".
     */
    private static TValueEntry entryFromInt(int i) {
        TValueEntry entry = new TValueEntry();
        entry.id = i;
        entry.setB_(i % 2 == 0);
        entry.setS_("S" + Integer.toString(i));
        entry.setSample_("Sp" + Integer.toString(i));
        entry.setBin_(new byte[] { (byte) i });
        return entry;
    }

    /**
     * Three outcomes: null means skipped, which testGetSliceGreaterFrom uses when its ordering
     * precondition does not hold.
     */
    private static void printResult(String name, Boolean ret) {
        if (ret == null) {
            System.out.println(name + " ignored!");
        } else if (ret) {
            System.out.println(name + " successfully!");
        } else {
            System.out.println(name + " failed!");
        }
    }

    /**
     * Stores ten entries, whose expected sorted ids are 9,0,7,1,6,2,8,3,4,19. It requires every
     * stored entry to be found by its full fields, by id alone, or by id plus one sort field. It
     * then probes entries that must miss and checks that unset sort fields do not stop id 2 from
     * being found.
     */
    private static void testHasEntry() {
        System.out.println("//////");
        String key = "1";
        TValue value = new TValue();
        value.setEntries(new ArrayList(10));
        for (int i = 0; i < 5; ++i) {
            TValueEntry entry = entryFromInt(i);
            value.entries.add(0, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 6;
            value.entries.add(2, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 7;
            entry.setS_("S1");
            value.entries.add(3, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 8;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            // Id 9 (S0, Sp1) sorts ahead of id 0 (S0, Sp0) because larger sample_ values come
            // first.
            TValueEntry entry = entryFromInt(0);
            entry.id = 9;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            // Id 19 ties with id 4 on (S4, Sp4). It is inserted just after id 4, so the stable
            // sort keeps 4 first.
            TValueEntry entry = entryFromInt(4);
            entry.id = 19;
            value.entries.add(1, entry);
        }
        _cli.put(key, value, PutPolicy.ADD_OR_UDP);
        Collections.sort(value.entries, _cmptor);
        System.out.println(ZUtil.toString(new StringBuilder(1024), value.entries, "|")
                + "\n");
        // One probe object is reused: it is built with only the id, then s_ is set, then s_ is
        // unset and sample_ is set. Each call therefore carries the id plus at most one sort
        // field.
        for (int i = 0; i < value.entries.size(); ++i) {
            TValueEntry entry = value.entries.get(i);
            int er = _cli.hasEntry(key, entry);
            assert ZErrorHelper.isSuccess(er);
            TValueEntry entryWoSortedInfos = new TValueEntry(entry.id);
            int erWo = _cli.hasEntry(key, entryWoSortedInfos);
            assert ZErrorHelper.isSuccess(erWo);
            entryWoSortedInfos.setS_(entry.s_);
            int erWo2 = _cli.hasEntry(key, entryWoSortedInfos);
            assert ZErrorHelper.isSuccess(erWo2);
            entryWoSortedInfos.unsetS_();
            entryWoSortedInfos.setSample_(entry.sample_);
            int erWo3 = _cli.hasEntry(key, entryWoSortedInfos);
            assert ZErrorHelper.isSuccess(erWo3);
        }
        {
            // s_ "S" sorts before every stored "S0" entry, so this probe falls before the start of
            // the list. The expected code is built with mkFail and compared with == as a plain
            // int.
            TValueEntry entryNotExistBegin = entryFromInt(0);
            entryNotExistBegin.setS_("S");
            int er = _cli.hasEntry(key, entryNotExistBegin);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == er;
        }
        {
            // Id 11 has keys (S11, Sp11), which fall between the S1 and S2 groups and match no
            // stored entry.
            TValueEntry entryNotExistMidNoDup = entryFromInt(11);
            int er = _cli.hasEntry(key, entryNotExistMidNoDup);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == er;
        }
        {
            // Id 10 shares (S2, Sp2) with stored ids 2 and 6. The search lands inside a run of
            // equal keys and must still miss because the id differs.
            TValueEntry entryNotExistMidDup = entryFromInt(2);
            entryNotExistMidDup.id = 10;
            int er = _cli.hasEntry(key, entryNotExistMidDup);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == er;
        }
        {
            // Id 20 has s_ "S5", which sorts after the S4 group, past the end of the list.
            TValueEntry entryNotExistEnd = entryFromInt(5);
            entryNotExistEnd.id = 20;
            int er = _cli.hasEntry(key, entryNotExistEnd);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == er;
        }
        {
            // Id 2 exists, but this sample_ differs from the stored "Sp2". NOT_FOUND is expected,
            // so a sort field that is set but wrong prevents a match.
            TValueEntry entryNotExistSort = entryFromInt(2);
            entryNotExistSort.setSample_("");
            int er = _cli.hasEntry(key, entryNotExistSort);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == er;
        }
        {
            // Id 2 with sample_ unset, and then with s_ unset, is still expected to be found. An
            // unset sort field does not block a match the way a wrong value does.
            TValueEntry entryNEUnsetOneSortedF = entryFromInt(2);
            entryNEUnsetOneSortedF.unsetSample_();
            int er = _cli.hasEntry(key, entryNEUnsetOneSortedF);
            assert ZErrorHelper.isSuccess(er);
            entryNEUnsetOneSortedF = entryFromInt(2);
            entryNEUnsetOneSortedF.unsetS_();
            er = _cli.hasEntry(key, entryNEUnsetOneSortedF);
            assert ZErrorHelper.isSuccess(er);
        }
        {
            // With both sort fields unset, only the id and the non-sort fields remain, and id 2 is
            // still expected to be found.
            TValueEntry entryNEUnsetAllSortedF = entryFromInt(2);
            entryNEUnsetAllSortedF.unsetS_();
            entryNEUnsetAllSortedF.unsetSample_();
            int er = _cli.hasEntry(key, entryNEUnsetAllSortedF);
            assert ZErrorHelper.isSuccess(er);
        }
        _cli.remove(key);
        // A constant true is passed, so the message means only that execution reached this point.
        // The checks above run only with assertions enabled.
        printResult("testHasEntry", true);
    }

    /**
     * Stores the ten entries, then rewrites sample_ on each one in turn with putEntry. After each
     * update the expected list is re-sorted and the stored list must match it, so the store must
     * move each updated entry to its new sorted position.
     */
    private static void testPutEntry() {
        System.out.println("//////");
        String key = "1";
        TValue value = new TValue();
        value.setEntries(new ArrayList(10));
        for (int i = 0; i < 5; ++i) {
            TValueEntry entry = entryFromInt(i);
            value.entries.add(0, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 6;
            value.entries.add(2, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 7;
            entry.setS_("S1");
            value.entries.add(3, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 8;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(0);
            entry.id = 9;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(4);
            entry.id = 19;
            value.entries.add(1, entry);
        }
        _cli.put(key, value, PutPolicy.ADD_OR_UDP);
        // The copy is taken before any sort. The loop walks this fixed order because value.entries
        // is re-sorted on every pass, and indexing into that list would visit some entries twice
        // and skip others.
        final List<TValueEntry> noSorted = new ArrayList<>(value.entries.size());
        noSorted.addAll(value.entries);
        Collections.sort(value.entries, _cmptor);
        System.out.println(ZUtil.toString(new StringBuilder(1024), value.entries, "|")
                + "\n");
        for (int i = 0; i < noSorted.size(); ++i) {
            final TValueEntry entry = noSorted.get(i);
            // entries are shared with value.entries, so this also changes the expected list
            entry.setSample_("Sp" + (entry.id % 2 == 0 ? entry.id - 1 : entry.id + 1));
            // The new sample_ is "Sp" plus id−1 for even ids and id+1 for odd ids. For example, id
            // 4 becomes Sp3, id 19 becomes Sp20 and id 0 becomes Sp-1. The update is sent with a
            // default PutEntryOption.
            long er = _cli.putEntry(key, entry, new PutEntryOption());
            assert ZErrorHelper.isSuccess(er);
            // The entry object is shared with value.entries and its sort key changed in place, so
            // the expected order must be rebuilt before comparing with get.
            Collections.sort(value.entries, _cmptor);
            TValueResult valueResult = _cli.get(key);
            assert valueResult.value.entries.equals(value.entries);
        }
        _cli.remove(key);
        printResult("testPutEntry", true);
    }

    /**
     * For each stored entry, the slice starting at that entry (arguments -1 and 5) must be
     * identical when the start is given by id alone, id plus s_, or id plus sample_. Starts that
     * are not stored must report mkSuccess(ECode.NOT_FOUND), a success-coded result, unlike the
     * mkFail code hasEntry returns.
     */
    private static void testGetSliceFrom() {
        System.out.println("//////");
        String key = "1";
        TValue value = new TValue();
        value.setEntries(new ArrayList(10));
        for (int i = 0; i < 5; ++i) {
            TValueEntry entry = entryFromInt(i);
            value.entries.add(0, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 6;
            value.entries.add(2, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 7;
            entry.setS_("S1");
            value.entries.add(3, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 8;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(0);
            entry.id = 9;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(4);
            entry.id = 19;
            value.entries.add(1, entry);
        }
        _cli.put(key, value, PutPolicy.ADD_OR_UDP);
        Collections.sort(value.entries, _cmptor);
        System.out.println(ZUtil.toString(new StringBuilder(1024), value.entries, "|")
                + "\n");
        for (int i = 0; i < value.entries.size(); ++i) {
            TValueEntry entry = value.entries.get(i);
            TValueResult valueResult = _cli.getSliceFrom(key, entry, -1, 5);
            System.out.println(ZUtil.toString(new StringBuilder(1024),
                    valueResult.value.entries, "|") + "\n");
            TValueEntry entryWoSortedInfos = new TValueEntry(entry.id);
            TValueResult valueResultWo = _cli.getSliceFrom(key, entryWoSortedInfos, -1, 5);
            // TValueResult.equals compares the error code and the returned entries together, so
            // both must match.
            assert valueResult.equals(valueResultWo);
            entryWoSortedInfos.setS_(entry.s_);
            TValueResult valueResultWo2 =
                    _cli.getSliceFrom(key, entryWoSortedInfos, -1, 5);
            assert valueResult.equals(valueResultWo2);
            entryWoSortedInfos.unsetS_();
            entryWoSortedInfos.setSample_(entry.sample_);
            TValueResult valueResultWo3 =
                    _cli.getSliceFrom(key, entryWoSortedInfos, -1, 5);
            assert valueResult.equals(valueResultWo3);
        }
        {
            TValueEntry entryNotExistBegin = entryFromInt(0);
            entryNotExistBegin.setS_("S");
            TValueResult valueResult = _cli.getSliceFrom(key, entryNotExistBegin, -1, 5);
            // The error field is compared with == against the success-coded NOT_FOUND value.
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNotExistMidNoDup = entryFromInt(11);
            TValueResult valueResult =
                    _cli.getSliceFrom(key, entryNotExistMidNoDup, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNotExistMidDup = entryFromInt(2);
            entryNotExistMidDup.id = 10;
            TValueResult valueResult =
                    _cli.getSliceFrom(key, entryNotExistMidDup, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNotExistEnd = entryFromInt(5);
            entryNotExistEnd.id = 20;
            TValueResult valueResult = _cli.getSliceFrom(key, entryNotExistEnd, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNotExistSort = entryFromInt(2);
            entryNotExistSort.setSample_("");
            TValueResult valueResult = _cli.getSliceFrom(key, entryNotExistSort, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            // Id 15 is not stored, so here unsetting one sort field still yields NOT_FOUND. The
            // matching probes in testHasEntry used id 2, which exists.
            TValueEntry entryNEUnsetOneSortedF = entryFromInt(15);
            entryNEUnsetOneSortedF.unsetSample_();
            TValueResult valueResult =
                    _cli.getSliceFrom(key, entryNEUnsetOneSortedF, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
            entryNEUnsetOneSortedF = entryFromInt(15);
            entryNEUnsetOneSortedF.unsetS_();
            valueResult = _cli.getSliceFrom(key, entryNEUnsetOneSortedF, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNEUnsetAllSortedF = entryFromInt(15);
            entryNEUnsetAllSortedF.unsetS_();
            entryNEUnsetAllSortedF.unsetSample_();
            TValueResult valueResult =
                    _cli.getSliceFrom(key, entryNEUnsetAllSortedF, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        // The key is cleared before reporting, so the next check starts without these ten entries.
        _cli.remove(key);
        printResult("testGetSliceFrom", true);
    }

    /**
     * Mirrors testGetSliceFrom through rgetSliceFrom with the same arguments. It asserts the same
     * equalities between full and partial start entries and the same success-coded NOT_FOUND for
     * starts that are not stored.
     */
    private static void testRGetSliceFrom() {
        System.out.println("//////");
        String key = "1";
        TValue value = new TValue();
        value.setEntries(new ArrayList(10));
        for (int i = 0; i < 5; ++i) {
            TValueEntry entry = entryFromInt(i);
            value.entries.add(0, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 6;
            value.entries.add(2, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 7;
            entry.setS_("S1");
            value.entries.add(3, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 8;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(0);
            entry.id = 9;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(4);
            entry.id = 19;
            value.entries.add(1, entry);
        }
        _cli.put(key, value, PutPolicy.ADD_OR_UDP);
        Collections.sort(value.entries, _cmptor);
        System.out.println(ZUtil.toString(new StringBuilder(1024), value.entries, "|")
                + "\n");
        for (int i = 0; i < value.entries.size(); ++i) {
            TValueEntry entry = value.entries.get(i);
            // The slice from each start is printed before the partial-entry comparisons, so a
            // failing assert can be matched to the output above it.
            TValueResult valueResult = _cli.rgetSliceFrom(key, entry, -1, 5);
            System.out.println(ZUtil.toString(new StringBuilder(1024),
                    valueResult.value.entries, "|") + "\n");
            TValueEntry entryWoSortedInfos = new TValueEntry(entry.id);
            TValueResult valueResultWo =
                    _cli.rgetSliceFrom(key, entryWoSortedInfos, -1, 5);
            assert valueResult.equals(valueResultWo);
            entryWoSortedInfos.setS_(entry.s_);
            TValueResult valueResultWo2 =
                    _cli.rgetSliceFrom(key, entryWoSortedInfos, -1, 5);
            assert valueResult.equals(valueResultWo2);
            entryWoSortedInfos.unsetS_();
            entryWoSortedInfos.setSample_(entry.sample_);
            TValueResult valueResultWo3 =
                    _cli.rgetSliceFrom(key, entryWoSortedInfos, -1, 5);
            assert valueResult.equals(valueResultWo3);
        }
        {
            TValueEntry entryNotExistBegin = entryFromInt(0);
            entryNotExistBegin.setS_("S");
            // Expected codes match getSliceFrom: mkSuccess(ECode.NOT_FOUND), not mkFail.
            TValueResult valueResult = _cli.rgetSliceFrom(key, entryNotExistBegin, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNotExistMidNoDup = entryFromInt(11);
            TValueResult valueResult =
                    _cli.rgetSliceFrom(key, entryNotExistMidNoDup, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNotExistMidDup = entryFromInt(2);
            entryNotExistMidDup.id = 10;
            TValueResult valueResult =
                    _cli.rgetSliceFrom(key, entryNotExistMidDup, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNotExistEnd = entryFromInt(5);
            entryNotExistEnd.id = 20;
            TValueResult valueResult = _cli.rgetSliceFrom(key, entryNotExistEnd, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNotExistSort = entryFromInt(2);
            entryNotExistSort.setSample_("");
            TValueResult valueResult = _cli.rgetSliceFrom(key, entryNotExistSort, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNEUnsetOneSortedF = entryFromInt(15);
            entryNEUnsetOneSortedF.unsetSample_();
            TValueResult valueResult =
                    _cli.rgetSliceFrom(key, entryNEUnsetOneSortedF, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
            entryNEUnsetOneSortedF = entryFromInt(15);
            entryNEUnsetOneSortedF.unsetS_();
            valueResult = _cli.rgetSliceFrom(key, entryNEUnsetOneSortedF, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        {
            TValueEntry entryNEUnsetAllSortedF = entryFromInt(15);
            entryNEUnsetAllSortedF.unsetS_();
            entryNEUnsetAllSortedF.unsetSample_();
            TValueResult valueResult =
                    _cli.rgetSliceFrom(key, entryNEUnsetAllSortedF, -1, 5);
            assert ZErrorHelper.mkSuccess(ECode.NOT_FOUND) == valueResult.error;
        }
        _cli.remove(key);
        printResult("testRGetSliceFrom", true);
    }

    /**
     * Runs only when _cmptor is the descending comparator. With _cmptor set to _cmptorAsc, it
     * prints "ignored" and returns before touching the store.
     */
    private static void testGetSliceGreaterFrom() {
        System.out.println("//////");
        // only run when the list is sorted in descending order
        if (_cmptor != _cmptorDesc) {
            printResult("testGetSliceGreaterFrom", null);
            return;
        }
        String key = "1";
        TValue value = new TValue();
        value.setEntries(new ArrayList(10));
        for (int i = 0; i < 5; ++i) {
            TValueEntry entry = entryFromInt(i);
            value.entries.add(0, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 6;
            value.entries.add(2, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 7;
            entry.setS_("S1");
            value.entries.add(3, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 8;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(0);
            entry.id = 9;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(4);
            entry.id = 19;
            value.entries.add(1, entry);
        }
        _cli.put(key, value, PutPolicy.ADD_OR_UDP);
        Collections.sort(value.entries, _cmptor);
        System.out.println(ZUtil.toString(new StringBuilder(1024), value.entries, "|")
                + "\n");
        for (int i = 0; i < value.entries.size(); ++i) {
            TValueEntry entry = value.entries.get(i);
            // Uses arguments 5 and 0. A full entry yields a slice, but id alone or id plus one
            // sort field is expected to fail with INVALID_PARAM. Unlike getSliceFrom, this call
            // needs every sort field.
            final TValueResult valueResult = _cli.getSliceGreaterFrom(key, entry, 5, 0);
            System.out.println(ZUtil.toString(new StringBuilder(1024),
                    valueResult.value.entries, "|") + "\n");
            TValueEntry entryWoSortedInfos = new TValueEntry(entry.id);
            final TValueResult valueResultWo =
                    _cli.getSliceGreaterFrom(key, entryWoSortedInfos, 5, 0);
            assert ZErrorHelper.mkFail(ECode.INVALID_PARAM) == valueResultWo.error;
            entryWoSortedInfos.setS_(entry.s_);
            TValueResult valueResultWo2 =
                    _cli.getSliceGreaterFrom(key, entryWoSortedInfos, 5, 0);
            assert ZErrorHelper.mkFail(ECode.INVALID_PARAM) == valueResultWo2.error;
            entryWoSortedInfos.unsetS_();
            entryWoSortedInfos.setSample_(entry.sample_);
            TValueResult valueResultWo3 =
                    _cli.getSliceGreaterFrom(key, entryWoSortedInfos, 5, 0);
            assert ZErrorHelper.mkFail(ECode.INVALID_PARAM) == valueResultWo3.error;
        }
        {
            // The start-not-stored probes carry no assert. Their slices are printed for inspection
            // only.
            TValueEntry entryNotExistBegin = entryFromInt(0);
            entryNotExistBegin.setS_("S");
            TValueResult valueResult =
                    _cli.getSliceGreaterFrom(key, entryNotExistBegin, 5, 0);
            System.out.println(ZUtil.toString(new StringBuilder(1024),
                    valueResult.value.entries, "|") + "\n");
        }
        {
            TValueEntry entryNotExistMidNoDup = entryFromInt(11);
            TValueResult valueResult =
                    _cli.getSliceGreaterFrom(key, entryNotExistMidNoDup, 5, 0);
            System.out.println(ZUtil.toString(new StringBuilder(1024),
                    valueResult.value.entries, "|") + "\n");
        }
        {
            TValueEntry entryNotExistMidDup = entryFromInt(2);
            entryNotExistMidDup.id = 10;
            TValueResult valueResult =
                    _cli.getSliceGreaterFrom(key, entryNotExistMidDup, 5, 0);
            System.out.println(ZUtil.toString(new StringBuilder(1024),
                    valueResult.value.entries, "|") + "\n");
        }
        {
            TValueEntry entryNotExistEnd = entryFromInt(5);
            entryNotExistEnd.id = 20;
            TValueResult valueResult =
                    _cli.getSliceGreaterFrom(key, entryNotExistEnd, 5, 0);
            System.out.println(ZUtil.toString(new StringBuilder(1024),
                    valueResult.value.entries, "|") + "\n");
        }
        {
            TValueEntry entryNotExistSort = entryFromInt(2);
            entryNotExistSort.setSample_("");
            TValueResult valueResult =
                    _cli.getSliceGreaterFrom(key, entryNotExistSort, 5, 0);
            System.out.println(ZUtil.toString(new StringBuilder(1024),
                    valueResult.value.entries, "|") + "\n");
        }
        // The key is removed even though the probes above check nothing, so testRemoveEntry starts
        // from its own put.
        _cli.remove(key);
        printResult("testGetSliceGreaterFrom", true);
    }

    /**
     * For each stored entry, removes it with FindMed.BINARY by full entry, by id alone, and by id
     * plus one sort field. Each time it checks the entry is gone, restores the whole list with put
     * and requires the stored list to equal the expected one. Removing entries that are not stored
     * must succeed and change nothing.
     */
    private static void testRemoveEntry() {
        System.out.println("//////");
        String key = "1";
        TValue value = new TValue();
        value.setEntries(new ArrayList(10));
        for (int i = 0; i < 5; ++i) {
            TValueEntry entry = entryFromInt(i);
            value.entries.add(0, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 6;
            value.entries.add(2, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 7;
            entry.setS_("S1");
            value.entries.add(3, entry);
        }
        {
            TValueEntry entry = entryFromInt(2);
            entry.id = 8;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(0);
            entry.id = 9;
            entry.setSample_("Sp1");
            value.entries.add(1, entry);
        }
        {
            TValueEntry entry = entryFromInt(4);
            entry.id = 19;
            value.entries.add(1, entry);
        }
        _cli.put(key, value, PutPolicy.ADD_OR_UDP);
        Collections.sort(value.entries, _cmptor);
        System.out.println(ZUtil.toString(new StringBuilder(1024), value.entries, "|")
                + "\n");
        for (int i = 0; i < value.entries.size(); ++i) {
            TValueEntry entry = value.entries.get(i);
            // Before each removal the entry must be present, so a failed restore from the previous
            // pass shows up here.
            assert ZErrorHelper.isSuccess(_cli.hasEntry(key, entry));
            long er = _cli.removeEntry(key, entry, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == _cli.hasEntry(key, entry);
            // Re-putting the full value with ADD_OR_UDP adds back the removed entry. The next line
            // confirms all ten entries are again in the expected order before the next variant
            // runs.
            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cli.get(key).value.entries.equals(value.entries);
            TValueEntry entryWoSortedInfos = new TValueEntry(entry.id);
            assert ZErrorHelper.isSuccess(_cli.hasEntry(key, entryWoSortedInfos));
            long erWo = _cli.removeEntry(key, entryWoSortedInfos, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(erWo);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == _cli.hasEntry(key, entryWoSortedInfos);
            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cli.get(key).value.entries.equals(value.entries);
            entryWoSortedInfos.setS_(entry.s_);
            assert ZErrorHelper.isSuccess(_cli.hasEntry(key, entryWoSortedInfos));
            long erWo2 = _cli.removeEntry(key, entryWoSortedInfos, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(erWo2);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == _cli.hasEntry(key, entryWoSortedInfos);
            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cli.get(key).value.entries.equals(value.entries);
            entryWoSortedInfos.unsetS_();
            entryWoSortedInfos.setSample_(entry.sample_);
            assert ZErrorHelper.isSuccess(_cli.hasEntry(key, entryWoSortedInfos));
            long erWo3 = _cli.removeEntry(key, entryWoSortedInfos, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(erWo3);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == _cli.hasEntry(key, entryWoSortedInfos);
            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cli.get(key).value.entries.equals(value.entries);
        }
        {
            // Removing an entry that is not stored is expected to return success, not NOT_FOUND,
            // and to leave all ten entries unchanged.
            TValueEntry entryNotExistBegin = entryFromInt(0);
            entryNotExistBegin.setS_("S");
            long er = _cli.removeEntry(key, entryNotExistBegin, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert _cli.get(key).value.entries.equals(value.entries);
        }
        {
            TValueEntry entryNotExistMidNoDup = entryFromInt(11);
            long er = _cli.removeEntry(key, entryNotExistMidNoDup, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert _cli.get(key).value.entries.equals(value.entries);
        }
        {
            // Id 10 ties on sort keys with stored ids 2 and 6, so a removal that ignored the id
            // would delete one of them. The equality check below would then fail.
            TValueEntry entryNotExistMidDup = entryFromInt(2);
            entryNotExistMidDup.id = 10;
            long er = _cli.removeEntry(key, entryNotExistMidDup, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert _cli.get(key).value.entries.equals(value.entries);
        }
        {
            TValueEntry entryNotExistEnd = entryFromInt(5);
            entryNotExistEnd.id = 20;
            long er = _cli.removeEntry(key, entryNotExistEnd, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert _cli.get(key).value.entries.equals(value.entries);
        }
        {
            TValueEntry entryNotExistSort = entryFromInt(2);
            entryNotExistSort.setSample_("");
            long er = _cli.removeEntry(key, entryNotExistSort, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert _cli.get(key).value.entries.equals(value.entries);
        }
        {
            // As in testHasEntry, id 2 with one sort field unset is still located. This time it is
            // actually removed and then restored.
            TValueEntry entryNEUnsetOneSortedF = entryFromInt(2);
            entryNEUnsetOneSortedF.unsetSample_();
            assert ZErrorHelper.isSuccess(_cli.hasEntry(key, entryNEUnsetOneSortedF));
            long er = _cli.removeEntry(key, entryNEUnsetOneSortedF, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == _cli.hasEntry(key,
                    entryNEUnsetOneSortedF);
            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cli.get(key).value.entries.equals(value.entries);
            entryNEUnsetOneSortedF = entryFromInt(2);
            entryNEUnsetOneSortedF.unsetS_();
            assert ZErrorHelper.isSuccess(_cli.hasEntry(key, entryNEUnsetOneSortedF));
            er = _cli.removeEntry(key, entryNEUnsetOneSortedF, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == _cli.hasEntry(key,
                    entryNEUnsetOneSortedF);
            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cli.get(key).value.entries.equals(value.entries);
        }
        {
            // This last removal is not restored. The key is removed right after, so nothing reads
            // the shortened list.
            TValueEntry entryNEUnsetAllSortedF = entryFromInt(2);
            entryNEUnsetAllSortedF.unsetS_();
            entryNEUnsetAllSortedF.unsetSample_();
            assert ZErrorHelper.isSuccess(_cli.hasEntry(key, entryNEUnsetAllSortedF));
            long er = _cli.removeEntry(key, entryNEUnsetAllSortedF, FindMed.BINARY);
            assert ZErrorHelper.isSuccess(er);
            assert ZErrorHelper.mkFail(ECode.NOT_FOUND) == _cli.hasEntry(key,
                    entryNEUnsetAllSortedF);
        }
        _cli.remove(key);
        printResult("testRemoveEntry", true);
    }

    // ascending by s_, then descending by sample_
    private static final Comparator<TValueEntry> _cmptorAsc =
            new Comparator<TValueEntry>() {
        @Override
        public int compare(TValueEntry o1, TValueEntry o2) {
            // s_ is compared first with String.compareTo, which is lexicographic, so "S11" sorts
            // before "S2". Only on a tie is sample_ compared, and that result is negated so the
            // larger value comes first: (S1, Sp2) sorts before (S1, Sp1). Id is never compared, so
            // entries with equal s_ and sample_ tie.
            int r1 = o1.s_.compareTo(o2.s_);
            if (r1 != 0) {
                return r1;
            }
            return -o1.sample_.compareTo(o2.sample_);
        }
    };

    /**
     * Negates every ascending result. Because ties keep their input order, the ten entries sort as
     * 4,19,3,8,6,2,1,7,0,9. That is not the exact mirror of the ascending order
     * 9,0,7,1,6,2,8,3,4,19.
     */
    private static final Comparator<TValueEntry> _cmptorDesc =
            new Comparator<TValueEntry>() {
        @Override
        public int compare(TValueEntry o1, TValueEntry o2) {
            return -_cmptorAsc.compare(o1, o2);
        }
    };

    /**
     * Sets the expected order for every check, so each equality with get holds only if this
     * comparator reproduces the order the store keeps. The reference comparison in
     * testGetSliceGreaterFrom also reads this field to decide whether that check runs.
     */
    private static final Comparator<TValueEntry> _cmptor = _cmptorAsc;
}
