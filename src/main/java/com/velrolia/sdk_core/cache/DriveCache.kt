/*
 * Stores image bytes keyed by url as files in one directory, capped at a byte limit, with the
 * least recently modified files evicted first. initialize must run before requireInstance, and
 * setPath must succeed before get or put touch the disk. put turns the url into a flat file name,
 * skips unknown extensions and existing entries, trims the directory to make room, then writes
 * through a temp file. get refreshes the modified time on each hit, so eviction favours entries
 * that are still being read.
 */
package com.velrolia.sdk_core.cache

import android.annotation.SuppressLint
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

@SuppressLint("LogConditional")
class DriveCache private constructor() {

    companion object {
        /**
         * Shared by put, clear and setMaxSize; get and setPath do not take it.
         */
        private val lock: Any = Any()

        private var instance: DriveCache? = null

        /**
         * Throws until initialize runs; each initialize replaces the instance with one that has no
         * path set.
         */
        val requireInstance: DriveCache
            get() = instance ?: throw NullPointerException("DriveCache must be initialized first")

        fun initialize() {
            instance = DriveCache()
        }

        /**
         * Skips files that no longer exist, so files deleted during eviction drop out of the
         * total.
         */
        private fun computeTotalSize(files: Array<FileComparableOldestFirst>): Long {
            var totalSize: Long = 0

            for (file in files) {
                if (file.file.exists()) {
                    totalSize += file.file.length()
                }
            }

            return totalSize
        }

        /**
         * Joins the url's parts with "_" after dropping trailing empty parts, e.g. "a/b/img.png/"
         * gives "a_b_img.png", so urls differing only in folder or host get their own files; empty
         * url gives null.
         */
        private fun toFileName(url: String): String? {
            var result: String? = null

            if (url.isNotEmpty()) {
                val parts = url.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                val fileName = parts.joinToString("/")

                result = fileName.replace("/", "_")
            }

            return result
        }

        /**
         * Lowercases the extension first; any extension not listed gives null, and then put and
         * get skip the url.
         */
        private fun getMimeType(extension: String): String? {
            return when (extension.lowercase(Locale.getDefault())) {
                "bmp" -> "image/bmp"
                "gif" -> "image/gif"
                "jpeg" -> "image/JPEG"
                "jpg" -> "image/JPEG"
                "png" -> "image/png"
                "tif" -> "image/tiff"
                "tiff" -> "image/tiff"
                "ico" -> "image/vnd.microsoft.icon"
                "webp" -> "image/webp"
                else -> null
            }
        }
    }

    private var maxSize: Long = 10 * 1024 * 1024
    private var cachePath: String? = null

    /**
     * Children are removed depth-first because a directory can only be deleted once it is empty.
     */
    private fun deleteDirectory(dir: File) {
        val files = dir.listFiles()
        for (file in files) {
            if (file.isDirectory) {
                deleteDirectory(file)
            } else {
                file.delete()
            }
        }
        dir.delete()
    }

    private fun readFile(file: File): ByteArray {
        val len = file.length().toInt()
        val data = ByteArray(len)
        BufferedInputStream(FileInputStream(file)).use { input ->
            input.read(data, 0, len)
        }
        return data
    }

    /**
     * A missing path throws FileNotFoundException, and the probe file raises an IOException when
     * the directory cannot be written.
     */
    private fun validatePath(path: String) {
        val file = File(path)
        if (!file.exists()) {
            throw FileNotFoundException(path)
        }
        val testFile = File(path, ".test")
        testFile.createNewFile()
        testFile.delete()
    }

    /**
     * A limit of zero or below empties the directory through clear, which re-enters the lock that
     * put already holds.
     */
    private fun evictToSize(maxSize: Long) {
        val dirPath = cachePath ?: return

        if (maxSize <= 0) {
            clear()
            return
        }

        val dir = File(dirPath)
        val files = dir.listFiles()
        val cfs = Array(files.size) { i ->
            FileComparableOldestFirst(files[i])
        }

        cfs.sort()

        // Oldest files are removed first until the cache fits
        for (cf in cfs) {
            // The total is recomputed at every step, e.g. with limit 10 and three 4-byte files,
            // deleting the oldest brings 12 down to 8 and the other two stay.
            if (computeTotalSize(cfs).toFloat() > maxSize) {
                Log.d("DriveCache", "Cache Cleanup Removing file: ${cf.file.name}")
                cf.file.delete()
            }
        }
    }

