/*
 * Exercises the static helpers of ZUtil: splitting lists and maps into bounded parts and merging
 * them back, folding error codes, turning dotted versions into comparable longs, formatting counts
 * and sizes, parsing booleans, reading time in the default zone, and deleting a directory tree.
 * The tests do not depend on each other, and only the last one touches the file system, through
 * temp directories it removes itself.
 */
package com.quadeno.zing.common;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ZUtilTest {

    /**
     * Half-open range: from is included and to is not, so range(0, 101) gives the 101 values 0 to
     * 100.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> ret = new ArrayList<>();
        for (int i = from; i < to; ++i) {
            ret.add(i);
        }
        return ret;
    }

    @Test
    public void splitRequestsMergeBackInOrder() {
        List<Integer> keys = range(0, 101);
        // 101 keys in parts of at most 100 give one full part and a remainder part that holds only
        // the key 100.
        List<List<Integer>> parts = ZUtil.splitList(keys, 100);
        assertEquals(2, parts.size());
        assertEquals(1, parts.get(1).size());

        // The accumulator starts as null, so the first mergeList call has to accept a null list.
        List<Integer> merged = null;
        for (List<Integer> p : parts) {
            merged = ZUtil.mergeList(merged, p);
        }
        assertEquals(keys, merged);
        // A part size of 0 does not split at all: the whole list comes back as a single part.
        assertEquals(1, ZUtil.splitList(keys, 0).size());

        Map<Integer, String> map = new LinkedHashMap<>();
        for (int i : range(0, 5)) {
            map.put(i, "v" + i);
        }
        // 5 entries in parts of 2 give 2 + 2 + 1, hence 3 maps.
        List<Map<Integer, String>> mapParts = ZUtil.splitMap(map, 2);
        assertEquals(3, mapParts.size());
        Map<Integer, String> back = null;
        for (Map<Integer, String> p : mapParts) {
            back = ZUtil.mergeMap(back, p);
        }
        assertEquals(map, back);
        assertNull(ZUtil.mergeMap(null, null));
    }

    @Test
    public void mergedErrorKeepsTheFirstFailure() {
        int error = 0;
        // Folding 0, 3, -1002, -1 keeps -1002: the positive 3 is not taken as a failure, and the
        // later -1 does not replace the first negative code.
        for (int e : new int[]{0, 3, -1002, -1}) {
            error = ZUtil.mergeError(error, e);
        }
        assertEquals(-1002, error);
        // A positive code merged into 0 leaves 0.
        assertEquals(0, ZUtil.mergeError(0, 5));
    }

    @Test
    public void versionsCompareAsNumbers() {
        // 16843265 is 1·16777216 + 1·65536 + 2·256 + 1, which is one byte per part with the first
        // part highest.
        assertEquals(16843265L, ZUtil.versionToLong("1.1.2.1"));
        // Parts compare as numbers, not as text: a second part of 10 beats 2, even though the
        // other version has more parts.
        assertTrue(ZUtil.versionToLong("1.10") > ZUtil.versionToLong("1.2.9"));
        // Missing trailing parts count as zero.
        assertEquals(ZUtil.versionToLong("1.2"), ZUtil.versionToLong("1.2.0.0"));
        try {
            ZUtil.versionToLong("LATEST");
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void formatsNumbersSizesAndLists() {
        assertEquals("1,234,567", ZUtil.formatNum(1234567));
        assertEquals("100 B", ZUtil.formatByteSize(100));
        // 1536 / 1024 = 1.5, so byte sizes use a 1024 divisor and two decimals.
        assertEquals("1.50 KB", ZUtil.formatByteSize(1536));
        // The flag picks the divisor. 1,500,000 bits with true give 1.50 Mb only with a divisor of
        // 1000. 1024 bytes are 8192 bits, which give 8.00 Kb with false only with a divisor of
        // 1024.
        assertEquals("1.50 Mb", ZUtil.formatBitSize(1500000, true));
        assertEquals("8.00 Kb", ZUtil.formatByteSizeInBit(1024, false));
        assertEquals("1,2,3", ZUtil.toString(new StringBuilder(), Arrays.asList(1, 2, 3), ",").toString());
        assertEquals("a, b", ZUtil.toString(new StringBuilder(), new String[]{"a", "b"}, ", ").toString());
        // Input is trimmed and matched without regard to case; any other word, such as yes, gives
        // null rather than false.
        assertEquals(Boolean.FALSE, ZUtil.parseBoolean(" 0 "));
        assertEquals(Boolean.TRUE, ZUtil.parseBoolean("TRUE"));
        assertNull(ZUtil.parseBoolean("yes"));
    }

    @Test
    public void timesInDefaultZoneShareTheClock() {
        long now = ZUtil.currentTimeMillisInDTZ();
        // The two readings must land within a second of each other, so the nanoTime-based
        // conversion has to be anchored to the same wall clock.
        long fromNanos = ZUtil.timeMillisInDTZFromHiRTimeNanos(System.nanoTime());
        assertTrue(Math.abs(fromNanos - now) < 1000);
        // 1970-01-02 00:00:00 in the zone is one day after its epoch
        assertEquals(86400000L, ZUtil.timeMillisInDTZ(1970, 0, 2, 0, 0, 0, 0));
    }

    @Test
    public void deletingATreeLeavesTheTargetOfALinkInIt() throws Exception {
        Path outside = Files.createTempDirectory("zutil-outside");
        Path kept = Files.createFile(outside.resolve("kept.txt"));
        Path tree = Files.createTempDirectory("zutil-tree");
        Files.createFile(tree.resolve("a.txt"));
        // The link points out of the tree; deleting the tree must remove the link itself without
        // walking into its target.
        Files.createSymbolicLink(tree.resolve("link"), outside);

        assertTrue(ZUtil.deleteFileOrDir(tree.toString()));
        assertFalse(Files.exists(tree));
        assertTrue(Files.exists(kept));
        // Also removes the outside directory, which still holds kept.txt.
        assertTrue(ZUtil.deleteFileOrDir(outside.toString()));
    }
}
