/*
 * An i46 element identified by an id and carrying an h46 configuration that is built once, at
 * construction. The two constructor flags are written into that configuration, then the properties
 * lambda fills in the rest. Equality and hashing use both the id and the configuration, and o0
 * returns that same configuration.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import app.core.h46
import app.core.i46
import app.core.u46

class IdentifiedModifier(
    override val id: Int,
    mergingEnabled: Boolean,
    clearingEnabled: Boolean,
    properties: (u46) -> Unit
) : i46 {

    private val configuration: h46 = h46().also {
        it.b = mergingEnabled
        it.c = clearingEnabled
        // properties runs after b and c are set, so it sees the constructor flags and can
        // overwrite them.
        properties(it)
    }

    override fun o0(): h46 = configuration

    override fun hashCode(): Int {
        // Example: a configuration hash of 10 and id 3 give 10*31+3 = 313.
        return configuration.hashCode() * 31 + id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentifiedModifier) return false
        if (id != other.id) return false
        if (configuration != other.configuration) return false
        return true
    }
    companion object {
        var idCounter = AtomicInteger(0)
    }
}
