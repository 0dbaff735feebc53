package app.core

import app.core.be3

/**
 * Extends be3 with a way to report a runtime Class.
 */
interface ClassProvider : be3 {
    fun getType(): Class<*>
}
