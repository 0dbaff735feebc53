/*
 * Parses a base-10 string into an Int, returning null instead of throwing on empty input, a lone
 * sign, a non-digit or overflow.
 */
package app.core

object NumberParser {
    fun parseIntOrNull(str: String): Int? {
        RadixChecker.checkRadix(10)
        val length = str.length
        if (length == 0) {
            return null
        }
        val start: Int
        val isNegative: Boolean
        val limit: Int
        val firstChar = str[0]
        // Of the characters below '0', only '+' and '-' are accepted, and only as a leading sign.
        if (firstChar < '0') {
            if (length == 1) {
                return null
            }
            start = 1
            if (firstChar == '-') {
                isNegative = true
                limit = Int.MIN_VALUE
            } else if (firstChar == '+') {
                isNegative = false
                limit = -Int.MAX_VALUE
            } else {
                return null
            }
        } else {
            start = 0
            isNegative = false
            limit = -Int.MAX_VALUE
        }
        // -Int.MAX_VALUE / 36, the smallest limit for any radix
        val limitForMaxRadix = -59652323
        var limitBeforeMul = limitForMaxRadix
        var result = 0
        for (index in start until length) {
            // Character.digit also accepts other Unicode decimal digits, not just '0' to '9'.
            val digit = Character.digit(str[index].code, 10)
            if (digit < 0) {
                return null
            }
            if (result < limitBeforeMul) {
                // The exact bound, limit / 10, is computed only when the result first passes the
                // looser shared bound.
                if (limitBeforeMul == limitForMaxRadix) {
                    limitBeforeMul = limit / 10
                    if (result < limitBeforeMul) {
                        return null
                    }
                } else {
                    return null
                }
            }
            result *= 10
            // The value is built as a negative number so that "-2147483648" can reach
            // Int.MIN_VALUE, whose magnitude has no positive Int.
            if (result < limit + digit) {
                return null
            }
            result -= digit
        }
        // For example, "-12" leaves -12, which is returned as is; "12" also gives -12, which is
        // negated to 12.
        return if (isNegative) result else -result
    }
}
