/*
 * Reads the JVM's available processor count once, when the object is first used.
 */
package app.core

internal object CpuInfo {
    @JvmField
    val PROCESSOR_COUNT: Int = Runtime.getRuntime().availableProcessors()
}
