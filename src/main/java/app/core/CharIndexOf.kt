/*
 * Finds the earliest of several characters in a sequence, starting from a given index.
 */
package app.core

import kotlin.jvm.internal.Lambda

class CharIndexOf(val chars: CharArray, val ignoreCase: Boolean) :
    Lambda<Pair<Int, Int>?>(2), Function2<CharSequence, Int, Pair<Int, Int>?> {
    override operator fun invoke(charSequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val o = charSequence.indexOfAny(chars, startIndex, ignoreCase);
        // indexOfAny gives -1 when nothing matches; a hit is one character, so chars ['c'] in
        // "abc" from index 0 gives (2, 1).
        return if (o < 0) null else Pair(o, 1)
    }
}