    private fun writeFile(file: File, data: ByteArray) {
        // temp.renameTo only works if it is on the same filesystem
        val temp = File(file.parent, "_${file.name}")
        BufferedOutputStream(FileOutputStream(temp)).use { output ->
            output.write(data)
            output.flush()
        }
        // The bytes land under the temp name first, so get never reads a half-written file under
        // the final name.
        temp.renameTo(file)
    }

    /**
     * Empties the directory but keeps the directory itself; errors are logged, not thrown.
     */
    fun clear() {
        synchronized(lock) {
            try {
                val dirPath = cachePath ?: return
                val dir = File(dirPath)
                val files = dir.listFiles()
                for (file in files) {
                    if (file.isDirectory) {
                        deleteDirectory(file)
                    } else {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                Log.e("DriveCache", e.message, e)
            }
        }
    }

    /**
     * Returns null if no path is set, the url is empty, the file is absent or the extension is
     * unknown; I/O errors are logged and also give null.
     */
    fun get(url: String): CachedFile? {
        try {
            if (cachePath == null) return null

            val fileName = toFileName(url) ?: return null
            val file = File(cachePath, fileName)
            if (!file.exists()) {
                return null
            }

            // Extract file format, i.e. PNG
            val fileParts = fileName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Takes the text after the last dot, e.g. "a_b_img.png" gives "png".
            val fileFormat = fileParts[fileParts.size - 1]

            val mimeType = getMimeType(fileFormat) ?: return null

            // Refreshing the time makes this entry the newest, so evictToSize removes it after
            // files that have not been read.
            file.setLastModified(System.currentTimeMillis())

            val data = readFile(file)

            // Only text/ MIME types get an encoding; the image types get null.
            return CachedFile(mimeType, if (mimeType.startsWith("text/")) "utf-8" else null, data)
        } catch (e: IOException) {
            Log.e("DriveCache", e.message, e)
            return null
        }
    }

    /**
     * Does nothing without a path, with an unknown extension, or when the url is already cached,
     * so entries are never overwritten.
     */
    fun put(url: String, data: ByteArray) {
        synchronized(lock) {
            try {
                if (cachePath == null) return
                val fileName = toFileName(url) ?: return
                // Extract file format, i.e. PNG
                val fileParts = fileName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val fileFormat = fileParts[fileParts.size - 1]

                // Make sure this is a known, cacheable mimeType, don't process the data if we can't use the results
                getMimeType(fileFormat) ?: return

                val file = File(cachePath, fileName)
                // If the file already exists, do not cache
                if (file.exists()) return

                // Eviction errors are only logged so the write still happens; e.g. a 1 MiB image
                // under the 10 MiB default trims older files to at most 9 MiB, and data larger
                // than the limit gives a negative target that clears everything.
                try {
                    // Trim the cache to maxSize - data.size to make room for the new file
                    evictToSize(maxSize - data.size)
                } catch (e: Exception) {
                    Log.e("DriveCache", e.message, e)
                }

                writeFile(file, data)
            } catch (e: IOException) {
                Log.e("DriveCache", e.message, e)
            }
        }
    }

    /**
     * If the check fails, the previous path is kept and false is returned.
     */
    fun setPath(path: String): Boolean {
        try {
            validatePath(path)
        } catch (e: IOException) {
            Log.e("DriveCache", "Cannot set cache path to: $path")
            Log.e("DriveCache", e.message, e)
            return false
        }

        cachePath = path

        return true
    }

    /**
     * The new limit takes effect at once, and a value of zero or below empties the cache.
     */
    fun setMaxSize(size: Long) {
        synchronized(lock) {
            maxSize = size
            try {
                evictToSize(maxSize)
            } catch (e: Exception) {
                Log.e("DriveCache", e.message, e)
            }
        }
    }
}
