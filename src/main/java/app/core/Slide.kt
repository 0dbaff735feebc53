package app.core

/**
 * Slide settings without state: every instance equals every other.
 */
class Slide {
    /**
     * Any two Slide instances are equal, because only the type is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Slide) return false
        return true
    }

    // all instances share one hash code, matching equals
    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "Slide(slideOffset=null, animationSpec=null)"
}
