/*
 * Exposes a timeline's state and handler, plus a Long offset that can be read and set.
 */
package app.core

interface TimelineHandle {

        fun getState(): TimelineState

        fun getOffset(): Long

        fun setOffset(value: Long)

        fun getHandler(): Canvas2
}
