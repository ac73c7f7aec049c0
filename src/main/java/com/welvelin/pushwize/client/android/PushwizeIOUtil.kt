/*
 * Reads streams into bytes or files: a stream copied whole into memory, a URL opened, or a zip
 * from a connection unpacked with its entries confined to one folder.
 */
package com.welvelin.pushwize.client.android

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Stream helpers.
 */
object PushwizeIOUtil {
    @JvmStatic
    @Throws(IOException::class)
    fun getBytesFromStream(inputStream: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        // Reads to the end of the stream; closing it is left to the caller.
        inputStream.copyTo(out)
        return out.toByteArray()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getInputStream(url: String): InputStream = URL(url).openStream()

    /**
     * Unpacks the zip archive the connection delivers into the given folder.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun unpackZip(connection: HttpURLConnection, path: String) {
        val root = File(path)
        ZipInputStream(connection.inputStream).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val file = File(root, entry.name)
                val rootPath = root.canonicalPath
                val filePath = file.canonicalPath
                // With root /cache, entry ../cache2/x resolves to /cache2/x, which fails the
                // separator test and throws.
                if (filePath != rootPath && !filePath.startsWith(rootPath + File.separator)) {
                    throw IOException("Zip entry is outside the target folder: " + entry.name)
                }
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    // copyTo stops at the end of the current entry, so each file gets only its own
                    // bytes.
                    FileOutputStream(file).use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
