/*
 * Base for color spaces whose subclasses supply per-component ranges and XYZ conversions. This
 * class validates the name and id at construction and builds equality, hashing and text from name,
 * model and id.
 */
package app.core

import androidx.compose.ui.graphics.colorspace.ColorModel as Model

sealed class ColorSpace(val name: String, val model: Model, val id: Int) {
    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain " +
                    "at least 1 character"
        }

        // Ids from -1 to 63 inclusive pass. A value such as 64 or -2 throws
        // IllegalArgumentException during base construction.
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    open fun isWideGamut(): Boolean = false

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun toXyz(v: FloatArray): FloatArray

    abstract fun fromXyz(v: FloatArray): FloatArray

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so two different subclasses never compare equal even with
        // the same id, name and model.
        if (other == null || this::class != other::class) return false

        other as ColorSpace

        if (id != other.id) return false
        return if (name != other.name) false
        else model == other.model
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "$name (id=$id, model=" + model + ")"
    }
}
