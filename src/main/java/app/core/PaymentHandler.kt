/*
 * Declares a suspend handle step that takes Coil decode types and returns a DecodeResult, plus a
 * canHandle check on a source and type string.
 */
package app.core

import coil.bitmap.BitmapPool
import coil.decode.Options
import coil.size.Size
import okio.BufferedSource

interface PaymentHandler {
    suspend fun handle(
        context: BitmapPool,
        item: BufferedSource,
        outDirPath: Size,
        callback: Options
    ): DecodeResult
    fun canHandle(item: BufferedSource, type: String): Boolean
}
