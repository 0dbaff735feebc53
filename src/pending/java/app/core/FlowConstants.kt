package app.core

// The system property is read and validated; 16 when it is not set.
@JvmField
val DEFAULT_CONCURRENCY: Int = run {
    systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
}
