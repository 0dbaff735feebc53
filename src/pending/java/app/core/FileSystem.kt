/*
 * File operations on java.io.File that read and write through okio sources and sinks, with a
 * shared default instance, SYSTEM, backed by SystemFileSystem. Callers must handle the declared
 * file-not-found and IO exceptions.
 */
package app.core

import okio.Sink
import okio.Source

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Hooks for reading and writing the file system.
 */
interface FileSystem {

    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    @Throws(IOException::class)
    fun delete(file: File)
    fun exists(file: File): Boolean

    @Throws(IOException::class)
    fun move(from: File, to: File)

    @Throws(IOException::class)
    fun createDirectories(file: File)

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink
    fun size(file: File): Long

    companion object {

        @JvmField
        val SYSTEM: FileSystem = SystemFileSystem()
    }
}
