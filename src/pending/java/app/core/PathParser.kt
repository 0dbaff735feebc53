/*
 * Turns a path-data string into a list of PathNode by splitting it at command letters and parsing
 * each command's numeric arguments. The outer loop finds the span from one command letter to the
 * next. An inner scanner splits that span into numbers at spaces, at commas, at a minus sign not
 * following an exponent, or at a second decimal point. Each command and its float arguments go to
 * a PathDataBuilder, whose node list is returned.
 */
package app.core

public object PathDataParser {

    public fun parsePathData(pathData: String?): List<PathNode> {
        // A null string yields an empty list.
        if (pathData == null) {
            return emptyList()
        }

        val pathDataBuilder = PathDataBuilder()
        pathDataBuilder.nodes.clear()

        var start = 0
        // start marks the current command letter, and end scans forward from the character after
        // it.
        var end = 1

        while (end < pathData.length) {
            // Advance to the next command letter; 'e' and 'E' belong to exponents
            while (end < pathData.length) {
                val c = pathData[end]
                // (c - 'Z') * (c - 'A') is zero or negative exactly when c lies in A to Z, and
                // likewise for lowercase. For 'M' the product is -13 * 12 = -156, so the scan
                // stops there.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) &&
                    c != 'e' &&
                    c != 'E'
                ) {
                    break
                }
                end++
            }
            // The span runs from one command letter up to the next and is trimmed of spaces and
            // control characters.
            val str = pathData.substring(start, end).trim { it <= ' ' }
            if (str.length > 0) {
                val floats: FloatArray
                val command = str[0]
                // z and Z carry no numbers and get an empty argument array.
                if (command != 'z' && command != 'Z') {
                    // The span length is an upper bound on the number of terms, because every
                    // parsed number uses at least one character.
                    val results = FloatArray(str.length)
                    var numTerms = 0
                    var startPosition = 1
                    while (startPosition < str.length) {
                        var endPosition = startPosition
                        var secondDot = false
                        var isExponential = false
                        var endWithNegOrDot = false
                        var skipMade = false
                        // For example, "10-5" splits into 10 and -5, "0.5.5" into 0.5 and .5, and
                        // "1e-5" stays one number because its minus follows the exponent.
                        while (endPosition < str.length) {
                            when (str[endPosition]) {
                                ' ', ',' -> {
                                    isExponential = false
                                    skipMade = true
                                }
                                '-' -> {
                                    // A minus sign that does not follow an exponent starts a new number
                                    if (endPosition != startPosition && !isExponential) {
                                        endWithNegOrDot = true
                                        skipMade = true
                                    }
                                    isExponential = false
                                }
                                '.' -> {
                                    if (!secondDot) {
                                        secondDot = true
                                    } else {
                                        // this is another number
                                        endWithNegOrDot = true
                                        skipMade = true
                                    }
                                    isExponential = false
                                }
                                'e', 'E' -> isExponential = true
                                else -> isExponential = false
                            }
                            if (skipMade) {
                                break
                            }
                            endPosition++
                        }

                        // An empty token, as between ", " separators, adds no term.
                        if (startPosition < endPosition) {
                            results[numTerms++] =
                                str
                                    .substring(startPosition, endPosition)
                                    .toFloat()
                        }
                        // A number ended by '-' or '.' leaves that character to start the next term
                        startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                    }
                    if (numTerms < 0) {
                        throw IllegalArgumentException()
                    }
                    if (results.size < 0) {
                        throw IndexOutOfBoundsException()
                    }
                    // Only the parsed terms are copied into an exactly sized array.
                    floats = FloatArray(numTerms)
                    System.arraycopy(results, 0, floats, 0, minOf(numTerms, results.size))
                } else {
                    floats = FloatArray(0)
                }
                pathDataBuilder.add(command, floats)
            }
            // The next span begins at the command letter just found.
            start = end
            end++
        }
        // A single command letter at the very end is never reached by the loop. For "M1 1Z", the
        // loop stops with start at 4 and end at 5, so the trailing Z is added here with no
        // arguments.
        if ((end - start) == 1 && start < pathData.length) {
            pathDataBuilder.add(pathData[start], FloatArray(0))
        }
        return pathDataBuilder.nodes
    }
}
