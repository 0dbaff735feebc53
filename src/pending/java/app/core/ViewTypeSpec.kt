/*
 * IndexedSpec subtype that adds nothing, passing its Int straight to the parent.
 */
package app.core

internal class ViewTypeSpec(value: Int) : IndexedSpec(value)
