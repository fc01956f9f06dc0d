/*
 * Tests ZConfig on an INI file written to a per-test temporary folder: typed getters with
 * defaults, saving and reading back, change listeners, and the host-and-port helper of
 * ZConfigUtil. Keys are dotted paths. The class-based getters reach the same path through the
 * class's simple name, a section and a key, so WebServers with main and port reads the port line
 * under the WebServers.main section. The last test writes into the shared ZConfig.Instance under
 * this test class's own name, which keeps its keys apart from the keys of other tests.
 */
package com.quadeno.zing.configer;

import static org.junit.Assert.*;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZEventListener;
import com.quadeno.zing.common.ZMapListEventListeners;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.jettyserver.WebServers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZConfigTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String text) throws Exception {
        // newFile fails if the name already exists, so each test can call write only once.
        File f = tmp.newFile("zing.ini");
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void readsSectionsTypesAndDefaults() throws Exception {
        // Lines before the first section, such as test, are top-level keys; a section name becomes
        // the prefix of the keys under it.
        ZConfig cfg = new ZConfig(write("; comment\ntest = 7\n[WebServers.main]\nport = 8080\n"
                + "host = 127.0.0.1:9090\noff = 0\non = true\nbad = x\nhosts = a:1, b:2\npolicy = add_or_udp\n"
                + "[ZScribe.categories]\ntimeFormat = HH:mm\n").getPath());

        assertEquals(7, cfg.getInt("test", -1));
        assertEquals(8080, cfg.getInt(WebServers.class, "main", "port", -1));
        assertEquals("HH:mm", cfg.getString("ZScribe.categories.timeFormat", ""));
        // 0 reads as false and true reads as true; each default passed is the opposite value, so
        // the assertion would fail if the default had been used.
        assertFalse(cfg.getBoolean(WebServers.class, "main", "off", true));
        assertTrue(cfg.getBoolean(WebServers.class, "main", "on", false));
        // unparsable or absent values give the default
        assertEquals(-1, cfg.getInt(WebServers.class, "main", "bad", -1));
        assertEquals((byte) -1, cfg.getByte(WebServers.class, "main", "bad", (byte) -1));
        assertTrue(cfg.getBoolean(WebServers.class, "main", "bad", true));
        assertEquals(5L, cfg.getLong(WebServers.class, "other", "port", 5L));
        assertNull(cfg.getString(WebServers.class, "main", "absent"));
        // The value is split on commas, and the blank after each comma is dropped.
        assertArrayEquals(new String[]{"a:1", "b:2"}, cfg.getStringArray(WebServers.class, "main", "hosts", null));
        // The enum constant matches without regard to case.
        assertEquals(PutPolicy.ADD_OR_UDP, cfg.getEnum(PutPolicy.class, WebServers.class, "main", "policy", PutPolicy.ADD));
    }

    @Test
    public void saveWritesWhatAFreshConfigReadsBack() throws Exception {
        File f = write("[A.b]\nk = 1\n");
        ZConfig cfg = new ZConfig(f.getPath());
        // A key under a deeper path than any existing section still has to survive save and a
        // fresh load.
        cfg.setProperty("A.b.sub.k2", "two");
        assertTrue(cfg.save());

        ZConfig again = new ZConfig(f.getPath());
        assertEquals(1, again.getInt("A.b.k", -1));
        assertEquals("two", again.getString("A.b.sub.k2"));
    }

    @Test
    public void changeListenersHearNewValuesOnly() {
        // A null path builds an empty config with no file behind it.
        ZConfig cfg = new ZConfig(null);
        final List<ZMapListEventListeners.PairKeyParameter> heard = new ArrayList<>();
        String key = ZConfig.ClazzKeyToKey(WebServers.class, "main", "port");
        cfg.mapChangeConfigEventListeners.add(key, new ZEventListener() {
            @Override
            public void perform(Object sender, Object parameter) {
                heard.add((ZMapListEventListeners.PairKeyParameter) parameter);
            }
        });

        cfg.setProperty(WebServers.class, "main", "port", "81", false);
        // Setting the same value again fires nothing, so three sets with 81, 81 and 82 are heard
        // only twice.
        cfg.setProperty(WebServers.class, "main", "port", "81", false);
        cfg.setProperty(WebServers.class, "main", "port", "82", false);

        assertEquals(2, heard.size());
        // The event parameter carries the full dotted key and the new value as a string.
        assertEquals(key, heard.get(1).key);
        assertEquals("82", heard.get(1).parameter);
    }

    @Test
    public void hostIsReadAsAddressAndPort() {
        ZConfig.Instance.setProperty(ZConfigTest.class, "h", "host", "10.0.0.1", false);
        ZConfig.Instance.setProperty(ZConfigTest.class, "h", "port", "99", false);
        // The later host carries its own port, which wins over the separate port key set to 99.
        ZConfig.Instance.setProperty(ZConfigTest.class, "h", "host", "127.0.0.1:9090", false);

        ZPair<String, Integer> host = ZConfigUtil.GetPairHost(ZConfigTest.class, "h");
        assertEquals("127.0.0.1", host.getFirst());
        assertEquals(9090, (int) host.getSecond());
    }
}
