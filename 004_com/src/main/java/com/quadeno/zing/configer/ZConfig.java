package com.quadeno.zing.configer;

import com.quadeno.zing.common.IZObjectFromStringBuilder;
import com.quadeno.zing.common.ZMapListEventListeners;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.logger.ZLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Function;

/**
 * The library's settings: string values under dotted keys. The key of a setting of a class
 * instance is "ClassSimpleName.instName.key" (ClazzKeyToKey).
 * <p>
 * The file named by the system property "zconfig" (-Dzconfig=conf/zing.ini) is read when the
 * class loads. It is made of sections and "key = value" lines: a line "[A.b]" starts section
 * "A.b", and a line "key = value" under it sets "A.b.key"; lines before the first section set
 * their key as written. Lines starting with ';' or '#' are comments. Values are trimmed.
 * <p>
 * The typed getters return the default when the key is absent or its value does not parse.
 * Booleans are "true"/"false" or "1"/"0". Lists are comma-separated.
 */
public class ZConfig {

    public static final String CONFIG_FILE_PROP = "zconfig";

    /**
     * Built when the class loads; a missing or unreadable file leaves it empty rather than
     * failing.
     */
    public static final ZConfig Instance = new ZConfig(System.getProperty(CONFIG_FILE_PROP));

    /**
     * Raised after setProperty changes a key, with the full key and the new value.
     */
    public final ZMapListEventListeners mapChangeConfigEventListeners = new ZMapListEventListeners();

    /**
     * A concurrent map, so getters and setProperty can run from any thread without a lock.
     */
    private final ConcurrentMap<String, String> _props = new ConcurrentHashMap<String, String>();
    private final String _filePath;

