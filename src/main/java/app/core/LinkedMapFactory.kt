/*
 * Returns a new, empty insertion-ordered LinkedHashMap on each call, for use as a lazy
 * initializer.
 */
package app.core

object LinkedMapFactory : () -> LinkedHashMap<Any?, Any?> {
    override fun invoke(): LinkedHashMap<Any?, Any?> {
        return linkedMapOf<Any?, Any?>()
    }
}
