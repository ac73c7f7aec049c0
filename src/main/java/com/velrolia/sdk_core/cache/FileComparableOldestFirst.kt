/*
 * Wraps a file so that sorting puts the least recently modified file first.
 */
package com.velrolia.sdk_core.cache

import java.io.File

internal class FileComparableOldestFirst(val file: File) : Comparable<FileComparableOldestFirst> {
    /**
     * The time is read once, so later changes to it don't affect an existing sort.
     */
    private val lastModified: Long = file.lastModified()

    override fun compareTo(o: FileComparableOldestFirst): Int {
        return when {
            lastModified > o.lastModified -> +1
            lastModified < o.lastModified -> -1
            else -> 0
        }
    }
}
