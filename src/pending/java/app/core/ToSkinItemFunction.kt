/*
 * Function object that passes any value to toSkinItem and returns its result.
 */
package app.core

internal object ToSkinItemFunction : Function1<Any, Any?> {
    override fun invoke(it: Any): Any? {
        return toSkinItem(it)
    }
}
