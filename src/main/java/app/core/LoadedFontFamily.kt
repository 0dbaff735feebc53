/*
 * Stateless font family: every LoadedFontFamily equals every other, hashCode is a constant 0 to
 * match, and toString reports a null typeface.
 */
package app.core

internal class LoadedFontFamily protected constructor() : FontFamilies(false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=null)"
    }
}
