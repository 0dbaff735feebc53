/*
 * Signs text with HMAC-SHA256 under a key fetched from a native library and returns lowercase hex.
 * Native values come back hex-encoded, and hexToString turns them into strings before use.
 */
package com.we.weshare.vault

import app.core.events
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Vault {
    companion object {
        init {
            try {
                System.loadLibrary("native-lib")
            } catch (e: UnsatisfiedLinkError) {
            }
        }
    }

    fun hmacSha256Hex(data: String): String {
        val mac = Mac.getInstance("HmacSHA256")

        // The native key comes hex-encoded
        val messageDigest = hexToString(invokeNativeFunction())

        // hexToString gives one char per byte, from 0 to 255, and UTF-8 writes chars from 0x80 up
        // as two bytes, so 0xC3 becomes C3 83.
        val decodedKey: ByteArray = messageDigest.toByteArray(Charsets.UTF_8)

        mac.init(SecretKeySpec(decodedKey, "HmacSHA256"))

        val dataBytes = data.toByteArray(Charsets.UTF_8)
        val signature = mac.doFinal(dataBytes)

        val hex = "0123456789abcdef"
        // Two digits per byte, so a 32-byte HMAC-SHA256 gives 64 chars, and byte -1 (0xFF) gives
        // "ff".
        val result = CharArray(signature.size shl 1)
        var outIndex = 0
        for (b in signature) {
            val bInt = b.toInt()
            result[outIndex++] = hex[((bInt and 0xF0) ushr 4)]
            result[outIndex++] = hex[(bInt and 0x0F)]
        }
        return String(result)
    }

    fun resolveKey(key: Int): String {
        // Keys start at 1, and only key 1 maps to kind 1. Other keys hit 0 and throw, and a key of
        // 0 or past the events count throws an index error.
        return when (KeyKindTable.keyKinds[key - 1]) {
            1 -> hexToString(invokeDropIn())

            else -> throw NoWhenBranchMatchedException()
        }
    }

    object KeyKindTable {
        val keyKinds: IntArray = IntArray(events.values().size).also { it[0] = 1 }
    }

    private external fun invokeNativeFunction(): String

    private external fun invokeDropIn(): String

    fun hexToString(hex: String): String {
        if (hex.length <= 2) return ""
        val sb = StringBuilder()
        var i = 0
        // Reads two digits per step, so the input must have even length or substring throws.
        while (i < hex.length) {
            val hexByte = hex.substring(i, i + 2)
            val decimal = hexByte.toInt(16)
            sb.append(decimal.toChar())
            i += 2
        }
        return sb.toString()
    }
}
