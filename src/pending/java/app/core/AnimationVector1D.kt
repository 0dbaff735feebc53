/*
 * Single-value animation vector. Index 0 reads and writes value, while any other index reads 0f
 * and ignores writes. Equality and hash depend only on value.
 */
package app.core

public class AnimationVector1D public constructor(
    public var value: Float
  ) : AnimationVector() {
    override fun hashCode(): Int = value.hashCode()

    public override val size: Int get() = 1

    public override operator fun get(index: Int): Float {
        return if (index == 0) value else 0f
    }

    public override fun set(index: Int, value: Float) {
        if (index == 0) this.value = value
    }

    /**
     * Value is a primitive Float, so changing the copy never affects the original.
     */
    public override fun copy(): AnimationVector1D = AnimationVector1D(value)

    public override fun reset() {
        value = 0f
    }

    override fun equals(other: Any?): Boolean =
        other is AnimationVector1D && other.value == this.value

    override fun toString(): String = "AnimationVector1D: value = $value"
  }
