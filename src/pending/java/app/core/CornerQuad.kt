/*
 * Holds one untyped payload whose meaning depends on the constructor: usually eight floats for
 * four corner points as x,y pairs, but also a Parcel, what HandlerFactory creates, an account
 * service, or a settings request. Geometry methods cast it to FloatArray and find bounds by
 * sorting the four x or the four y values. scale, scaleAxes and translateToOrigin return new quads
 * and leave this one unchanged. The write methods cast it to Parcel, so they need the Int
 * constructor with a value other than 3, and any method whose cast does not match the payload
 * throws ClassCastException.
 */
package app.core

import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import de.valvidex.ai.websocket.Corners
import java.util.Arrays

class CornerQuad : ServiceCall {
    var data: Any? = null
    constructor()
    constructor(data: Any?) {
        this.data = data
    }
    constructor(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, x4: Float, y4: Float) {
        data = floatArrayOf(x1, y1, x2, y2, x3, y3, x4, y4)
    }
    constructor(source: CornerSource) {
        // A missing corner falls back to CornerPoint.empty(), so the array always holds eight
        // entries.
        val point0 = source.corner(0) ?: CornerPoint.empty()
        val point1 = source.corner(1) ?: CornerPoint.empty()
        val point2 = source.corner(2) ?: CornerPoint.empty()
        val point3 = source.corner(3) ?: CornerPoint.empty()
        data = floatArrayOf(point0.x(), point0.y(), point1.x(), point1.y(), point2.x(), point2.y(), point3.x(), point3.y())
    }
    constructor(accountService: AccountService) {
        data = accountService
    }

