/*
 * Collects unrelated static helpers in the companion. Certificates are parsed in two steps: JSON
 * values become encoded certificates, then encoded certificates become X.509 objects. Combination
 * counting builds on binomialCoefficient. Other helpers check string lengths, style tagged text
 * through applyTagStyle, read and write bundles, clamp parsed integers, XOR a buffer cursor and
 * decode a JWT payload. Instances act as a stream sink that accepts every header and data frame,
 * and as a query that returns remote flag values.
 */
package app.core

import android.os.Bundle
import android.util.Base64

import com.cardinalcommerce.shared.models.exceptions.InvalidInputException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.text.ParseException
import java.util.LinkedList
import okio.Buffer

// Static helpers for tokens, certificates, length checks, styled text and bundles;
// instances also act as a stream observer that accepts everything and as a remote value source.
open class CryptoUtils : DataQuery2, StreamSink {

    /**
     * The payload is discarded by skipping length bytes, so source must be a DataBuffer. The
     * stream id and isLast are not consulted.
     */
    @Throws(IOException::class)
    override fun writeData(streamId: Int, source: Buffer, length: Int, isLast: Boolean): Boolean {
        (source as DataBuffer).skip(length.toLong())
        return true
    }

    /**
     * Headers are accepted without inspection.
     */
    override fun writeHeaders(streamId: Int, requestHeaders: List<*>): Boolean {
        return true
    }

    override fun writeRstStream(streamId: Int, errorCode: StreamErrorCode) {
    }

    /**
     * Remote values are read through the supplier on every call; nothing is cached here.
     */
    override fun loadRemoteValues(): Any? {
        val registry = FlagRegistry.DEFAULTS
        return RemoteFlags.SUPPLIER.get().remoteValues()
    }

    override fun writeHeadersEnd(streamId: Int, responseHeaders: List<*>, isLast: Boolean): Boolean {
        return true
    }

