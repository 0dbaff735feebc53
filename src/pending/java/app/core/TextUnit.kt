/*
 * Packs a unit and a float into one Long: bits 32 to 39 pick the unit, and the low 32 bits hold
 * the float's raw bits.
 */
package app.core

inline class TextUnit(@PublishedApi internal val packedValue: Long) {

    companion object {

        private val unitTypes = arrayOf<TextUnitType>(
            TextUnitType(0L),  // Unspecified
            TextUnitType(
                0x1_0000_0000L
            ),  // Sp
            TextUnitType(
                0x2_0000_0000L
            )   // Em
        )

        val Unspecified = packValues(type = 0L, value = Float.NaN)

        fun getUnitType(textUnit: Long): Long {
            // Unit 0 has an entry for Unspecified, 1 for Sp and 2 for Em. Other groups have no
            // entry in unitTypes.
            val unitGroup = textUnit and 0xFF00_0000_00L
            val index = (unitGroup ushr 32).toInt()

            return unitTypes[index].value
        }

        fun getValue(textUnit: Long): Float {
            // For example, 0x1_0000_0000 combined with the bits of 12f gives 12.0 here and 12.0.sp
            // from formatText.
            return Float.fromBits((textUnit and 0xFFFF_FFFFL).toInt())
        }

        fun formatText(textUnit: Long): String {
            val unitType = getUnitType(textUnit)
            return when {
                TextUnitType.unitEquals(unitType, 0L) -> "Unspecified"
                // 4294967296 is 0x1_0000_0000, the Sp unit value.
                TextUnitType.unitEquals(
                    unitType,
                    4294967296L
                ) -> "${getValue(textUnit)}.sp"

                // 8589934592 is 0x2_0000_0000, the Em unit value.
                TextUnitType.unitEquals(
                    unitType,
                    8589934592L
                ) -> "${getValue(textUnit)}.em"

                else -> "Invalid"
            }
        }

        fun unitEquals(a: Long, b: Long): Boolean = a == b

        fun unitHashCode(a: Long): Int {
            // Folds the high half into the low half, so both the unit and the value affect the
            // hash.
            return (a xor (a ushr 32)).toInt()
        }
    }

    override fun equals(other: Any?): Boolean {
        val a = packedValue
        return other is TextUnit && a == other.packedValue
    }

    override fun toString(): String {
        return formatText(packedValue)
    }

    override fun hashCode(): Int {
        return unitHashCode(packedValue)
    }
}
