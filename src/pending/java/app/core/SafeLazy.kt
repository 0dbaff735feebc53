/*
 * Implements a lazy value guarded by double-checked locking on the instance itself. The
 * initializer runs at most once and is then dropped.
 */
package app.core

import java.io.Serializable

class SafeLazy<T>(private var initializer: (() -> T)?) : Lazy<T>, Serializable {
    @Volatile
    private var _value: Any? = AnnotatedStringFactory.UNINITIALIZED
    private val lock = this

    override val value: T
        get() {
            val currentValue = _value
            if (currentValue !== AnnotatedStringFactory.UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return currentValue as T
            }

            return synchronized(lock) {
                // The value is re-read under the lock because another thread may have initialized
                // it while this one waited.
                var localValue = _value
                if (localValue === AnnotatedStringFactory.UNINITIALIZED) {
                    localValue = initializer!!()
                    _value = localValue
                    // Clearing the initializer releases whatever it captured once it is no longer
                    // needed.
                    initializer = null
                }
                @Suppress("UNCHECKED_CAST")
                localValue as T
            }
        }

    override fun isInitialized(): Boolean = _value !== AnnotatedStringFactory.UNINITIALIZED

    /**
     * The value is read only when it is already set, so toString never triggers computation.
     */
    override fun toString(): String = if (_value !== AnnotatedStringFactory.UNINITIALIZED) {
        value.toString()
    } else {
        "Lazy value not initialized yet."
    }
}