    companion object {

        @JvmField
        var provider: ProviderRef? = null

        @JvmField
        var settings: SettingsRef? = null

        @JvmField
        val INSTANCE: CryptoUtils = CryptoUtils()

        @JvmField
        val SECOND_INSTANCE: CryptoUtils = CryptoUtils()

        @JvmField
        val THIRD_INSTANCE: CryptoUtils = CryptoUtils()

        /**
         * A null list gives null. Null entries are skipped, so the result can be shorter than the
         * input, and positions in error messages refer to the input index.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseCertificateList(chain: List<*>?): List<X509Certificate>? {
            if (chain == null) {
                return null
            }
            val parsed = LinkedList<X509Certificate>()
            for (idx in chain.indices) {
                if (chain[idx] != null) {
                    val rawCert = (chain[idx] as EncodedCertificate).decode()
                    var cert: X509Certificate? = null
                    try {
                        cert = CertificateParser.parse(rawCert)
                    } catch (e: CertificateException) {
                        // reported below as an invalid certificate
                    }
                    // Both a CertificateException and a null result from the parser end up here as
                    // a ParseException with error offset 0.
                    if (cert == null) {
                        throw ParseException("Invalid X.509 certificate at position $idx", 0)
                    }
                    parsed.add(cert)
                }
            }
            return parsed
        }

        /**
         * Computes C(n, k) by multiplying n downward to the larger of k and n-k, dividing by 1, 2,
         * ... at each step so every intermediate stays a whole number. Example with n=5, k=2:
         * larger is 3 and smaller is 2; 5/1 = 5, then 5*4/2 = 10, and the loop stops at 3.
         * Products are Int and wrap on overflow.
         */
        @JvmStatic
        fun binomialCoefficient(n: Int, k: Int): Int {
            var top = n
            var larger = n - k
            var smaller = k
            // After the swap, larger >= smaller; equal halves swap to the same values.
            if (larger <= smaller) {
                val temp = larger
                larger = smaller
                smaller = temp
            }

            var result = 1
            var divisor = 1
            while (top > larger) {
                result *= top
                if (divisor <= smaller) {
                    result /= divisor
                    divisor++
                }
                top--
            }
            while (divisor <= smaller) {
                result /= divisor
                divisor++
            }

            return result
        }

        @JvmStatic
        fun toApiException(status: Status): ApiException {
            if (status.hasResolution()) {
                return ResolvableApiException(status)
            }
            return ApiException(status)
        }

        // Builds a path such as $[0].name from the nesting kinds, names and indices.
        @JvmStatic
        fun buildErrorPath(length: Int, types: IntArray, names: Array<String?>, indices: IntArray): String {
            val sb = TextBuilders.startWith('$')
            // Only the first length entries are read. Kinds 1 and 2 append [index]. Kinds 3, 4 and
            // 5 append a dot followed by the name, or just the dot when the name is null. Any
            // other kind appends nothing. Example: types [3,2], names ["items", null] and indices
            // [_,4] give $.items[4].
            for (idx in 0 until length) {
                val type = types[idx]
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3 || type == 4) {
                            sb.append('.')
                            if (names[idx] != null) {
                                sb.append(names[idx])
                            }
                        } else if (type == 5) {
                            sb.append('.')
                            if (names[idx] != null) {
                                sb.append(names[idx])
                            }
                        }
                    } else {
                        sb.append('[')
                        sb.append(indices[idx])
                        sb.append(']')
                    }
                } else {
                    sb.append('[')
                    sb.append(indices[idx])
                    sb.append(']')
                }
            }
            return sb.toString()
        }

        /**
         * Walks every level except the last. At each level it tries values 1 up to
         * valuesPerLevel[level]-1. For each value it counts with binomialCoefficient how the
         * remaining length splits over the remaining levels, removes splits where a part exceeds
         * k, and adds the count to sum. Empty or single-level input returns 0. Example: [2,1] with
         * k=5 and no requirement tries value 1, giving C(1,0)=1, so the result is 1.
         */
        @JvmStatic
        fun countCombinations(valuesPerLevel: IntArray, k: Int, requireCombination: Boolean): Int {
            var combinationLength = 0
            for (v in valuesPerLevel) {
                combinationLength += v
            }
            val levels = valuesPerLevel.size
            var level = 0
            var sum = 0
            var mask = 0
            while (true) {
                val lastLevel = levels - 1
                if (level >= lastLevel) {
                    return sum
                }
                // The level's bit is set on entry and cleared after its first value. The
                // requireCombination subtraction therefore applies only from the second value on,
                // and only while no earlier level left its bit set.
                val levelBit = 1 shl level
                mask = mask or levelBit

                var value = 1
                while (value < valuesPerLevel[level]) {
                    val currentCombinationLength = combinationLength - value
                    val currentLevels = levels - level
                    val restLevels = currentLevels - 2
                    var possibilities = binomialCoefficient(currentCombinationLength - 1, restLevels)

                    if (requireCombination && mask == 0) {
                        val remaining = currentLevels - 1
                        if (currentCombinationLength - remaining >= remaining) {
                            possibilities -= binomialCoefficient(currentCombinationLength - currentLevels, restLevels)
                        }
                    }

                    // With more than one level after this one, splits where a part is wider than k
                    // are counted for each width above k and subtracted once per remaining level.
                    // With exactly one level left, its single split is dropped when the whole
                    // remaining length exceeds k.
                    if (currentLevels - 1 > 1) {
                        var excess = 0
                        var width = currentCombinationLength - restLevels
                        while (width > k) {
                            excess += binomialCoefficient(currentCombinationLength - width - 1, currentLevels - 3)
                            width--
                        }
                        possibilities -= (lastLevel - level) * excess
                    } else if (currentCombinationLength > k) {
                        possibilities--
                    }

                    sum += possibilities
                    value++
                    mask = mask and levelBit.inv()
                }
                // The inner loop leaves value equal to valuesPerLevel[level], so this level's full
                // value is removed from the length left for the following levels.
                combinationLength -= value

                level++
            }
        }

        /**
         * An empty string passes whatever maxLength is; otherwise the length must not exceed it.
         * This gives the same result as isAtMostLength.
         */
        @JvmStatic
        fun isWithinMaxLength(value: String, maxLength: Int): Boolean {
            val isEmpty = value.equals("")
            if (isEmpty) {
                return true
            }
            if (!value.equals("")) {
                return value.length <= maxLength
            }
            return false
        }

        /**
         * Unlike isEmptyOrExactLength, an empty string fails here even when maxLength is 0.
         */
        @JvmStatic
        fun isExactLength(value: String, maxLength: Int): Boolean {
            return !value.equals("") && value.length == maxLength
        }

        /**
         * Only spaces and tabs are skipped. Returns source.length when the rest is blank, and
         * returns index unchanged when it already points at another character or past the end.
         */
        @JvmStatic
        fun skipWhitespace(source: String, index: Int): Int {
            var index = index
            while (index < source.length) {
                val c = source[index]
                if (!(c == ' ' || c == '\t')) break
                index++
            }
            return index
        }

        /**
         * With useEquals, an empty string passes only when i2 is 0; without it, an empty string
         * always passes.
         */
        @JvmStatic
        fun isLengthValid(value: String, i2: Int, useEquals: Boolean): Boolean {
            return if (useEquals) value.length == i2 else isEmptyOrExactLength(value, i2)
        }

        /**
         * Strips a surrounding CDATA wrapper and replaces each <br/> with CRLF, then makes the
         * text between <b> and </b> bold.
         */
        @JvmStatic
        fun parseBoldHtml(html: String): StyledText {
            val rotatedHtml: String = TextOpsJvm.replaceDefault(
                TextOps.removeSurrounding(html, "<![CDATA[", "]]>"), "<br/>", "\r\n", false, 4
            )
            val boldStyles = TextStyleSpan(0L, 0L, TextWeight.BOLD, null, null, null, null, 0L,
                null, null, null, 0L, null, null, 16379)
            return applyTagStyle(rotatedHtml, "b", boldStyles)
        }

        /**
         * Same cleanup as parseBoldHtml, then text inside <sub> tags gets a size packed from 0.75
         * and a baseline offset of -0.25.
         */
        @JvmStatic
        fun parseSubscriptHtml(html: String): StyledText {
            val cleanHtml = TextOpsJvm.replaceDefault(
                TextOps.removeSurrounding(html, "<![CDATA[", "]]>"), "<br/>", "\r\n", false, 4
            )
            val subscriptStyles = TextStyleSpan(0L, UnitUtils.pack(8589934592L, 0.75f), null, null, null, null, null, 0L,
                BaselineOffset(-0.25f), null, null, 0L, null, null, 16125)
            return applyTagStyle(cleanHtml, "sub", subscriptStyles)
        }

        // Text between an opening and a closing tag gets the style; the rest is appended plain.
        @JvmStatic
        fun applyTagStyle(rawHtml: String, tag: String, style: TextStyleSpan): StyledText {
            val delimiters = arrayOf("<$tag>", "</$tag>")
            val segments = TextOps.splitDefault(rawHtml, delimiters, false, 0, 6)
            val builder = StyledText.Builder(0, 1)
            // Splitting on both tags makes segments alternate plain, styled, plain. The toggle
            // tracks that parity; tags are counted rather than matched as pairs. Example:
            // "a<b>x</b>c" splits into a, x, c, and only x is styled.
            var toggle = false
            for (segment in segments as List<String>) {
                if (toggle) {
                    // The range starts at the current text length and is popped in finally, so its
                    // end is fixed right after the segment even if append throws.
                    val rangeStart = builder.text.length
                    val item = StyledText.Builder.Range<TextStyleSpan>(style, rangeStart, 0, null, 12)
                    builder.openRanges.add(item)
                    builder.spanRanges.add(item)
                    val index = builder.openRanges.size - 1
                    try {
                        builder.append(segment)
                    } finally {
                        builder.pop(index)
                    }
                } else {
                    builder.append(segment)
                }
                toggle = !toggle
            }
            return builder.build()
        }

        /**
         * Returns the first index at or after startIndex whose character occurs in anyOf, or
         * source.length when there is none.
         */
        @JvmStatic
        fun indexOfAnyChar(source: String, startIndex: Int, anyOf: String): Int {
            var index = startIndex
            while (index < source.length && anyOf.indexOf(source[index]) == -1) {
                index += 1
            }
            return index
        }

        /**
         * A missing key or a null value yields defaultValue. A value whose class is neither type
         * nor a subtype of it raises IllegalStateException naming the key and both class names.
         */
        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
            val value = bundle.get(key) ?: return defaultValue
            if (!type.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(
                    String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key,
                        type.canonicalName,
                        value.javaClass.canonicalName
                    )
                )
            } else {
                return value
            }
        }

        /**
         * Everything is stored under the single key "value". Double and Long keep their type;
         * anything else, including Int or Float, is stored as its toString.
         */
        @JvmStatic
        fun putBundleValue(bundle: Bundle, value: Any) {
            if (value is Double) {
                bundle.putDouble("value", value)
            } else if (value is Long) {
                bundle.putLong("value", value)
            } else {
                bundle.putString("value", value.toString())
            }
        }

        /**
         * A null list gives null. Unlike parseCertificateList, a null or non-String entry fails
         * with a ParseException instead of being skipped. Strings are wrapped without decoding;
         * decoding happens only when parseCertificateList calls decode.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseEncodedCertificates(encodedCertList: JsonValueList?): List<EncodedCertificate>? {
            if (encodedCertList == null) {
                return null
            }
            val parsed = LinkedList<EncodedCertificate>()
            var idx = 0
            while (idx < encodedCertList.size) {
                val encoded = encodedCertList.get(idx)
                    ?: throw ParseException("The X.509 certificate at position $idx must not be null", 0)
                if (encoded is String) {
                    parsed.add(EncodedCertificate(encoded))
                    idx += 1
                } else {
                    throw ParseException("The X.509 certificate at position $idx must be encoded as a Base64 string", 0)
                }
            }
            return parsed
        }

        /**
         * Parsing as Long lets values above Int.MAX_VALUE clamp instead of failing. Negative
         * values become 0, and text that is not a number within Long range returns fallback.
         * Example: "5000000000" gives 2147483647, and "-3" gives 0.
         */
        @JvmStatic
        fun parseClampedInt(value: String, fallback: Int): Int {
            try {
                val longValue = value.toLong()
                if (longValue > Int.MAX_VALUE) {
                    return Int.MAX_VALUE
                }
                if (longValue < 0L) {
                    return 0
                }
                return longValue.toInt()
            } catch (exception: NumberFormatException) {
                return fallback
            }
        }

        // XORs every byte the cursor visits with the repeating key, moving on segment by segment.
        @JvmStatic
        fun xorCursorBytes(cursor: DataBuffer.Cursor, key: ByteArray) {
            // keyIndex carries over between segments, so the key continues where the previous
            // segment stopped. An empty key throws ArithmeticException at the modulo as soon as
            // any byte is visited.
            val keyLen = key.size
            var keyIndex = 0
            var offset: Long
            do {
                val arr = cursor.data
                var pos = cursor.start
                val end = cursor.end
                if (arr != null) {
                    while (pos < end) {
                        val idx = keyIndex % keyLen
                        arr[pos] = (arr[pos].toInt() xor key[idx].toInt()).toByte()
                        pos += 1
                        keyIndex = idx + 1
                    }
                }
                // A cursor whose offset already equals the buffer size throws here. Normal
                // termination comes from seek returning -1 once the next position reaches the end.
                val current = cursor.offset
                val buffer = cursor.buffer!!
                if (current == buffer.size) {
                    throw IllegalStateException("no more bytes")
                }
                // A cursor not yet positioned has offset -1 and no data, so its first pass only
                // seeks to 0.
                offset = cursor.offset
            } while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
        }

        /**
         * An empty string always passes; otherwise the length must be at most maxLength.
         */
        @JvmStatic
        fun isAtMostLength(value: String, maxLength: Int): Boolean {
            return value.equals("") || value.length <= maxLength
        }

        /**
         * An empty string always passes; otherwise the length must equal maxLength exactly.
         */
        @JvmStatic
        fun isEmptyOrExactLength(value: String, maxLength: Int): Boolean {
            return value.equals("") || value.length == maxLength
        }

        /**
         * Splits on dots and decodes the second segment as URL-safe Base64 into UTF-8 text. A
         * token without a dot, or with only trailing empty parts after one, gives null.
         */
        @JvmStatic
        fun decodeJwtPayload(jwt: String): String? {
            val segments = jwt.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            if (segments.size <= 1) {
                return null
            }
            val payloadBin = Base64.decode(segments[1], 8) // Base64.URL_SAFE
                ?: throw InvalidInputException("InvalidInputException", Throwable("Null decodedBytes"))
            return String(payloadBin, StandardCharsets.UTF_8)
        }
    }
}
