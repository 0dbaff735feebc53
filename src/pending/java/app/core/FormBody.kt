/*
 * Writes name=value pairs as a form-encoded request body, and measures its length by running the
 * same write into a scratch buffer.
 */
package app.core

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList

import app.core.ls5
import app.core.q50
import app.core.ry3
import app.core.vb7
import app.core.w50

/** An application/x-www-form-urlencoded request body. */
class FormBody(
    encodedNames: List<String>,
    encodedValues: List<String>,
) : ls5() {
    /**
     * Entries are written exactly as given, with no escaping here, so callers must pass strings
     * that are already encoded.
     */
    private val encodedNames: List<String> = vb7.z(encodedNames)
    private val encodedValues: List<String> = vb7.z(encodedValues)

    override fun contentType(): ry3? {
        return CONTENT_TYPE
    }

    @Throws(EOFException::class)
    override fun contentLength(): Long {
        return writeOrCountBytes(null, true)
    }

    @Throws(IOException::class)
    override fun writeTo(sink: w50) {
        writeOrCountBytes(sink, false)
    }

    /**
     * Either writes this body to [sink] or measures its content length.
     */
    @Throws(EOFException::class)
    fun writeOrCountBytes(sink: w50?, countBytes: Boolean): Long {
        var byteCount: Long = 0
        var buffer: q50

        // Writing mode needs a sink, and a null one there throws NullPointerException.
        if (countBytes) {
            buffer = q50()
        } else {
            buffer = sink!!.f()
        }

        var i: Int
        // Loops over the name count, so values must be at least as long as names; two pairs give
        // a=1&b=2.
        val size: Int = encodedNames.size
        i = 0
        while (i < size) {
            if (i > 0) buffer.r0('&'.code)
            buffer.I0(encodedNames[i])
            buffer.r0('='.code)
            buffer.I0(encodedValues[i])
            i++
        }

        // Only counting mode reports a size, read from the scratch buffer's b before skipping that
        // many bytes; writing mode returns 0.
        if (countBytes) {
            byteCount = buffer.b
            buffer.skip(buffer.b)
        }

        return byteCount
    }

    class Builder {
        private val charset: Charset? = null
        private val names: MutableList<String>
        private val values: MutableList<String>

        init {
            this.names = ArrayList()
            this.values = ArrayList()
        }
    }

    companion object {
        private val CONTENT_TYPE: ry3 = ry3.g.a("application/x-www-form-urlencoded")
    }
}