    @Throws(RemoteException::class)
    override fun checkLocationSettings(client: Any?, completion: Any?) {
        // The nullable cast lets a null payload reach the require check below, which then reports
        // it with a message.
        val request = data as SettingsRequest?
        val locationClient = client as LocationClient
        val objectHolder = ObjectHolder(completion as ErrorListener)
        locationClient.checkConnected()
        NetworkPacketInfo.require(request != null, "locationSettingsRequest can't be null nor empty.")
        (locationClient.serviceInterface() as LocationSettingsService).checkSettings(request, SettingsResultCallback(objectHolder), null)
    }
    constructor(i: Int) {
        // Any value other than 3 stores a Parcel from Parcel.obtain for the write methods; exactly
        // 3 stores a handler built on the main looper instead.
        if (i != 3) {
            val parcel = Parcel.obtain()
            data = parcel
            return
        }
        data = HandlerFactory.create(Looper.getMainLooper())
    }
    fun toCorners(): Corners {
        val coords = data as FloatArray
        return Corners(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5], coords[6], coords[7])
    }

    fun scale(proba: Float): CornerQuad {
        val coords = data as FloatArray
        // Multiplies every coordinate by the same factor, e.g. 0.5 turns corner (200, 100) into
        // (100, 50).
        return CornerQuad(coords[0] * proba, coords[1] * proba, coords[2] * proba, coords[3] * proba, coords[4] * proba, coords[5] * proba, coords[6] * proba, coords[7] * proba)
    }
    fun scaleAxes(proba: Float, proba2: Float): CornerQuad {
        val coords = data as FloatArray
        // The first factor scales the x values at even indices and the second scales the y values
        // at odd indices.
        return CornerQuad(coords[0] * proba, coords[1] * proba2, coords[2] * proba, coords[3] * proba2, coords[4] * proba, coords[5] * proba2, coords[6] * proba, coords[7] * proba2)
    }

    /**
     * Returns the largest of the four x values, truncated by toInt, e.g. x values 10.7, 3, 8 and 5
     * give 10.
     */
    fun getRight(): Int {
        val values = FloatArray(4)
        val coords = data as FloatArray
        values[0] = coords[0]
        values[1] = coords[2]
        values[2] = coords[4]
        values[3] = coords[6]
        Arrays.sort(values)
        return values[3].toInt()
    }

    /**
     * Returns the largest of the four y values, truncated by toInt.
     */
    fun getBottom(): Int {
        val values = FloatArray(4)
        values[0] = (data as FloatArray)[1]
        values[1] = (data as FloatArray)[3]
        values[2] = (data as FloatArray)[5]
        values[3] = (data as FloatArray)[7]
        Arrays.sort(values)
        return values[3].toInt()
    }

    /**
     * Each bound is truncated on its own, so a bottom of 9.9 and a top of 0.2 give 9 - 0 = 9.
     */
    fun getHeight(): Int = getBottom() - getTop()

    fun getWidth(): Int = getRight() - getLeft()
    /**
     * True when any bound crosses the given box; a bound exactly equal to a limit still counts as
     * inside.
     */
    fun isOutside(minX: Int, minY: Int, maxX: Int, maxY: Int): Boolean {
        return getLeft() < minX || getTop() < minY || getRight() > maxX || getBottom() > maxY
    }
    /**
     * Returns the smallest x value; toInt truncates toward zero, so -0.5 becomes 0, not -1.
     */
    fun getLeft(): Int {
        val values = FloatArray(4)
        val coords = data as FloatArray
        values[0] = coords[0]
        values[1] = coords[2]
        values[2] = coords[4]
        values[3] = coords[6]
        Arrays.sort(values)
        return values[0].toInt()
    }

    /**
     * Returns the smallest y value, truncated toward zero in the same way.
     */
    fun getTop(): Int {
        val values = FloatArray(4)
        val coords = data as FloatArray
        values[0] = coords[1]
        values[1] = coords[3]
        values[2] = coords[5]
        values[3] = coords[7]
        Arrays.sort(values)
        return values[0].toInt()
    }

    fun writeByte(b: Byte) {
        (data as Parcel).writeByte(b)
    }
    fun validate() {
        val coords = data as FloatArray?
        if (coords != null) {
            val x1 = coords[0]
            val y1 = coords[1]
            val x2 = coords[2]
            val y2 = coords[3]
            val x3 = coords[4]
            val y3 = coords[5]
            val x4 = coords[6]
            val y4 = coords[7]
        }
    }
    fun writeFloat(f: Float) {
        (data as Parcel).writeFloat(f)
    }
    // Writes the unit type as a byte index, followed by the value when the type is not 0
    fun writeTextUnit(packed: Long) {
        val type = TextUnitValues.type(packed)
        val b: Byte = when {
            TextUnitTypes.isSame(type, 0L) -> 0
            TextUnitTypes.isSame(type, 4294967296L) -> 1
            TextUnitTypes.isSame(type, 8589934592L) -> 2
            else -> 0
        }
        writeByte(b)
        if (!TextUnitTypes.isSame(TextUnitValues.type(packed), 0L)) {
            writeFloat(TextUnitValues.value(packed))
        }
    }

    fun writeLong(value: Long) {
        (data as Parcel).writeLong(value)
    }
    /**
     * Subtracts the truncated left and top bounds from every point, so a left of 10.6 shifts x by
     * 10 and the leftmost x ends at 0.6.
     */
    fun translateToOrigin(): CornerQuad {
        val left = getLeft().toFloat()
        val top = getTop().toFloat()
        val coords = data as FloatArray
        return CornerQuad(coords[0] - left, coords[1] - top, coords[2] - left, coords[3] - top, coords[4] - left, coords[5] - top, coords[6] - left, coords[7] - top)
    }
    companion object {
        /**
         * Converts each Corners coordinate to Float in the same x1, y1 to x4, y4 order that
         * toCorners reads back.
         */
        fun fromCorners(corners: Corners): CornerQuad = CornerQuad(
            corners.x1.toFloat(), corners.y1.toFloat(),
            corners.x2.toFloat(), corners.y2.toFloat(),
            corners.x3.toFloat(), corners.y3.toFloat(),
            corners.x4.toFloat(), corners.y4.toFloat()
        )
    }
}
