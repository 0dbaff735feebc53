/*
 * Wraps an Int as a font style; toString reports 0 as Normal, 1 as Italic and every other value,
 * such as 2 or -1, as Invalid.
 */
package app.core

/**
 * Define font style.
 *
 * @param value value of current font style.
 */
@JvmInline
value class FontStyle(val value: Int) {
    companion object {
        private fun FontStyle.styleName(): String {
            return when {
                this.sameStyle(0) -> "Normal"
                this.sameStyle(1) -> "Italic"
                else -> "Invalid"
            }
        }
        private fun FontStyle.sameStyle(other: Int): Boolean = this.value == other
    }

    override fun toString(): String {
        return styleName()
    }
}
