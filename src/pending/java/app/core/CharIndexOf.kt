package app.core

class CharIndexOf(val chars: CharArray, val ignoreCase: Boolean) :
    LambdaBase(2), TwoArgFunction<CharSequence, Int, Pair<Int, Int>?> {
    override operator fun invoke(charSequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val o = charSequence.indexOfAny(chars, startIndex, ignoreCase);
        // A hit is always one character long; a negative index becomes null.
        return if (o < 0) null else Pair(o, 1)
    }
}
