/*
 * Converts strings to and from GZIP bytes with UTF-8 on both sides, so decompressing a compressed
 * string gives it back. Failures are printed rather than thrown: compression then yields null and
 * decompression an empty string.
 */
package com.cyrovo.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {

    /**
     * A null input skips compression and returns null. finish writes the GZIP trailer before
     * toByteArray reads the buffer, so the returned bytes are complete.
     */
    public static byte[] compressForGzip(String unGzipStr) {
        byte[] gzip = null;
        try {
            if (unGzipStr != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gos = new GZIPOutputStream(baos);
                gos.write(unGzipStr.getBytes("utf-8"));
                gos.flush();
                gos.finish();
                baos.flush();
                gos.close();
                baos.close();
                gzip = baos.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gzip;
    }

    public static String decompressForGzip(byte[] gzipStr) {
        String unGzipStr = "";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(gzipStr);
            GZIPInputStream gis = new GZIPInputStream(in);
            // Reads in 20480-byte chunks until end of stream. A null or non-GZIP input throws
            // inside the try and yields the empty string.
            byte[] cache = new byte[20480];
            int read = -1;
            while ((read = gis.read(cache)) > 0) {
                out.write(cache, 0, read);
            }
            gis.close();
            in.close();
            out.flush();
            out.close();
            unGzipStr = out.toString("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unGzipStr;
    }
}
