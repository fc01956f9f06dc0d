/*
 * Tests how PropertiesTable persists to files under a per-process app name. setUp saves and
 * replaces the app-name system property, and tearDown restores it and deletes the whole app
 * directory tree. files lists a table's directory. One test writes every value type, saves,
 * changes, compacts, and reloads into a new instance. The other appends hand-written lines to
 * check that deletes are replayed and that a malformed line is skipped.
 */
package com.quadeno.zing.storage;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.jni.test.TValue;

/** The tables live under /data/apps/<zappname>/proptables/<table>, as PropertiesTable puts them. */
public class PropertiesTableTest
{
    private static String app;
    /**
     * The process id suffix keeps runs in separate processes out of each other's directories.
     */
    private static final String appName = "zing-proptable-test-" + ProcessHandle.current().pid();

    @BeforeClass
    public static void setUp()
    {
        // null means the property was unset, and tearDown then clears it instead of setting it.
        app = System.getProperty(ZSystemProp.APP_NAME_KEY);
        System.setProperty(ZSystemProp.APP_NAME_KEY, appName);
    }

    @AfterClass
    public static void tearDown() throws IOException
    {
        if (app == null)
        {
            System.clearProperty(ZSystemProp.APP_NAME_KEY);
        }
        else
        {
            System.setProperty(ZSystemProp.APP_NAME_KEY, app);
        }
        try (Stream<Path> files = Files.walk(new File("/data/apps/" + appName).toPath()))
        {
            // Reverse path order puts children before their parent, so each directory is already
            // empty when File.delete reaches it.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    private static File[] files(String table)
    {
        // Returns null if the table directory does not exist.
        return new File("/data/apps/" + appName + "/proptables/" + table).listFiles();
    }

    @Test
    public void everyTypeSurvivesCompactAndReload() throws Exception
    {
        PropertiesTable t = new PropertiesTable("rt");
        t.load();
        TValue tv = new TValue();
        tv.setId(200);
        tv.setName("Pham Minh Khoa");
        t.setBoolean("bool", true);
        t.setInt("int", -15);
        t.setLong("long", 155031445319357L);
        t.setDouble("real", 234.5302);
        // The string holds spaces, '=', ';', brackets, parentheses, quotes and a backslash, and
        // the binary holds a tab, a newline and high bytes; all must come back unchanged.
        t.setString("str", "a b=c;[x] (\"q\") <\\>");
        byte[] bin = {'s', 't', '~', '\t', '\n', (byte) 0x80, (byte) 0xff};
        t.setBinary("bin", bin);
        t.setTBase("tbase", tv);
        t.setString("gone", "x");
        t.save();
        // The int change and the removal are made after save but before compact, so the compacted
        // file must include them.
        t.setInt("int", 16);
        t.remove("gone");
        t.compact();
        File[] files = files("rt");
        Arrays.sort(files);
        // After compact the table directory holds two files; sorted by name, the second is the
        // compacted one, which starts with its header line and no longer mentions the removed key.
        assertEquals(2, files.length);
        String compacted = new String(Files.readAllBytes(files[1].toPath()));
        assertTrue(compacted.startsWith("; compact at"));
        assertFalse(compacted.contains("gone"));

        PropertiesTable r = new PropertiesTable("rt");
        r.load();
        // Eight keys were set and one removed, leaving 7.
        assertEquals(7, r.size());
        assertTrue(r.getBoolean("bool"));
        // 16, the value set after save, survives, so compact wrote the unsaved change.
        assertEquals(Integer.valueOf(16), r.getInt("int"));
        assertEquals(Long.valueOf(155031445319357L), r.getLong("long"));
        assertEquals(Double.valueOf(234.5302), r.getDouble("real"));
        assertEquals("a b=c;[x] (\"q\") <\\>", r.getString("str"));
        assertArrayEquals(bin, r.getBinary("bin"));
        assertEquals(tv, r.getTBase("tbase", new TValue()));
        assertEquals(PropertiesTable.DataType.TBase, r.getDataType("tbase"));
        assertFalse(r.exist("gone"));
    }

    @Test
    public void loadReplaysDeletesAndSkipsBadLines() throws Exception
    {
        PropertiesTable t = new PropertiesTable("replay");
        t.load();
        t.setString("kept", "v");
        t.setString("gone", "x");
        t.save();
        // The removal is saved on its own, so the file records a delete that load has to replay.
        t.remove("gone");
        t.save();
        File file = files("replay")[0];
        // Appends k1 with spaces and a trailing comment, k2 without parentheses, and k4 without
        // spaces; load keeps k1 and k4, skips k2, and still reads the line after it.
        Files.write(file.toPath(), ("k1 = string (\"v1\") ; comment\n"
                + "k2 = integral 2\n"
                + "k4=real(1.5)\n").getBytes(), java.nio.file.StandardOpenOption.APPEND);

        PropertiesTable r = new PropertiesTable("replay");
        r.load();
        assertEquals("v", r.getString("kept"));
        assertFalse(r.exist("gone"));
        assertEquals("v1", r.getString("k1"));
        assertFalse(r.exist("k2"));
        assertEquals(Double.valueOf(1.5), r.getDouble("k4"));
    }
}
