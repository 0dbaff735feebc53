/*
 * Sealed base type with a single Default singleton subtype.
 */
package app.core

sealed class ProtoBase {
    object Default : ProtoBase()
}
