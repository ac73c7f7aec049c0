/*
 * Stream helpers: copy moves bytes in 8 KB chunks and closes both ends, while readBytes and
 * downloadFile build on it, downloadFile taking its input from HttpClient2.
 */
package com.quasatia.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** Copies in to out and closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // try-with-resources closes both streams even when a read or write throws, so the caller
        // hands over ownership of both.
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static void downloadFile(String url, String path) throws IOException {
        File file = new File(path);
        // The path must include a parent directory; missing parent folders are created first.
        file.getParentFile().mkdirs();
        copy(HttpClient2.openStream(url), new FileOutputStream(file));
    }
}
