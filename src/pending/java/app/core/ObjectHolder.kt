/*
 * Wraps one mutable value and offers methods that each cast it to the kind they expect. A holder
 * therefore works only with the methods matching what its constructor stored: a Parcel, a
 * RenderScript context, a two-float array, a nested HashMap, a pattern cache, or service objects
 * for results, events, requests, content queries and logging. Calling a method meant for another
 * kind throws ClassCastException. The bitmap helpers read the Bitmap from a second holder and
 * return results in new holders.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicResize
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import android.text.TextUtils
import android.util.Base64

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status

import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects

// Wraps a single value; which helpers apply depends on what is wrapped
// (Parcel, RenderScript, Bitmap, float pair, maps, pattern cache, ...).
open class ObjectHolder(@JvmField var value: Any?) : RequestHandler, ResultHandler, EventSink, DataQuery {

    fun getDataAvailable(): Int {
        return (value as Parcel).dataAvail()
    }

    /**
     * The value must be a FloatArray of at least two elements, as created by the (x, y)
     * constructor.
     */
    fun getX(): Float {
        val array = value as FloatArray
        return array[0]
    }

    fun getY(): Float {
        val array = value as FloatArray
        return array[1]
    }

    /**
     * A negative x or y is raised to 0 before the bounds check while width and height stay the
     * same, so the crop shifts rather than shrinks. A rectangle past the right or bottom edge
     * returns null. Example: on a 100x100 bitmap, x=-10 with width 50 crops columns 0 to 49.
     */
    fun cropBitmap(ob: ObjectHolder?, x: Int, y: Int, width: Int, height: Int): ObjectHolder? {
        var newX = x
        var newY = y
        if (hasBitmap(ob)) {
            if (newX < 0) {
                newX = 0
            }
            if (newY < 0) {
                newY = 0
            }
            if (newX + width <= (ob!!.value as Bitmap).width && newY + height <= (ob.value as Bitmap).height) {
                return ObjectHolder(Bitmap.createBitmap(ob.value as Bitmap, newX, newY, width, height))
            }
        }
        return null
    }

    /**
     * Without a bitmap it returns a two-byte zero array rather than an empty one.
     */
    fun compressToJpeg(ob: ObjectHolder?, quality: Int): ByteArray {
        if (hasBitmap(ob)) {
            val bitmap = ob!!.value as Bitmap
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }
        return byteArrayOf(0, 0)
    }

    constructor(x: Float, y: Float) : this(floatArrayOf(x, y))

    constructor(context: Context) : this(RenderScript.create(context))

    constructor(api: ApiHandle?) : this(Objects.requireNonNull(api, "null reference") as Any)

    // Kind 15 holds a pattern cache, every other kind a plain map.
    constructor(kind: Int, tag: ConstructorTag?) : this(if (kind != 15) HashMap<Any?, Any?>() else PatternCache(100))

    /**
     * The capacity lets expectedSize entries fit under a 0.75 load factor. Sizes below 3 use
     * size+1, sizes below 2^30 use size/0.75+1 (10 gives 14), and larger sizes use Int.MAX_VALUE.
     */
    constructor(expectedSize: Int) : this(
        LinkedHashMap<Any?, Any?>(
            if (expectedSize < 3) expectedSize + 1
            else if (expectedSize < 1073741824) (expectedSize / 0.75f + 1.0f).toInt()
            else Int.MAX_VALUE
        )
    )

    constructor(store: FileStore) : this(store.fileFor("com.crashlytics.settings.json") as Any?)

    // Restores a Parcel from its Base64 form.
    constructor(str: String) : this(Parcel.obtain()) {
        // Flag 0 is default Base64. The position is reset to 0 so the read methods start at the
        // first byte.
        val decode = Base64.decode(str, 0)
        (value as Parcel).unmarshall(decode, 0, decode.size)
        (value as Parcel).setDataPosition(0)
    }

    /**
     * Each read consumes from the Parcel's current position, so calls must follow the order in
     * which the values were written.
     */
    fun readLongValue(): Long {
        return (value as Parcel).readLong()
    }

    fun readFloatValue(): Float {
        return (value as Parcel).readFloat()
    }

    fun readByteValue(): Byte {
        return (value as Parcel).readByte()
    }

    // A leading byte selects the unit type, followed by the float amount.
    fun readSizedValue(): Long {
        val type = readByteValue()
        val rs: Long = if (type == 1.toByte()) 4294967296L
        else when (type.toInt()) {
            2 -> 8589934592L
            else -> 0L
        }
        // When sameType reports rs as type 0, no float is read, so the next read begins right
        // after the type byte.
        return if (UnitType.sameType(rs, 0L)) {
            UnitValue.UNSPECIFIED
        } else UnitUtils.pack(rs, readFloatValue())
    }

    /**
     * This holder must wrap RenderScript and ob must carry a Bitmap. The output keeps the
     * original's element and config and is filled by a bicubic resize. Returns null when ob has no
     * bitmap.
     */
    fun resizeBitmap(ob: ObjectHolder?, width: Int, height: Int): ObjectHolder? {
        if (hasBitmap(ob)) {
            val rs = value as RenderScript
            val original = ob!!.value as Bitmap
            val input = Allocation.createFromBitmap(rs, original)
            val elementType = input.getElement()
            val newBitmap = Bitmap.createBitmap(width, height, original.getConfig())
            val output = Allocation.createTyped(rs, Type.createXY(rs, input.getElement(), width, height))
            val resizer = ScriptIntrinsicResize.create(rs)
            resizer.setInput(input)
            resizer.forEach_bicubic(output)
            output.copyTo(newBitmap)
            return ObjectHolder(newBitmap)
        }
        return null
    }

    /**
     * The whole byte array becomes a one-dimensional U8 allocation. The intrinsic converts it into
     * a width by height RGBA_8888 allocation, which is then copied into a new ARGB_8888 bitmap.
     */
    fun yuvToBitmap(yuvData: ByteArray, width: Int, height: Int): ObjectHolder {
        val rs = value as RenderScript
        val startTime = System.currentTimeMillis()

        val yuvType = Type.Builder(rs, Element.U8(rs)).setX(yuvData.size).create()
        val inputAllocation = Allocation.createTyped(rs, yuvType, Allocation.USAGE_SCRIPT)
        inputAllocation.copyFrom(yuvData)

        val rgbType = Type.Builder(rs, Element.RGBA_8888(rs))
        rgbType.setX(width)
        rgbType.setY(height)
        val outputAllocation = Allocation.createTyped(rs, rgbType.create())

        val yuvToRgb = ScriptIntrinsicYuvToRGB.create(rs, Element.RGBA_8888(rs))
        yuvToRgb.setInput(inputAllocation)
        yuvToRgb.forEach(outputAllocation)

        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        outputAllocation.copyTo(resultBitmap)
        System.currentTimeMillis()
        return ObjectHolder(resultBitmap)
    }

    fun hasBitmap(ob: ObjectHolder?): Boolean {
        // The value is cast to Bitmap, so a non-null value of another type throws instead of
        // returning false.
        return ob != null && (ob.value as Bitmap?) != null
    }

    /**
     * Every miss returns NaN: an absent outer key, a null or missing inner entry, a null array, or
     * an index at or past its size. Callers must test with isNaN.
     */
    fun getFloatFromMap(key1: Any?, key2: String?, index: Int): Float {
        val map = value as HashMap<*, *>
        if (!map.containsKey(key1)) {
            return Float.NaN
        }
        val innerMap = map.get(key1) as HashMap<*, *>?
        if (innerMap == null || !innerMap.containsKey(key2)) {
            return Float.NaN
        }
        val floatArray = innerMap.get(key2) as FloatArray?
        if (floatArray == null || floatArray.size <= index) {
            return Float.NaN
        }
        return floatArray[index]
    }

    /**
     * Success wraps the whole result in a StatusResponse. A failing status with a resolution
     * becomes a ResolvableApiException, and any other failing status becomes a plain ApiException.
     */
    override fun handleResult(result: Any?) {
        val response = result as StatusResult
        val status = response.status
        if (status.isSuccess) {
            (value as TaskSource).task.setResult(StatusResponse(response))
        } else if (status.hasResolution()) {
            (value as TaskSource).task.setException(ResolvableApiException(status))
        } else {
            (value as TaskSource).task.setException(ApiException(status))
        }
    }

    override fun onEvent(event: String?, name: String?, params: Bundle?) {
        if (!TextUtils.isEmpty(event)) {
            Objects.requireNonNull(value as EventLogger)
            MeasurementService.ensureInitialized()
            throw NullPointerException()
        }
        (value as EventLogger).logEvent("auto", "_err", params)
    }

    // A full match always counts; a prefix-only match counts when `strict` is set.
    fun matchesPattern(str: CharSequence, pattern: PatternSpec, strict: Boolean): Boolean {
        val regex = pattern.regex
        // An empty regex never matches and is not looked up in the cache.
        if (regex.length == 0) {
            return false
        }
        val found = (value as PatternCache).patternFor(regex).matcher(str)
        // lookingAt checks for a prefix match first; matches then decides between true for a full
        // match and strict.
        return if (found.lookingAt()) {
            if (found.matches()) true else strict
        } else {
            false
        }
    }

    /**
     * Writes the interface token, the request data, the extra arguments and a callback binder into
     * a Parcel, then sends transaction 14 one-way with no reply Parcel. Results therefore arrive
     * only through the binder. The Parcel is recycled in finally whether transact returns or
     * throws.
     */
    override fun requestBundle(request: Any?, callback: Any?) {
        val bundle = value as RequestData
        val client = request as ServiceClient
        val statusCodes = callback as TaskSource
        val callbackBinder = CallbackBinder(statusCodes, 1)

        try {
            val obj = client.getService() as ServiceProxy
            val parameters = client.getExtraArgs()
            val requestData = Parcel.obtain()
            requestData.writeInterfaceToken(obj.descriptor)
            ParcelWriter.writeTyped(requestData, bundle)
            ParcelWriter.writeTyped(requestData, parameters)
            requestData.writeStrongBinder(callbackBinder)
            try {
                obj.remote.transact(14, requestData, null, 1)
            } finally {
                requestData.recycle()
            }
        } catch (remoteException: RemoteException) {
            val status = Status.g
            val statusBundle = Bundle.EMPTY
            when (callbackBinder.kind) {
                1 -> TaskResults.setResultOrException(status, false, callbackBinder.source)
                else -> {}
            }
        }
    }

    /**
     * A null cursor or zero rows give an empty immutable map. Otherwise column 0 is the key and
     * column 1 the value, and later duplicate keys overwrite earlier ones. More than 256 rows use
     * a HashMap sized to the row count with load factor 1.0; fewer use a SmallMap. The cursor is
     * closed in finally.
     */
    override fun queryMap(): Any? {
        val query = value as ContentLoader
        val cursor = query.resolver.query(query.uri, ContentLoader.PROJECTION, null, null, null)
        if (cursor == null) {
            return Collections.emptyMap<String, String>()
        }
        try {
            val count = cursor.getCount()
            if (count == 0) {
                return Collections.emptyMap<String, String>()
            }
            val result: MutableMap<String?, String?>
            if (count > 256) {
                result = HashMap(count, 1.0f)
            } else {
                result = SmallMap(count)
            }
            while (cursor.moveToNext()) {
                result.put(cursor.getString(0), cursor.getString(1))
            }
            return result
        } finally {
            cursor.close()
        }
    }

    fun logEvent(eventType: Int, key: String?, params: List<*>, isInt: Boolean, exceptionFlag: Boolean) {
        // eventType is shifted down by one, so 1 selects level1Log, 2 picks among the level-2
        // logs, and 4 and 5 pick among their own. Any other type goes to defaultLog. For levels 2
        // and 5, isInt wins first, then exceptionFlag chooses the plain log over the alternate
        // one.
        val logger: LogWriter = when (eventType - 1) {
            0 -> ((value as MeasurementHolder).service as MeasurementService).logger().level1Log
            1 -> if (isInt) ((value as MeasurementHolder).service as MeasurementService).logger().level2FlagLog
            else if (!exceptionFlag) ((value as MeasurementHolder).service as MeasurementService).logger().level2AltLog
            else ((value as MeasurementHolder).service as MeasurementService).logger().level2Log
            3 -> ((value as MeasurementHolder).service as MeasurementService).logger().level4Log
            4 -> if (isInt) ((value as MeasurementHolder).service as MeasurementService).logger().level5FlagLog
            else if (!exceptionFlag) ((value as MeasurementHolder).service as MeasurementService).logger().level5AltLog
            else ((value as MeasurementHolder).service as MeasurementService).logger().level5Log
            else -> ((value as MeasurementHolder).service as MeasurementService).logger().defaultLog
        }
        // Up to three params are passed positionally. An empty list, or one with more than three
        // entries, logs the key alone.
        when (params.size) {
            1 -> logger.log(key, params[0])
            2 -> logger.log(key, params[0], params[1])
            3 -> logger.log(key, params[0], params[1], params[2])
            else -> logger.log(key)
        }
    }
}
