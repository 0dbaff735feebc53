/*
 * Packs the raw X and Y of pointer index i in a MotionEvent into one Long offset.
 */
package app.core

import android.view.MotionEvent

object TouchPointPacker {
     fun packRawOffset(motionEvent: MotionEvent, i: Int): Long =
            combineOffset(motionEvent.getRawX(i), motionEvent.getRawY(i))
}
