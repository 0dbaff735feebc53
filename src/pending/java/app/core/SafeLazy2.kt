/*
 * Lazy value: the first read runs the initializer, caches the result and drops the initializer.
 * The CryptoUtils.defaultInstance sentinel marks a value not yet computed.
 */
package app.core

import java.io.Serializable

class SafeLazy2<T>(initializer: () -> T) : LazyValue<T>, Serializable {

    private var initializer: (() -> T)? = initializer
    
    private var _value: Any? = CryptoUtils.defaultInstance
    
    override val value: T
        get() {
            if (_value === CryptoUtils.defaultInstance) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }
    
    override fun toString(): String {
        // Checks the sentinel first, so calling toString never triggers initialization.
        return if (_value !== CryptoUtils.defaultInstance) value.toString() else "Lazy value not initialized yet."
    }
}
