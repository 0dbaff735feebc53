/*
 * Holds ten int slots plus a bitmask of the slots written; set ignores indexes outside 0..9, and
 * mergeFrom copies only the other instance's set slots.
 */
package app.core

class ProgramSlots {
    var mask = 0
    val values = IntArray(10)
    
    operator fun set(slot: Int, value: Int): ProgramSlots {
        if (slot in values.indices) {
            mask = mask or (1 shl slot)
            values[slot] = value
        }
        return this
    }
    
    fun mergeFrom(other: ProgramSlots) {
        for (i in 0 until 10) {
            if ((other.mask and (1 shl i)) != 0) {
                set(i, other.values[i])
            }
        }
    }
    
    /**
     * Mask bit 0x80 marks slot 7; if it is unset, the result is 0xFFFF.
     */
    fun getValueOrDefault(): Int = if ((mask and 0x80) != 0) values[7] else 0xFFFF
}