    /**
     * @param filePath the config file, read now and written by save(); null for none
     */
    public ZConfig(String filePath) {
        _filePath = ZUtil.trimString(filePath);
        // A missing path, or one naming a directory, is skipped silently and the config starts
        // empty.
        if (!ZUtil.isStringNullOrEmpty(_filePath) && new File(_filePath).isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(_filePath), StandardCharsets.UTF_8)) {
                load(reader);
            } catch (IOException ex) {
                // Keys read before the failure stay loaded.
                ZLogger.getLogger(ZConfig.class).error("Cannot read config file " + _filePath, ex);
            }
        }
    }

    /**
     * (Foo.class, "main", "port") gives "Foo.main.port"; a null class and an empty inst give just
     * "port".
     */
    public static String ClazzKeyToKey(Class clazz, String inst, String key) {
        StringBuilder sb = new StringBuilder();
        if (clazz != null) {
            sb.append(ZUtil.getClassSimpleName(clazz)).append('.');
        }
        if (!ZUtil.isStringNullOrEmpty(inst)) {
            sb.append(inst).append('.');
        }
        return sb.append(key).toString();
    }

    /**
     * Reads sections and "key = value" lines; a key read twice keeps the later value.
     */
    private void load(Reader reader) throws IOException {
        BufferedReader br = new BufferedReader(reader);
        String section = "";
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            // Comment markers count only at the start of a line: "a = 1 ; x" keeps "1 ; x" as the
            // value.
            if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                // "[ ]" gives an empty section, so the keys after it are stored as written, like
                // those before the first section.
                section = line.substring(1, line.length() - 1).trim();
                continue;
            }
            int eq = line.indexOf('=');
            // Skips lines with no '=' and lines starting with '=', which would have an empty key.
            if (eq <= 0) {
                continue;
            }
            // Only the first '=' splits, so "url = a=b" stores "a=b".
            String key = line.substring(0, eq).trim();
            // A dotted key inside a section joins it: under "[A]", "b.c = 1" becomes "A.b.c".
            _props.put(section.isEmpty() ? key : section + '.' + key, line.substring(eq + 1).trim());
        }
    }

    //------------------------------------------------------------------ flat keys
    /**
     * @return the value, or null when the key is absent
     */
    public String getString(String key) {
        return _props.get(key);
    }

    public String getString(String key, String defaultValue) {
        String ret = _props.get(key);
        return ret != null ? ret : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return parse(key, Integer::valueOf, defaultValue);
    }

    /**
     * The trimmed value of key given to parser; the default when absent or parser throws.
     */
    private <T> T parse(String key, Function<String, T> parser, T defaultValue) {
        String value = _props.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // Trimmed before parsing, so " 42 " gives 42, while "4x", or "40000" for a short,
            // gives the default.
            return parser.apply(value.trim());
        } catch (RuntimeException ex) {
            return defaultValue;
        }
    }

    /**
     * @throws ZRuntimeException when the key is absent or not a boolean
     */
    public boolean getBoolean(String key) {
        // No default here: an absent key throws rather than giving false.
        Boolean ret = ZUtil.parseBoolean(_props.get(key));
        if (ret == null) {
            throw new ZRuntimeException("No boolean config value for " + key);
        }
        return ret;
    }

    public void setProperty(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        String old = _props.put(key, value);
        // The first set of a key also notifies, since old is null; setting the same value again
        // does not.
        if (!value.equals(old)) {
            // Raised only after the map already holds the new value.
            mapChangeConfigEventListeners.raise(this, key, value);
        }
    }

    //------------------------------------------------------------------ class-instance keys
    /**
     * @return the value, or null when the key is absent
     */
    public String getString(Class clazz, String inst, String key) {
        return getString(ClazzKeyToKey(clazz, inst, key));
    }

    public String getString(Class clazz, String inst, String key, String defaultValue) {
        return getString(ClazzKeyToKey(clazz, inst, key), defaultValue);
    }

    public int getInt(Class clazz, String inst, String key, int defaultValue) {
        return getInt(ClazzKeyToKey(clazz, inst, key), defaultValue);
    }

    public long getLong(Class clazz, String inst, String key, long defaultValue) {
        return parse(ClazzKeyToKey(clazz, inst, key), Long::valueOf, defaultValue);
    }

    public short getShort(Class clazz, String inst, String key, short defaultValue) {
        return parse(ClazzKeyToKey(clazz, inst, key), Short::valueOf, defaultValue);
    }

    public byte getByte(Class clazz, String inst, String key, byte defaultValue) {
        return parse(ClazzKeyToKey(clazz, inst, key), Byte::valueOf, defaultValue);
    }

    public boolean getBoolean(Class clazz, String inst, String key, boolean defaultValue) {
        Boolean ret = ZUtil.parseBoolean(_props.get(ClazzKeyToKey(clazz, inst, key)));
        return ret != null ? ret : defaultValue;
    }

    /**
     * The value is the constant's name, in any letter case.
     */
    public <E extends Enum<E>> E getEnum(Class<E> enumClass, Class clazz, String inst, String key, E defaultValue) {
        String value = ZUtil.trimString(_props.get(ClazzKeyToKey(clazz, inst, key)));
        if (ZUtil.isStringNullOrEmpty(value)) {
            return defaultValue;
        }
        for (E e : enumClass.getEnumConstants()) {
            // "info", "Info" and "INFO" all match a constant INFO.
            if (e.name().equalsIgnoreCase(value)) {
                return e;
            }
        }
        return defaultValue;
    }

    /**
     * The comma-separated items, trimmed, empty ones skipped.
     */
    public String[] getStringArray(Class clazz, String inst, String key, String[] defaultValue) {
        String value = _props.get(ClazzKeyToKey(clazz, inst, key));
        // Only an absent key gives the default; a present but empty value gives an empty array.
        if (value == null) {
            return defaultValue;
        }
        List<String> ret = new ArrayList<String>();
        // " a, ,b " gives {"a", "b"}.
        for (String item : value.split(",")) {
            item = item.trim();
            if (!item.isEmpty()) {
                ret.add(item);
            }
        }
        return ret.toArray(new String[ret.size()]);
    }

    /**
     * The comma-separated items built by builder; the default when any item does not parse.
     */
    @SuppressWarnings("unchecked")
    public <T> T[] getArray(Class<T> itemClass, IZObjectFromStringBuilder<T> builder,
            Class clazz, String inst, String key, T[] defaultValue) {
        // A null default marks an absent key, telling it apart from an empty list.
        String[] items = getStringArray(clazz, inst, key, null);
        if (items == null) {
            return defaultValue;
        }
        T[] ret = (T[]) Array.newInstance(itemClass, items.length);
        try {
            for (int i = 0; i < items.length; ++i) {
                ret[i] = builder.fromString(items[i]);
            }
        } catch (RuntimeException ex) {
            return defaultValue;
        }
        return ret;
    }

    public void setProperty(Class clazz, String inst, String key, String value) {
        setProperty(ClazzKeyToKey(clazz, inst, key), value);
    }

    /**
     * @param save also write the config file at once
     */
    public void setProperty(Class clazz, String inst, String key, String value, boolean save) {
        // The map is changed and listeners raised even when the save then fails.
        setProperty(ClazzKeyToKey(clazz, inst, key), value);
        if (save) {
            save();
        }
    }

    //------------------------------------------------------------------ output
    /**
     * Writes every setting in the file form, sections in key order.
     */
    public void write(PrintWriter out) {
        Map<String, Map<String, String>> sections = new TreeMap<String, Map<String, String>>();
        for (Map.Entry<String, String> e : _props.entrySet()) {
            String fullKey = e.getKey();
            // Splits at the last dot, matching how load joins section and key: "A.b.key" becomes
            // section "A.b", key "key".
            int dot = fullKey.lastIndexOf('.');
            String section = dot < 0 ? "" : fullKey.substring(0, dot);
            Map<String, String> m = sections.get(section);
            if (m == null) {
                m = new TreeMap<String, String>();
                sections.put(section, m);
            }
            // With no dot, dot + 1 is 0, so the whole key is kept, under the unnamed section.
            m.put(fullKey.substring(dot + 1), e.getValue());
        }
        // The TreeMap puts the unnamed section "" first, so its keys print before any header,
        // where load reads them without a section.
        for (Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
            if (!s.getKey().isEmpty()) {
                out.println();
                out.println("[" + s.getKey() + "]");
            }
            for (Map.Entry<String, String> e : s.getValue().entrySet()) {
                out.println(e.getKey() + " = " + e.getValue());
            }
        }
        // Flushed, not closed, so print leaves System.out open.
        out.flush();
    }

    public void print() {
        print(System.out);
    }

    public void print(PrintStream out) {
        write(new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
    }

    /**
     * Writes the settings to the config file.
     *
     * @return false when no file was given or it cannot be written
     */
    public boolean save() {
        if (ZUtil.isStringNullOrEmpty(_filePath)) {
            return false;
        }
        // The file is rewritten from the map alone; comments and line order in it are not kept.
        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(_filePath), StandardCharsets.UTF_8))) {
            write(out);
            // PrintWriter swallows write errors; checkError is the only way to see them.
            return !out.checkError();
        } catch (IOException ex) {
            ZLogger.getLogger(ZConfig.class).error("Cannot write config file " + _filePath, ex);
            return false;
        }
    }
}
