/*
 * Extracts a zip file into a folder entry by entry, rejecting any entry whose resolved path leaves
 * that folder before writing it.
 */
package com.quasatia.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /** Unpacks zip into the folder dir. */
    public static void unzip(File zip, String dir) throws IOException {
        File target = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                String root = target.getCanonicalPath();
                String path = out.getCanonicalPath();
                // The separator suffix matters: with target /data/out, entry ../out2/a resolves to
                // /data/out2/a, which starts with /data/out but not /data/out/, so it throws;
                // earlier entries stay written.
                if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream file = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the current entry, not of the archive.
                    while ((n = in.read(buffer)) != -1) {
                        file.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
