/*
 * Describes how a magnifier looks: its size, corner radius, elevation, whether it clips and
 * whether the fish-eye effect is on. Callers build styles through the public constructor, which
 * always leaves the text-default flag off. Only the TextDefault companion value sets that flag.
 * The flag takes part in equals, hashCode and toString. So TextDefault and Default have the same
 * visible fields but are still neither equal nor printed alike.
 */
package app.core

import androidx.compose.ui.unit.Dp

/**
 * Only this constructor can set useTextDefault, so no caller outside the class can make a style
 * with the flag on.
 */
class MagnifierStyle private constructor(
    internal val useTextDefault: Boolean,
    val size: DpSize,
    val cornerRadius: Dp,
    val elevation: Dp,
    val clippingEnabled: Boolean,
    val fishEyeEnabled: Boolean,
) {
    companion object {
        val Default =
            MagnifierStyle(
                size = DpSize.Unspecified,
                cornerRadius = Dp.Unspecified,
                elevation = Dp.Unspecified,
                clippingEnabled = true,
                fishEyeEnabled = false,
            )

        /**
         * Copies every field from Default and changes only useTextDefault, so the two values
         * differ in that flag alone.
         */
        val TextDefault =
            MagnifierStyle(
                size = Default.size,
                cornerRadius = Default.cornerRadius,
                elevation = Default.elevation,
                clippingEnabled = Default.clippingEnabled,
                fishEyeEnabled = Default.fishEyeEnabled,
                useTextDefault = true,
            )
    }

    constructor(
        size: DpSize = DpSize.Unspecified,
        cornerRadius: Dp = Dp.Unspecified,
        elevation: Dp = Dp.Unspecified,
        clippingEnabled: Boolean = true,
        fishEyeEnabled: Boolean = false,
    ) : this(
        useTextDefault = false,
        size = size,
        cornerRadius = cornerRadius,
        elevation = elevation,
        clippingEnabled = clippingEnabled,
        fishEyeEnabled = fishEyeEnabled,
    )

    /**
     * Checks the text-default flag before any visible field, so a style built to match TextDefault
     * field by field still compares unequal to it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MagnifierStyle) {
            return false
        }
        if (useTextDefault != other.useTextDefault) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (!cornerRadius.equals(other.cornerRadius)) {
            return false
        }
        if (!elevation.equals(other.elevation)) {
            return false
        }
        if (clippingEnabled != other.clippingEnabled) {
            return false
        }

        return fishEyeEnabled == other.fishEyeEnabled
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the hash values Java gives to true and false, so Default starts at
        // 1237 and TextDefault at 1231. The two Dp fields are hashed by the bits of their raw
        // float values.
        var result = if (useTextDefault) 1231 else 1237
        result = 31 * result + size.hashCode()
        result = 31 * result + java.lang.Float.floatToIntBits(cornerRadius.value)
        result = 31 * result + java.lang.Float.floatToIntBits(elevation.value)
        result = 31 * result + if (clippingEnabled) 1231 else 1237
        result = 31 * result + if (fishEyeEnabled) 1231 else 1237
        return result
    }

    override fun toString(): String {
        // Text-default styles print a fixed name and show no fields, because their fields only
        // copy Default.
        if (useTextDefault) {
            return "MagnifierStyle.TextDefault"
        }
        // An unspecified size is printed by name instead of its dimensions.
        val sizeOrUnspecified =
            if (size.equals(DpSize.Unspecified)) {
                "DpSize.Unspecified"
            } else {
                "${size.width} x ${size.height}"
            }
        return "MagnifierStyle(size=$sizeOrUnspecified, " +
            "cornerRadius=$cornerRadius, " +
            "elevation=$elevation, " +
            "clippingEnabled=$clippingEnabled, " +
            "fishEyeEnabled=$fishEyeEnabled)"
    }
}
