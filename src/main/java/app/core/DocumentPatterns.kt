/*
 * Regular expressions for formatted CPF (000.000.000-00) and CNPJ (00.000.000/0000-00) numbers,
 * plus fixed lists of weights and separators for those formats.
 */
package app.core

import java.util.regex.Pattern

object DocumentPatterns {
    val cpfPattern: Pattern = Pattern.compile("\\d{3}\\.\\d{3}\\.\\d{3}-\\d{2}")
    val cnpjPattern: Pattern = Pattern.compile("\\d{2}\\.\\d{3}\\.\\d{3}/\\d{4}-\\d{2}")

    val cnpjDigitWeights: List<Int> = listOf(3, 3, 3, 2)
    val cpfSeparators: List<Char> = listOf('.', '.', '-')
    val cnpjWeights: List<Int> = listOf(2, 3, 3, 4, 2)
    /**
     * Separators in the order they appear in cnpjPattern: two dots, a slash, a hyphen.
     */
    val cnpjSeparators: List<Char> = listOf('.', '.', '/', '-')
}
