/*
 * Gzip-compresses and decompresses whole byte arrays in memory; each direction also has a variant
 * returning a caller-given fallback on IOException.
 */
package com.quadeno.zing.dmp.common.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipHelper {
    /**
     * Decompression read chunk: 1024 << 1 = 2048 bytes.
     */
    private final static int BUFFER_SIZE = 1024 << 1;

    public static byte[] compress(byte[] raw) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The stream must close before toByteArray, since closing writes the final block and the
        // GZIP trailer.
        try (GZIPOutputStream gzos = new GZIPOutputStream(baos);) {
            gzos.write(raw);
        }
        return baos.toByteArray();
    }

    public static byte[] compress(byte[] raw, byte[] defaultValue) {
        try {
            return compress(raw);
        } catch (IOException e) {
            return defaultValue;
        }
    }

    public static byte[] decompress(byte[] compressed) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
                GZIPInputStream gzis = new GZIPInputStream(bais);) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int reads;
            // Input that is not valid GZIP throws IOException, here or when the stream opens.
            while ((reads = gzis.read(buffer)) > 0) {
                baos.write(buffer, 0, reads);
            }
        }
        return baos.toByteArray();
    }

    /**
     * Only IOException becomes defaultValue; runtime failures, such as a null array, still
     * propagate.
     */
    public static byte[] decompress(byte[] compressed, byte[] defaultValue) {
        try {
            return decompress(compressed);
        } catch (IOException e) {
            return defaultValue;
        }
    }
}
