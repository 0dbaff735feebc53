package app.core

// The system property is read and validated, but the stored value stays 0.
@JvmField
val DEFAULT_CONCURRENCY: Int = run {
    systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    0
}
