package com.quadeno.jcore.common;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings from a sectioned file: a "[SECTION]" line opens a section, "key=value" lines follow,
 * lines starting with # or ; are comments. The file is named by -Dconfig (default config.ini in the
 * working directory) and read once.
 */
public class Config {

	private static final Map<String, Map<String, String>> files = new HashMap<String, Map<String, String>>();

	/** The value, trimmed, or null when the section has no such key. */
	public static synchronized String getParam(String section, String key) {
		String path = System.getProperty("config", "config.ini");
		Map<String, String> values = files.get(path);
		if (values == null) {
			values = load(path);
			files.put(path, values);
		}
		return values.get(section + "." + key);
	}

	private static Map<String, String> load(String path) {
		Map<String, String> values = new HashMap<String, String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
			String section = "";
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				if (line.startsWith("[") && line.endsWith("]")) {
					section = line.substring(1, line.length() - 1).trim();
				} else if (line.length() > 0 && !line.startsWith("#") && !line.startsWith(";") && line.indexOf('=') > 0) {
					int eq = line.indexOf('=');
					values.put(section + "." + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		} catch (IOException ex) {
			throw new IllegalStateException("Cannot read config file " + path + " (set -Dconfig)", ex);
		}
		return values;
	}
}
